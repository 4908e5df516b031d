package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

/**
 * The home list holds all its rows at once, so scrolling it asks for nothing more.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
	final HomePageActivity owner;

	ListScrollListener(HomePageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
