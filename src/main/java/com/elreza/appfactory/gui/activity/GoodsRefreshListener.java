package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;

import com.elreza.appfactory.gui.widget.PullLoadListView;

/**
 * A pull reloads page "1"; the list's end asks for the next page once the current load is done.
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
		if (activity.goodsTask != null && activity.goodsTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}
		activity.page = String.valueOf(Integer.parseInt(activity.page) + 1);
		activity.loadGoods(false, true);
	}
}
