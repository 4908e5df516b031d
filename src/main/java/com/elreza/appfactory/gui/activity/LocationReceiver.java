/*
 * Handles a location broadcast for whichever screen registered it. For the city choice, it looks
 * the location up on the server in a background task and shows the found city as the current one.
 * For the tab screen, it only stores the location string. Each constructor sets one of the two
 * owners, so only that owner's branch runs.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.elreza.appfactory.data.api.ServerApiImpl;
import com.elreza.appfactory.dto.CityLocationDto;
import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.util.CityStore;

/**
 * A location broadcast: the server names the city of the location ("lng,lat"; empty when the fix
 * failed), and the city choice shows it; the tab screen keeps the location under "location".
 */
class LocationReceiver extends BroadcastReceiver {
	FirstCityChoiceActivity firstCityChoiceActivity;

	LocationReceiver(FirstCityChoiceActivity activity) {
		firstCityChoiceActivity = activity;
	}

	MainActivity mainActivity;

	LocationReceiver(MainActivity activity) {
		mainActivity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		String location = intent.getStringExtra("location");
		if (firstCityChoiceActivity != null) {
			// With no location text there is nothing to look up, so only the progress bar is
			// hidden.
			if (location.equals("")) {
				firstCityChoiceActivity.progressBar.setVisibility(View.GONE);
			} else {
				new CityLookup().execute(location);
			}
		}
		if (mainActivity != null) {
			CityStore.putString(mainActivity, "location", location);
		}
	}

	/**
	 * An inner class, so it can reach the receiver's owner; the server call runs off the UI thread
	 * and the views are touched only in onPostExecute.
	 */
	class CityLookup extends AsyncTask<String, Void, CityLocationDto> {
		@Override
		protected CityLocationDto doInBackground(String... location) {
			RequestCityLocationDto request = new RequestCityLocationDto();
			request.setLocation(location[0]);
			try {
				return new ServerApiImpl().getCityLocation(request);
			} catch (ApiException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(CityLocationDto dto) {
			// The progress bar is hidden whatever the outcome; a failed lookup or a reply without
			// a city leaves currentCity and its label unchanged.
			if (firstCityChoiceActivity != null) {
				firstCityChoiceActivity.progressBar.setVisibility(View.GONE);
				if (dto != null && dto.getCity() != null) {
					firstCityChoiceActivity.currentCity = dto.getCity();
					firstCityChoiceActivity.cityNameText.setText(dto.getCity().getName());
				}
			}
		}
	}
}
