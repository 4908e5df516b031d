/*
 * Backs the city choice list with one row per city and reuses recycled row views. A row shows its
 * name index letter only when it is the first city carrying that letter, so cities must arrive
 * grouped by index for each letter to appear once. It also maps each letter to its first position
 * so the letter bar can jump there.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.HashMap;
import java.util.List;

/**
 * The city rows; a row starting a new name index shows the letter above the name.
 */
class CityListAdapter extends BaseAdapter {
	final LayoutInflater inflater;
	final List<CityDto> cities;

	CityListAdapter(Context context, FirstCityChoiceActivity activity, List<CityDto> cities) {
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	/** Each name index and the adapter position of its first city. */
	HashMap<String, Integer> getLetterPositions() {
		HashMap<String, Integer> positions = new HashMap<String, Integer>();
		// Walking backwards lets earlier positions overwrite later ones, so each letter ends at
		// its lowest position; for example, indexes A, A, B give A→0 and B→2.
		for (int i = cities.size() - 1; i >= 0; i--) {
			positions.put(cities.get(i).getNameIndex(), i);
		}
		return positions;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.citychoice_item, parent, false);
		}
		CityDto city = cities.get(position);
		TextView letter = (TextView) convertView.findViewById(R.id.citychoice_item_letter);
		// The letter shows when the row starts the list or when its index differs from the row
		// above it.
		boolean first = position == 0 || !city.getNameIndex().equals(cities.get(position - 1).getNameIndex());
		letter.setText(city.getNameIndex());
		letter.setVisibility(first ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.citychoice_item_name)).setText(city.getName());
		return convertView;
	}
}
