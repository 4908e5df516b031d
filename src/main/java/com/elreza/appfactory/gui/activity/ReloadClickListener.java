/*
 * Retries a failed load on whichever of three screens built the listener. It hides that screen's
 * reload view, shows its loading view and calls the screen's load method again. Each constructor
 * sets one owner field and leaves the others null, so one branch of onClick runs.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/** The reload view of a screen whose load failed: loads again. */
class ReloadClickListener implements View.OnClickListener {
	FirstCityChoiceActivity firstCityChoiceActivity;

	ReloadClickListener(FirstCityChoiceActivity activity) {
		firstCityChoiceActivity = activity;
	}

	HomePageActivity homePageActivity;

	ReloadClickListener(HomePageActivity activity) {
		homePageActivity = activity;
	}

	HomeViewPagerActivity viewPagerHome;

	ReloadClickListener(HomeViewPagerActivity activity) {
		viewPagerHome = activity;
	}

	public void onClick(View v) {
		if (firstCityChoiceActivity != null) {
			firstCityChoiceActivity.reloadBack.setVisibility(View.GONE);
			firstCityChoiceActivity.dialogLayout.setVisibility(View.VISIBLE);
			firstCityChoiceActivity.loadCities();
		}
		if (homePageActivity != null) {
			homePageActivity.reloadLayout.setVisibility(View.GONE);
			homePageActivity.loadingView.setVisibility(View.VISIBLE);
			// Cleared before loadTabFunctions runs again.
			homePageActivity.sectionCommands.clear();
			homePageActivity.loadTabFunctions();
		}
		if (viewPagerHome != null) {
			viewPagerHome.reloadView.setVisibility(View.GONE);
			viewPagerHome.loadingView.setVisibility(View.VISIBLE);
			viewPagerHome.loadAdList();
		}
	}
}
