package com.quavoto.module.products;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.products.Module;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plays the host: an Activity, the start call with both networks' app ids, and a listener that
 * writes each result as "load unit ok msg" or "play oid unit ok msg".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase implements Module.ResultListener {
    protected final List<String> results = new ArrayList<>();
    protected Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Module.init(activity, Map.of(SProduct.gdt, new ProductConfig("gdt-app"), SProduct.csj, new ProductConfig("csj-app")), this);
    }

    @Override
    public void onLoadResult(ControlItem item, boolean success, String msg) {
        results.add("load " + item.mUnitParam + " " + success + " " + msg);
    }

    @Override
    public void onPlayResult(int oid, ControlItem item, boolean success, String msg) {
        results.add("play " + oid + " " + item.mUnitParam + " " + success + " " + msg);
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected ViewGroup root() {
        return Module.getRootView(activity);
    }

    /** The last view on the Activity's content root, or null. */
    protected View shown() {
        return root().getChildAt(root().getChildCount() - 1);
    }
}
