/*
 * Checks a phone number and password, then registers them through ServerApiImpl.userRegister on a
 * background thread. The background step returns either the server's answer or an ApiException's
 * message as one string. onPostExecute treats only "0" as success and shows any other string as a
 * toast. On success it opens LoginActivity with the result forwarded, then closes itself.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.RequestUserRegisterDto;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

import java.util.regex.Pattern;

/** Registers a phone number and password, then goes back to the login. */
public class RegisterActivity extends Activity implements View.OnClickListener {
	EditText accountEdit;
	EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_register);
		accountEdit = (EditText) findViewById(R.id.register_account);
		passwordEdit = (EditText) findViewById(R.id.register_password);
		findViewById(R.id.register_button).setOnClickListener(this);
	}

	public void onClick(View v) {
		String account = accountEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		// Empty fields stop here, before the pattern check.
		if (account.length() == 0 || password.length() == 0) {
			AppUtils.showToast(this, "请输入手机号和密码", Toast.LENGTH_SHORT);
			return;
		}
		// the login's phone check
		if (!Pattern.matches("^((\\+86)|(86))?(1)\\d{10}$", account)) {
			AppUtils.showToast(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
			return;
		}
		RequestUserRegisterDto request = new RequestUserRegisterDto();
		request.setAccount(account);
		request.setPassword(password);
		new AsyncTask<RequestUserRegisterDto, Void, String>() {
			protected String doInBackground(RequestUserRegisterDto... requests) {
				try {
					return new ServerApiImpl().userRegister(requests[0]);
				} catch (ApiException e) {
					// The error text travels in the same string as a success answer, so the same
					// toast path shows it.
					return e.getMessage();
				}
			}

			protected void onPostExecute(String answer) {
				// Any answer other than "0" is shown as the toast text.
				if (!"0".equals(answer)) {
					AppUtils.showToast(RegisterActivity.this, answer, Toast.LENGTH_SHORT);
					return;
				}
				AppUtils.showToast(RegisterActivity.this, "注册成功，请登录", Toast.LENGTH_SHORT);
				// The new login's result goes to the screen that opened the first login.
				startActivity(new Intent(RegisterActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
				finish();
			}
		}.execute(request);
	}
}
