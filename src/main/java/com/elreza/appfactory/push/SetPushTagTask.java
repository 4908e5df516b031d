/*
 * Sends one RequestSetPushTag to the server off the main thread and discards the answer. An
 * ApiException is only printed.
 */
package com.elreza.appfactory.push;

import android.os.AsyncTask;

import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.RequestSetPushTag;
import com.elreza.appfactory.exception.ApiException;

/** Sends the push tag; the answer is not used. */
public class SetPushTagTask extends AsyncTask<RequestSetPushTag, Void, Void> {
	@Override
	protected Void doInBackground(RequestSetPushTag... params) {
		try {
			// Only the first request passed to execute is sent.
			new ServerApiImpl().setPushTag(params[0]);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return null;
	}
}
