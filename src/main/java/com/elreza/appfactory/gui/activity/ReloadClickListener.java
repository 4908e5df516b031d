package com.elreza.appfactory.gui.activity;

import android.view.View;

/** The reload view of a screen whose load failed: loads again. */
class ReloadClickListener implements View.OnClickListener {
	FirstCityChoiceActivity firstCityChoiceActivity;

	ReloadClickListener(FirstCityChoiceActivity activity) {
		firstCityChoiceActivity = activity;
	}

	public void onClick(View v) {
		if (firstCityChoiceActivity != null) {
			firstCityChoiceActivity.reloadBack.setVisibility(View.GONE);
			firstCityChoiceActivity.dialogLayout.setVisibility(View.VISIBLE);
			firstCityChoiceActivity.loadCities();
		}
	}
}
