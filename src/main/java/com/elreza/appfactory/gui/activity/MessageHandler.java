package com.elreza.appfactory.gui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the home page's ad pager on by one page on the UI thread.
 */
class MessageHandler extends Handler {
	final HomePageActivity owner;

	MessageHandler(HomePageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.adPager.setCurrentItem(owner.adPager.getCurrentItem() + 1);
	}
}
