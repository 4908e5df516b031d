package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;

import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.AdListDto;
import com.elreza.appfactory.dto.RequestGetAdListDto;
import com.elreza.appfactory.exception.ApiException;

/**
 * Loads the ads into the owner's list and refreshes its pager; a failure keeps the ads held (the grid/list
 * home, and a home page with no section to load, show the reload view).
 */
class AdListTask extends AsyncTask<RequestGetAdListDto, Void, AdListDto> {
	HomePageActivity homePage;

	AdListTask(HomePageActivity owner) {
		this.homePage = owner;
	}

	HomeViewPagerActivity viewPagerHome;

	AdListTask(HomeViewPagerActivity owner) {
		this.viewPagerHome = owner;
	}

	@Override
	protected AdListDto doInBackground(RequestGetAdListDto... params) {
		try {
			return new ServerApiImpl().getAdList(params[0]);
		} catch (ApiException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(AdListDto dto) {
		if (homePage != null) {
			// Without sections to wait for, the ads end the loading.
			if (homePage.sectionCommands.isEmpty()) {
				homePage.loadingView.setVisibility(View.GONE);
				homePage.listView.stopRefresh();
			}
			if (dto != null) {
				homePage.adItems.clear();
				homePage.adItems.addAll(dto.getList());
				homePage.refreshViews();
			} else if (homePage.sectionCommands.isEmpty()) {
				homePage.reloadLayout.setVisibility(View.VISIBLE);
			}
		}
		if (viewPagerHome != null) {
			viewPagerHome.loadingView.setVisibility(View.GONE);
			if (dto != null) {
				viewPagerHome.adList.clear();
				viewPagerHome.adList.addAll(dto.getList());
				viewPagerHome.homeList.addHeaderView(viewPagerHome.headerView);
				viewPagerHome.initPager();
			} else {
				viewPagerHome.reloadView.setVisibility(View.VISIBLE);
			}
		}
	}
}
