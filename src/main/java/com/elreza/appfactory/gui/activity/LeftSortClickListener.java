package com.elreza.appfactory.gui.activity;

/**
 * The left sort button: sort "2".
 */
class LeftSortClickListener extends SortClickListener {
	LeftSortClickListener(GoodsActivity activity) {
		super(activity, 0, "2");
	}
}
