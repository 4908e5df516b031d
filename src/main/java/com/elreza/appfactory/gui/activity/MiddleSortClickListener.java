package com.elreza.appfactory.gui.activity;

/**
 * The middle sort button: sort "3".
 */
class MiddleSortClickListener extends SortClickListener {
	MiddleSortClickListener(GoodsActivity activity) {
		super(activity, 1, "3");
	}
}
