package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.util.CityStore;

/**
 * The header takes the located city, a row its city. The city is saved, then handed back as
 * "choiceCity" when the screen was started for a result, else the style's screen opens.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	final FirstCityChoiceActivity activity;

	CityItemClickListener(FirstCityChoiceActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityDto city = position == 0 ? activity.currentCity : activity.displayedCities.get(position - 1);
		if (city == null) {
			return;
		}
		CityStore.saveCity(activity, city);
		if (activity.getCallingActivity() != null) {
			Intent intent = new Intent();
			intent.putExtra("choiceCity", city);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			activity.goToTargetModel(city);
		}
	}
}
