/*
 * Stand-in for the GDT ad SDK: only what GDTModule calls, answering as described in README.md.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import standin.AdStage;

/**
 * Any load with both ids non-empty fills a moment later, unlike the real SDK, which fetches ads
 * over the network; showing then plays a fixed-length placeholder.
 */
public class RewardVideoAD {
    private final Context mContext;
    private final String mAppId;
    private final String mPosId;
    private final RewardVideoADListener mListener;
    private long mExpireTimestamp = 0;
    private boolean mShown = false;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        mContext = context;
        mAppId = appId;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        mShown = false;
        AdStage.answer(mAppId, mPosId, () -> {
            mExpireTimestamp = SystemClock.elapsedRealtime() + AdStage.EXPIRE_MS;
            mListener.onADLoad();
            mListener.onVideoCached();
        }, (code, msg) -> mListener.onError(new AdError(code, msg)));
    }

    /** The elapsedRealtime at which the loaded ad expires. */
    public long getExpireTimestamp() {
        return mExpireTimestamp;
    }

    public boolean hasShown() {
        return mShown;
    }

    public void showAD() {
        mShown = true;
        AdStage.show((Activity) mContext, "reward video", () -> {
            mListener.onADShow();
            mListener.onADExpose();
        }, () -> {
            mListener.onVideoComplete();
            mListener.onReward();
            mListener.onADClose();
        });
    }
}
