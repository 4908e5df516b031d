/*
 * Robolectric tests of HomePageActivity's sections, ad pager, reload view and city button, all
 * against a local TestServer. setUp builds the configuration from the sample config file and
 * stores city 1, 长沙, before each test. The boutique request sends that id as cityid, and the
 * button shows that name. Hidden loading and visible reload views mark the end of a load, so each
 * test waits on one of them before asserting.
 */
package com.elreza.appfactory.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreza.appfactory.TestServer;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.SpecialGoodsDto;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CityStore;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
	private TestServer server;
	private Context context;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		context = RuntimeEnvironment.getApplication();
		String config = new String(Files.readAllBytes(Paths.get("stubs/data/config.json")), "UTF-8");
		ConfigHolder.configuration = CityStore.buildConfiguration(context.getResources(),
				new Gson().fromJson(config, ConfigDto.class));
		CityStore.saveCity(context, city("1", "长沙"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static CityDto city(String id, String name) {
		CityDto city = new CityDto();
		city.setId(id);
		city.setName(name);
		return city;
	}

	@Test
	public void sectionsLoadInTheirOrderAndAGoodsRowOpensTheOrderForm() throws Exception {
		// mainVote is sampled here but left out in the reload test, where its absence is what
		// makes a section fail.
		server.sample("mainPromotion", "mainVote", "mainPreferen", "mainBoutique");
		HomePageActivity home = Robolectric.setupActivity(HomePageActivity.class);
		TestServer.waitFor(() -> home.loadingView.getVisibility() == View.GONE);
		// Goods rows start after the list headers, so positions below are offset by the header
		// count.
		int first = home.listView.getHeaderViewsCount();
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < home.firstGoodsList.size(); i++) {
			ids.append(((SpecialGoodsDto) home.listView.getItemAtPosition(first + i)).getId()).append(' ');
		}
		// The five ids in list order show the sections' order: two goods from the first section,
		// then one from each of the next three.
		assertEquals("101 102 201 301 401 ", ids.toString());
		assertEquals("1", new JSONObject(server.request("mainBoutique")).getString("cityid"));
		View row = home.listView.getAdapter().getView(first, null, home.listView);
		assertEquals("特价大米 5kg", ((TextView) row.findViewById(R.id.special_name)).getText().toString());

		home.listView.performItemClick(null, first, 0);
		Intent form = shadowOf(home).getNextStartedActivity();
		assertEquals(PayOrderFormActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("101", form.getStringExtra("goodid"));
		assertEquals("特价大米 5kg", form.getStringExtra("goodname"));
		assertEquals("29.90", form.getStringExtra("goodprice"));
		// Position first + 2 and header position 0 must start nothing. The form was already taken
		// off the queue above, so a null here proves neither click opened a screen.
		home.listView.performItemClick(null, first + 2, 0);
		home.listView.performItemClick(null, 0, 0);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void twoAdsGiveDotsAndAutoScrollOneGivesNeither() throws Exception {
		// A one-item ad list gives no dots and leaves the pager at item 3000. The two-item sample
		// gives two dots and later moves to item 3001, which moves the mark to the second dot.
		server.answer("adList", "{\"\": 0, \"list\": [{\"img\": \"\"}]}");
		HomePageActivity one = Robolectric.setupActivity(HomePageActivity.class);
		TestServer.waitFor(() -> one.adItems.size() == 1);
		server.sample("adList");
		ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
		HomePageActivity two = controller.get();
		TestServer.waitFor(() -> two.adItems.size() == 2);
		LinearLayout dots = (LinearLayout) ((View) two.adPager.getParent()).findViewById(R.id.indicator);
		assertEquals(2, dots.getChildCount());
		assertTrue(marked(dots.getChildAt(0)) && !marked(dots.getChildAt(1)));
		assertEquals(0, ((LinearLayout) ((View) one.adPager.getParent()).findViewById(R.id.indicator)).getChildCount());

		TestServer.waitFor(() -> two.adPager.getCurrentItem() == 3001);
		assertTrue(!marked(dots.getChildAt(0)) && marked(dots.getChildAt(1)));
		assertEquals(3000, one.adPager.getCurrentItem());
		controller.pause();
	}

	private boolean marked(View dot) {
		// A dot counts as marked when its background was created from home_indicator_sel.
		return shadowOf(dot.getBackground()).getCreatedFromResId() == R.drawable.home_indicator_sel;
	}

	@Test
	public void aFailedSectionShowsReloadAndReloadLoadsAgain() throws Exception {
		server.sample("mainPromotion", "mainPreferen", "mainBoutique");
		HomePageActivity home = Robolectric.setupActivity(HomePageActivity.class);
		// With mainVote unanswered, loading ends with reload visible and the loading view hidden.
		TestServer.waitFor(() -> home.reloadLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, home.loadingView.getVisibility());

		server.sample("mainVote");
		// After sampling the missing section, one reload click fills all five goods and hides the
		// reload view.
		home.reloadLayout.performClick();
		TestServer.waitFor(() -> home.loadingView.getVisibility() == View.GONE);
		assertEquals(View.GONE, home.reloadLayout.getVisibility());
		assertEquals(5, home.firstGoodsList.size());
	}

	@Test
	public void anAdsOnlyPageShowsReloadWhenTheAdsFail() throws Exception {
		// Narrows the first tab to ads only by editing the configuration built in setUp. Since
		// setUp rebuilds it, the change stays within this test. No adList sample is named, so the
		// ads fail.
		ConfigHolder.configuration.getTabBar().get(0).getFunction().retainAll(Collections.singleton("ad"));
		HomePageActivity home = Robolectric.setupActivity(HomePageActivity.class);
		TestServer.waitFor(() -> home.reloadLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, home.loadingView.getVisibility());
	}

	@Test
	public void cityButtonTakesBackAChosenCity() throws Exception {
		CityStore.putBoolean(context, "isSingle", false);
		HomePageActivity home = Robolectric.setupActivity(HomePageActivity.class);
		Button cityButton = (Button) home.findViewById(R.id.homepage_city);
		assertEquals("长沙", cityButton.getText().toString());
		cityButton.performClick();
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(FirstCityChoiceActivity.class.getName(), pick.getComponent().getClassName());
		// Returns 北京 as the chooser's result, and the button must show it instead of the stored
		// 长沙.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("choiceCity", city("2", "北京")));
		assertEquals("北京", cityButton.getText().toString());
	}
}
