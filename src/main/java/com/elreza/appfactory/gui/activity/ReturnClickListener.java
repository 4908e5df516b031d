package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen.
 */
class ReturnClickListener implements View.OnClickListener {
	final Activity activity;

	ReturnClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
