package com.quavoto.plugins.module;

/**
 * 广告平台: gdt is 光点通, csj is 穿顶传媒.
 */
public enum SProduct {
    gdt, csj
}
