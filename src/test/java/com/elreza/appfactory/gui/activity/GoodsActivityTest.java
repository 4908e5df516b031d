/*
 * Robolectric tests of the goods screen: first page and next page, the three sort buttons, the tag
 * dialog, and a cached first page followed by reload. setUp builds ConfigHolder.configuration from
 * the sample config file for each test, because that field is static and one test's configuration
 * would otherwise carry into the next. Each assertion waits through awaitSent until the last
 * goodsList request carries the expected value and goodsTask has finished, so adapter counts are
 * read only after the answer is applied.
 */
package com.elreza.appfactory.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.TestServer;
import com.elreza.appfactory.dto.ConfigDto;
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
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {
	private TestServer server;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		// The path is relative to the working directory, so the test must run from the module
		// root.
		String json = new String(Files.readAllBytes(Paths.get("stubs/data/config.json")), "UTF-8");
		ConfigHolder.configuration = CityStore.buildConfiguration(RuntimeEnvironment.getApplication().getResources(),
				new Gson().fromJson(json, ConfigDto.class));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private String sent(String key) throws Exception {
		// optString gives an empty string for a missing key, so a key that was never sent never
		// equals an awaited value.
		return new JSONObject(server.request("goodsList")).optString(key);
	}

	/** Waits until the last request sent the value and its answer is shown. */
	private void awaitSent(final GoodsActivity activity, final String key, final String value) throws Exception {
		// Checked exceptions from sent are wrapped because the polled lambda cannot throw them.
		// The FINISHED check keeps a request whose answer is still in flight from ending the wait.
		TestServer.waitFor(() -> {
			try {
				return server.request("goodsList") != null && value.equals(sent(key))
						&& activity.goodsTask.getStatus() == AsyncTask.Status.FINISHED;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** Taps the list's last footer, which asks for the next page. */
	private static void clickMore(ListView list) {
		// Builds the footer's view fresh with no convertView and clicks it; the test relies on
		// that view carrying the page listener.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	@Test
	public void listsTheServersGoodsAddsTheNextPageAndATapOpensTheOrderForm() throws Exception {
		server.sample("goodsList");
		final GoodsActivity activity = Robolectric.setupActivity(GoodsActivity.class);
		awaitSent(activity, "p", "1");
		// The sample page holds three goods. Page 2 appends three more, which is why the count
		// later reads 6 rather than 3.
		assertEquals(3, activity.goodsAdapter.getCount());
		assertEquals(View.GONE, activity.loadingView.getVisibility());
		// Goods is the second tab: its city button is neither set up nor drawn.
		assertEquals(null, activity.findViewById(R.id.homepage_city).getBackground());
		View row = activity.goodsAdapter.getView(1, null, activity.goodsListView);
		assertEquals("芒果班戟", ((TextView) row.findViewById(R.id.goods_item_name)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.goods_item_price)).getText().toString().contains("18.00"));

		clickMore(activity.goodsListView);
		awaitSent(activity, "p", "2");
		assertEquals(6, activity.goodsAdapter.getCount());

		ListView list = activity.goodsListView;
		// Skips the header views to click index 1 of the goods, the 芒果班戟 row whose id, name and
		// price must reach the order form.
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PayOrderFormActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("102", intent.getStringExtra("goodid"));
		assertEquals("芒果班戟", intent.getStringExtra("goodname"));
		assertEquals("18.00", intent.getStringExtra("goodprice"));
	}

	private static void assertSelected(GoodsActivity activity, int index) {
		// Checks every button's background resource, so exactly one button, the one at index, may
		// show the selected drawable.
		Button[] buttons = { activity.leftSortButton, activity.middleSortButton, activity.rightSortButton };
		for (int i = 0; i < 3; i++) {
			assertEquals(i == index ? R.drawable.sort_label_selected : R.drawable.sort_label,
					shadowOf(buttons[i].getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void theLeftSortStartsSelectedAndEachButtonSendsItsSortFromPageOne() throws Exception {
		server.sample("goodsList");
		GoodsActivity activity = Robolectric.setupActivity(GoodsActivity.class);
		// The left button's sort is 2, the middle 3 and the right 4. Switching sort after page 2
		// must restart at p=1 and replace the list, which drops the count back to 3.
		awaitSent(activity, "sort", "2");
		assertEquals("价格", activity.middleSortButton.getText().toString());
		assertSelected(activity, 0);
		clickMore(activity.goodsListView);
		awaitSent(activity, "p", "2");
		activity.middleSortButton.performClick();
		awaitSent(activity, "sort", "3");
		assertEquals("1", sent("p"));
		assertEquals(3, activity.goodsAdapter.getCount());
		assertSelected(activity, 1);
		activity.rightSortButton.performClick();
		awaitSent(activity, "sort", "4");
		assertSelected(activity, 2);
		activity.leftSortButton.performClick();
		awaitSent(activity, "sort", "2");
		assertSelected(activity, 0);
	}

	@Test
	public void theTagDialogListsTheTagsAndTheChoiceIsStoredAndSent() throws Exception {
		server.sample("goodsList");
		GoodsActivity activity = Robolectric.setupActivity(GoodsActivity.class);
		awaitSent(activity, "tag", "0");
		assertEquals("全部", activity.tagsButton.getText().toString());
		activity.tagsButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's content view holds the tag ListView as its first child. It has three
		// entries, and entry 0 is checked by default.
		ListView tags = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, tags.getCount());
		assertTrue(tags.isItemChecked(0));
		assertEquals("饮品", tags.getItemAtPosition(1));
		// Picking entry 1 must send tag 1, close the dialog, relabel the button and store both the
		// id and the name.
		tags.performItemClick(null, 1, 0);
		awaitSent(activity, "tag", "1");
		assertFalse(dialog.isShowing());
		assertEquals("饮品", activity.tagsButton.getText().toString());
		assertEquals("1", CityStore.getString(activity, "goodsTagId", null));
		assertEquals("饮品", CityStore.getString(activity, "goodtagname", null));

		// A new activity reads the stored tag back, so its first request already sends tag 1.
		GoodsActivity again = Robolectric.setupActivity(GoodsActivity.class);
		assertEquals("饮品", again.tagsButton.getText().toString());
		awaitSent(again, "tag", "1");
	}

	@Test
	public void theCachedFirstPageShowsBeforeTheServerAnswersAndAFailureShowsReload() throws Exception {
		// Stores a one-item cached answer under "goods" and names no server sample. The list then
		// shows the cached item while the failed page-1 request brings up reload.
		CityStore.putString(RuntimeEnvironment.getApplication(), "goods",
				"{\"\": 0, \"list\": [{\"id\": \"9\", \"name\": \"cached\", \"price\": \"1.00\"}]}");
		GoodsActivity activity = Robolectric.setupActivity(GoodsActivity.class);
		TestServer.waitFor(() -> activity.reloadLayout.getVisibility() == View.VISIBLE);
		assertEquals(1, activity.goodsAdapter.getCount());
		assertEquals("cached", activity.goodsList.get(0).getName());
		assertEquals("1", sent("p"));

		server.sample("goodsList");
		// Once goodsList is sampled, reload replaces the cached row with the three served goods
		// and hides the reload view.
		activity.reloadLayout.performClick();
		awaitSent(activity, "p", "1");
		assertEquals(3, activity.goodsAdapter.getCount());
		assertEquals(View.GONE, activity.reloadLayout.getVisibility());
	}
}
