package com.elreza.appfactory.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;

import java.util.ArrayList;

/**
 * Loads the city list for a home screen's city button, then locates the user and offers the
 * located city. Locating stops with the first fix, or when the screen that made the loader is
 * destroyed.
 */
public class CityListLoader implements Application.ActivityLifecycleCallbacks {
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
		activity.getApplication().registerActivityLifecycleCallbacks(this);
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
		activity.getApplication().unregisterActivityLifecycleCallbacks(this);
	}

	public void onActivityDestroyed(Activity destroyed) {
		if (destroyed == activity) {
			stopLocation();
		}
	}

	public void onActivityCreated(Activity created, Bundle state) {
	}

	public void onActivityStarted(Activity started) {
	}

	public void onActivityResumed(Activity resumed) {
	}

	public void onActivityPaused(Activity paused) {
	}

	public void onActivityStopped(Activity stopped) {
	}

	public void onActivitySaveInstanceState(Activity saved, Bundle state) {
	}
}
