/*
 * Robolectric tests of the home screens chosen by configuration style: styles 2 and 3 through
 * HomeViewPagerActivity, and styles 4 to 6 through HomeGridViewActivity. configure rewrites the
 * sample config text, replacing its style and first-tab function list before building
 * ConfigHolder.configuration. Each test therefore sets up its own style. setUp samples cityList
 * for every test, because the city-button test waits on that load finishing.
 */
package com.elreza.appfactory.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.elreza.appfactory.TestServer;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CityStore;
import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeGridActivitiesTest {
	private TestServer server;

	@Before
	public void setUp() throws Exception {
		server = new TestServer().sample("cityList");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The sample configuration (7 entries, "mainpage" first) with this style and first-tab functions. */
	private static void configure(String style, String functions) throws Exception {
		// The replacements match the file's exact text. If the file's formatting differs, replace
		// changes nothing and the test silently runs on the sample's own style and functions.
		String json = new String(Files.readAllBytes(Paths.get("stubs/data/config.json")), "UTF-8")
				.replace("[{\"name\": \"1\"}]", "[{\"name\": \"" + style + "\"}]")
				.replace("[\"ad\", \"cx\", \"vote\", \"pt\", \"jx\"]", functions);
		ConfigHolder.configuration = CityStore.buildConfiguration(RuntimeEnvironment.getApplication().getResources(),
				new Gson().fromJson(json, ConfigDto.class));
	}

	private static String name(View cell) {
		return ((TextView) cell.findViewById(R.id.item_name)).getText().toString();
	}

	private static String opened(Activity activity, AdapterView<?> view, int position) {
		// getNextStartedActivity gives null when the click started nothing, so a dead item fails
		// here with a NullPointerException.
		view.performItemClick(view.getChildAt(position), position, position);
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void styleThreeIsAThreeColumnGridAndStyleTwoAListOfEveryEntry() throws Exception {
		configure("3", "[\"cx\"]");
		HomeViewPagerActivity grid = Robolectric.setupActivity(HomeViewPagerActivity.class);
		GridView gridView = (GridView) grid.findViewById(R.id.gridview);
		// Style 3 is a three-column grid of all seven entries. Entry 4 is 收货地址, its cell width
		// equals the static gridItemWidth, and tapping it opens AddressListActivity.
		assertEquals(3, gridView.getNumColumns());
		assertEquals(7, gridView.getCount());
		assertEquals("收货地址", name(gridView.getChildAt(4)));
		assertEquals(HomeViewPagerActivity.gridItemWidth, gridView.getChildAt(4).getWidth());
		assertEquals(AddressListActivity.class.getName(), opened(grid, gridView, 4));

		// Style 2 shows the same seven entries as a list view, with the same entry 4 and the same
		// target.
		configure("2", "[\"cx\"]");
		HomeViewPagerActivity list = Robolectric.setupActivity(HomeViewPagerActivity.class);
		assertEquals(7, list.listView.getCount());
		assertEquals("收货地址", name(list.listView.getChildAt(4)));
		assertEquals(AddressListActivity.class.getName(), opened(list, list.listView, 4));
	}

	@Test
	public void stylesFourToSixGiveOneToThreeColumnsOfTheComputedCells() throws Exception {
		// Robolectric's screen is 320 x 470 px at density 1.
		int[][] columnsWidthHeight = { { 1, 115, 40 }, { 2, 62, 62 }, { 3, 73, 73 } };
		// Row i holds the expected columns, cell width and cell height for style 4 + i. Only style
		// 4, the one-column case, hides the item name.
		for (int i = 0; i < 3; i++) {
			configure(String.valueOf(4 + i), "[\"cx\"]");
			HomeGridViewActivity activity = Robolectric.setupActivity(HomeGridViewActivity.class);
			GridView gridView = (GridView) activity.findViewById(R.id.gridview);
			View cell = gridView.getChildAt(0);
			assertEquals(columnsWidthHeight[i][0], gridView.getNumColumns());
			assertEquals(7, gridView.getCount());
			assertEquals(columnsWidthHeight[i][1], cell.getWidth());
			assertEquals(columnsWidthHeight[i][2], cell.getHeight());
			assertEquals(i == 0 ? View.GONE : View.VISIBLE, cell.findViewById(R.id.item_name).getVisibility());
			// Cell 0 is the mainpage entry, which opens HomePageActivity.
			assertEquals(HomePageActivity.class.getName(), opened(activity, gridView, 0));
		}
	}

	@Test
	public void adsFollowTheFirstTabsAdFunction() throws Exception {
		configure("3", "[\"cx\"]");
		HomeViewPagerActivity without = Robolectric.setupActivity(HomeViewPagerActivity.class);
		// Without "ad" in the first tab's functions, the header stays hidden and no adList request
		// is made.
		assertEquals(View.GONE, without.headerView.getVisibility());
		assertNull(server.request("adList"));

		// The first adList answer carries a -1 code, so the load fails and reloadView shows. The
		// second answer, sent through reload, has two images and must give two indicators and
		// attach the header to homeList.
		server.answer("adList", "{\"\": -1, \"txt\": \"x\"}");
		configure("3", "[\"ad\"]");
		// Built through a controller so the activity can be paused at the end of the test.
		ActivityController<HomeViewPagerActivity> controller = Robolectric.buildActivity(HomeViewPagerActivity.class).setup();
		HomeViewPagerActivity with = controller.get();
		TestServer.waitFor(() -> with.reloadView.getVisibility() == View.VISIBLE);
		server.answer("adList", "{\"\": 0, \"list\": [{\"img\": \"a.png\"}, {\"img\": \"b.png\"}]}");
		with.reloadView.performClick();
		TestServer.waitFor(() -> with.adList.size() == 2);
		assertEquals(View.GONE, with.reloadView.getVisibility());
		assertEquals(2, with.indicators.length);
		assertEquals(with.homeList, with.headerView.getParent());
		controller.pause();
	}

	@Test
	public void theCityButtonTakesBackAChosenCity() throws Exception {
		CityDto[] cities = new Gson().fromJson("[{\"id\": \"1\", \"name\": \"北京\"}, {\"id\": \"2\", \"name\": \"长沙\"}]",
				CityDto[].class);
		CityStore.saveCity(RuntimeEnvironment.getApplication(), cities[0]);
		CityStore.putBoolean(RuntimeEnvironment.getApplication(), "isSingle", false);
		for (String style : new String[] { "3", "4" }) {
			configure(style, "[\"cx\"]");
			// Clearing downloadAppURL first lets the wait below observe this screen's city-list
			// load, not the value left by the previous loop pass.
			CityStore.putString(RuntimeEnvironment.getApplication(), "downloadAppURL", null);
			// The style's target model selects the activity class, so style 3 and style 4 each
			// exercise their own screen.
			Activity activity = Robolectric.setupActivity(ConfigHolder.configuration.getStyle().getTargetModel()
					.asSubclass(Activity.class));
			// The city list loaded, the button shows the stored city.
			TestServer.waitFor(() -> CityStore.getString(activity, "downloadAppURL", null) != null);
			Button city = (Button) activity.findViewById(R.id.city);
			assertEquals("北京", city.getText().toString());
			city.performClick();
			Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
			assertEquals(FirstCityChoiceActivity.class.getName(), pick.getComponent().getClassName());
			// Delivers RESULT_OK with 长沙 as if the chooser had answered. The button must then
			// switch from the stored 北京 to the new city.
			shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("choiceCity", cities[1]));
			assertEquals("长沙", city.getText().toString());
		}
	}
}
