package com.elreza.appfactory.gui.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Row views cached at inflation and stored as the row's tag.
 */
final class AddressViewHolder {
	TextView name;
	ImageButton choice;
	TextView phone;
	TextView description;
	final AddressAdapter adapter;
	AddressViewHolder(AddressAdapter adapter) {
		this.adapter = adapter;
	}
}
