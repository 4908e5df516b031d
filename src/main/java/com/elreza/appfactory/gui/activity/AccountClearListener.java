/*
 * Click handler tied to one LoginActivity; it writes that activity's package-visible accountEdit
 * field directly.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/** Empties the login's account field. */
class AccountClearListener implements View.OnClickListener {
	final LoginActivity activity;

	AccountClearListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	public void onClick(View v) {
		activity.accountEdit.setText("");
	}
}
