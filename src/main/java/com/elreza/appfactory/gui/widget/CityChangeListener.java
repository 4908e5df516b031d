/*
 * Declares one callback that takes no arguments and returns nothing.
 */
package com.elreza.appfactory.gui.widget;

public interface CityChangeListener {
	void onCityChanged();
}
