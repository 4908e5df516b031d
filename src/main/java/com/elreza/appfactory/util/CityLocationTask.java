/*
 * Asks the server for the city of a location in the background. Back on the main thread, if the
 * answer names a city whose id differs from the owner's current city, it stores that city as the
 * owner's selectedCity and shows an OK/Cancel dialog. OK hands off to CityPickCallback. The task
 * reads and writes its owner's fields, so both share that state.
 */
package com.elreza.appfactory.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.CityLocationDto;
import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.malayouhuo.R;

/**
 * Looks up the city of a location; when it is not the current one the user is asked whether to
 * switch to it.
 */
class CityLocationTask extends AsyncTask<RequestCityLocationDto, Void, CityLocationDto> implements
		DialogInterface.OnClickListener {
	/**
	 * The owner supplies the activity, resources and currentCity, and receives selectedCity.
	 */
	final CityListLoader owner;

	CityLocationTask(CityListLoader owner) {
		this.owner = owner;
	}

	@Override
	protected CityLocationDto doInBackground(RequestCityLocationDto... params) {
		try {
			return new ServerApiImpl().getCityLocation(params[0]);
		} catch (ApiException e) {
			// doInBackground runs off the main thread, so the toast is posted to the activity. The
			// null result then shows no dialog.
			owner.activity.runOnUiThread(new ToastRunnable(owner.activity, e.getMessage()));
			return null;
		}
	}

	@Override
	protected void onPostExecute(CityLocationDto dto) {
		// The owner's currentCity must be non-null by now, because its id is read whenever the
		// answer names a city.
		if (dto != null && dto.getCity() != null && !dto.getCity().getId().equals(owner.currentCity.getId())) {
			// The city is kept on the owner so the OK handler can act on it after the dialog
			// closes.
			owner.selectedCity = dto.getCity();
			new AlertDialog.Builder(owner.activity)
					.setMessage(owner.resources.getString(R.string.citychange, owner.selectedCity.getName()))
					.setPositiveButton(android.R.string.ok, this)
					.setNegativeButton(android.R.string.cancel, null).show();
		}
	}

	/**
	 * Only the OK button reaches this handler, because Cancel has no listener.
	 */
	public void onClick(DialogInterface dialog, int which) {
		new CityPickCallback(this).onCityChanged();
	}
}
