/*
 * Forwards each ViewPager page selection to the home activity that built the listener. It maps the
 * endless page index back to an ad index with modulo. The constructor used sets one owner field;
 * the other stays null and its branch is skipped.
 */
package com.elreza.appfactory.gui.activity;

import android.support.v4.view.ViewPager;

/**
 * Marks the dot of the ad shown.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	HomePageActivity homePage;

	PageChangeListener(HomePageActivity owner) {
		this.homePage = owner;
	}

	HomeViewPagerActivity viewPagerHome;

	PageChangeListener(HomeViewPagerActivity owner) {
		this.viewPagerHome = owner;
	}

	@Override
	public void onPageSelected(int position) {
		if (homePage != null) {
			// For example, page 7 with 3 ads highlights dot 1.
			homePage.highlightIndicator(position % homePage.adItems.size());
		}
		if (viewPagerHome != null) {
			viewPagerHome.updateIndicator(position % viewPagerHome.adList.size());
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
