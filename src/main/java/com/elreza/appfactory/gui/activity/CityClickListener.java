package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * The city button opens the city choice for a result ("choiceCity").
 */
class CityClickListener implements View.OnClickListener {
	final HomePageActivity homePage;

	CityClickListener(HomePageActivity owner) {
		this.homePage = owner;
	}

	@Override
	public void onClick(View v) {
		if (homePage != null) {
			homePage.startActivityForResult(new Intent(homePage, FirstCityChoiceActivity.class), 0);
		}
	}
}
