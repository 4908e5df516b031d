package com.elreza.appfactory.gui.activity;

/**
 * Runs on the auto-scroll timer and asks the owner's handler to move the ad pager on.
 */
class AutoScrollTask implements Runnable {
	final HomePageActivity homePage;

	AutoScrollTask(HomePageActivity owner) {
		this.homePage = owner;
	}

	@Override
	public void run() {
		if (homePage != null) {
			homePage.uiHandler.sendEmptyMessage(0);
		}
	}
}
