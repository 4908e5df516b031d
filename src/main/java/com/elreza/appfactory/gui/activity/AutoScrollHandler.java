package com.elreza.appfactory.gui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the ads pager on by one page for each message of AutoScrollTask.
 */
class AutoScrollHandler extends Handler {
	final HomeViewPagerActivity activity;

	AutoScrollHandler(HomeViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
	}
}
