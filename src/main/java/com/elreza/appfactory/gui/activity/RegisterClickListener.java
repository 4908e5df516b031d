package com.elreza.appfactory.gui.activity;

import android.view.View;

/** Opens the register screen in the login's place. */
class RegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;

	RegisterClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	public void onClick(View v) {
		activity.openRegister();
	}
}
