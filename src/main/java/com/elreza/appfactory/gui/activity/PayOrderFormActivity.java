/*
 * Runs the order form in one of two modes chosen in onCreate. In edit mode, orderNum comes from
 * CityStore and OrderDetailTask fetches the detail. In new mode, AddressListTask loads the address
 * list, after a login if there is no token. onClick builds either a pay-type update or a
 * save-order request and runs SubmitOrderTask, which calls back onSubmitted with the order number.
 * orderNum is also the mode flag: once it is non-null, each confirm updates the pay type instead
 * of saving a new order.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.PayClient;
import com.elreza.appfactory.dto.OrderDetailDto;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.dto.RequestSaveOrderDto;
import com.elreza.appfactory.dto.RequestUpdatePayTypeDto;
import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.gui.adapter.AddressAdapter;
import com.elreza.appfactory.gui.adapter.ItemSelectListener;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.util.CityStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The order form. From my orders ("orderFrom" "MyOrderList", number under "currengOrderNum") it
 * changes an order's pay type; for a goods row ("goodid", "goodname", "goodprice") it makes a new
 * order with an address, a quantity and a pay type, after the login when there is no session.
 */
public class PayOrderFormActivity extends Activity implements View.OnClickListener, ItemSelectListener {
	/** AppUtils.payTypeName's codes, as offered; 1 pays in the Alipay client. */
	private static final int[] PAY_TYPES = { 4, 2, 1 };

	/** Null until the order exists on the server. */
	private String orderNum;
	/**
	 * Set only in new-order mode, from the intent's goodid extra.
	 */
	private String goodId;
	private TextView numberText;
	private TextView nameText;
	private TextView priceText;
	private EditText quantityEdit;
	/**
	 * Its radio buttons use the pay codes as view ids, so getCheckedRadioButtonId returns a code
	 * directly.
	 */
	RadioGroup payTypeGroup;
	private TextView statusText;
	private final List<UserAddressItemDto> addresses = new ArrayList<UserAddressItemDto>();
	/** The chosen address's id, shared with the adapter that marks it. */
	private final StringBuffer addressId = new StringBuffer();
	private AddressAdapter addressAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order_form);
		findViewById(R.id.payorder_title).setBackgroundColor(ConfigHolder.configuration.getColor());
		numberText = (TextView) findViewById(R.id.payorder_number);
		nameText = (TextView) findViewById(R.id.payorder_name);
		priceText = (TextView) findViewById(R.id.payorder_price);
		quantityEdit = (EditText) findViewById(R.id.payorder_quantity);
		statusText = (TextView) findViewById(R.id.payorder_status);
		payTypeGroup = (RadioGroup) findViewById(R.id.payorder_paytype);
		// Each pay code becomes a button's id, so checking by code, as showDetail does with the
		// server's paytype, selects the matching button.
		for (int code : PAY_TYPES) {
			RadioButton button = new RadioButton(this);
			button.setId(code);
			button.setText(AppUtils.payTypeName(code));
			payTypeGroup.addView(button);
		}
		// Starts on the first offered code, 4, so a pay type is selected from the outset.
		payTypeGroup.check(PAY_TYPES[0]);
		findViewById(R.id.payorder_confirm).setOnClickListener(this);
		ListView addressList = (ListView) findViewById(R.id.payorder_address);
		if ("MyOrderList".equals(getIntent().getStringExtra("orderFrom"))) {
			// orderNum is non-null from here even when nothing is stored, which keeps onClick on
			// the update path.
			orderNum = CityStore.getString(this, "currengOrderNum", "");
			// For an existing order the quantity and address are fixed; only the pay type can
			// change.
			quantityEdit.setEnabled(false);
			addressList.setVisibility(View.GONE);
			RequestOrderDetailDto request = new RequestOrderDetailDto();
			request.setSessionid(ConfigHolder.getToken());
			request.setOrdernum(orderNum);
			new OrderDetailTask(this).execute(request);
		} else {
			goodId = getIntent().getStringExtra("goodid");
			nameText.setText(getIntent().getStringExtra("goodname"));
			priceText.setText("单价：" + getIntent().getStringExtra("goodprice"));
			addressAdapter = new AddressAdapter(this, addresses, addressId, "payorder");
			addressAdapter.setOnSelectListener(this);
			addressList.setAdapter(addressAdapter);
			// Without a token, the address load waits for the login result in onActivityResult.
			if (ConfigHolder.getToken() == null) {
				startActivityForResult(new Intent(this, LoginActivity.class), 1);
			} else {
				AddressListTask.load(this, addressAdapter, addresses);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the new-order branch starts LoginActivity, so this reload uses the adapter built
		// there; the request code is not checked.
		if (resultCode == RESULT_OK) {
			AddressListTask.load(this, addressAdapter, addresses);
		}
	}

	void showDetail(OrderDetailDto detail) {
		numberText.setText("订单编号：" + detail.getOrdernum());
		nameText.setText(detail.getGoodname());
		priceText.setText("总金额：" + detail.getOrderprice());
		quantityEdit.setText(detail.getQuantity());
		// For example, paytype 2 checks the second button, whose id is 2.
		payTypeGroup.check(detail.getPaytype());
	}

	@Override
	public void onClick(View view) {
		// The checked button's id is the pay code itself, for example 2 for the second choice.
		int payType = payTypeGroup.getCheckedRadioButtonId();
		// A non-null orderNum means the order already exists, so only its pay type is sent. This
		// also covers a new order whose Alipay payment did not go through, which resubmits as an
		// update.
		if (orderNum != null) {
			RequestUpdatePayTypeDto request = new RequestUpdatePayTypeDto();
			request.setSessionid(ConfigHolder.getToken());
			request.setOrdernum(orderNum);
			request.setPaytype(payType);
			new SubmitOrderTask(this).execute(request);
			return;
		}
		if (quantityEdit.getText().length() == 0) {
			AppUtils.showToast(this, "请填写数量", Toast.LENGTH_SHORT);
			return;
		}
		RequestSaveOrderDto request = new RequestSaveOrderDto();
		request.setSessionid(ConfigHolder.getToken());
		request.setGoodid(goodId);
		request.setQuantity(Integer.parseInt(quantityEdit.getText().toString()));
		request.setPaytype(payType);
		// Empty when no address has been picked, since the shared buffer starts empty.
		request.setAddressid(addressId.toString());
		new SubmitOrderTask(this).execute(request);
	}

	/** The order stands with its pay type; Alipay pays now, and an unpaid order stays on the form. */
	void onSubmitted(String number) {
		// Only a new order takes the server's number; an update keeps the number it already has.
		if (orderNum == null) {
			orderNum = number;
			numberText.setText("订单编号：" + number);
		}
		// When PayClient.pay returns false, the form stays open with a status line, and the
		// orderNum set above turns the next confirm into an update.
		if (payTypeGroup.getCheckedRadioButtonId() == 1 && !PayClient.pay(this, orderNum)) {
			statusText.setText("支付宝未付款，订单未支付");
			return;
		}
		// Reached for the other pay types, or after PayClient.pay returns true.
		AppUtils.showToast(this, "订单已提交", Toast.LENGTH_SHORT);
		finish();
	}

	@Override
	public void onSelectIndex(int index) {
		// Clearing and appending rewrites the shared buffer in place; a new object would leave the
		// adapter holding the old id.
		addressId.setLength(0);
		addressId.append(addresses.get(index).getId());
		// Redraws so the adapter marks the newly chosen row.
		addressAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSelectText(String text) {
	}
}
