package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;

import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.MainContentListDto;
import com.elreza.appfactory.dto.RequestMainFormDto;
import com.elreza.appfactory.exception.ApiException;

/**
 * Loads one home section into firstGoodsList, then the next of sectionCommands; after the last the
 * views are refreshed. A failure shows the reload view.
 */
class MainFormTask extends AsyncTask<RequestMainFormDto, Void, MainContentListDto> {
	final HomePageActivity owner;
	private String section;

	MainFormTask(HomePageActivity owner) {
		this.owner = owner;
	}

	@Override
	protected MainContentListDto doInBackground(RequestMainFormDto... params) {
		section = params[0].getCmd();
		try {
			return new ServerApiImpl().getMainContent(params[0]);
		} catch (ApiException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(MainContentListDto dto) {
		if (dto == null) {
			owner.loadingView.setVisibility(View.GONE);
			owner.reloadLayout.setVisibility(View.VISIBLE);
			stopRefreshing();
			return;
		}
		int index = owner.sectionCommands.indexOf(section);
		// The first section of a round replaces the rows of the last round.
		if (index == 0) {
			owner.firstGoodsList.clear();
		}
		owner.firstGoodsList.addAll(dto.getList());
		if (index + 1 < owner.sectionCommands.size()) {
			owner.loadSection(owner.sectionCommands.get(index + 1));
		} else {
			owner.loadingView.setVisibility(View.GONE);
			owner.reloadLayout.setVisibility(View.GONE);
			owner.refreshViews();
			stopRefreshing();
		}
	}

	private void stopRefreshing() {
		if (owner.isRefreshing) {
			owner.listView.stopRefresh();
			owner.isRefreshing = false;
		}
	}
}
