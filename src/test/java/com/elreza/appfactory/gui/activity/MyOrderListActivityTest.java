/*
 * Drives the order list and the user-center address list against a test server. Setup has the
 * server answer the config and order-list calls, fetches the configuration through ServerApiImpl,
 * and stores session "s1". Each test checks the session id the list request carried, which shows
 * the request used the token current at load time. Without a token, the screens first open the
 * login and send nothing, and they load after it.
 */
package com.elreza.appfactory.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.TestServer;
import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CityStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {
	/**
	 * Started per test in setUp and stopped in tearDown, so every test gets its own answers and
	 * request log.
	 */
	private TestServer server;

	@Before
	public void setUp() throws Exception {
		server = new TestServer().sample("config", "myOrdersList");
		Context context = RuntimeEnvironment.getApplication();
		ConfigHolder.configuration = CityStore.buildConfiguration(context.getResources(),
				new ServerApiImpl().getConfig(context, new RequestConfigDto(), false));
		// The session id the order-list request must carry, read back from the request body.
		ConfigHolder.setToken("s1");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void ordersShowTheirStatusAndAnUnpaidOneOpensTheForm() throws Exception {
		// The third tab-bar entry's target class; asSubclass throws ClassCastException unless the
		// configuration maps that tab to the order list.
		Class<?> target = ConfigHolder.configuration.getTabBar().get(2).getTargetModel();
		MyOrderListActivity activity = Robolectric.buildActivity(target.asSubclass(MyOrderListActivity.class)).setup().get();
		ListView list = activity.findViewById(R.id.myorder_list);
		// Orders load asynchronously, so the test waits until the adapter holds both orders before
		// reading rows.
		TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("s1", new JSONObject(server.request("myOrdersList")).getString("sessionid"));
		View unpaid = list.getAdapter().getView(0, null, list);
		View paid = list.getAdapter().getView(1, null, list);
		// The unpaid row hides its status text (it shows the pay button), while the paid row hides
		// the button and shows "已支付".
		assertEquals(View.GONE, unpaid.findViewById(R.id.order_status).getVisibility());
		assertEquals(View.GONE, paid.findViewById(R.id.order_status_bt).getVisibility());
		assertEquals("已支付", ((TextView) paid.findViewById(R.id.order_status)).getText().toString());

		// Paying an unpaid order stores its number under "currengOrderNum" and opens the pay form
		// with orderFrom "MyOrderList", the key and value the form reads.
		unpaid.findViewById(R.id.order_status_bt).performClick();
		assertEquals("20140501001", CityStore.getString(activity, "currengOrderNum", ""));
		Intent form = shadowOf(activity).getNextStartedActivity();
		assertEquals(PayOrderFormActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("MyOrderList", form.getStringExtra("orderFrom"));
	}

	@Test
	public void withoutASessionTheLoginOpensAndTheOrdersLoadAfterIt() throws Exception {
		ConfigHolder.setToken(null);
		ActivityController<MyOrderListActivity> controller = Robolectric.buildActivity(MyOrderListActivity.class).setup();
		Intent login = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// A null request log shows the list was not fetched while no session existed.
		assertNull(server.request("myOrdersList"));
		ConfigHolder.setToken("s2");
		// Pausing and resuming makes the screen load again; the sessionid "s2" in the request
		// proves it used the token set after creation.
		controller.pause().resume();
		ListView list = controller.get().findViewById(R.id.myorder_list);
		TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("s2", new JSONObject(server.request("myOrdersList")).getString("sessionid"));
	}

	@Test
	public void theUserCenterListsAddressesWithoutChoiceButtonsAfterTheLogin() throws Exception {
		// Adds the address-list call to the calls the server answers.
		server.sample("userAddressList");
		ConfigHolder.setToken(null);
		// The first more-item's target, started as a plain Activity so the test does not depend on
		// its class.
		Class<?> target = ConfigHolder.configuration.getMoreItemList().get(0).getTargetModel();
		Activity activity = Robolectric.buildActivity(target.asSubclass(Activity.class)).setup().get();
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertNull(server.request("userAddressList"));
		ConfigHolder.setToken("s1");
		// A RESULT_OK from the login is what makes the screen fetch the addresses.
		shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		ListView list = activity.findViewById(R.id.addresslist_list);
		TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("s1", new JSONObject(server.request("userAddressList")).getString("sessionid"));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("张三", ((TextView) row.findViewById(R.id.address_name)).getText().toString());
		// In the user center the address rows have no choice button, unlike the pay form's address
		// list.
		assertEquals(View.GONE, row.findViewById(R.id.address_choice).getVisibility());
	}
}
