/*
 * Tests CityListLoader on a bare activity whose button shows the current city's name. A load
 * fetches the city list, takes a location fix from the "location.fix" system property, stores it,
 * and looks up the city for it. With several cities, a located city is offered in a dialog;
 * accepting it stores the city and sends a push tag with location, merchant and user ids. One city
 * marks the app single-city, and a failed lookup shows the server-error toast.
 */
package com.elreza.appfactory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;

import com.elreza.appfactory.TestServer;
import com.elreza.appfactory.dto.RequestCityListDto;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CityListLoaderTest {
	private TestServer server;
	private ActivityController<Activity> controller;
	private Activity activity;
	private Context context;
	/**
	 * The view the loader writes city names into.
	 */
	private Button button;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		controller = Robolectric.buildActivity(Activity.class).setup();
		activity = controller.get();
		context = activity.getApplicationContext();
		button = new Button(activity);
		activity.setContentView(button);
	}

	@After
	public void tearDown() {
		// The location client reads this property, so clearing it keeps a fix from leaking into
		// the next test.
		System.clearProperty("location.fix");
		server.stop();
	}

	private void load() {
		// Each call builds a new loader with a fresh request; the third argument is passed as
		// null.
		new CityListLoader(context, activity.getResources(), null, button, activity).load(new RequestCityListDto());
	}

	@Test
	public void locatedCityIsOfferedAndTakenOnYesAndTagged() throws Exception {
		server.sample("cityList", "cityLocation", "setPushTag");
		System.setProperty("location.fix", "112.9,28.2");
		CityStore.putString(context, "userId", "7");
		load();
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// More than one city in the list means not single-city.
		assertFalse(CityStore.getBoolean(context, "isSingle", true));
		assertEquals("112.9,28.2", CityStore.getString(context, "location", ""));
		assertEquals("112.9,28.2", new JSONObject(server.request("cityLocation")).getString("location"));
		// Before the dialog is answered the button still shows the list's city, not the located
		// one.
		assertEquals("北京", button.getText().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main-thread work the positive button posted before the button text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("长沙", button.getText().toString());
		assertEquals("2", CityStore.getCity(context).getId());
		// The push tag is sent asynchronously after the city is taken, so the test waits for its
		// request.
		TestServer.waitFor(() -> server.request("setPushTag") != null);
		JSONObject tag = new JSONObject(server.request("setPushTag"));
		assertEquals("112.9,28.2", tag.getString("location"));
		assertEquals("1", tag.getString("merchantid"));
		assertEquals("7", tag.getString("userid"));
	}

	@Test
	public void oneCityIsSingleAndAnEmptyLocationOnlyIsStored() throws Exception {
		server.answer("cityList", "{\"\": 0, \"citys\": [{\"id\": \"2\", \"name\": \"长沙\"}]}");
		// A stored location with no fix property set: the failed fix replaces it with an empty
		// string.
		CityStore.putString(context, "location", "1,2");
		load();
		TestServer.waitFor(() -> CityStore.getString(context, "location", "").isEmpty());
		assertTrue(CityStore.getBoolean(context, "isSingle", false));
		assertEquals("长沙", button.getText().toString());
		// A single city is shown on the button but not stored as the chosen city, and no push tag
		// is sent.
		assertNull(CityStore.getCity(context));
		assertNull(server.request("setPushTag"));
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
				.anyMatch(r -> r.getBroadcastReceiver() instanceof LocationReceiver));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Destroying the activity must unregister the location receiver the load registered.
		controller.destroy();
		assertFalse(shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
				.anyMatch(r -> r.getBroadcastReceiver() instanceof LocationReceiver));
	}

	@Test
	public void failedLookupShowsItsMessage() throws Exception {
		// A non-JSON lookup answer makes the loader show the server-error toast and offer no city.
		server.sample("cityList").answer("cityLocation", "<html>");
		System.setProperty("location.fix", "112.9,28.2");
		load();
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("服务器已被外星人控制，攻城湿正在努力夺回之中", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
