/*
 * Checks the route picker: its loading dialog while the bus list loads, the bus numbers in file
 * order, the pick kept both in a static field and in shared preferences, and the details screen it
 * opens, including after the static lists are emptied. openLoadedPicker and pick are static
 * helpers that AdsTest also calls. Each test starts with only WIFI connected.
 */
package com.belbetec.rtc.bus.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The route picker fed by assets/bus_1.csv, and the details of the picked bus.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void connect() {
		// Only WIFI is connected before each test.
		HomeActivityTest.networks(true, false);
	}

	/** Opens the route picker and waits, as a user does, until its loading dialog closes. */
	static MainActivity openLoadedPicker() throws InterruptedException {
		// The latest dialog is the one the picker opened during setup.
		MainActivity picker = Robolectric.buildActivity(MainActivity.class).setup().get();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		// Polls up to 1000 times with 10 ms sleeps, about 10 s, idling the main looper each time
		// so that the result of the background load is delivered and can close the dialog.
		for (int i = 0; i < 1000 && dialog.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(dialog.isShowing());
		return picker;
	}

	static void pick(MainActivity picker, int position) {
		((Spinner) picker.findViewById(R.id.buses_spinner)).setSelection(position);
		// Idling runs the selection callback that setSelection posts, so the pick is stored before
		// pick returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void routePickerListsBusNumbersAndStoresThePick() throws InterruptedException {
		// the loads wait here, so that the dialog can be seen while they have not run
		List<Runnable> loads = new ArrayList<Runnable>();
		// Each AsyncTask is queued in loads instead of running, until the test runs it.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		MainActivity picker = null;
		// opened twice, as from the home menu, the picker still lists each bus once
		for (int open = 0; open < 2; open++) {
			picker = Robolectric.buildActivity(MainActivity.class).setup().get();
			ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Please Wait", shadowOf(dialog).getTitle().toString());
			assertEquals("Loading...", shadowOf(dialog).getMessage().toString());
			// The first open's task was removed in the first pass, so remove(0) always runs the
			// task of the current open; the idle then delivers its result, which closes the
			// dialog.
			loads.remove(0).run();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
		}
		Spinner spinner = (Spinner) picker.findViewById(R.id.buses_spinner);
		// Expected in the order of the CSV rows, with no duplicates after the two opens.
		String[] expected = {"5K", "10H", "49M", "127K"};
		assertEquals(expected.length, spinner.getCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], spinner.getItemAtPosition(i));
		}

		pick(picker, 2);
		// Position 2 is "49M"; its index is kept as the string "2", both in the static field and
		// under bus_position in the "preference" file.
		assertEquals("2", MainActivity.bus_position);
		assertEquals("2", picker.getSharedPreferences("preference", Context.MODE_PRIVATE).getString("bus_position", null));
	}

	@Test
	public void showDetailsShowsThePickedBusAndUpCloses() throws InterruptedException {
		MainActivity picker = openLoadedPicker();
		pick(picker, 2);
		picker.findViewById(R.id.show_details).performClick();
		Intent next = shadowOf(picker).getNextStartedActivity();
		assertEquals(BusDetailsActivity.class.getName(), next.getComponent().getClassName());

		ActivityController<BusDetailsActivity> shown = Robolectric.buildActivity(BusDetailsActivity.class, next).setup();
		BusDetailsActivity details = shown.get();
		TextView summary = (TextView) details.findViewById(R.id.summary);
		// Only the end of the summary is checked; the double space is part of the expected text.
		assertTrue(summary.getText().toString().endsWith("from  Mehdipatnam to Secunderabad"));
		// Each stop is followed by a newline, the last one included.
		assertEquals("Mehdipatnam\nNMDC\nMasab Tank\nLakdikapul\nAssembly\nNampally\nAbids\nKoti\nMusheerabad\nSecunderabad\n",
				((TextView) details.findViewById(R.id.stops)).getText().toString());
		assertEquals("5:45 AM - 10:15 PM, every 12 min", ((TextView) details.findViewById(R.id.timings)).getText().toString());
		assertEquals("Distance   -   17 km", ((TextView) details.findViewById(R.id.distance)).getText().toString());
		Typeface font = summary.getTypeface();
		// A custom typeface is set on the summary, and the same one on textView2.
		assertTrue(font != null && font != Typeface.DEFAULT);
		assertEquals(font, ((TextView) details.findViewById(R.id.textView2)).getTypeface());

		// the process is killed in the background, which empties the static lists; the details come back
		Bundle saved = new Bundle();
		// Pause, save and stop run in the order Android uses before killing a background process,
		// so saved holds what the screen stores.
		shown.pause().saveInstanceState(saved).stop();
		for (List<String> rows : Arrays.asList(MainActivity.bus_no_list, MainActivity.src_dest, MainActivity.distance_list, MainActivity.timings_list, MainActivity.stops_list)) {
			rows.clear();
		}
		// A different position, so that details taken from the static field instead of the saved
		// state would differ from the first screen.
		MainActivity.bus_position = "1";
		BusDetailsActivity restored = Robolectric.buildActivity(BusDetailsActivity.class, next).setup(saved).get();
		for (int id : new int[] {R.id.summary, R.id.stops, R.id.timings, R.id.distance}) {
			// Each of the four texts must match the first screen's, so the restored screen
			// rebuilds them from saved and not from the emptied lists.
			assertEquals(((TextView) details.findViewById(id)).getText().toString(), ((TextView) restored.findViewById(id)).getText().toString());
		}

		// The Up button, android.R.id.home, finishes the details screen.
		shadowOf(details).clickMenuItem(android.R.id.home);
		assertTrue(details.isFinishing());
	}
}
