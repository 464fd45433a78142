package com.quavoto.plugins.item;

/**
 * A network's settings, given by the host at the start call.
 */
public class ProductConfig {
    /**
     * The app id that the network gave.
     */
    public String mAppId;

    public ProductConfig(String appId) {
        mAppId = appId;
    }
}
