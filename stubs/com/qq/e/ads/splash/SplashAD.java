/*
 * Stand-in for the GDT ad SDK: only what GDTModule calls, answering as described in README.md.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.AdStage;

/** The constructor itself fetches the splash and shows it in the container. */
public class SplashAD {
    public SplashAD(Activity activity, ViewGroup container, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        AdStage.answer(appId, posId, () -> {
            View view = AdStage.placeholder(activity, "splash", AdStage.AD_COLOR);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            AdStage.play(view, () -> {
                listener.onADPresent();
                listener.onADExposure();
                for (long left = AdStage.SHOW_MS; left > 0; left -= 1000) {
                    long millisLeft = left;
                    AdStage.post(AdStage.SHOW_MS - left, () -> listener.onADTick(millisLeft));
                }
            }, listener::onADDismissed);
        }, (code, msg) -> listener.onNoAD(new AdError(code, msg)));
    }
}
