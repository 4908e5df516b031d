/*
 * Robolectric tests of login and registration against a local TestServer. setUp rebuilds the
 * configuration and sets the stored token to null, so token assertions start with none. The helper
 * login opens the screen with a target extra of 7, fills both fields and taps the login button.
 * Tests then wait for the activity to finish or for a toast, because the request runs off the main
 * thread.
 */
package com.elreza.appfactory.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elreza.appfactory.TestServer;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CityStore;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private TestServer server;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		ConfigHolder.configuration = CityStore.buildConfiguration(RuntimeEnvironment.getApplication().getResources(),
				new Gson().fromJson(new FileReader("stubs/data/config.json"), ConfigDto.class));
		ConfigHolder.setToken(null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private LoginActivity login(String account, String password) {
		// The target extra must come back unchanged in the result intent after a good login.
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
				new Intent().putExtra("target", 7)).setup().get();
		((EditText) activity.findViewById(R.id.login_account)).setText(account);
		((EditText) activity.findViewById(R.id.login_password)).setText(password);
		activity.findViewById(R.id.personal_login).performClick();
		return activity;
	}

	@Test
	public void goodLoginStoresTokenAndUserIdAndHandsBackTheTarget() throws Exception {
		server.sample("userLogin");
		final LoginActivity activity = login("13812345678", "secret");
		// Finishing marks success. By then the token and the user id from the sample answer must
		// be stored.
		TestServer.waitFor(() -> activity.isFinishing());
		assertEquals("a3f9c2e71b", ConfigHolder.getToken());
		assertEquals("1001", CityStore.getString(activity, "userId", ""));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra("target", -1));
		JSONObject sent = new JSONObject(server.request("userLogin"));
		assertEquals("13812345678", sent.getString("account"));
		assertEquals("secret", sent.getString("password"));
	}

	@Test
	public void emptyFieldOrBadPhoneSendsNothing() throws Exception {
		// An empty password and a number starting with 2 are each rejected with their own toast
		// before any request.
		login("13812345678", "");
		assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
		login("23812345678", "secret");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		// The pause gives a stray request time to reach the server before the test asserts that
		// none arrived.
		Thread.sleep(200);
		assertNull(server.request("userLogin"));
	}

	@Test
	public void refusalShowsTheServersMessage() throws Exception {
		// A -1 answer must surface its txt as a toast, keep the token null and leave the screen
		// open.
		server.answer("userLogin", "{\"\": -1, \"txt\": \"密码错误\"}");
		final LoginActivity activity = login("13812345678", "wrong");
		TestServer.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ConfigHolder.getToken());
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void clearButtonsEmptyTheirField() {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		activity.accountEdit.setText("13812345678");
		activity.passwordEdit.setText("secret");
		activity.findViewById(R.id.login_account_del).performClick();
		assertEquals("", activity.accountEdit.getText().toString());
		assertEquals("secret", activity.passwordEdit.getText().toString());
		activity.findViewById(R.id.login_password_del).performClick();
		assertEquals("", activity.passwordEdit.getText().toString());
	}

	@Test
	public void registerSendsAndReturnsToLoginPassingTheResultOn() throws Exception {
		server.sample("userRegister");
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		activity.findViewById(R.id.login_register).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), opened.getComponent().getClassName());
		// The flags must equal FLAG_ACTIVITY_FORWARD_RESULT exactly, so any other flag added to
		// the intent fails this.
		assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, opened.getFlags());
		// Built from the opened intent, so the register screen sees the same forwarding flag.
		final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, opened).setup().get();
		((EditText) register.findViewById(R.id.register_account)).setText("13812345678");
		((EditText) register.findViewById(R.id.register_password)).setText("secret");
		register.findViewById(R.id.register_button).performClick();
		TestServer.waitFor(() -> register.isFinishing());
		assertEquals("13812345678", new JSONObject(server.request("userRegister")).getString("account"));
		// After a successful register the screen reopens login, again with the forwarding flag, so
		// the result set by the later login reaches the first caller.
		Intent login = shadowOf(register).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, login.getFlags());
	}
}
