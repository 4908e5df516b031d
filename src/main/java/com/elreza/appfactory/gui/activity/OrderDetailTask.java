/*
 * Fetches one order's detail off the UI thread and hands it to the owner form's showDetail, or
 * toasts the ApiException's message when the call fails. The message field carries that text from
 * doInBackground to onPostExecute, which runs after it on the UI thread.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.OrderDetailDto;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.util.AppUtils;

/**
 * Loads the order the form shows.
 */
class OrderDetailTask extends AsyncTask<RequestOrderDetailDto, Void, OrderDetailDto> {
	final PayOrderFormActivity owner;
	private String message;

	OrderDetailTask(PayOrderFormActivity owner) {
		this.owner = owner;
	}

	@Override
	protected OrderDetailDto doInBackground(RequestOrderDetailDto... params) {
		try {
			return new ServerApiImpl().getOrderDetail(params[0]);
		} catch (ApiException e) {
			message = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(OrderDetailDto result) {
		if (result == null) {
			AppUtils.showToast(owner, message, Toast.LENGTH_SHORT);
		} else {
			owner.showDetail(result);
		}
	}
}
