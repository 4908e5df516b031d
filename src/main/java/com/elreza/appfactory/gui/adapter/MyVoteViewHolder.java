/*
 * Holds the picture, name, result and time views of one vote row for reuse.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MyVoteViewHolder {
	ImageView image;
	TextView name;
	TextView result;
	TextView time;
	final MyVoteAdapter adapter;
	MyVoteViewHolder(MyVoteAdapter adapter) {
		this.adapter = adapter;
	}
}
