/*
 * Caches a menu row's name, icon and gap views so that a recycled row needn't look them up again.
 */
package com.elreza.appfactory.gui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class MoreViewHolder {
	TextView name;
	View gap;
	ImageView icon;
	final MoreAdapter adapter;
	MoreViewHolder(MoreAdapter adapter) {
		this.adapter = adapter;
	}
}
