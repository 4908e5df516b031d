package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.c.a.u;
import com.elreza.appfactory.dto.OrderItemDto;
import com.elreza.appfactory.dto.RequestMyOrdersListDto;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.gui.adapter.OrderAdapter;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * My orders (target "myorder"): the user's orders with their status; unpaid ones open the order form.
 */
public class MyOrderListActivity extends Activity {
	final List<OrderItemDto> orders = new ArrayList<OrderItemDto>();
	OrderAdapter orderAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorderlist);
		TextView title = (TextView) findViewById(R.id.myorder_title);
		title.setBackgroundColor(ConfigHolder.configuration.getColor());
		title.setText(ConfigHolder.configuration.getTitleHashMap().get("myorder"));
		orderAdapter = new OrderAdapter(this, orders, u.a(this));
		((ListView) findViewById(R.id.myorder_list)).setAdapter(orderAdapter);
		if (ConfigHolder.getToken() == null) {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	/** Loads on every return, so a login or a payment on the form shows. */
	@Override
	protected void onResume() {
		super.onResume();
		if (ConfigHolder.getToken() != null) {
			RequestMyOrdersListDto request = new RequestMyOrdersListDto();
			request.setSessionid(ConfigHolder.getToken());
			new MyOrdersTask(this).execute(request);
		}
	}

	/** An order's status by its flag alone: 0 unpaid, 1 paid, 2 sent, 3 done. */
	public String getOrderStatus(int flag, String goodtype, String delivertype) {
		String status = "";
		switch (flag) {
		case 0:
			status = "未支付";
			break;
		case 1:
			status = "已支付";
			break;
		case 2:
			status = "已发货";
			break;
		case 3:
			status = "已完成";
			break;
		default:
			break;
		}
		return status;
	}
}
