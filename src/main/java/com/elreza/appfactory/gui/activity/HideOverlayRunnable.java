/*
 * Posted 1500 ms after each letter touch, clearing any earlier post, so the overlay goes once
 * touching stops.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/** Hides the letter overlay. */
class HideOverlayRunnable implements Runnable {
	final FirstCityChoiceActivity activity;

	HideOverlayRunnable(FirstCityChoiceActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.overlayText.setVisibility(View.GONE);
	}
}
