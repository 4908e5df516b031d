package com.elreza.appfactory.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.widget.Button;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;

import java.util.ArrayList;

/**
 * Loads the city list for a home screen's city button, then locates the user and offers the
 * located city.
 */
public class CityListLoader {
	final Context context;
	final Resources resources;
	final Activity activity;
	final Button cityNameView;
	final LocationHelper locationHelper = LocationHelper.getInstance();
	ArrayList<CityDto> cities;
	CityDto currentCity;
	CityDto selectedCity;
	private LocationReceiver receiver;

	public CityListLoader(Context context, Resources resources, CityDto current, Button cityButton, Activity activity) {
		this.context = context;
		this.resources = resources;
		this.currentCity = current;
		this.cityNameView = cityButton;
		this.activity = activity;
	}

	public void load(RequestCityListDto request) {
		receiver = new LocationReceiver(this);
		context.registerReceiver(receiver, new IntentFilter("com.elreza.appfactory.broadcast.location"));
		new CityListTask(this).execute(new RequestCityListDto[] { request });
	}

	/** Shows the current city, or the first one when none was chosen. */
	void updateCityViews() {
		if (currentCity == null && cities.size() > 0) {
			currentCity = cities.get(0);
		}
		if (currentCity != null) {
			cityNameView.setText(currentCity.getName());
		}
	}

	void stopLocation() {
		locationHelper.stop();
		context.unregisterReceiver(receiver);
	}
}
