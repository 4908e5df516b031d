package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views found once at inflation and kept as the row's tag; a vote row has no name or price.
 */
final class SpecialGoodsViewHolder {
	ImageView image;
	TextView name;
	TextView price;
	TextView title;
}
