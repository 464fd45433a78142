/*
 * Stand-in for the GDT ad SDK: only what GDTModule calls, answering as described in README.md.
 */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
