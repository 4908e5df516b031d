/*
 * Passes the whole search text to FirstCityChoiceActivity.filterCities after every edit. The other
 * two callbacks do nothing, so filtering sees only the finished text.
 */
package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Filters the city list by the search text. */
class SearchTextWatcher implements TextWatcher {
	final FirstCityChoiceActivity activity;

	SearchTextWatcher(FirstCityChoiceActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		activity.filterCities(s.toString());
	}
}
