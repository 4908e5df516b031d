package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * The city button opens the city choice, which hands the chosen city back.
 */
class HomeCityClickListener implements View.OnClickListener {
	final HomeGridViewActivity activity;

	HomeCityClickListener(HomeGridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityForResult(new Intent(activity, FirstCityChoiceActivity.class), 0);
	}
}
