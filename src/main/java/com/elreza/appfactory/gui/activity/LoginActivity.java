/*
 * Login screen: onCreate stretches the window to full size, reads the "target" extra into
 * targetType and wires the views. bindViews themes the title bar and the register and close
 * buttons from the shared configuration and hands this activity to each click listener.
 * openRegister moves on to the registration screen.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.malayouhuo.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录类
 * 
 * 
 */
public class LoginActivity extends Activity {

	Resources resources;

	private RelativeLayout titleLayout;
	private ImageButton accountClearButton;
	private ImageButton passwordClearButton;
	EditText accountEdit;
	EditText passwordEdit;
	String account;
	String password;

	private Button loginButton;

	/**
	 * Value of the "target" extra, or -1 when the starting Intent has none.
	 */
	int targetType;

	/**
	 * 手机号验证
	 * 
	 * @param phone
	 * @return 验证通过返回true
	 */
	final boolean isValidPhone(String phone) {
		// Accepts an optional +86 or 86 prefix, then 1 and ten more digits: an 11-digit number
		// starting with 1 passes with or without the prefix, while 10 digits, a leading 0 or any
		// space fail. phone must not be null, since Pattern.matcher rejects null.
		Pattern p = Pattern.compile("^((\\+86)|(86))?(1)\\d{10}$");
		Matcher m = p.matcher(phone);
		return m.matches();
	}

	private void bindViews() {
		accountClearButton = (ImageButton) findViewById(R.id.login_account_del);
		accountClearButton.setOnClickListener(new AccountClearListener(this));
		passwordClearButton = (ImageButton) findViewById(R.id.login_password_del);
		passwordClearButton
				.setOnClickListener(new PasswordClearListener(this));
		accountEdit = (EditText) findViewById(R.id.login_account);
		passwordEdit = (EditText) findViewById(R.id.login_password);

		titleLayout = (RelativeLayout) findViewById(R.id.login_title);
		titleLayout.setBackgroundColor(ConfigHolder.configuration
				.getColor());

		registerButton = (ImageButton) findViewById(R.id.login_register);
		// Reads from resources, so onCreate must set that field before calling bindViews.
		registerButton.setBackgroundDrawable(resources
				.getDrawable(ConfigHolder.configuration.getTopBtn()
						.getBackground()));
		registerButton.setOnClickListener(new RegisterClickListener(this));

		closeButton = (ImageButton) findViewById(R.id.login_close);
		closeButton.setBackgroundDrawable(resources
				.getDrawable(ConfigHolder.configuration.getTopBtn()
						.getBackground()));
		closeButton.setOnClickListener(new CloseClickListener(this));

		loginButton = (Button) findViewById(R.id.personal_login);
		loginButton.setOnClickListener(new LoginClickListener(this));
	}


	private ImageButton registerButton;
	private ImageButton closeButton;
	public RelativeLayout loginLayout;
	/**
	 * 打开注册面板
	 */
	public void openRegister() {
		Intent intent = new Intent();
		intent.setClass(LoginActivity.this, RegisterActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		startActivity(intent);
		// Login is closed, so Back from the register screen does not return to it; the login's
		// result goes on through the register screen to the screen that asked for it.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_login);
		resources=getResources();
		// Fills the screen in both directions, whatever size the window's theme would give it.
		getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		loginLayout = (RelativeLayout) findViewById(R.id.login);
		targetType = this.getIntent().getIntExtra("target", -1);
		bindViews();
	}
}
