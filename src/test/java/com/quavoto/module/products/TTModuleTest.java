/*
 * Checks TTModule through the HostTestBase harness, using Module's public load and play calls,
 * main-looper steps and the recorded result lines. It covers the interstitial and reward-video
 * ready flags and results, and a reward video played after EXPIRE_MS that fails as unverified. It
 * also covers the banner, which is shown at load and reshown by play, and the splash, which is
 * reported as a load and then a play. The failure cases are no units, no config, no loaded ad and
 * an empty unit id.
 */
package com.quavoto.module.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.AdStage;

public class TTModuleTest extends HostTestBase {
    private Module tt;

    /** After the start call: the SDK starts on the first getInstance and reads the app id. */
    @Before
    public void getModule() {
        tt = TTModule.getInstance();
    }

    @Test
    public void startedSdkFillsInterstitialThatPlaysOnDismiss() {
        ControlItem unit = new ControlItem(SType.ScreenAd, "screen");
        assertTrue(tt.loadScreenAd(List.of(unit)));
        idleFor(0);
        assertTrue(tt.isLoadReady(unit));
        assertTrue(tt.playScreenAd(5, unit));
        assertFalse(tt.isLoadReady(unit));
        idleFor(0);
        assertEquals("interstitial", ((TextView) shown()).getText());
        idleFor(AdStage.SHOW_MS);
        assertEquals(List.of("load screen true ", "play 5 screen true "), results);
        // Dismissing the interstitial also takes its view off the content root.
        assertNull(shown());
    }

    @Test
    public void rewardVideoIsReadyOnceCachedAndPlaysOnReward() {
        ControlItem unit = new ControlItem(SType.Video, "video");
        assertTrue(tt.loadVideoAd(List.of(unit)));
        // Right after the load call the unit is not ready yet; readiness needs the looper pass
        // that delivers the load.
        assertFalse(tt.isLoadReady(unit));
        idleFor(0);
        assertTrue(tt.isLoadReady(unit));
        assertTrue(tt.playVideoAd(9, unit));
        idleFor(AdStage.SHOW_MS);
        assertEquals(List.of("load video true ", "play 9 video true "), results);
        tt.loadVideoAd(List.of(unit));
        // The reload finishes during this step at the step's start, so the ad is exactly EXPIRE_MS
        // old at play time; the reward check needs an age below EXPIRE_MS, so the reward is not
        // verified.
        idleFor(AdStage.EXPIRE_MS);
        assertTrue(tt.playVideoAd(10, unit));
        idleFor(AdStage.SHOW_MS);
        // Index 3, because the reload's success line sits at index 2.
        assertEquals("play 10 video false reward not verified", results.get(3));
    }

    @Test
    public void bannerShowsAtLoadAgainOnPlayAndHidesOnDislike() {
        ControlItem unit = new ControlItem(SType.Banner, "banner");
        assertTrue(tt.loadBannerAd(List.of(unit)));
        idleFor(0);
        View banner = shown();
        // Loading alone shows the banner and reports a play with oid 0, since no play call stored
        // an oid for the unit.
        assertEquals(List.of("load banner true ", "play 0 banner true "), results);
        banner.setVisibility(View.GONE);
        assertTrue(tt.playBannerAd(0, null, unit));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // displayBanner adds a view only when it has no parent, so the play makes the hidden
        // banner visible again without adding a second view.
        assertEquals(1, root().getChildCount());
        ((ViewGroup) banner).getChildAt(1).performClick();
        // Child 1 of the banner is its dislike mark, and choosing it hides the banner.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void splashIsAddedToTheGivenActivityAndPlaysAtTimeOver() {
        ControlItem unit = new ControlItem(SType.OpenScreen, "splash");
        assertTrue(tt.playOpenScreenAd(activity, unit));
        idleFor(0);
        assertEquals("splash", ((TextView) shown()).getText());
        // The splash reports a load success as soon as it appears, and its play success comes only
        // SHOW_MS later.
        assertEquals(List.of("load splash true "), results);
        idleFor(AdStage.SHOW_MS);
        assertEquals("play 0 splash true ", results.get(1));
    }

    @Test
    public void loadsFailWithoutUnitsOrConfig() {
        List<ControlItem> units = List.of(new ControlItem(SType.Video, "video"));
        assertFalse(tt.loadScreenAd(List.of()) || tt.loadVideoAd(null) || tt.loadBannerAd(List.of()));
        Module.init(activity, Map.of(SProduct.gdt, new ProductConfig("gdt-app")), this);
        // After a start call that gives only gdt's config, every load fails as well.
        assertFalse(tt.loadScreenAd(units) || tt.loadVideoAd(units) || tt.loadBannerAd(units));
    }

    @Test
    public void playingAUnitWithNoAdFailsWithCacheError() {
        assertFalse(tt.playScreenAd(1, new ControlItem(SType.ScreenAd, "none")));
        assertFalse(tt.playVideoAd(2, new ControlItem(SType.Video, "none")));
        assertFalse(tt.playBannerAd(3, null, new ControlItem(SType.Banner, "none")));
        // Each play with no loaded ad fails at once with cache error; the banner's line shows oid
        // 0, not 3, because playBannerAd passes 0 to startPlay.
        assertEquals(List.of("play 1 none false cache error", "play 2 none false cache error",
                "play 0 none false cache error"), results);
    }

    @Test
    public void refusedUnitIdsFailToLoadWithTheNetworksMessage() {
        tt.loadScreenAd(List.of(new ControlItem(SType.ScreenAd, "")));
        tt.loadVideoAd(List.of(new ControlItem(SType.Video, "")));
        tt.loadBannerAd(List.of(new ControlItem(SType.Banner, "")));
        tt.playOpenScreenAd(activity, new ControlItem(SType.OpenScreen, ""));
        idleFor(0);
        assertEquals(4, results.size());
        // An empty unit id makes all four requests report a failed load with the network's
        // message.
        assertTrue(results.stream().allMatch("load  false unit id is missing"::equals));
    }
}
