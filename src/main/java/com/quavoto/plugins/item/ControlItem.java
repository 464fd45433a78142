package com.quavoto.plugins.item;

import com.quavoto.plugins.module.SType;

/**
 * One ad unit of a network.
 */
public class ControlItem {
    public SType mType;
    /**
     * The network's unit id.
     */
    public String mUnitParam;

    public ControlItem(SType type, String unitParam) {
        mType = type;
        mUnitParam = unitParam;
    }
}
