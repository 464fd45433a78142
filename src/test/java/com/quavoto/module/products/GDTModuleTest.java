/*
 * Checks GDTModule through the HostTestBase harness. Each test drives the module only through
 * Module's public load and play calls, steps the main looper with idleFor, and compares the
 * listener's recorded result lines. The tests cover the ready flag around a play, when and in what
 * order the load and play results arrive for each ad kind, the banner's bottom placement, the
 * removal of the splash view, and failures with no units, no config, no loaded ad or an empty unit
 * id.
 */
package com.quavoto.module.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.AdStage;

public class GDTModuleTest extends HostTestBase {
    private final Module gdt = GDTModule.getInstance();

    @Test
    public void interstitialLoadsThenPlaysOnceClosed() {
        ControlItem unit = new ControlItem(SType.ScreenAd, "screen");
        assertTrue(gdt.loadScreenAd(List.of(unit)));
        idleFor(0);
        assertTrue(gdt.isLoadReady(unit));
        assertTrue(gdt.playScreenAd(7, unit));
        // Readiness ends with the play call itself, before the looper runs at all.
        assertFalse(gdt.isLoadReady(unit));
        idleFor(0);
        assertEquals("interstitial", ((TextView) shown()).getText());
        idleFor(AdStage.SHOW_MS);
        // The play result arrives only after SHOW_MS, once the interstitial closes, and it carries
        // the oid 7 passed to playScreenAd.
        assertEquals(List.of("load screen true ", "play 7 screen true "), results);
    }

    @Test
    public void rewardVideoLoadsIsReadyAndPlaysOnReward() {
        ControlItem unit = new ControlItem(SType.Video, "video");
        // Both units in the list load, and their results keep the list's order: video, then
        // video2.
        assertTrue(gdt.loadVideoAd(List.of(unit, new ControlItem(SType.Video, "video2"))));
        idleFor(0);
        assertTrue(gdt.isLoadReady(unit));
        assertTrue(gdt.playVideoAd(3, unit));
        // SHOW_MS - 1 and then 1 more: the play result lands exactly at SHOW_MS, not a millisecond
        // before.
        idleFor(AdStage.SHOW_MS - 1);
        assertEquals(List.of("load video true ", "load video2 true "), results);
        idleFor(1);
        assertEquals("play 3 video true ", results.get(2));
    }

    @Test
    public void bannerShowsAtTheBottomAndPlaysOnceOnScreen() {
        ControlItem unit = new ControlItem(SType.Banner, "banner");
        assertTrue(gdt.loadBannerAd(List.of(unit)));
        idleFor(0);
        // Loading alone puts the banner on the content root with bottom gravity, without any play
        // call.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) shown().getLayoutParams()).gravity);
        idleFor(0);
        // The play line shows oid 0 because no play call stored an oid for this unit, so Module's
        // getOrDefault falls back to 0.
        assertEquals(List.of("load banner true ", "play 0 banner true "), results);
        assertFalse(gdt.playBannerAd(0, null, unit));
    }

    @Test
    public void splashShowsInTheGivenActivityAndPlaysOnceDismissed() {
        ControlItem unit = new ControlItem(SType.OpenScreen, "splash");
        assertTrue(gdt.playOpenScreenAd(activity, unit));
        idleFor(0);
        assertEquals("splash", ((TextView) shown()).getText());
        idleFor(AdStage.SHOW_MS);
        assertEquals(List.of("play 0 splash true "), results);
        assertNull(shown());
        // Once dismissed, the splash view is gone from the root, and this module reports false
        // where Module's default is true.
        assertFalse(gdt.isSplashInMainActivity());
    }

    @Test
    public void loadsFailWithoutUnitsOrConfig() {
        List<ControlItem> units = List.of(new ControlItem(SType.Video, "video"));
        // Null and empty unit lists both fail; with ||, any single true return would fail the
        // assert.
        assertFalse(gdt.loadScreenAd(null) || gdt.loadVideoAd(List.of()) || gdt.loadBannerAd(null));
        // After a start call with only a csj config, this module's loads and its splash play all
        // return false.
        Module.init(activity, Map.of(SProduct.csj, new ProductConfig("csj-app")), this);
        assertFalse(gdt.loadScreenAd(units) || gdt.loadVideoAd(units) || gdt.loadBannerAd(units));
        assertFalse(gdt.playOpenScreenAd(activity, new ControlItem(SType.OpenScreen, "splash")));
    }

    @Test
    public void playingAUnitWithNoAdFailsWithCacheError() {
        assertFalse(gdt.playScreenAd(1, new ControlItem(SType.ScreenAd, "none")));
        assertFalse(gdt.playVideoAd(2, new ControlItem(SType.Video, "none")));
        // No load ran, so each play fails at once, with no looper step, and the result carries the
        // oid the caller gave.
        assertEquals(List.of("play 1 none false cache error", "play 2 none false cache error"), results);
    }

    @Test
    public void refusedUnitIdsFailToLoadWithTheNetworksMessage() {
        gdt.loadScreenAd(List.of(new ControlItem(SType.ScreenAd, "")));
        gdt.loadVideoAd(List.of(new ControlItem(SType.Video, "")));
        gdt.loadBannerAd(List.of(new ControlItem(SType.Banner, "")));
        gdt.playOpenScreenAd(activity, new ControlItem(SType.OpenScreen, ""));
        idleFor(0);
        assertEquals(4, results.size());
        // An empty unit id is refused, and each of the four requests, the splash play included,
        // reports a failed load with the network's message; the double space is the empty unit id.
        assertTrue(results.stream().allMatch("load  false unit id is missing"::equals));
    }

    @Test
    public void videoNearExpiryOrShownIsNotReadyAndLoadsAgain() {
        ControlItem unit = new ControlItem(SType.Video, "video");
        gdt.loadVideoAd(List.of(unit));
        idleFor(0);
        // Loaded at time 0: the unit is still ready at EXPIRE_MS - 1001, but at EXPIRE_MS - 1000
        // it is not, so readiness ends 1000 ms before expiry.
        idleFor(AdStage.EXPIRE_MS - 1001);
        assertTrue(gdt.isLoadReady(unit));
        idleFor(1);
        assertFalse(gdt.isLoadReady(unit));
        idleFor(0);
        // The next looper pass brings a fresh load, which is the second load line.
        assertTrue(gdt.isLoadReady(unit));
        gdt.playVideoAd(1, unit);
        assertFalse(gdt.isLoadReady(unit));
        idleFor(0);
        // The play ended readiness and started a third load; no play line appears yet because
        // SHOW_MS has not passed.
        assertEquals(List.of("load video true ", "load video true ", "load video true "), results);
        assertTrue(gdt.isLoadReady(unit));
    }
}
