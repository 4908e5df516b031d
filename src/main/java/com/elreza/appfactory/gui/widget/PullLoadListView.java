/*
 * A ListView whose first header grows as the user drags down from the top, and whose footer row
 * asks the listener for more items. onTouchEvent tracks the drag in lastY and sizes the header's
 * text view through setHeaderHeight. When the finger lifts past refreshHeight, it sets refreshing
 * and calls onRefresh. While refreshing, pull handling is off until the owner calls stopRefresh.
 * The footer is added on the first setAdapter call.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list whose first header is pulled down to refresh and whose last footer loads more.
 */
public class PullLoadListView extends ListView {

	/**
	 * onRefresh fires when a pull is released at or past refreshHeight. onLoadMore fires when the
	 * footer row is clicked.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	/**
	 * The pull distance lives in headerText's layout height. The header stays in the list and only
	 * collapses to 0.
	 */
	private final LinearLayout header;
	private final TextView headerText;
	private final TextView footer;
	private boolean footerAdded = false;
	private boolean pullRefreshEnable = true;
	private boolean refreshing = false;
	/**
	 * This holds the raw Y of the previous event in the gesture. It goes back to -1 when the
	 * gesture ends.
	 */
	private float lastY = -1;
	private final int refreshHeight;

	public PullLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = new LinearLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		// A height of 0 keeps the header hidden until the first pull.
		header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// The header is added in the constructor, so it is in place before any setAdapter call.
		addHeaderView(header);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
		footer.setText("查看更多");
		footer.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (listener != null) {
					listener.onLoadMore();
				}
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes last, after the footers the owner added.
		if (!footerAdded) {
			// The flag keeps the footer from being added twice when setAdapter is called more than
			// once.
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		// Either setting collapses the header, so turning pull off mid-drag leaves no header
		// showing.
		setHeaderHeight(0);
	}

	public void setPullLoadEnable(boolean enable) {
		// GONE hides the footer's text, but the footer stays registered with the list.
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	private void setHeaderHeight(int height) {
		// Negative heights become 0. The label is the refreshing text while refreshing, the
		// release text at or past refreshHeight, and the pull text below it.
		headerText.getLayoutParams().height = Math.max(height, 0);
		headerText.setText(refreshing ? "正在刷新…" : height >= refreshHeight ? "松开刷新" : "下拉刷新");
		headerText.requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pullRefreshEnable || refreshing) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int height = headerText.getLayoutParams().height;
			if (getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
				// The drag is damped by 1.8: a 216 px drag opens the header 120 px, which reaches
				// the threshold at density 2. A negative delta shrinks an open header.
				setHeaderHeight(height + (int) (deltaY / 1.8f));
				// Returning without calling super keeps the list pinned at row 0 instead of
				// scrolling while the header moves.
				setSelection(0);
				return true;
			}
			break;
		// UP, CANCEL and any other action that is not DOWN or MOVE end the pull here.
		default:
			lastY = -1;
			if (headerText.getLayoutParams().height >= refreshHeight && listener != null) {
				// refreshing is set first, so the header resized just below shows the refreshing
				// label.
				refreshing = true;
				setHeaderHeight(refreshHeight);
				listener.onRefresh();
			} else {
				setHeaderHeight(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
