/*
 * Supplies rows for a list of goods. It inflates goods_item only when no recycled view is offered,
 * and keeps the found views in a GoodsViewHolder stored as the row's tag. Each getView call
 * rebinds the name, the price with a ￥ prefix and the image, so a recycled row shows none of the
 * previous item's text. Row ids are positions.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.u;
import com.elreza.appfactory.dto.NormalGoodsDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

import java.util.List;

/**
 * Rows of the goods list: image, name and price.
 */
public class GoodsAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<NormalGoodsDto> goods;
	private final u imageLoader;

	public GoodsAdapter(Activity activity, List<NormalGoodsDto> goods, u imageLoader) {
		this.activity = activity;
		// The list is held, not copied, so later changes to it appear after notifyDataSetChanged.
		this.goods = goods;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder;
		// A recycled row already carries its holder, so findViewById runs once per inflated row.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.goods_item, null);
			holder = new GoodsViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.goods_item_image);
			holder.name = (TextView) convertView.findViewById(R.id.goods_item_name);
			holder.price = (TextView) convertView.findViewById(R.id.goods_item_price);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		NormalGoodsDto dto = goods.get(position);
		holder.name.setText(dto.getName());
		holder.price.setText("￥" + dto.getPrice());
		imageLoader.a(dto.getImg(), holder.image, R.drawable.smallloading,
				R.drawable.smallloadfail, AppUtils.dpToPx(80), AppUtils.dpToPx(80));
		return convertView;
	}
}
