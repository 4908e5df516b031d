/*
 * Lists the user's orders, one row per OrderItemDto showing number, product name, picture, total
 * price, quantity and a status. The hosting MyOrderListActivity turns the numeric flag, product
 * type and delivery type into the status label. Rows whose label is the unpaid one swap the status
 * text for a pay button. The order number is stored as that button's tag, and the click listener
 * reads it from there to start payment for that row.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.dto.OrderItemDto;
import com.elreza.appfactory.gui.activity.MyOrderListActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

	Activity activity;
	private List<OrderItemDto> orders;
	private com.c.a.u imageLoader;
	private String orderNum;
	private MyOrderListActivity orderActivity;

	public OrderAdapter(Activity activity, List<OrderItemDto> response,
			com.c.a.u imageLoader) {
		this.activity = activity;
		// The constructor casts the activity, so creating this adapter from any other activity
		// throws ClassCastException.
		orderActivity = (MyOrderListActivity) activity;
		this.orders = response;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		if (null == orders || orders.size() == 0) {
			return 0;
		} else {
			return orders.size();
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
		OrderViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater factory = activity.getLayoutInflater();
			convertView = factory.inflate(R.layout.myordrelist_item, null);
			holder = new OrderViewHolder(this);
			holder.orderNo = (TextView) convertView.findViewById(R.id.order_no);
			holder.goodName = (TextView) convertView.findViewById(R.id.order_name);
			holder.image = (ImageView) convertView.findViewById(R.id.order_image);
			holder.price = (TextView) convertView.findViewById(R.id.order_price);
			holder.count = (TextView) convertView.findViewById(R.id.order_count);
			holder.status = (TextView) convertView.findViewById(R.id.order_status);
			holder.payButton = (Button) convertView.findViewById(R.id.order_status_bt);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		OrderItemDto item = orders.get(position);

		if (item.getGoodpic() == null || item.getGoodpic().equals("")) {
			holder.image.setVisibility(View.GONE);
		} else {
			holder.image.setVisibility(View.VISIBLE);
			imageLoader.a(item.getGoodpic(), holder.image,
					R.drawable.smallloading, R.drawable.smallloadfail,
					AppUtils.dpToPx(80), AppUtils.dpToPx(80));
		}

		// Every bind overwrites this field, so it only holds the last bound row's number; the pay
		// button carries its own copy in its tag.
		orderNum = item.getOrdernum();
		holder.orderNo.setText("订单编号："+orderNum);
		holder.goodName.setText(item.getGoodname());
		holder.price.setText("总金额："+item.getOrderprice());
		holder.count.setText("数量："+ item.getQuantity());
		
		String goodtype = item.getGoodtype();
		String delivertype = item.getDelivertype();

		// The flag must be an integer string: null or other text makes parseInt throw
		// NumberFormatException and stops the list from drawing.
		String orderStatus = orderActivity.getOrderStatus(Integer.parseInt(item.getFlag()), goodtype,delivertype);

		holder.status.setText(orderStatus);
		holder.payButton.setTag(orderNum);
		
		// unpaid orders show a pay button instead of the status text
		if (orderStatus.equals("未支付")) {
			holder.status.setVisibility(View.GONE);
			holder.payButton.setVisibility(View.VISIBLE);
			// Only unpaid rows get a listener; on every other row the button is hidden, so a
			// listener left over from recycling can't be clicked.
			holder.payButton.setOnClickListener(new OrderPayClickListener(this));
		} else {
			holder.status.setVisibility(View.VISIBLE);
			holder.payButton.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	
}
