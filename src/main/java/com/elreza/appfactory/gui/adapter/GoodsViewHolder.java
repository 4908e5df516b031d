package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A goods row's views, kept as the row's tag for reuse.
 */
final class GoodsViewHolder {
	ImageView image;
	TextView name;
	TextView price;
}
