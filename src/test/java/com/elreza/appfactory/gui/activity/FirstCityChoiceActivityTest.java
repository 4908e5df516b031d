/*
 * Robolectric tests that open the first city-choice screen against a local TestServer and check
 * its list, letter bar, search filter, pick result, reload path and located-city header. Each test
 * starts its own server and names the sample answers it wants. The failure test names no cityList
 * sample, so its first load fails. The helper open builds the activity and waits for the load to
 * end. The helper names reads the list back as one space-separated string.
 */
package com.elreza.appfactory.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elreza.appfactory.TestServer;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.util.CityStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstCityChoiceActivityTest {
	private TestServer server;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Waits on either flag, so tests that expect the load to fail also get the activity back.
	 */
	private FirstCityChoiceActivity open() throws Exception {
		final FirstCityChoiceActivity activity = Robolectric.setupActivity(FirstCityChoiceActivity.class);
		TestServer.waitFor(() -> activity.cityLoaded || activity.cityLoadFailed);
		return activity;
	}

	/**
	 * Position 0 is the header row, which the last test taps to take the located city. The loop
	 * therefore reads count - 1 items starting at position 1: six adapter entries yield five
	 * names.
	 */
	private String names(FirstCityChoiceActivity activity) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < activity.cityListView.getAdapter().getCount() - 1; i++) {
			names.append(((CityDto) activity.cityListView.getItemAtPosition(i + 1)).getName()).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void launcherShowsTheCitiesAndTheLetterBarJumps() throws Exception {
		server.sample("cityList", "config");
		FirstCityChoiceActivity activity = open();
		assertEquals("北京 长沙 广州 上海 深圳", names(activity));
		assertEquals("1", new JSONObject(server.request("config")).getString("merchantid"));
		// The default of true makes this fail if the flag was never stored, so it proves that
		// false was written.
		assertFalse(CityStore.getBoolean(activity, "isSingle", true));
		assertEquals(View.GONE, activity.dialogLayout.getVisibility());
		View bar = activity.findViewById(com.elreza.appfactory.malayouhuo.R.id.firstcitychoice_letter);
		// Aims at the vertical middle of the S band on a bar split into 26 equal bands: 'S' - 'A'
		// is 18, so y is height * 18.5 / 26.
		float y = bar.getHeight() * ("S".charAt(0) - 'A' + 0.5f) / 26;
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("S", activity.overlayText.getText().toString());
		assertEquals(View.VISIBLE, activity.overlayText.getVisibility());
		// Idling the main looper for two seconds lets the overlay's delayed hide run before the
		// GONE check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, activity.overlayText.getVisibility());
	}

	@Test
	public void searchNarrowsByLetterIndexAndByCharacter() throws Exception {
		server.sample("cityList", "config");
		FirstCityChoiceActivity activity = open();
		// A single letter filters by letter index and leaves the two S cities. letterPositions
		// then maps S to row 0 of the filtered list.
		activity.searchEdit.setText("s");
		assertEquals("上海 深圳", names(activity));
		assertEquals(Integer.valueOf(0), activity.letterPositions.get("S"));
		// Mixed input matches 广州 by its character and 北京 by the letter b. The expected order puts
		// 广州 first, unlike the full list.
		activity.searchEdit.setText("州b");
		assertEquals("广州 北京", names(activity));
		activity.searchEdit.setText("");
		assertEquals("北京 长沙 广州 上海 深圳", names(activity));
	}

	@Test
	public void aPickIsSavedAndHandedBackWhenStartedForAResult() throws Exception {
		server.sample("cityList", "config");
		FirstCityChoiceActivity activity = open();
		// Gives the activity a caller, as when it is started for a result, so the shadow records
		// its result code and intent.
		shadowOf(activity).setCallingActivity(new ComponentName("x", "x.Caller"));
		// With the header at 0, position 2 is the second city, 长沙.
		activity.cityListView.performItemClick(null, 2, 2);
		assertEquals("长沙", CityStore.getCity(activity).getName());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		CityDto handed = (CityDto) shadowOf(activity).getResultIntent().getSerializableExtra("choiceCity");
		assertEquals("长沙", handed.getName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aFailedOrRefusedLoadShowsReloadAndReloadFillsTheList() throws Exception {
		FirstCityChoiceActivity activity = open();
		assertEquals(View.VISIBLE, activity.reloadBack.getVisibility());
		assertEquals(View.GONE, activity.dialogLayout.getVisibility());
		// Config is sampled but cityList answers with a -1 code. This reload must therefore end
		// with the button shown again and cityLoaded still false.
		server.sample("config").answer("cityList", "{\"\": -1, \"txt\": \"x\"}");
		activity.reloadBack.performClick();
		TestServer.waitFor(() -> activity.reloadBack.getVisibility() == View.VISIBLE);
		assertFalse(activity.cityLoaded);
		server.sample("cityList");
		activity.reloadBack.performClick();
		TestServer.waitFor(() -> activity.cityLoaded);
		assertEquals(View.GONE, activity.reloadBack.getVisibility());
		assertEquals(5, activity.cities.size());
	}

	@Test
	public void theLocatedCityShowsInTheHeaderAndATapTakesIt() throws Exception {
		server.sample("cityList", "config", "cityLocation");
		// The expected location value is set here and later read back from the cityLocation
		// request. The finally block clears it so later tests run without it.
		System.setProperty("location.fix", "112.98,28.19");
		try {
			FirstCityChoiceActivity activity = open();
			TestServer.waitFor(() -> activity.currentCity != null);
			assertEquals("长沙", activity.cityNameText.getText().toString());
			assertEquals(View.GONE, activity.progressBar.getVisibility());
			assertEquals("112.98,28.19", new JSONObject(server.request("cityLocation")).getString("location"));
			shadowOf(activity).setCallingActivity(new ComponentName("x", "x.Caller"));
			// Position 0 is the header that holds the located city, so tapping it stores 长沙.
			activity.cityListView.performItemClick(null, 0, 0);
			assertEquals("长沙", CityStore.getCity(activity).getName());
		} finally {
			System.clearProperty("location.fix");
		}
	}
}
