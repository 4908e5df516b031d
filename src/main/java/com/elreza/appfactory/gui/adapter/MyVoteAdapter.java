/*
 * Shows a user's votes as a list, one row per MyVoteItemDto with name, vote time, result key and
 * an optional picture. The picture view is hidden when the item has no image url. Otherwise it is
 * made visible and handed, with the url, two placeholder drawables and an 80dp size, to the image
 * loader. Each row keeps its child views in a holder stored as the view tag.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.dto.MyVoteItemDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

import java.util.List;

public class MyVoteAdapter extends BaseAdapter {

	private Activity activity;
	private List<MyVoteItemDto> votes;
	private com.c.a.u imageLoader;

	public MyVoteAdapter(Activity activity, List<MyVoteItemDto> response,
			com.c.a.u imageLoader) {
		this.activity = activity;
		this.votes = response;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		if (null == votes || votes.size() == 0) {
			return 0;
		} else {
			return votes.size();
		}
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyVoteViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater factory = activity.getLayoutInflater();
			convertView = factory.inflate(R.layout.myvotelist_item, null);
			holder = new MyVoteViewHolder(this);

			holder.name = (TextView) convertView.findViewById(R.id.myvote_name);
			holder.image = (ImageView) convertView
					.findViewById(R.id.myvote_image);
			holder.result = (TextView) convertView
					.findViewById(R.id.myvote_result);
			holder.time = (TextView) convertView.findViewById(R.id.myvote_time);
			convertView.setTag(holder);
		} else {
			holder = (MyVoteViewHolder) convertView.getTag();
		}

		MyVoteItemDto dto = votes.get(position);

		// Null and an empty string both count as no image; setting VISIBLE in the other branch
		// undoes a GONE left on a recycled row.
		if (dto.getImg() == null || dto.getImg().equals("")) {
			holder.image.setVisibility(View.GONE);
		} else {
			holder.image.setVisibility(View.VISIBLE);
			imageLoader.a(dto.getImg(), holder.image,
					R.drawable.smallloading, R.drawable.smallloadfail,
					AppUtils.dpToPx(80), AppUtils.dpToPx(80));
		}

		holder.name.setText(dto.getName());

		// Time and result follow fixed labels, and a null value prints as the text null.
		holder.time.setText("投票时间："+dto.getVotetime());
		holder.result.setText("投票结果："+dto.getKey());
		return convertView;
	}
}
