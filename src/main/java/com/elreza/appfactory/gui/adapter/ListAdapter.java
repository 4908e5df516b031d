/*
 * Reuses GridAdapter's binding of names and icons but inflates home_list_item rows instead of
 * fixed-width grid cells, so only cell creation differs.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.c.a.u;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * The entries of the style "2" home as list rows.
 */
public class ListAdapter extends GridAdapter {
	public ListAdapter(Context context, ArrayList<String> names, ArrayList<Integer> icons,
			ArrayList<String> iconUrls, u imageLoader) {
		super(context, names, icons, iconUrls, imageLoader);
	}

	@Override
	View newCell() {
		return LayoutInflater.from(context).inflate(R.layout.home_list_item, null);
	}
}
