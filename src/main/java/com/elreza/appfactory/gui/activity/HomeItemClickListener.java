/*
 * Starts the screen class found at the tapped position in targetClasses, so that list must line up
 * with the grid's cells one for one.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped cell opens its entry's screen.
 */
class HomeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeGridViewActivity activity;

	HomeItemClickListener(HomeGridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.startActivity(new Intent(activity, activity.targetClasses.get(position)));
	}
}
