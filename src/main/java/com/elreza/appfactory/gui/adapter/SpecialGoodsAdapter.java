/*
 * Adapts a mixed list of section entries. Type 4 rows use the specialvote_item layout with a
 * title; every other type uses specialgoods_item with a name and price. Two view types make the
 * list recycle each row only into a view of its own layout, so the holder in a reused tag matches
 * the branch taken. Every row's image goes through imageLoader.a at 80 by 80 dp.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.u;
import com.elreza.appfactory.dto.SpecialGoodsDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

import java.util.List;

/**
 * The home page's section rows: goods rows (types 1 to 3) and vote rows (type 4).
 */
public class SpecialGoodsAdapter extends BaseAdapter {

	private Activity activity;
	private List<SpecialGoodsDto> goods;
	private u imageLoader;

	public SpecialGoodsAdapter(Activity activity, List<SpecialGoodsDto> goods, u imageLoader) {
		this.activity = activity;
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 4 maps to view type 1 and everything else to 0; both values stay below
		// getViewTypeCount's 2, as they must.
		return goods.get(position).getType() == 4 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpecialGoodsDto dto = goods.get(position);
		boolean vote = dto.getType() == 4;
		SpecialGoodsViewHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					vote ? R.layout.specialvote_item : R.layout.specialgoods_item, null);
			holder = new SpecialGoodsViewHolder();
			// All four lookups run for both layouts; ids a layout lacks return null and are left
			// unused by the matching branch.
			holder.image = (ImageView) convertView.findViewById(R.id.special_img);
			holder.name = (TextView) convertView.findViewById(R.id.special_name);
			holder.price = (TextView) convertView.findViewById(R.id.special_price);
			holder.title = (TextView) convertView.findViewById(R.id.special_title);
			convertView.setTag(holder);
		} else {
			holder = (SpecialGoodsViewHolder) convertView.getTag();
		}
		if (vote) {
			holder.title.setText(dto.getTitle());
		} else {
			holder.name.setText(dto.getName());
			holder.price.setText("￥" + dto.getPrice());
		}
		imageLoader.a(dto.getImg(), holder.image, R.drawable.smallloading, R.drawable.smallloadfail,
				AppUtils.dpToPx(80), AppUtils.dpToPx(80));
		return convertView;
	}
}
