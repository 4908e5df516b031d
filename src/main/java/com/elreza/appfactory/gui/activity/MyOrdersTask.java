/*
 * Fetches the user's orders off the UI thread, then on the UI thread replaces the contents of the
 * owner's orders list and tells the owner's orderAdapter to redraw. doInBackground stores an
 * ApiException's message in the message field and returns null. onPostExecute runs after it and
 * reads that field when the result is null.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.MyOrdersListDto;
import com.elreza.appfactory.dto.RequestMyOrdersListDto;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.util.AppUtils;

/**
 * Loads the user's orders into the owner's list, or shows why it could not.
 */
class MyOrdersTask extends AsyncTask<RequestMyOrdersListDto, Void, MyOrdersListDto> {
	final MyOrderListActivity owner;
	private String message;

	MyOrdersTask(MyOrderListActivity owner) {
		this.owner = owner;
	}

	@Override
	protected MyOrdersListDto doInBackground(RequestMyOrdersListDto... params) {
		try {
			return new ServerApiImpl().getMyOrdersList(params[0], owner);
		} catch (ApiException e) {
			message = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(MyOrdersListDto result) {
		if (result == null) {
			AppUtils.showToast(owner, message, Toast.LENGTH_SHORT);
			return;
		}
		// The list is cleared before the null check on the list, so a result with no list empties
		// the screen instead of keeping the old rows.
		owner.orders.clear();
		if (result.getList() != null) {
			owner.orders.addAll(result.getList());
		}
		owner.orderAdapter.notifyDataSetChanged();
	}
}
