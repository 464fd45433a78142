package com.quavoto.plugins.module.products;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of each ad network's module. The host calls {@link #init} first, then gets a module by its
 * getInstance() and drives it through the public load and play calls, which hand over to the do…
 * method of the same name. Every result goes to the host's {@link ResultListener}.
 */
public abstract class Module {
    /**
     * The host's listener for every load and play result.
     */
    public interface ResultListener {
        void onLoadResult(ControlItem item, boolean success, String msg);

        void onPlayResult(int oid, ControlItem item, boolean success, String msg);
    }

    private static Activity sActivity = null;
    private static Map<SProduct, ProductConfig> sConfigs = null;
    private static ResultListener sListener = null;

    /**
     * Per unit: the SDK's ad object, whether it holds a loaded ad, and the oid of its play call.
     */
    private final Map<ControlItem, Object> mAdViews = new HashMap<>();
    private final Set<ControlItem> mLoaded = new HashSet<>();
    private final Map<ControlItem, Integer> mOids = new HashMap<>();

    /**
     * The start: the host's Activity, each network's config, and the listener for the results.
     */
    public static void init(Activity activity, Map<SProduct, ProductConfig> configs, ResultListener listener) {
        sActivity = activity;
        sConfigs = configs;
        sListener = listener;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    /**
     * This network's config, or null where the host gave none.
     */
    protected ProductConfig getConfig() {
        return sConfigs.get(getProduct());
    }

    public static ViewGroup getRootView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public abstract SProduct getProduct();

    public abstract boolean isLoadReady(ControlItem data);

    public abstract boolean hasType(SType type);

    public boolean isSplashInMainActivity() {
        return true;
    }

    public boolean loadScreenAd(List<ControlItem> units) {
        return doLoadScreenAd(units);
    }

    public boolean loadVideoAd(List<ControlItem> units) {
        return doLoadVideoAd(units);
    }

    public boolean loadBannerAd(List<ControlItem> units) {
        return doLoadBannerAd(units);
    }

    public boolean playScreenAd(int oid, ControlItem data) {
        startPlay(oid, data);
        return doPlayScreenAd(oid, data);
    }

    public boolean playVideoAd(int oid, ControlItem data) {
        startPlay(oid, data);
        return doPlayVideoAd(oid, data);
    }

    public boolean playBannerAd(int pos, DisplayInfo displayInfo, ControlItem data) {
        startPlay(0, data);
        return doPlayBannerAd(pos, displayInfo, data);
    }

    public boolean playOpenScreenAd(Activity activity, ControlItem data) {
        startPlay(0, data);
        return doPlayOpenScreenAd(activity, data);
    }

    /**
     * An ad object shows once, so a play call ends the unit's ready status.
     */
    private void startPlay(int oid, ControlItem data) {
        mOids.put(data, oid);
        mLoaded.remove(data);
    }

    protected abstract void loadAd(ControlItem data);

    protected abstract boolean doLoadScreenAd(List<ControlItem> units);

    protected abstract boolean doPlayScreenAd(int oid, ControlItem data);

    protected abstract boolean doLoadVideoAd(List<ControlItem> units);

    protected abstract boolean doPlayVideoAd(int oid, ControlItem data);

    protected abstract boolean doLoadBannerAd(List<ControlItem> units);

    /**
     * Only networks with a banner play step override this.
     */
    protected boolean doPlayBannerAd(int pos, DisplayInfo displayInfo, ControlItem data) {
        return false;
    }

    protected abstract boolean doPlayOpenScreenAd(Activity activity, ControlItem data);

    protected void setVdView(ControlItem item, Object adView) {
        mAdViews.put(item, adView);
    }

    @SuppressWarnings("unchecked")
    protected <T> T getAdView(ControlItem item) {
        return (T) mAdViews.get(item);
    }

    protected boolean getAdStatus(ControlItem item) {
        return mLoaded.contains(item);
    }

    protected void onUnitLoadResult(ControlItem item, boolean success, String msg) {
        if (success) {
            mLoaded.add(item);
        } else {
            mLoaded.remove(item);
        }
        sListener.onLoadResult(item, success, msg);
    }

    protected void onAdPlaySuc(ControlItem item) {
        sListener.onPlayResult(mOids.getOrDefault(item, 0), item, true, "");
    }

    protected void onAdPlayFail(ControlItem item, String msg) {
        sListener.onPlayResult(mOids.getOrDefault(item, 0), item, false, msg);
    }

    protected void println(String msg) {
        Log.i(getProduct().name(), msg);
    }
}
