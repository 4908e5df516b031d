/*
 * Binds a list of user addresses to list rows, showing name, contact and street address, and marks
 * the row whose id equals the text in a shared StringBuffer. The buffer is held by reference, so
 * when the caller changes its contents and the list redraws, the mark moves with it. Each row is
 * inflated once, and its child views are cached in a holder stored as the row's tag. The source
 * string decides whether the choice button is shown.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

	private Activity activity;
	private List<UserAddressItemDto> addresses;
	private String source;
	public void setOnSelectListener(ItemSelectListener l) {
		listener = l;
	}

	ItemSelectListener listener;
	private StringBuffer selectedId;

	public AddressAdapter(Activity activity, List<UserAddressItemDto> response,
			StringBuffer addressitemid, String from) {
		this.activity = activity;
		this.addresses = response;
		this.selectedId = addressitemid;
		source = from;
	}

	/**
	 * A null list counts as empty, so the list view asks for no rows and getView never indexes
	 * into it.
	 */
	@Override
	public int getCount() {
		if (null == addresses || addresses.size() == 0) {
			return 0;
		} else {
			return addresses.size();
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
		AddressViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater factory = activity.getLayoutInflater();
			convertView = factory.inflate(R.layout.address_item, null);
			holder = new AddressViewHolder(this);
			holder.name = (TextView)convertView.findViewById(R.id.address_name);
			holder.choice = (ImageButton)convertView.findViewById(R.id.address_choice);
			holder.phone = (TextView)convertView.findViewById(R.id.address_phone);
			holder.description = (TextView)convertView.findViewById(R.id.address_description);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		UserAddressItemDto dto = addresses.get(position);
		holder.name.setText(dto.getName());
		holder.phone.setText(dto.getContact());
		holder.description.setText(dto.getStreetaddress());
		
		// The buffer's text is compared with the row id on every bind, so both branches must set
		// the image; otherwise a recycled row would keep the mark from its earlier position.
		if(selectedId.toString().equals(dto.getId())) {
			holder.choice.setImageResource(R.drawable.going_yes);
		}else{
			holder.choice.setImageResource(R.drawable.going_no);
		}
		
		// Each bind attaches a new listener carrying this adapter and the row position, which
		// replaces the listener left from the row's earlier position.
		holder.choice.setOnClickListener(new AddressChoiceClickListener(this,position));
		// addresses opened from the user center cannot be selected
		if (source.equals("usercenter")) {
			holder.choice.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	
}
