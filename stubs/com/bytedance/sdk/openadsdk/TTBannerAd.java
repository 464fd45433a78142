/*
 * Stand-in for the TT ad SDK: only what TTModule calls, answering as described in README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdStage;

/** The banner's view has the slot's size and a dislike mark in its top right corner. */
public class TTBannerAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private final FrameLayout mView;
    private AdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;

    TTBannerAd(Context context, AdSlot slot) {
        mView = new FrameLayout(context);
        mView.addView(AdStage.placeholder(context, "banner", AdStage.AD_COLOR), slot.mWidth, slot.mHeight);
        TextView mark = AdStage.placeholder(context, "X", AdStage.MARK_COLOR);
        mark.setOnClickListener(v -> mDislikeCallback.onSelected(0, "not interested"));
        mView.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        AdStage.onScreen(mView, () -> mListener.onAdShow(mView, 0));
    }

    public View getBannerView() {
        return mView;
    }

    /** The stand-in serves one ad, so there is nothing to slide to. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }
}
