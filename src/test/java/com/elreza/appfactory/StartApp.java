/*
 * A runnable walkthrough that prints rather than asserts. It starts the merchant server from
 * stubs/data and launches the first-city screen. Once the city list loads, it prints the screen's
 * texts and the cities. If -Dpick names a city, it clicks that row and follows the intent that
 * click starts: when that intent is MainActivity, show builds it and prints its tabs and the first
 * tab's home rows. waitFor drives the main looper so that background tasks can deliver their
 * results.
 */
package com.elreza.appfactory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.SpecialGoodsDto;
import com.elreza.appfactory.gui.activity.FirstCityChoiceActivity;
import com.elreza.appfactory.gui.activity.MainActivity;
import com.elreza.appfactory.malayouhuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import merchant.MerchantServer;

/**
 * The start (README): the server stand-in serving stubs/data, the launcher, and what it shows;
 * -Dpick=CITY taps that city. Not part of the suite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class, RealTabHost.Tabs.class, RealTabHost.NoSandbox.class })
public class StartApp {
	@Test
	public void start() throws Exception {
		// The fixed port and folder are used without TestServer's bind retry, so a held port fails
		// at once.
		MerchantServer server = new MerchantServer(8765, new File("stubs/data"));
		server.start();
		try {
			// setupActivity takes the activity through create, start and resume.
			FirstCityChoiceActivity activity = Robolectric.setupActivity(FirstCityChoiceActivity.class);
			ListView list = (ListView) activity.findViewById(R.id.firstcitychoice_lv);
			TextView located = (TextView) activity.findViewById(R.id.citychoice_name);
			// The list adapter is set only after the background load posts its result, so the
			// looper is run until it appears.
			TestServer.waitFor(() -> list.getAdapter() != null);
			// The located name is waited for only when location.fix is set. Otherwise nothing is
			// expected to fill it.
			if (System.getProperty("location.fix") != null) {
				TestServer.waitFor(() -> located.getText().length() > 0);
			}
			System.out.println("screen: " + activity.getClass().getSimpleName());
			System.out.println("title: " + ((TextView) activity.findViewById(R.id.citychoice_title)).getText());
			System.out.println("search: [" + ((EditText) activity.findViewById(R.id.firstcitychoice_search)).getHint() + "]");
			System.out.println("located city: " + located.getText());
			String pick = System.getProperty("pick");
			int picked = -1;
			// Position 0 is not read as a city; the cast and printing start at position 1. If
			// names repeat, the last matching row is picked.
			for (int i = 1; i < list.getAdapter().getCount(); i++) {
				CityDto city = (CityDto) list.getItemAtPosition(i);
				System.out.println("  " + city.getNameIndex() + "  " + city.getName());
				if (city.getName().equals(pick)) picked = i;
			}
			// With no pick the run ends here, and the finally block still stops the server.
			if (pick == null) return;
			if (picked < 0) {
				System.out.println("no city named " + pick);
			} else {
				// The click is made with a null view and an id equal to the position.
				list.performItemClick(null, picked, picked);
				// Robolectric records the intent instead of launching it, so it is read back here.
				Intent started = shadowOf(activity).getNextStartedActivity();
				System.out.println("picked " + pick + ", started: " + started.getComponent().getClassName());
				show(started);
			}
		} finally {
			// The server is stopped on every exit, including early returns and failures.
			server.stop();
		}
	}

	/** What the tab screen shows: its tabs, then the first tab's home page: title, ads and section rows. */
	private static void show(Intent started) throws Exception {
		// Only MainActivity is shown. Any other started screen is left after its class name is
		// printed.
		if (!started.getComponent().getClassName().equals(MainActivity.class.getName())) return;
		// The activity is built from the recorded intent so it sees the same extras, and setup
		// takes it to resume.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		StringBuilder tabs = new StringBuilder("tabs:");
		for (int i = 0; i < main.getTabWidget().getTabCount(); i++) {
			tabs.append(' ').append(((TextView) main.getTabWidget().getChildTabViewAt(i).findViewById(R.id.textview)).getText());
		}
		System.out.println(tabs);
		// The local activity manager's current activity is the one hosted by the selected tab.
		Activity home = main.getLocalActivityManager().getCurrentActivity();
		TestServer.waitFor(() -> home.findViewById(R.id.homepage_loading).getVisibility() == View.GONE);
		ListView rows = (ListView) home.findViewById(R.id.homepage_lv);
		// Row 1 is inflated on its own to count the ad indicator dots. A row with no indicator
		// counts as 0 ads.
		ViewGroup dots = (ViewGroup) rows.getAdapter().getView(1, null, rows).findViewById(R.id.indicator);
		System.out.println("home page: " + ((TextView) home.findViewById(R.id.homepage_shopname)).getText() + ", city "
				+ ((TextView) home.findViewById(R.id.homepage_city)).getText()
				+ (home.findViewById(R.id.homepage_city).isEnabled() ? " (can change)" : " (fixed)") + ", ads: " + (dots == null ? 0 : dots.getChildCount()));
		for (int i = 0; i < rows.getCount(); i++) {
			Object row = rows.getItemAtPosition(i);
			if (row instanceof SpecialGoodsDto) {
				SpecialGoodsDto goods = (SpecialGoodsDto) row;
				// Type 4 is the type that mainContentTypeFollowsTheCommand expects for MainVote,
				// so those rows print a title instead of a name and price.
				System.out.println("  " + (goods.getType() == 4 ? "vote: " + goods.getTitle() : goods.getName() + "  ￥" + goods.getPrice()));
			}
		}
	}
}
