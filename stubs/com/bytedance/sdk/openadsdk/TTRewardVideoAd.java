/*
 * Stand-in for the TT ad SDK: only what TTModule calls, answering as described in README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.SystemClock;

import standin.AdStage;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    private final AdSlot mSlot;
    private final long mLoadedAt = SystemClock.elapsedRealtime();
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd(AdSlot slot) {
        mSlot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    /** The stand-in's ads download no app, so this listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** An ad shown EXPIRE_MS or more after it loaded has expired, and its reward is not verified. */
    public void showRewardVideoAd(Activity activity) {
        boolean verified = SystemClock.elapsedRealtime() - mLoadedAt < AdStage.EXPIRE_MS;
        AdStage.show(activity, "reward video", mListener::onAdShow, () -> {
            mListener.onVideoComplete();
            mListener.onRewardVerify(verified, mSlot.mRewardAmount, mSlot.mRewardName);
            mListener.onAdClose();
        });
    }
}
