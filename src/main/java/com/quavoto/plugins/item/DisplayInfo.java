package com.quavoto.plugins.item;

/**
 * Where the host wants a banner; handed on to doPlayBannerAd.
 */
public class DisplayInfo {
}
