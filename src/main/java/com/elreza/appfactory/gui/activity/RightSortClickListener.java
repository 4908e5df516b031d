package com.elreza.appfactory.gui.activity;

/**
 * The right sort button: sort "4".
 */
class RightSortClickListener extends SortClickListener {
	RightSortClickListener(GoodsActivity activity) {
		super(activity, 2, "4");
	}
}
