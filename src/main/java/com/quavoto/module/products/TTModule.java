/*
 * Adapts a second ad SDK to the shared Module contract for interstitial, rewarded video, banner
 * and splash units. Every load sends a fresh request through an ad-native loader. The ad object
 * arrives in a callback, where it is stored with setVdView for the matching doPlay* method to read
 * back. The SDK is initialised in the private constructor with the app id from the product config,
 * so getConfig and getActivity must already return usable values when getInstance is first called.
 * Outcomes flow back asynchronously through onUnitLoadResult, onAdPlaySuc and onAdPlayFail.
 */
package com.quavoto.module.products;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.Tools;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.BannerUtil;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;

import java.util.List;

/**
 * 穿顶传媒
 */
public class TTModule extends Module {
    private static TTModule _instance = null;

    /**
     * Creates the instance, and with it the SDK initialisation, on the first call; later calls
     * return the same object.
     */
    public static Module getInstance() {
        if (_instance == null) {
            _instance = new TTModule();
        }
        return _instance;
    }

    /**
     * The constructor is private and getInstance creates at most one instance, so TTAdSdk.init
     * runs once per stored instance.
     */
    private TTModule() {
        TTAdSdk.init(getActivity(), buildConfig(getActivity()));
    }

    /**
     * Requires a non-null product config, since mAppId is read from it directly.
     */
    private TTAdConfig buildConfig(Context context) {
        ProductConfig config = getConfig();
        return new TTAdConfig.Builder()
                .appId(config.mAppId)
                .useTextureView(true)
                .appName("APP测试媒体")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(AppConfig.isDebugModel) //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false) //是否支持多进程，true支持
                .build();
    }

    @Override
    public SProduct getProduct() {
        return SProduct.csj;
    }

    /**
     * No freshness check is made for this SDK. Readiness comes from getAdStatus, which the
     * listeners update through onUnitLoadResult.
     */
    @Override
    public boolean isLoadReady(ControlItem data) { //判断是否有可用的广告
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
     * Sends one rewarded-video request for the unit's code id, sized to the full screen. The
     * loaded ad is stored in onRewardVideoAdLoad, but the unit is marked ready only later, in
     * onRewardVideoCached, so playback is offered once the video data is cached.
     */
    private void createVideoAd(ControlItem data) {
        //创建广告请求参数AdSlot
        DisplayMetrics dm = Tools.getScreenSize();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(data.mUnitParam) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(2) //请求广告数量
                .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                .setRewardName("钻石") //奖励的名称
                .setRewardAmount(10)  //奖励的数量
                .setUserID("abc")//用户id
                .setOrientation(dm.widthPixels > dm.heightPixels ? 2 : 1)//期望视频的播放方向
                .setMediaExtra("media_extra")
                .build();
        //请求广告
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                println(message);
                onUnitLoadResult(data, false, message);
            }

            @Override
            public void onRewardVideoCached() {
                println("onRewardVideoCached");
                onUnitLoadResult(data, true, "");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                println("onRewardVideoAdLoad");
                // Storing here, before the cached callback, lets doPlayVideoAd find the ad by the
                // time onRewardVideoCached marks it ready.
                setVdView(data, ad);
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        println("onAdShow");
                        //视频广告展示后回调。
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        println("onAdVideoBarClick");
                        //视频广告bar条被点击后回调。
                    }

                    @Override
                    public void onAdClose() {
                        println("onAdClose");
                        //视频广告关闭回调。
                    }

                    @Override
                    public void onVideoComplete() {
                        println("onVideoComplete");
                        //视频广告播完后的回调。
                    }

                    // A playback error fails the play with the message 0 rather than reporting a
                    // load failure.
                    @Override
                    public void onVideoError() {
                        println("onVideoError");
                        onAdPlayFail(data, "0");
                    }

                    // Only a verified reward counts as a successful play; an unverified one fails
                    // the play, while close and completion alone change nothing.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        println("onRewardVerify");
                        //视频广告奖励验证回调。
                        if (rewardVerify) {
                            onAdPlaySuc(data);
                        } else {
                            onAdPlayFail(data, "reward not verified");
                        }
                    }
                });
                // Only logs download progress for apps started from the ad; it does not touch load
                // or play state.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        println("onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        println("onDownloadActive:" + totalBytes + ", " + currBytes + ", " + fileName + ", " + appName);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        println("onDownloadPaused:" + totalBytes + ", " + currBytes + ", " + fileName + ", " + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        println("onDownloadFailed:" + totalBytes + ", " + currBytes + ", " + fileName + ", " + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        println("onDownloadFinished:" + totalBytes + ", " + fileName + ", " + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        println("onInstalled:" + fileName + ", " + appName);
                    }
                });
            }
        });
    }

    /**
     * Requests an interstitial sized to the full screen. The unit is reported loaded before its ad
     * object is stored, and dismissal of the ad counts as a completed play.
     */
    private void createScreenAd(ControlItem data) {
        DisplayMetrics dm = Tools.getScreenSize();
        TTAdSdk.getAdManager().createAdNative(getActivity()).loadInteractionAd(new AdSlot.Builder()
                .setCodeId(data.mUnitParam)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                .build(), new TTAdNative.InteractionAdListener() {

            @Override
            public void onError(int code, String message) {
                println("onError: " + message);
                onUnitLoadResult(data, false, message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                //广告样式拉取成功
                onUnitLoadResult(data, true, "");
                ttInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        println("被点击");
                    }

                    @Override
                    public void onAdShow() {
                        println("被展示");
                    }

                    @Override
                    public void onAdDismiss() {
                        println("插屏广告消失");
                        onAdPlaySuc(data);
                    }
                });
                setVdView(data, ttInteractionAd);
            }
        });
    }

    /**
     * Requests a banner whose image is accepted at screen width by 257 pixels high. A null ad or a
     * null banner view returns without any load result, so the unit then gets neither success nor
     * failure.
     */
    private void createBannerAd(ControlItem data) {
        DisplayMetrics dm = Tools.getScreenSize();
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(data.mUnitParam)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(dm.widthPixels, 257)
                .build();
        TTAdSdk.getAdManager().createAdNative(getActivity()).loadBannerAd(slot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                println("onError:" + message);
                onUnitLoadResult(data, false, message);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                if (ad == null) {
                    return;
                }
                View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    return;
                }
                onUnitLoadResult(data, true, "");
                //设置轮播的时间间隔
                ad.setSlideIntervalTime(30 * 1000);
                // The banner is displayed and counted as played at load time. The View, not the
                // TTBannerAd, is stored, because doPlayBannerAd reads a View back.
                BannerUtil.displayBanner(data, bannerView, true);
                onAdPlaySuc(data); //展示成功
                setVdView(data, bannerView);
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        println("onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        println("onAdShow");
                    }
                });
                //(可选)
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        println("onSelected:" + value);
                        BannerUtil.hide();
                    }

                    @Override
                    public void onCancel() {
                        println("onCancel");
                    }
                });
            }
        });
    }

    /**
     * Dispatches by mType. OpenScreen and any other type are ignored here, because splash ads are
     * requested only in doPlayOpenScreenAd.
     */
    @Override
    protected void loadAd(ControlItem data) {
        switch (data.mType) {
            case ScreenAd: //插屏
                createScreenAd(data);
                break;
            case Video: //奖励视频
                createVideoAd(data);
                break;
            case Banner:
                createBannerAd(data);
                break;
        }
    }

    /**
     * Returns false for a null or empty list or when no config is available, even though the loop
     * does not read the config. Otherwise it starts one request per unit and returns true before
     * any result arrives.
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
            loadAd(item);
        }
        return true;
    }

    /**
     * Shows the stored TTInteractionAd on the current activity; completion is reported later from
     * onAdDismiss. Without a stored ad the play fails at once with cache error.
     */
    @Override
    protected boolean doPlayScreenAd(int oid, ControlItem data) {
        TTInteractionAd adView = getAdView(data);
        if (adView == null) {
            onAdPlayFail(data, "cache error"); //cache error
            return false;
        }
        adView.showInteractionAd(getActivity());
        return true;
    }

    /**
     * Same guards and flow as doLoadScreenAd, with each unit dispatched through loadAd to
     * createVideoAd.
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
            loadAd(item);
        }
        return true;
    }

    /**
     * The stored object must be the TTRewardVideoAd saved in onRewardVideoAdLoad. Its outcome
     * arrives later from onRewardVerify or onVideoError.
     */
    @Override
    protected boolean doPlayVideoAd(int oid, ControlItem data) {
        TTRewardVideoAd adView = getAdView(data);
        if (adView == null) {
            onAdPlayFail(data, "cache error"); //cache error
            return false;
        }
        adView.showRewardVideoAd(getActivity());
        return true;
    }

    /**
     * Same guards and flow as doLoadScreenAd, with each unit dispatched through loadAd to
     * createBannerAd.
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
            loadAd(item);
        }
        return true;
    }

    /**
     * Re-displays the View stored at load time. It does not call onAdPlaySuc again, because the
     * load callback already counted the banner as played.
     */
    @Override
    protected boolean doPlayBannerAd(int pos, DisplayInfo displayInfo, ControlItem data) {
        View adView = getAdView(data);
        if (adView == null) {
            onAdPlayFail(data, "cache error"); //cache error
            return false;
        }
        BannerUtil.displayBanner(data, adView, true);
        return true;
    }

    /**
     * Requests a splash ad at play time with a 1080x1920 accepted image size and a 2000 ms fetch
     * limit. Errors, timeouts and a null ad are all reported as load failures. Returns true as
     * soon as the request is sent.
     */
    @Override
    protected boolean doPlayOpenScreenAd(Activity activity, ControlItem data) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(data.mUnitParam)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        TTAdNative csjNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        csjNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                println("onError:" + message);
                onUnitLoadResult(data, false, message);
            }

            @Override
            public void onTimeout() {
                println("onError: timeout");
                onUnitLoadResult(data, false, "timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                println("onSplashAdLoad");
                if (ad == null) {
                    onUnitLoadResult(data, false, "no-ad");
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The splash View, not the TTSplashAd, is what gets stored for this item.
                setVdView(data, view);
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        println("onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        println("onAdShow");
                    }

                    // Skipping and running out the countdown both count as a completed play.
                    @Override
                    public void onAdSkip() {
                        println("onAdSkip");
                        onAdPlaySuc(data);
                    }

                    @Override
                    public void onAdTimeOver() {
                        println("onAdTimeOver");
                        onAdPlaySuc(data);
                    }
                });
                //把SplashView 添加到ViewGroup中
                getRootView(activity).addView(view);
                // Success is reported only after the splash view has been added to the activity's
                // root view.
                onUnitLoadResult(data, true, "");
            }
        }, 2000); //限制广告拉取时间的参数，单位为ms

        return true;
    }
}
