package com.elreza.appfactory.gui.activity;

import android.support.v4.view.ViewPager;

/**
 * Marks the dot of the ad shown.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final HomePageActivity homePage;

	PageChangeListener(HomePageActivity owner) {
		this.homePage = owner;
	}

	@Override
	public void onPageSelected(int position) {
		if (homePage != null) {
			homePage.highlightIndicator(position % homePage.adItems.size());
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
