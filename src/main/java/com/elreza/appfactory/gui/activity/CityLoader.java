package com.elreza.appfactory.gui.activity;

import android.view.View;

/** Hides the letter overlay. */
class CityLoader implements Runnable {
	final FirstCityChoiceActivity activity;

	CityLoader(FirstCityChoiceActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.overlayText.setVisibility(View.GONE);
	}
}
