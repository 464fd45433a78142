/*
 * Reads the device's screen metrics from system resources, so no Activity or Context is needed.
 */
package com.quavoto.plugin.helper;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class Tools {
    /**
     * The screen's size in pixels.
     */
    public static DisplayMetrics getScreenSize() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
