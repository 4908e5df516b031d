/*
 * Keeps the picture, text fields and pay button of one order row so that a recycled row reuses
 * them without lookups.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class OrderViewHolder {
	ImageView image;
	TextView orderNo;
	TextView goodName;
	TextView price;
	TextView count;
	TextView status;
	Button payButton;
	final OrderAdapter adapter;
	OrderViewHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}
}
