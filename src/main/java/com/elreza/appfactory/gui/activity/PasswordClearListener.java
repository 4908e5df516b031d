/*
 * Click handler that empties LoginActivity's passwordEdit field, reading the field at click time.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/** Empties the login's password field. */
class PasswordClearListener implements View.OnClickListener {
	final LoginActivity activity;

	PasswordClearListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	public void onClick(View v) {
		activity.passwordEdit.setText("");
	}
}
