/*
 * Opens the order form for a tapped home goods row, passing its id, name and price as extras.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.SpecialGoodsDto;

/**
 * A goods row opens the order form for it; header, footer and vote rows open nothing.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final HomePageActivity owner;

	ItemClickListener(HomePageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SpecialGoodsDto goods = (SpecialGoodsDto) parent.getItemAtPosition(position);
		// A null item and any goods of type 4 both open nothing; every other type goes to the
		// order form.
		if (goods != null && goods.getType() != 4) {
			Intent intent = new Intent(owner, PayOrderFormActivity.class);
			intent.putExtra("goodid", goods.getId());
			intent.putExtra("goodname", goods.getName());
			intent.putExtra("goodprice", goods.getPrice());
			owner.startActivity(intent);
		}
	}
}
