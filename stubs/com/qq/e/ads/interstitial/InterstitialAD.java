/*
 * Stand-in for the GDT ad SDK: only what GDTModule calls, answering as described in README.md.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import standin.AdStage;

/**
 * Any load with both ids non-empty fills a moment later, unlike the real SDK, which fetches ads
 * over the network.
 */
public class InterstitialAD {
    private final Activity mActivity;
    private final String mAppId;
    private final String mPosId;
    private AbstractInterstitialADListener mListener;

    public InterstitialAD(Activity activity, String appId, String posId) {
        mActivity = activity;
        mAppId = appId;
        mPosId = posId;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        AdStage.answer(mAppId, mPosId, mListener::onADReceive, (code, msg) -> mListener.onNoAD(new AdError(code, msg)));
    }

    public void show() {
        AdStage.show(mActivity, "interstitial", () -> {
            mListener.onADOpened();
            mListener.onADExposure();
        }, mListener::onADClosed);
    }
}
