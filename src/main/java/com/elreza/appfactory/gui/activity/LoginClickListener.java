/*
 * Reads the phone and password fields, rejects empty or malformed input with a toast, then logs in
 * on a background thread. On success it stores the session token in ConfigHolder and the user id
 * under "userId". It then finishes LoginActivity with RESULT_OK, carrying its targetType as
 * "target". On failure it shows the exception's message.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.RequestUserLoginDto;
import com.elreza.appfactory.dto.UserLoginDto;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.util.CityStore;

/** Checks the phone and password, logs in and hands the result back to the caller. */
class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	public void onClick(View v) {
		activity.account = activity.accountEdit.getText().toString();
		activity.password = activity.passwordEdit.getText().toString();
		// Empty fields are checked before the phone format, so a missing value of either kind gets
		// the combined prompt.
		if (activity.account.length() == 0 || activity.password.length() == 0) {
			AppUtils.showToast(activity, "请输入手机号和密码", Toast.LENGTH_SHORT);
			return;
		}
		if (!activity.isValidPhone(activity.account)) {
			AppUtils.showToast(activity, "请输入正确的手机号", Toast.LENGTH_SHORT);
			return;
		}
		RequestUserLoginDto request = new RequestUserLoginDto();
		request.setAccount(activity.account);
		request.setPassword(activity.password);
		new AsyncTask<RequestUserLoginDto, Void, UserLoginDto>() {
			// Set on the background thread when the call throws, and read in onPostExecute, which
			// shows it only when the result is null.
			String message;

			protected UserLoginDto doInBackground(RequestUserLoginDto... requests) {
				try {
					return new ServerApiImpl().userLogin(requests[0]);
				} catch (ApiException e) {
					message = e.getMessage();
					return null;
				}
			}

			protected void onPostExecute(UserLoginDto login) {
				if (login == null) {
					AppUtils.showToast(activity, message, Toast.LENGTH_SHORT);
					return;
				}
				ConfigHolder.setToken(login.getSessionid());
				CityStore.putString(activity, "userId", login.getUserid());
				Intent data = new Intent();
				data.putExtra("target", activity.targetType);
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			}
		}.execute(request);
	}
}
