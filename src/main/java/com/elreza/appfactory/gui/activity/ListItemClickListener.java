/*
 * Starts the screen class stored in tabTargets at the tapped row's position. This is the same list
 * the grid listener reads, so rows and entries must share one order.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped list row opens its entry's screen.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final HomeViewPagerActivity activity;

	ListItemClickListener(HomeViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.startActivity(new Intent(activity, activity.tabTargets.get(position)));
	}
}
