package com.elreza.appfactory.gui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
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

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
	private TestServer server;

	@Before
	public void setUp() throws Exception {
		server = new TestServer().sample("config", "userAddressList");
		Context context = RuntimeEnvironment.getApplication();
		ConfigHolder.configuration = CityStore.buildConfiguration(context.getResources(),
				new ServerApiImpl().getConfig(context, new RequestConfigDto(), false));
		ConfigHolder.setToken("s1");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theUserCenterListsAddressesWithoutChoiceButtons() throws Exception {
		Class<?> target = ConfigHolder.configuration.getMoreItemList().get(0).getTargetModel();
		Activity activity = Robolectric.buildActivity(target.asSubclass(Activity.class)).setup().get();
		ListView list = activity.findViewById(R.id.addresslist_list);
		TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("s1", new JSONObject(server.request("userAddressList")).getString("sessionid"));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("张三", ((TextView) row.findViewById(R.id.address_name)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.address_choice).getVisibility());
	}
}
