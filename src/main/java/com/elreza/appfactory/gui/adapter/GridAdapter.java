/*
 * Builds one cell per name for a home grid. getView reuses any offered view, sets its name and
 * picks the icon source for each position. The names, icons and iconUrls lists are read at the
 * same index, so they need the same length. Cell creation sits in newCell, so ListAdapter can
 * change the layout and keep the binding.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.u;
import com.elreza.appfactory.gui.activity.HomeViewPagerActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

import java.util.ArrayList;

/**
 * The entries of the style "3" home as grid cells, each gridItemWidth wide.
 */
public class GridAdapter extends BaseAdapter {
	/**
	 * Package-visible so ListAdapter's newCell can inflate with it.
	 */
	final Context context;
	private ArrayList<String> names;
	private ArrayList<Integer> icons;
	private ArrayList<String> iconUrls;
	private u imageLoader;

	public GridAdapter(Context context, ArrayList<String> names, ArrayList<Integer> icons,
			ArrayList<String> iconUrls, u imageLoader) {
		this.context = context;
		this.names = names;
		this.icons = icons;
		this.iconUrls = iconUrls;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = newCell();
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.item_icon);
		((TextView) convertView.findViewById(R.id.item_name)).setText(names.get(position));
		// An entry that contains a colon, such as an address with a scheme, goes to imageLoader.a
		// with the local icon passed as both drawables. Any other entry, including an empty one,
		// uses the local resource directly.
		if (iconUrls.get(position).contains(":")) {
			imageLoader.a(iconUrls.get(position), icon, icons.get(position), icons.get(position),
					AppUtils.dpToPx(50), AppUtils.dpToPx(50));
		} else {
			icon.setImageResource(icons.get(position));
		}
		return convertView;
	}

	/** A grid cell, gridItemWidth wide. */
	View newCell() {
		View cell = LayoutInflater.from(context).inflate(R.layout.home_grid_item, null);
		// gridItemWidth is a static field read when the cell is inflated, so cells made earlier
		// keep the width read at that time.
		cell.setLayoutParams(new AbsListView.LayoutParams(HomeViewPagerActivity.gridItemWidth,
				AbsListView.LayoutParams.WRAP_CONTENT));
		return cell;
	}
}
