/*
 * Checks, under Robolectric, how the ad space of the home menu, route picker and bus details
 * screens follows the network state, and when interstitials are requested, shown and released.
 * Each test sets the networks through HomeActivityTest.networks before it builds any screen.
 * Interstitial activity is counted from the log lines the ad classes write under the FacebookAds
 * and MobileCore tags, read back through ShadowLog, so every expected count is a running total
 * within one test.
 */
package com.belbetec.rtc.bus.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The ad container of each screen and the interstitials.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/** Opens the three screens and gives the heights of their ad containers, each holding its banner. */
	static int[] adContainerHeights() throws InterruptedException {
		// The home menu is opened through the launcher intent and the picker only after its
		// loading dialog has closed; the details screen is built with no intent.
		Activity home = HomeActivityTest.launch().get();
		MainActivity picker = MainActivityTest.openLoadedPicker();
		Activity details = Robolectric.buildActivity(BusDetailsActivity.class).setup().get();
		// containers and screens are parallel arrays, so entry i of one must belong to entry i of
		// the other, or the cast or the lookup fails.
		int[] containers = {R.id.home_relative, R.id.main_relative, R.id.bus_details_relative};
		Activity[] screens = {home, picker, details};
		int[] heights = new int[3];
		for (int i = 0; i < 3; i++) {
			RelativeLayout container = (RelativeLayout) screens[i].findViewById(containers[i]);
			assertTrue(container.getChildAt(0) instanceof AdView);
			// This is the height the layout params ask for, not a measured one, so it reflects
			// what the screen set on its container.
			heights[i] = container.getLayoutParams().height;
		}
		return heights;
	}

	@Test
	public void adSpaceIsBannerHighWhenMobileIsConnected() throws InterruptedException {
		HomeActivityTest.networks(false, true);
		// getDimension gives pixels and the cast drops any fraction; 50 holds where one dp is one
		// pixel.
		int banner = (int) RuntimeEnvironment.getApplication().getResources().getDimension(R.dimen.fb_ad_height);
		assertEquals(50, banner);
		int[] heights = adContainerHeights();
		for (int height : heights) {
			assertEquals(banner, height);
		}
	}

	@Test
	public void adSpaceCollapsesWithoutWifiOrMobile() throws InterruptedException {
		// Even here networks leaves BLUETOOTH connected, so a height of 0 on every screen shows
		// that a BLUETOOTH connection alone gives the ads no space.
		HomeActivityTest.networks(false, false);
		int[] heights = adContainerHeights();
		for (int height : heights) {
			assertEquals(0, height);
		}
	}

	/**
	 * Matches by substring, so "interstitial requested" also counts lines that go on with a
	 * placement id.
	 */
	static int logs(String tag, String words) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(words)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void interstitialsShowOnLoadFallBackOnDetailsAndAreReleased() throws InterruptedException {
		HomeActivityTest.networks(true, false);
		ActivityController<HomeActivity> home = HomeActivityTest.launch();
		// Launching the home menu alone makes exactly one interstitial request.
		assertEquals(1, logs("FacebookAds", "interstitial requested"));
		// the stand-in's failure reaches the home menu, which asks nothing else
		assertEquals(0, logs("MobileCore", "interstitial requested"));
		// The home activity is the interstitial listener; calling onAdLoaded here plays the fill
		// that loadAd never delivers, and the shown count rises to 1.
		home.get().onAdLoaded(null);
		assertEquals(1, logs("FacebookAds", "interstitial YOUR_FB_INTERSTITIAL_PLACEMENT_ID shown"));

		MainActivity picker = MainActivityTest.openLoadedPicker();
		picker.findViewById(R.id.show_details).performClick();
		Intent next = shadowOf(picker).getNextStartedActivity();
		ActivityController<BusDetailsActivity> details = Robolectric.buildActivity(BusDetailsActivity.class, next).setup();
		// Opening the picker and then the details screen adds exactly one request to the running
		// total.
		assertEquals(2, logs("FacebookAds", "interstitial requested"));
		// the Facebook interstitial failed, so MobileCore is asked for one instead
		assertEquals(1, logs("MobileCore", "interstitial requested"));
		details.get().onAdLoaded(null);
		assertEquals(2, logs("FacebookAds", "interstitial YOUR_FB_INTERSTITIAL_PLACEMENT_ID shown"));

		// The picker is not destroyed, so the counts of 2 cover just the home and details screens,
		// one interstitial and one banner each.
		home.destroy();
		details.destroy();
		assertEquals(2, logs("FacebookAds", "interstitial YOUR_FB_INTERSTITIAL_PLACEMENT_ID destroyed"));
		assertEquals(2, logs("FacebookAds", "banner YOUR_FB_BANNER_PLACEMENT_ID destroyed"));
	}
}
