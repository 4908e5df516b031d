package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.dto.GoodsListDto;

/**
 * Reloads page "1" from the server for a pull, and stops the pull.
 */
class GoodsRefreshTask extends GoodsTask {
	GoodsRefreshTask(GoodsActivity activity) {
		super(activity);
	}

	@Override
	protected void onPostExecute(GoodsListDto dto) {
		activity.goodsListView.stopRefresh();
		showGoods(dto);
	}
}
