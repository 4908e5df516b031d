package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.LetterListView;

/** Scrolls the list to the touched letter's first city and shows the letter in the overlay for a moment. */
class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener {
	final FirstCityChoiceActivity activity;

	LetterTouchListener(FirstCityChoiceActivity activity) {
		this.activity = activity;
	}

	public void onTouchingLetterChanged(String letter) {
		Integer position = activity.letterPositions.get(letter);
		if (position != null) {
			// The header is the list's first row.
			activity.cityListView.setSelection(position + 1);
			activity.overlayText.setText(letter);
			activity.overlayText.setVisibility(View.VISIBLE);
			activity.handler.removeCallbacks(activity.hideOverlayRunnable);
			activity.handler.postDelayed(activity.hideOverlayRunnable, 1500);
		}
	}
}
