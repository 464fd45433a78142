/*
 * The kinds of ad a ControlItem names, each with its own Module load and play calls.
 */
package com.quavoto.plugins.module;

/**
 * 广告类型
 */
public enum SType {
    ScreenAd, Video, Banner, OpenScreen
}
