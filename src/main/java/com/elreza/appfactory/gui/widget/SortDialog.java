/*
 * A dialog that lists tag names in single-choice mode, with rows in the same order as the tags
 * list. The constructor checks the row whose id equals currentTagId. A tap passes the matching
 * TagDto to the listener and dismisses the dialog.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elreza.appfactory.dto.TagDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the goods tags under the current one's name, the current tag checked; a tap hands the tag on
 * and closes.
 */
public class SortDialog extends Dialog implements AdapterView.OnItemClickListener {
	/** Told of the tag the user picks. */
	public interface OnTagChoiceListener {
		void onTagChoice(TagDto tag);
	}

	/**
	 * This is never null. Row position i is tags.get(i), because the adapter is built from this
	 * list in order and has no header.
	 */
	private final List<TagDto> tags;
	private OnTagChoiceListener tagChoiceListener;

	public SortDialog(Context context, List<TagDto> tags, String currentName, String currentTagId) {
		super(context);
		// A null list shows an empty dialog.
		this.tags = tags == null ? new ArrayList<TagDto>() : tags;
		setTitle(currentName);
		List<String> names = new ArrayList<String>();
		ListView listView = new ListView(context);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		for (TagDto tag : this.tags) {
			names.add(tag.getName());
		}
		listView.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice, names));
		// In single-choice mode only one row stays checked, so if several ids match, the last one
		// wins. A null currentTagId checks nothing.
		for (int i = 0; i < this.tags.size(); i++) {
			if (this.tags.get(i).getId().equals(currentTagId)) {
				listView.setItemChecked(i, true);
			}
		}
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	public void setTagChoiceListener(OnTagChoiceListener listener) {
		tagChoiceListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The listener must be set before the first tap. The position indexes tags directly.
		tagChoiceListener.onTagChoice(tags.get(position));
		dismiss();
	}
}
