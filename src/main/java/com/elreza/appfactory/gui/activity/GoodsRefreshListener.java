package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullLoadListView;

/**
 * A pull reloads page "1"; pulling at the end loads the next page.
 */
class GoodsRefreshListener implements PullLoadListView.IXListViewListener {
	final GoodsActivity activity;

	GoodsRefreshListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshGoods();
	}

	@Override
	public void onLoadMore() {
		activity.page = String.valueOf(Integer.parseInt(activity.page) + 1);
		activity.loadGoods(false, true);
	}
}
