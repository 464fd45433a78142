/*
 * Stand-in for the GDT ad SDK: only what GDTModule calls, answering as described in README.md.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.AdStage;

/** The banner is this view; it is exposed once it is attached to a window. */
public class BannerView extends FrameLayout {
    private final String mAppId;
    private final String mPosId;
    private BannerADListener mListener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        mAppId = appId;
        mPosId = posId;
        addView(AdStage.placeholder(activity, "banner", AdStage.AD_COLOR));
        AdStage.onScreen(this, () -> mListener.onADExposure());
    }

    /** The stand-in serves one ad, so there is nothing to refresh to. */
    public void setRefresh(int seconds) {
    }

    public void setADListener(BannerADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        AdStage.answer(mAppId, mPosId, mListener::onADReceiv, (code, msg) -> mListener.onNoAD(new AdError(code, msg)));
    }
}
