/*
 * Bound to one row's position; on each click it reports that fixed index through the adapter's
 * listener field.
 */
package com.elreza.appfactory.gui.adapter;

import android.view.View;

/**
 * Reports its row to the adapter's ItemSelectListener.
 */
class AddressChoiceClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		adapter.listener.onSelectIndex(position);
	}

	final AddressAdapter adapter;
	final int position;

	AddressChoiceClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
}
