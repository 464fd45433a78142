/*
 * Stand-in for the TT ad SDK: only what TTModule calls, answering as described in README.md.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
