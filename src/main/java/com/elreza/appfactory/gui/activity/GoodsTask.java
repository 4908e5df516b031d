/*
 * Base for the goods page loads. doInBackground fetches one page for the request passed to execute
 * and records that page's number. Subclasses call showGoods from onPostExecute to put the result
 * into the list and adapter that GoodsActivity shares.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;

import com.elreza.appfactory.data.ServerApi;
import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.GoodsListDto;
import com.elreza.appfactory.dto.NormalGoodsDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.gui.adapter.GoodsAdapter;

import java.util.ArrayList;

/**
 * Loads one page of goods for GoodsActivity; null stands for a failed request.
 */
abstract class GoodsTask extends AsyncTask<RequestGoodsListDto, Void, GoodsListDto> {
	final GoodsActivity activity;
	/**
	 * The page of the request being loaded, kept so showGoods knows whether to replace the rows or
	 * append to them.
	 */
	String page;

	GoodsTask(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected GoodsListDto doInBackground(RequestGoodsListDto... requests) {
		page = requests[0].getP();
		ServerApi api = new ServerApiImpl();
		try {
			return api.getGoodsList(requests[0], activity.getApplicationContext());
		} catch (ApiException e) {
			return null;
		}
	}

	/** Page "1" replaces the rows, a later page adds to them; a failure shows the reload view. */
	final void showGoods(GoodsListDto dto) {
		activity.loadingView.setVisibility(View.GONE);
		if (dto == null || dto.getList() == null) {
			activity.reloadLayout.setVisibility(View.VISIBLE);
			return;
		}
		activity.reloadLayout.setVisibility(View.GONE);
		if (dto.getTags() != null) {
			activity.tags = dto.getTags();
		}
		// The list and adapter are made on the first successful load, so later pages reuse the
		// same adapter.
		if (activity.goodsList == null) {
			activity.goodsList = new ArrayList<NormalGoodsDto>();
			activity.goodsAdapter = new GoodsAdapter(activity, activity.goodsList, activity.imageLoader);
			activity.goodsListView.setAdapter(activity.goodsAdapter);
		}
		if ("1".equals(page)) {
			activity.goodsList.clear();
		}
		activity.goodsList.addAll(dto.getList());
		activity.goodsAdapter.notifyDataSetChanged();
		// An empty page turns off pulling for more, since nothing further came back.
		activity.goodsListView.setPullLoadEnable(!dto.getList().isEmpty());
	}
}
