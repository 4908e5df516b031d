package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.dto.TagDto;
import com.elreza.appfactory.gui.widget.SortDialog;
import com.elreza.appfactory.util.CityStore;

/**
 * Stores the chosen tag, shows its name on the tags button and loads page "1" for it.
 */
class TagChoiceListener implements SortDialog.OnTagChoiceListener {
	final GoodsActivity activity;

	TagChoiceListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTagChoice(TagDto tag) {
		activity.tagId = tag.getId();
		activity.tagName = tag.getName();
		CityStore.putString(activity, "goodsTagId", tag.getId());
		CityStore.putString(activity, "goodtagname", tag.getName());
		activity.tagsButton.setText(tag.getName());
		activity.page = "1";
		activity.loadGoods(false, true);
	}
}
