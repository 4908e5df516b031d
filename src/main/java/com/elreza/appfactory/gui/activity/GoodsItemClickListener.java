/*
 * Opens the order form for the tapped goods, passing its id, name and price as the extras
 * "goodid", "goodname" and "goodprice".
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.NormalGoodsDto;

/**
 * A goods row opens the order form for it; header and footer rows do nothing.
 */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsActivity activity;

	GoodsItemClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast needs every non-null item to be a NormalGoodsDto; a null item, such as header
		// and footer rows give, opens nothing.
		NormalGoodsDto goods = (NormalGoodsDto) parent.getItemAtPosition(position);
		if (goods == null) {
			return;
		}
		Intent intent = new Intent(activity, PayOrderFormActivity.class);
		intent.putExtra("goodid", goods.getId());
		intent.putExtra("goodname", goods.getName());
		intent.putExtra("goodprice", goods.getPrice());
		activity.startActivity(intent);
	}
}
