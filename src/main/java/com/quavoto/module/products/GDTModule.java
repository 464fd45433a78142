/*
 * Adapts one ad SDK to the shared Module contract for interstitial, rewarded video, banner and
 * splash units. Each doLoad* method builds one SDK ad object per ControlItem, stores it with
 * setVdView and starts its load. The matching doPlay* method reads that object back with
 * getAdView, so the stored type must match the item's mType. SDK listener callbacks report
 * outcomes later through onUnitLoadResult, onAdPlaySuc and onAdPlayFail, not through return
 * values. A single lazily created instance is shared through getInstance.
 */
package com.quavoto.module.products;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.BannerUtil;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;

import java.util.List;
import java.util.Locale;

/**
 * 光点通
 */
public class GDTModule extends Module {
    private static GDTModule _instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Module getInstance() {
        if (_instance == null) {
            _instance = new GDTModule();
        }
        return _instance;
    }

    private GDTModule() {
    }

    @Override
    public SProduct getProduct() {
        return SProduct.gdt;
    }

    /**
     * Rewarded video gets an extra freshness check before the shared getAdStatus answer. A missing
     * ad object means not ready, and an ad that was already shown or is within 1000 ms of its
     * expiry triggers a fresh load and reports not ready. Other types, OpenScreen included, fall
     * through to getAdStatus.
     */
    @Override
    public boolean isLoadReady(ControlItem data) { // 判断是否有可用的广告
        switch (data.mType) {
            case OpenScreen:
                break;
            case Video:
                RewardVideoAD adView = getAdView(data);
                if (adView == null) {
                    return false;
                }
                // Example: with an expire timestamp of 50000 and elapsedRealtime at 49200, 49200
                // >= 49000 holds, so the ad is treated as stale even though 800 ms remain.
                if (adView.hasShown() || SystemClock.elapsedRealtime() >= (adView.getExpireTimestamp() - 1000)) { //广告已展示或过期
                    //无法显示广告，重新加载
                    loadAd(data);
                    return false;
                }
                break;
        }
        return getAdStatus(data);
    }

    /**
     * Any SType other than these four returns false.
     */
    @Override
    public boolean hasType(SType type) {
        switch (type) {
            case ScreenAd:
            case Video:
            case Banner:
            case OpenScreen:
                return true;
        }
        return false;
    }

    /**
     * Interstitials are rebuilt from scratch on every load. Video and banner reload the object
     * already stored for the item and do nothing when none has been stored yet. Splash ads are not
     * handled here and are built at play time instead.
     */
    @Override
    protected void loadAd(ControlItem data) {
        switch (data.mType) {
            case ScreenAd:
                createScreenAd(data);
                break;
            case Video: {
                RewardVideoAD adView = getAdView(data);
                if (adView == null) {
                    return;
                }
                adView.loadAD();
                break;
            }
            case Banner: {
                BannerView adView = getAdView(data);
                if (adView == null) {
                    return;
                }
                adView.loadAD();
                break;
            }
        }
    }

    /**
     * Returns false without loading anything when the list is null or empty or no config is
     * available. Otherwise it starts one interstitial per unit and returns true at once; each
     * unit's real outcome arrives later via onUnitLoadResult.
     */
    @Override
    protected boolean doLoadScreenAd(List<ControlItem> units) {
        if (units == null || units.isEmpty()) {
            return false;
        }
        ProductConfig config = getConfig();
        if (config == null) {
            return false;
        }
        for (int i = 0; i < units.size(); i++) {
            ControlItem item = units.get(i);

            createScreenAd(item);
        }
        return true;
    }

    /**
     * Builds a new InterstitialAD from the config's app id and the unit's mUnitParam, replaces
     * whatever object was stored for the item, and starts its load. The listener is attached
     * before loadAD.
     */
    private void createScreenAd(ControlItem item) {
        ProductConfig config = getConfig();
        if (config == null) {
            return;
        }
        InterstitialAD iad = new InterstitialAD(getActivity(), config.mAppId, item.mUnitParam);
        iad.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onADReceive() {
                onUnitLoadResult(item, true, "");
            }

            @Override
            public void onNoAD(AdError adError) {
                LogHelper.printE(String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                onUnitLoadResult(item, false, adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                super.onADOpened();
            }

            @Override
            public void onADExposure() {
                super.onADExposure();
            }

            @Override
            public void onADClicked() {
                super.onADClicked();
            }

            // Closing the interstitial, not its exposure, is what counts as a completed play.
            @Override
            public void onADClosed() {
                super.onADClosed();
                onAdPlaySuc(item); //广告成功播完
            }
        });
        // Stored before loadAD so that doPlayScreenAd can find it once onADReceive reports the
        // unit ready.
        setVdView(item, iad);
        iad.loadAD();
    }

    /**
     * Returning true only means show was requested; completion is reported later from onADClosed.
     * A missing cached object fails the play at once with the message cache error.
     */
    @Override
    protected boolean doPlayScreenAd(int oid, ControlItem data) {
        InterstitialAD adView = getAdView(data);
        if (adView == null) {
            onAdPlayFail(data, "cache error"); //cache error
            return false;
        }
        adView.show();
        return true;
    }

    /**
     * Uses the same guards as doLoadScreenAd. Each RewardVideoAD must be stored with setVdView
     * before loadAd runs, because loadAd looks it up with getAdView and returns silently if
     * nothing is stored.
     */
    @Override
    protected boolean doLoadVideoAd(List<ControlItem> units) {
        if (units == null || units.isEmpty()) {
            return false;
        }
        ProductConfig config = getConfig();
        if (config == null) {
            return false;
        }
        for (int i = 0; i < units.size(); i++) {
            ControlItem item = units.get(i);
            RewardVideoAD rewardVideoAD = new RewardVideoAD(getActivity(), config.mAppId, item.mUnitParam, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    onUnitLoadResult(item, true, "");
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onADShow() {
                }

                @Override
                public void onADExpose() {

                }

                // The reward callback is the one event in this listener that counts as a
                // successful play; close and completion are ignored.
                @Override
                public void onReward() {
                    onAdPlaySuc(item);
                }

                @Override
                public void onADClick() {
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onADClose() {
                }

                // Every error from this SDK object is reported through onUnitLoadResult as a load
                // failure.
                @Override
                public void onError(AdError adError) {
                    String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
                    LogHelper.printE(msg);
                    onUnitLoadResult(item, false, adError.getErrorMsg());
                }
            });
            setVdView(item, rewardVideoAD);
            loadAd(item);
        }
        return true;
    }

    /**
     * Completion is reported later from onReward. A missing cached object fails the play at once
     * with cache error.
     */
    @Override
    protected boolean doPlayVideoAd(int oid, ControlItem data) {
        RewardVideoAD adView = getAdView(data);
        if (adView == null) {
            onAdPlayFail(data, "cache error"); //cache error
            return false;
        }
        adView.showAD();
        return true;
    }

    /**
     * Banners are displayed as soon as the SDK delivers content: onADReceiv both marks the unit
     * loaded and hands the view to BannerUtil.displayBanner. Each onADExposure counts as a played
     * ad.
     */
    @Override
    protected boolean doLoadBannerAd(List<ControlItem> units) {
        if (units == null || units.isEmpty()) {
            return false;
        }
        ProductConfig config = getConfig();
        if (config == null) {
            return false;
        }
        for (int i = 0; i < units.size(); i++) {
            ControlItem item = units.get(i);

            BannerView bannerVd = new BannerView(getActivity(), ADSize.BANNER, config.mAppId, item.mUnitParam);
            bannerVd.setRefresh(30);
            bannerVd.setADListener(new BannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    println("onNoAD:" + adError.getErrorMsg());
                    onUnitLoadResult(item, false, adError.getErrorMsg());
                }

                @Override
                public void onADReceiv() {
                    println("onADReceiv");
                    onUnitLoadResult(item, true, "");
                    BannerUtil.displayBanner(item, bannerVd, true);
                }

                @Override
                public void onADExposure() {
                    println("onADExposure");
                    onAdPlaySuc(item);
                }

                @Override
                public void onADClosed() {
                    println("onADClosed");
                }

                @Override
                public void onADClicked() {
                    println("onADClicked");
                }

                @Override
                public void onADLeftApplication() {
                    println("onADLeftApplication");
                }

                @Override
                public void onADOpenOverlay() {
                    println("onADOpenOverlay");
                }

                @Override
                public void onADCloseOverlay() {
                    println("onADCloseOverlay");
                }
            });

            // Stored before loadAd, which reads it back via getAdView to start the request.
            setVdView(item, bannerVd);
            loadAd(item);
        }
        return true;
    }

    /**
     * Creates the splash ad against the activity's root view at play time, with a null skip view
     * and a fetch delay of 0, and stores it for the item. Only failure is reported as a load
     * result here; onADDismissed counts as a completed play. Returns false only when no config is
     * available.
     */
    @Override
    protected boolean doPlayOpenScreenAd(Activity activity, ControlItem data) {
        ProductConfig config = getConfig();
        if (config == null) {
            return false;
        }
        SplashAD splashAD = new SplashAD(activity, getRootView(activity), null, config.mAppId, data.mUnitParam, new SplashADListener() {
            @Override
            public void onADDismissed() {
                println("onADDismissed");
                onAdPlaySuc(data);
            }

            @Override
            public void onNoAD(AdError adError) {
                println("onNoAD:" + adError.getErrorMsg());
                onUnitLoadResult(data, false, adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {
                println("onADPresent");
            }

            @Override
            public void onADClicked() {
                println("onADClicked");
            }

            @Override
            public void onADTick(long l) {
                println("onADTick");
            }

            @Override
            public void onADExposure() {
                println("onADExposure");
            }
        }, 0);
        setVdView(data, splashAD);
        return true;
    }

    @Override
    public boolean isSplashInMainActivity() {
        return false;
    }
}
