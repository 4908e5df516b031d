/*
 * Fetches the city list and then the configuration on a background thread. Back on the UI thread,
 * it hands the cities to FirstCityChoiceActivity, sets that activity's load flags and builds its
 * views. With more than one city it requests a location; otherwise it hides the progress bar.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;

import com.elreza.appfactory.data.ServerApi;
import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.util.CityStore;
import com.elreza.appfactory.util.LocationHelper;

/**
 * Loads the city list and the merchant's configuration, and stores whether there is a single city;
 * either failing, or a list without cities, shows the reload view.
 */
class CityListTask extends AsyncTask<Void, Void, CityListDto> {
	final FirstCityChoiceActivity activity;
	final RequestCityListDto cityRequest;
	final RequestConfigDto configRequest;
	/**
	 * Set on the background thread and read in onPostExecute, which AsyncTask runs only after
	 * doInBackground returns.
	 */
	ConfigDto config;

	CityListTask(FirstCityChoiceActivity activity, RequestCityListDto cityRequest, RequestConfigDto configRequest) {
		this.activity = activity;
		this.cityRequest = cityRequest;
		this.configRequest = configRequest;
	}

	@Override
	protected CityListDto doInBackground(Void... params) {
		ServerApi api = new ServerApiImpl();
		try {
			CityListDto cities = api.getCityList(cityRequest, activity);
			// An exception from either call drops both results, so the city list is only shown
			// together with a freshly read configuration.
			config = api.getConfig(activity, configRequest, false);
			return cities;
		} catch (ApiException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(CityListDto dto) {
		activity.dialogLayout.setVisibility(View.GONE);
		// getCityList reads no status, so a refused list comes back without cities.
		if (dto == null || dto.getCitys() == null) {
			activity.cityLoadFailed = true;
			activity.reloadBack.setVisibility(View.VISIBLE);
			return;
		}
		ConfigHolder.configuration = CityStore.buildConfiguration(activity.resources, config);
		activity.cities = dto.getCitys();
		// A list of zero or one city counts as single.
		CityStore.putBoolean(activity, "isSingle", activity.cities.size() < 2);
		activity.cityLoaded = true;
		activity.cityLoadFailed = false;
		activity.initViews();
		if (activity.cities.size() > 1) {
			LocationHelper.getInstance().requestLocation();
		} else {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
