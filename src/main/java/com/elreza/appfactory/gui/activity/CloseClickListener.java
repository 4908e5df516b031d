/*
 * Ends the given screen on any click, taking it off the back stack.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.view.View;

/** Closes the screen. */
class CloseClickListener implements View.OnClickListener {
	final Activity activity;

	CloseClickListener(Activity owner) {
		activity = owner;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
