/*
 * On start, stores the application context in a static field, starts LocationHelper and records
 * the screen density.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Application;
import android.content.Context;

import com.elreza.appfactory.util.Density;
import com.elreza.appfactory.util.LocationHelper;

public class APPFactoryApplication extends Application {
	private static Context context;

	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Until this runs, getContext returns null, and ApiUrls reads it when the class loads.
		context = getApplicationContext();
		LocationHelper.getInstance().start(context, new com.baidu.location.e(context));
		Density.density = getResources().getDisplayMetrics().density;
	}
}
