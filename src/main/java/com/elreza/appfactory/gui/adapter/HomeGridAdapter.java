/*
 * Builds fixed-size cells for a home grid from parallel label, icon and icon-URL lists, and can
 * hide the labels. getView reads the cell size from the hosting BaseActivity's itemWidth and
 * itemHeight on every call, so the context passed in has to be that activity. Icons come either
 * through imageLoader.a, sized to the cell, or straight from a resource.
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
import com.elreza.appfactory.gui.activity.BaseActivity;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * The entries of the styles "4" to "6" home as cells of the activity's itemWidth by itemHeight.
 */
public class HomeGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> labels;
	private ArrayList<Integer> icons;
	private ArrayList<String> iconUrls;
	private boolean isShowLabel;
	private u imageLoader;

	public HomeGridAdapter(Context context, ArrayList<String> labels, ArrayList<Integer> icons,
			ArrayList<String> iconUrls, boolean isShowLabel, u imageLoader) {
		this.context = context;
		this.labels = labels;
		this.icons = icons;
		this.iconUrls = iconUrls;
		this.isShowLabel = isShowLabel;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Unlike GridAdapter, this resets the layout params on every call, recycled views
		// included, so a later size change reaches old cells too.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_grid_item, null);
		}
		// The activity sets the cell size after handing over this adapter, so it is read here.
		BaseActivity activity = (BaseActivity) context;
		convertView.setLayoutParams(new AbsListView.LayoutParams(activity.itemWidth, activity.itemHeight));
		ImageView icon = (ImageView) convertView.findViewById(R.id.item_icon);
		TextView label = (TextView) convertView.findViewById(R.id.item_name);
		label.setText(labels.get(position));
		// isShowLabel applies to every cell alike.
		label.setVisibility(isShowLabel ? View.VISIBLE : View.GONE);
		// A colon marks an address. For example, an entry with a scheme goes through
		// imageLoader.a, while an entry without one uses the icon at the same index.
		if (iconUrls.get(position).contains(":")) {
			imageLoader.a(iconUrls.get(position), icon, icons.get(position), icons.get(position),
					activity.itemWidth, activity.itemHeight);
		} else {
			icon.setImageResource(icons.get(position));
		}
		return convertView;
	}
}
