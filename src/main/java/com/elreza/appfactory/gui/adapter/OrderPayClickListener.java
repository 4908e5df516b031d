/*
 * Stores the clicked button's tag in CityStore as the current order number, then opens the pay
 * form screen with an extra that marks the order list as its origin. The tag must be set before
 * any click, because calling toString on a missing tag throws.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Intent;
import android.view.View;

import com.elreza.appfactory.gui.activity.PayOrderFormActivity;
import com.elreza.appfactory.util.CityStore;

class OrderPayClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		String order = view.getTag().toString();
		CityStore.putString(adapter.activity
				.getApplicationContext(), "currengOrderNum", order);
		Intent intent = new Intent(adapter.activity, PayOrderFormActivity.class);
		intent.putExtra("orderFrom", "MyOrderList");
		adapter.activity.startActivity(intent);
	}

	final OrderAdapter adapter;

	OrderPayClickListener(OrderAdapter adapter) {
		this.adapter = adapter;
	}
}
