package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

/**
 * The goods list coming to rest at its end asks for the next page.
 */
class GoodsScrollListener implements AbsListView.OnScrollListener {
	final GoodsActivity activity;

	GoodsScrollListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && activity.goodsAdapter != null
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			new GoodsRefreshListener(activity).onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
