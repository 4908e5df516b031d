package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * The return button closes the page.
 */
class BackClickListener implements View.OnClickListener {
	final HomePageActivity owner;

	BackClickListener(HomePageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
