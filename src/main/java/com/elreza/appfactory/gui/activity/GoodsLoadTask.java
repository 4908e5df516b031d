package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.dto.GoodsListDto;

/**
 * Loads a page; a cached answer is shown and then followed by the server's.
 */
class GoodsLoadTask extends GoodsTask {
	GoodsLoadTask(GoodsActivity activity) {
		super(activity);
	}

	@Override
	protected void onPreExecute() {
		activity.reloadLayout.setVisibility(View.GONE);
		if (activity.goodsList == null || activity.goodsList.isEmpty()) {
			activity.loadingView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPostExecute(GoodsListDto dto) {
		showGoods(dto);
		if (dto != null && !dto.isLoadFromWebSuccess()) {
			activity.loadGoods(false, true);
		}
	}
}
