package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * A screen that knows the display's size, and the cell size its grid sets.
 */
public class BaseActivity extends Activity {
	int screenWidth;
	int screenHeight;
	public int itemWidth;
	public int itemHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}
}
