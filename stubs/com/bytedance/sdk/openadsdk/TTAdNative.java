/*
 * Stand-in for the TT ad SDK: only what TTModule calls, answering as described in README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.AdStage;

/** Each request fills when the app id given at init and the slot's code id are both non-empty. */
public class TTAdNative {
    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context mContext;
    private final String mAppId;

    TTAdNative(Context context, String appId) {
        mContext = context;
        mAppId = appId;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        AdStage.answer(mAppId, slot.mCodeId, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        }, listener::onError);
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        AdStage.answer(mAppId, slot.mCodeId, () -> listener.onInteractionAdLoad(new TTInteractionAd()), listener::onError);
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        AdStage.answer(mAppId, slot.mCodeId, () -> listener.onBannerAdLoad(new TTBannerAd(mContext, slot)), listener::onError);
    }

    /** The stand-in answers at once, so the timeout never runs out. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        AdStage.answer(mAppId, slot.mCodeId, () -> listener.onSplashAdLoad(new TTSplashAd(mContext)), listener::onError);
    }
}
