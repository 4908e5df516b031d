package com.elreza.appfactory.gui.activity;

import android.app.Application;
import android.content.Context;

public class APPFactoryApplication extends Application {
	private static Context context;

	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}
}
