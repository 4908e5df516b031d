/*
 * Fills the rows of a menu list from MoreItemBean entries; each row gets a name, an icon and a
 * separator gap. The icon comes either from a bundled drawable or from a url handed to the shared
 * image loader. The gap is shown only where the group id changes between neighbouring rows.
 * Because row views are reused through a cached holder, every bind sets each view state
 * explicitly.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.bean.MoreItemBean;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

import java.util.ArrayList;

public class MoreAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<MoreItemBean> items;
	private com.c.a.u imageLoader;

	public MoreAdapter(Activity activity, ArrayList<MoreItemBean> items,
			com.c.a.u imageLoader) {
		this.activity = activity;
		this.items = items;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		if (null == items || items.size() == 0) {
			return 0;
		} else {
			return items.size();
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
		MoreViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater factory = activity.getLayoutInflater();
			convertView = factory.inflate(R.layout.more_item, null);
			holder = new MoreViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.more_name);
			holder.gap = convertView.findViewById(R.id.more_gap);
			holder.icon = (ImageView) convertView.findViewById(R.id.more_icon);
			convertView.setTag(holder);
		} else {
			holder = (MoreViewHolder) convertView.getTag();
		}

		final MoreItemBean item = items.get(position);
		holder.name.setText(item.getName());
		// icon urls with a scheme are loaded remotely, others use the bundled resource
		if (item.getIconUrl().contains(":")) {
			// The loader receives the url, the target view, the item's drawable id twice, and a
			// 50dp square size converted to pixels; a url without a colon never reaches the
			// loader.
			imageLoader.a(item.getIconUrl(),
					holder.icon, item.getIcon(), item.getIcon(),
					AppUtils.dpToPx(50), AppUtils.dpToPx(50));
		} else {
			holder.icon.setImageResource(item.getIcon());
		}

		// the gap separates the last item of a group from the next group
		int nextGroupId = 0;
		// The last row has no next row, so its next group id stays 0. With groups 1, 1, 2, the gap
		// is hidden after row 0 and shown after rows 1 and 2, but a last row in group 0 gets no
		// gap.
		if (position + 1 < items.size()) {
			nextGroupId = items.get(position + 1).getGroupId();
		}
		if (nextGroupId == item.getGroupId()) {
			holder.gap.setVisibility(View.GONE);
		} else {
			holder.gap.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
