/*
 * Handles a click on one of GoodsActivity's three sort buttons. It restyles all three from the
 * configured sort labels, then sets the activity's sort to this listener's value, resets the page
 * and reloads the goods. index picks the button drawn as selected; subclasses such as
 * RightSortClickListener fix both values per button.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Button;

import com.elreza.appfactory.bean.SortLabelBean;
import com.elreza.appfactory.global.ConfigHolder;

import java.util.List;

/**
 * A sort button: sets its sort, shows it selected and the other two not, and loads page "1" again.
 */
class SortClickListener implements View.OnClickListener {
	final GoodsActivity activity;
	final int index;
	final String sort;

	SortClickListener(GoodsActivity activity, int index, String sort) {
		this.activity = activity;
		this.index = index;
		this.sort = sort;
	}

	@Override
	public void onClick(View v) {
		List<SortLabelBean> labels = ConfigHolder.configuration.getGoodsSortLabel();
		Button[] buttons = { activity.leftSortButton, activity.middleSortButton, activity.rightSortButton };
		for (int i = 0; i < buttons.length; i++) {
			// Label i styles button i, so the configured list needs at least three entries in
			// left, middle, right order.
			SortLabelBean label = labels.get(i);
			buttons[i].setBackgroundDrawable(activity.resources.getDrawable(
					i == index ? label.getSelectedBackground() : label.getBackground()));
		}
		activity.sort = sort;
		activity.page = "1";
		activity.loadGoods(false, true);
	}
}
