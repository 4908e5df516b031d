/*
 * Shows the user's saved addresses in a list, titled and colored from ConfigHolder's
 * configuration. With no session token it opens the login first and loads only when a result comes
 * back as RESULT_OK; otherwise it loads at once through AddressListTask, which appends rows to the
 * shared list the adapter shows.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.gui.adapter.AddressAdapter;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user center's addresses (target "address"), shown without choice buttons; without a session
 * the login comes first.
 */
public class AddressListActivity extends Activity {
	private final List<UserAddressItemDto> addresses = new ArrayList<UserAddressItemDto>();
	private AddressAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addresslist);
		TextView title = (TextView) findViewById(R.id.addresslist_title);
		title.setBackgroundColor(ConfigHolder.configuration.getColor());
		title.setText(ConfigHolder.configuration.getTitleHashMap().get("address"));
		adapter = new AddressAdapter(this, addresses, new StringBuffer(), "usercenter");
		((ListView) findViewById(R.id.addresslist_list)).setAdapter(adapter);
		if (ConfigHolder.getToken() == null) {
			// The request code 1 is not checked in onActivityResult, so any OK result that comes
			// back to this activity triggers the load.
			startActivityForResult(new Intent(this, LoginActivity.class), 1);
		} else {
			AddressListTask.load(this, adapter, addresses);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed login leaves the list empty, and nothing else retries the load.
		if (resultCode == RESULT_OK) {
			AddressListTask.load(this, adapter, addresses);
		}
	}
}
