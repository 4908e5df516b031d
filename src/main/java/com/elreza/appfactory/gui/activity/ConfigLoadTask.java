package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;

import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.util.CityStore;

/**
 * Reads the configuration from the server (which stores it under "configs") and makes it current.
 */
class ConfigLoadTask extends AsyncTask<Void, Void, ConfigDto> {
	final MainActivity owner;
	private final RequestConfigDto request;

	ConfigLoadTask(MainActivity owner, RequestConfigDto request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	protected ConfigDto doInBackground(Void... params) {
		try {
			return new ServerApiImpl().getConfig(owner, request, false);
		} catch (ApiException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(ConfigDto dto) {
		// A failed read keeps the configuration held.
		if (dto != null) {
			ConfigHolder.configuration = CityStore.buildConfiguration(owner.resources, dto);
		}
	}
}
