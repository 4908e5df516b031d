/*
 * Opens the city choice screen for a result with request code 0, from whichever of the two home
 * screens built this listener.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * The city button opens the city choice for a result ("choiceCity").
 */
class CityClickListener implements View.OnClickListener {
	HomePageActivity homePage;

	CityClickListener(HomePageActivity owner) {
		this.homePage = owner;
	}

	HomeViewPagerActivity viewPagerHome;

	CityClickListener(HomeViewPagerActivity owner) {
		this.viewPagerHome = owner;
	}

	@Override
	public void onClick(View v) {
		// Each constructor sets one owner and leaves the other null, so at most one branch runs;
		// the result goes back to that owner's onActivityResult.
		if (homePage != null) {
			homePage.startActivityForResult(new Intent(homePage, FirstCityChoiceActivity.class), 0);
		}
		if (viewPagerHome != null) {
			viewPagerHome.startActivityForResult(new Intent(viewPagerHome, FirstCityChoiceActivity.class), 0);
		}
	}
}
