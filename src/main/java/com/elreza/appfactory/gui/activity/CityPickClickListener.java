package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the city choice, which hands the chosen city back as "choiceCity".
 */
class CityPickClickListener implements View.OnClickListener {
	final Activity activity;

	CityPickClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, FirstCityChoiceActivity.class), 0);
	}
}
