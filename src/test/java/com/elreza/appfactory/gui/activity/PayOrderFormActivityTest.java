/*
 * Tests the pay form on its two paths, against a test server that answers config and holds session
 * "s1". Coming from the order list, the form reads the order number stored under
 * "currengOrderNum", fetches the order's detail, preselects its pay type and, on confirm, sends
 * only the new pay type. Coming with a good's extras and no session, it logs in first, lists
 * addresses to choose from, saves a new order on confirm, and stays open when Alipay leaves the
 * order unpaid. The radio buttons' ids equal the pay-type codes.
 */
package com.elreza.appfactory.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PayOrderFormActivityTest {
	private TestServer server;
	/**
	 * The application context, used both for the intents and for CityStore values the form reads.
	 */
	private Context context;

	@Before
	public void setUp() throws Exception {
		server = new TestServer().sample("config");
		context = RuntimeEnvironment.getApplication();
		ConfigHolder.configuration = CityStore.buildConfiguration(context.getResources(),
				new ServerApiImpl().getConfig(context, new RequestConfigDto(), false));
		ConfigHolder.setToken("s1");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void anOrderOfMyOrdersShowsAndSendsTheChosenPayType() throws Exception {
		server.sample("orderDetail", "updatePayType");
		// The form reads the order number from this stored value, not from the intent.
		CityStore.putString(context, "currengOrderNum", "20140501001");
		Intent intent = new Intent(context, PayOrderFormActivity.class).putExtra("orderFrom", "MyOrderList");
		PayOrderFormActivity form = Robolectric.buildActivity(PayOrderFormActivity.class, intent).setup().get();
		TextView name = form.findViewById(R.id.payorder_name);
		// The detail arrives asynchronously; a non-empty name marks it shown.
		TestServer.waitFor(() -> name.getText().length() > 0);
		assertEquals("双人套餐", name.getText().toString());
		assertEquals("20140501001", new JSONObject(server.request("orderDetail")).getString("ordernum"));
		// The checked button id is the pay-type code, so 2 is the type preselected from the order
		// detail.
		assertEquals(2, form.payTypeGroup.getCheckedRadioButtonId());

		// The radio button with id 4 selects pay type 4.
		form.findViewById(4).performClick();
		form.findViewById(R.id.payorder_confirm).performClick();
		// The form finishes only after the pay-type update was answered, so the request can be
		// read afterward.
		TestServer.waitFor(form::isFinishing);
		JSONObject sent = new JSONObject(server.request("updatePayType"));
		assertEquals(4, sent.getInt("paytype"));
		assertEquals("20140501001", sent.getString("ordernum"));
	}

	@Test
	public void aNewOrderAfterTheLoginSendsAddressQuantityAndPayTypeAndAlipayLeavesItUnpaid() throws Exception {
		server.sample("userAddressList", "saveOrder", "updatePayType");
		// Without a token the form starts the login for a result before loading addresses.
		ConfigHolder.setToken(null);
		Intent intent = new Intent(context, PayOrderFormActivity.class).putExtra("goodid", "g7")
				.putExtra("goodname", "水果拼盘").putExtra("goodprice", "18.00");
		PayOrderFormActivity form = Robolectric.buildActivity(PayOrderFormActivity.class, intent).setup().get();
		ShadowActivity.IntentForResult login = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		ConfigHolder.setToken("s1");
		shadowOf(form).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		ListView list = form.findViewById(R.id.payorder_address);
		TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
		list.getAdapter().getView(1, null, list).findViewById(R.id.address_choice).performClick();
		// The row is built anew from the adapter; its marked drawable shows the choice is kept in
		// adapter state, not only in the clicked view.
		ImageButton marked = list.getAdapter().getView(1, null, list).findViewById(R.id.address_choice);
		assertEquals(R.drawable.going_yes, shadowOf(marked.getDrawable()).getCreatedFromResId());
		((EditText) form.findViewById(R.id.payorder_quantity)).setText("3");
		// Pay type 1 is Alipay; PayClient.pay answers unpaid unless setPaid(true) was called.
		form.findViewById(1).performClick();
		form.findViewById(R.id.payorder_confirm).performClick();
		TextView status = form.findViewById(R.id.payorder_status);
		// An unpaid Alipay payment shows a status message instead of finishing, so the test waits
		// for the text.
		TestServer.waitFor(() -> status.getText().length() > 0);
		JSONObject sent = new JSONObject(server.request("saveOrder"));
		// Joining four fields into one string compares the good, quantity 3, pay type 1 and the
		// chosen second address's id in one assert.
		assertEquals("g7 3 1 12", sent.getString("goodid") + " " + sent.getInt("quantity") + " "
				+ sent.getInt("paytype") + " " + sent.getString("addressid"));
		assertEquals("支付宝未付款，订单未支付", status.getText().toString());
		assertFalse(form.isFinishing());

		// Choosing pay type 2 for the saved order and confirming updates that order's pay type by
		// its number and then finishes the form.
		form.findViewById(2).performClick();
		form.findViewById(R.id.payorder_confirm).performClick();
		TestServer.waitFor(form::isFinishing);
		assertEquals("20140502003", new JSONObject(server.request("updatePayType")).getString("ordernum"));
	}
}
