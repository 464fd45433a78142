/*
 * Runs the framework end to end under Robolectric: one Activity, the start call with both
 * networks' app ids, and a listener that prints every result. For each network module in turn, it
 * loads two reward-video units, drains the main looper so the load results arrive, plays the first
 * unit with oid 1, then advances the looper clock five seconds before the next network's turn.
 */
package com.quavoto.module.products;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The host's part, with Robolectric as the Android host: start the framework, then through each
 * network load a reward video on two units and play one. Run it with `mvn -q test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // init has to come first because each module's getConfig reads the static map set here,
        // and that map is null before this call.
        Module.init(activity, Map.of(SProduct.gdt, new ProductConfig("gdt-app-id"), SProduct.csj, new ProductConfig("csj-app-id")),
                new Module.ResultListener() {
                    @Override
                    public void onLoadResult(ControlItem item, boolean success, String msg) {
                        System.out.println("load " + item.mUnitParam + ": " + (success ? "ok" : msg));
                    }

                    @Override
                    public void onPlayResult(int oid, ControlItem item, boolean success, String msg) {
                        System.out.println("play " + oid + " on " + item.mUnitParam + ": " + (success ? "ok" : msg));
                    }
                });
        for (Module module : List.of(GDTModule.getInstance(), TTModule.getInstance())) {
            String network = module.getProduct().name();
            List<ControlItem> units = List.of(new ControlItem(SType.Video, network + "-video-1"), new ControlItem(SType.Video, network + "-video-2"));
            module.loadVideoAd(units);
            // Runs what is already queued on the main looper without moving the clock, which
            // delivers the load results before the play call.
            shadowOf(Looper.getMainLooper()).idle();
            module.playVideoAd(1, units.get(0));
            // Advances the clock by five seconds so that timed callbacks of the shown ad run
            // before the next network starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
    }
}
