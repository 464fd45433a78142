package com.quavoto.plugin.helper;

public class AppConfig {
    /**
     * Turns on the ad SDKs' debug logs.
     */
    public static boolean isDebugModel = false;
}
