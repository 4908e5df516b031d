/*
 * Sends either a new order or a pay-type change in the background, then passes the returned order
 * number to PayOrderFormActivity.onSubmitted, or toasts the ApiException's message. The request's
 * type alone picks the server call. The message field carries the error text from the background
 * step to onPostExecute.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.RequestSaveOrderDto;
import com.elreza.appfactory.dto.RequestUpdatePayTypeDto;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.util.AppUtils;

/**
 * Sends the form: saveOrder for a new order, updatePayType for an existing one; the answer is the order number.
 */
class SubmitOrderTask extends AsyncTask<Object, Void, String> {
	final PayOrderFormActivity owner;
	private String message;

	SubmitOrderTask(PayOrderFormActivity owner) {
		this.owner = owner;
	}

	@Override
	protected String doInBackground(Object... params) {
		try {
			if (params[0] instanceof RequestSaveOrderDto) {
				return new ServerApiImpl().saveOrder((RequestSaveOrderDto) params[0]);
			}
			// Anything that is not a RequestSaveOrderDto takes this path as a
			// RequestUpdatePayTypeDto.
			return new ServerApiImpl().updatePayType((RequestUpdatePayTypeDto) params[0]);
		} catch (ApiException e) {
			message = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null) {
			AppUtils.showToast(owner, message, Toast.LENGTH_SHORT);
		} else {
			owner.onSubmitted(result);
		}
	}
}
