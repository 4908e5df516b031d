package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullLoadListView;

/**
 * A pull on the home list loads its ads and sections again.
 */
class ListRefreshListener implements PullLoadListView.IXListViewListener {
	final HomePageActivity owner;

	ListRefreshListener(HomePageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.isRefreshing = true;
		owner.sectionCommands.clear();
		owner.loadTabFunctions();
	}

	@Override
	public void onLoadMore() {
		// Load-more is off on the home list: every section comes in one round.
	}
}
