/*
 * Draws the 26 letters in equal rows and turns touch positions into letters. onDraw and
 * onTouchEvent both split the height into LETTERS.length() rows, so each drawn letter matches the
 * band that reports it. The field touched is shared across touch events: a letter reaches the
 * listener only when the finger enters a new row, and lifting or cancelling clears it.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elreza.appfactory.util.AppUtils;

/**
 * A bar of the letters A to Z, top to bottom; touching or sliding over it names the letter under
 * the finger to the listener, once per change.
 */
public class LetterListView extends View {
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String letter);
	}

	/**
	 * The row count and the letter for each row both come from this string, so changing it changes
	 * the layout and the letters reported.
	 */
	static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	OnTouchingLetterChangedListener listener;
	/**
	 * This is the row last reported, or -1 when no finger is down, so the first row touched after
	 * a lift is always reported, even if it is the same letter.
	 */
	int touched = -1;
	final Paint paint = new Paint();

	public LetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(AppUtils.dpToPx(12));
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// For example, with a height of 520 each row is 20 px, and A's baseline sits at 20 - 5 =
		// 15, a quarter row above the bottom of its band.
		float row = getHeight() / (float) LETTERS.length();
		for (int i = 0; i < LETTERS.length(); i++) {
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, row * (i + 1) - row / 4, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = (int) (event.getY() / getHeight() * LETTERS.length());
		// Lifting or cancelling only resets the field and reports nothing.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			touched = -1;
		} else if (index != touched && index >= 0 && index < LETTERS.length()) {
			touched = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS.substring(index, index + 1));
			}
		}
		// Every event is consumed so that the MOVE events of the same gesture keep arriving here.
		return true;
	}
}
