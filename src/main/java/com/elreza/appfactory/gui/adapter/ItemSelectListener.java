/*
 * Callback with two hooks: one receives a selected position, the other a selected text.
 */
package com.elreza.appfactory.gui.adapter;

public interface ItemSelectListener {
	void onSelectIndex(int index);

	void onSelectText(String text);
}
