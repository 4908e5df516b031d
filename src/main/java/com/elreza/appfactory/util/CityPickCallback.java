/*
 * When a city change is confirmed, copies the loader's selected city into its current city, shows
 * that city's name and saves it through CityStore; the selected city must be non-null.
 */
package com.elreza.appfactory.util;

import com.elreza.appfactory.gui.widget.CityChangeListener;

class CityPickCallback implements CityChangeListener {
    final CityLocationTask owner;

    CityPickCallback(CityLocationTask task) {
        owner = task;
    }

	@Override
    public void onCityChanged() {
        owner.owner.currentCity = owner.owner.selectedCity;
        owner.owner.cityNameView.setText(owner.owner.currentCity.getName());
        CityStore.saveCity(owner.owner.context, owner.owner.currentCity);
    }
}
