/*
 * Starts the home menu as the launcher does and checks its four rows, the intent each row starts,
 * and Back leading to RecApps and out of the app. networks and launch are static helpers that
 * AdsTest and MainActivityTest call too. Each test begins in openHome with only WIFI connected,
 * and a row tap is judged by the next started activity the shadow records, without that activity
 * being run.
 */
package com.belbetec.rtc.bus.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home menu, opened from the manifest's launcher intent, and its rows and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Compared as exact strings with the data of the started intents, so any change to the query
	 * part fails the tests.
	 */
	static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Example+Developer";
	static final String APP_PAGE = "https://play.google.com/store/apps/details?id=com.belbetec.rtc.bus.info";

	/**
	 * Set afresh by openHome before each test.
	 */
	HomeActivity home;

	/**
	 * Gives the device a WIFI and a MOBILE network in these states, with the type names that a
	 * phone reports, and a connected BLUETOOTH one, which the app ignores.
	 */
	static void networks(boolean wifi, boolean mobile) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		String[] names = {"MOBILE", "WIFI", "BLUETOOTH"};
		// names, types and connected are indexed together, one entry per network.
		int[] types = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_BLUETOOTH};
		// BLUETOOTH is always connected, so even with wifi and mobile false one network stays
		// connected.
		boolean[] connected = {mobile, wifi, true};
		for (int i = 0; i < names.length; i++) {
			// Every network is marked available; only its State tells connected from disconnected.
			NetworkInfo info = ShadowNetworkInfo.newInstance(null, types[i], 0, true,
					connected[i] ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
			// Written by reflection into the field that getTypeName reads, so the app sees "WIFI",
			// "MOBILE" or "BLUETOOTH".
			ReflectionHelpers.setField(info, "mTypeName", names[i]);
			// Stored per type, so a later call replaces what openHome or an earlier call set.
			shadowOf(manager).setNetworkInfo(types[i], info);
		}
	}

	/** Starts the app as the launcher does. */
	static ActivityController<HomeActivity> launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails if the manifest's launcher entry stops pointing at HomeActivity.
		assertEquals(HomeActivity.class.getName(), start.getComponent().getClassName());
		// setup takes the activity through create, start and resume, so the rows and ads exist
		// before the caller looks.
		return Robolectric.buildActivity(HomeActivity.class, start).setup();
	}

	@Before
	public void openHome() {
		networks(true, false);
		home = launch().get();
	}

	TextView row(RecyclerView list, int i) {
		// Works only for rows the list has laid out as children; index i is the visible position.
		return (TextView) list.getChildAt(i).findViewById(R.id.info_text);
	}

	Intent tap(int i) {
		RecyclerView list = (RecyclerView) home.findViewById(R.id.my_recycler_view);
		// getNextStartedActivity gives the intent the click started, or null if it started none.
		list.getChildAt(i).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void homeMenuShowsFourLabelledRows() {
		RecyclerView list = (RecyclerView) home.findViewById(R.id.my_recycler_view);
		// All four rows are laid out as children, so the list shows them without scrolling.
		assertEquals(4, list.getChildCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(HomeActivity.NAMES[i], row(list, i).getText().toString());
			ImageView icon = (ImageView) list.getChildAt(i).findViewById(R.id.imageView_rec);
			// The icon is compared by the resource id its drawable came from, not by pixels.
			assertEquals(HomeActivity.APPICONS[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void busRoutesRowStartsRoutePicker() {
		// Row order is fixed: 0 route picker, 1 developer page, 2 rating page, 3 share.
		assertEquals(MainActivity.class.getName(), tap(0).getComponent().getClassName());
	}

	@Test
	public void recommendedAppsRowOpensDeveloperPage() {
		Intent intent = tap(1);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(DEVELOPER_PAGE, intent.getDataString());
	}

	@Test
	public void rateRowOpensAppPage() {
		Intent intent = tap(2);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(APP_PAGE, intent.getDataString());
	}

	@Test
	public void shareRowOpensChooserOverSend() {
		// The share goes through a chooser titled "share" that carries the real SEND intent in
		// EXTRA_INTENT.
		Intent chooser = tap(3);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/*", share.getType());
		assertEquals("City Bus Routes Hyderabad", share.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("City Bus Routes Hyderabad", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text is the app title, a newline and then the app's store page.
		assertEquals("City Bus Routes Hyderabad\n" + APP_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backOpensRecommendedAppsWhoseRowOpensDeveloperPage() {
		home.onBackPressed();
		// Back finishes the home menu and starts RecApps in its place.
		assertTrue(home.isFinishing());
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(RecApps.class.getName(), next.getComponent().getClassName());

		// Built from the very intent the home menu started.
		RecApps recApps = Robolectric.buildActivity(RecApps.class, next).setup().get();
		RecyclerView list = (RecyclerView) recApps.findViewById(R.id.my_recycler_view);
		assertEquals(1, list.getChildCount());
		assertEquals("Recommended Apps", row(list, 0).getText().toString());
		list.getChildAt(0).performClick();
		Intent page = shadowOf(recApps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(DEVELOPER_PAGE, page.getDataString());

		recApps.onBackPressed();
		// With the home menu already finished, Back here leaves the app.
		assertTrue(recApps.isFinishing());
	}
}
