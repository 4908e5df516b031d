/*
 * Builds the grid home screen for styles 4, 5 and 6 and opens configured screens from it. onCreate
 * copies each tab-bar entry, then each more-item entry, into four parallel lists (labels, icons,
 * icon URLs, target classes), so one index describes one grid cell. Any other style shows an error
 * toast and finishes. initViews then sets up the city button, lays out the grid for the style and
 * starts a CityListLoader for the stored city. dispatchKeyEvent handles back presses and needs two
 * presses within 1000 ms to finish.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.u;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.gui.adapter.HomeGridAdapter;
import com.elreza.appfactory.gui.widget.MyGridView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.util.CityListLoader;
import com.elreza.appfactory.util.CityStore;

import java.util.ArrayList;

public class HomeGridViewActivity extends BaseActivity {

	private MyGridView gridView;

	private LayoutInflater inflater;

	private Resources resources;

	private long lastBackTime = 0;

	private Button cityButton;
	/**
	 * Set when the object is constructed and refers to this same activity; used wherever a Context
	 * is passed.
	 */
	Context context = this;

	private CityDto city;

	/**
	 * labels and targetClasses share indexes with icons and iconUrls. Adding to one list without
	 * the others would misalign the cells.
	 */
	ArrayList<String> labels = new ArrayList<String>();

	private ArrayList<Integer> icons = new ArrayList<Integer>();

	private ArrayList<String> iconUrls = new ArrayList<String>();

	ArrayList<Class<?>> targetClasses = new ArrayList<Class<?>>();

	private HomeGridAdapter adapter;


	CityDto chosenCity;

	private String styleName;

	private LinearLayout gridLayout;

	private View gridContainer;

	private TextView titleView;

	private RelativeLayout topLayout;
	private u imageLoader;

	private CityListLoader cityListLoader;
	private void initViews() {
		resources = getResources();
		topLayout=(RelativeLayout)findViewById(R.id.top_title);
		topLayout.setBackgroundColor(ConfigHolder.configuration.getColor());
		// An alpha of 180 out of 255 makes the title bar background partly see-through.
		topLayout.getBackground().setAlpha(180);
		city = CityStore.getCity(this);
		cityButton = (Button) findViewById(R.id.city);
		if (city != null) {
			cityButton.setText(city.getName());
		}
		// isSingle defaults to true, which leaves the button disabled. Otherwise the button shows
		// the pull arrow; its bounds are set first because setCompoundDrawables uses the
		// drawable's own bounds.
		boolean isSingle = CityStore.getBoolean(this, "isSingle", true);
		if (isSingle) {
			cityButton.setEnabled(false);
		} else {
			cityButton.setEnabled(true);
			Drawable btnDrawable = getResources().getDrawable(R.drawable.pull);
			btnDrawable.setBounds(0, 0, btnDrawable.getMinimumWidth(), btnDrawable.getMinimumHeight());
			cityButton.setCompoundDrawables(null, null, btnDrawable, null);
			cityButton.setBackgroundDrawable(resources.getDrawable(ConfigHolder.configuration.getTopBtn().getBackground()));
		}

		cityButton.setOnClickListener(new HomeCityClickListener(this));

		inflater = LayoutInflater.from(context);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(ConfigHolder.configuration.getBrandname());

		gridLayout = (LinearLayout) findViewById(R.id.gv_layout);

		gridContainer = inflater.inflate(R.layout.home_gridview, null);

		gridView = (MyGridView) gridContainer.findViewById(R.id.gridview);



		// Style 4 is a one-column list that hides labels; styles 5 and 6 show them.
		boolean isShowLabel=!styleName.equals("4");

		adapter = new HomeGridAdapter(context, labels, icons, iconUrls,isShowLabel,imageLoader);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new HomeItemClickListener(this));
		// Each style sets the column count, spacing, container margins and item size in pixels.
		// Example for style 4: with screenWidth 720 and leftMargin 30, the right margin is 360 +
		// 60 = 420 and items are 360 - 90 = 270 wide.
		if ("4".equals(styleName)) {
			gridView.setNumColumns(1);
			gridView.setVerticalSpacing(AppUtils.dpToPx(5));
			int leftMargin =  AppUtils.dpToPx(15);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, AppUtils.dpToPx(42), screenWidth / 2 + leftMargin
					* 2, AppUtils.dpToPx(30));
			itemHeight =  AppUtils.dpToPx(40);
			itemWidth = (screenWidth / 2 - leftMargin * 3);
			gridContainer.setLayoutParams(layoutParams);
		} else if ("5".equals(styleName)) {
			gridView.setNumColumns(2);
			gridView.setVerticalSpacing(AppUtils.dpToPx(5));
			int leftMargin = AppUtils.dpToPx(15);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, AppUtils.dpToPx(42), screenWidth / 2 - leftMargin, AppUtils.dpToPx(30));
			// Two columns share the left part of the screen. With screenWidth 720 and leftMargin
			// 30, the right margin is 330 and each item is 330 / 2 - 10 = 155 wide, kept square.
			itemWidth = (screenWidth / 2 - leftMargin) / 2 - 10;
			itemHeight = itemWidth;
			gridContainer.setLayoutParams(layoutParams);
		} else if ("6".equals(styleName)) {
			gridView.setNumColumns(3);
			gridView.setVerticalSpacing(AppUtils.dpToPx(2));
			int margin =  AppUtils.dpToPx(30);
			int horizontalSpacing =  AppUtils.dpToPx(18);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The grid starts a third of the way down the screen.
			layoutParams.setMargins(margin, screenHeight / 3, margin, margin * 2);
			// Three columns fill the width minus both margins and both spacings. With screenWidth
			// 720, margin 60 and spacing 36, the width is (720 - 192) / 3 - 1 = 175, kept square.
			itemWidth = ((screenWidth - ((margin + horizontalSpacing) * 2)) / 3 - 1);
			itemHeight = itemWidth;
			gridContainer.setLayoutParams(layoutParams);
		}
		gridLayout.addView(gridContainer);
		RequestCityListDto dto = new RequestCityListDto();
		dto.setMerchantid(resources.getString(R.string.merchantid));
		dto.setPid(resources.getString(R.string.pid));
		cityListLoader = new CityListLoader(getApplicationContext(), resources, city, cityButton, this);
		cityListLoader.load(dto);
	}

	/**
	 * Back is always handled, and twice within 1000 ms finishes. Other keys go on to the views and
	 * default handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the down event counts toward the double press. The back up event is also consumed
		// by the return below, so default back handling never runs.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if ((System.currentTimeMillis() - lastBackTime) > 1000) {
					Toast.makeText(this, R.string.exitprompt,
							Toast.LENGTH_SHORT).show();
					lastBackTime = System.currentTimeMillis();
				} else {
					finish();
				}
			}
		}
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
	}


	/**
	 * Any returned data is treated as a city pick. The button text and city change only when the
	 * picked id differs.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			CityDto pickedCity = (CityDto) data.getSerializableExtra("choiceCity");
			if (!pickedCity.getId().equals(this.city.getId())) {
				cityButton.setText(pickedCity.getName());
				city = pickedCity;
			}
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_grid);
		// imageLoader and styleName must be ready before initViews, which uses both to set up the
		// adapter.
		imageLoader = u.a(getApplicationContext());

		styleName = ConfigHolder.configuration.getStyle().getName();
		if (!(styleName.equals("4") || styleName.equals("5") || styleName
				.equals("6"))) {
			// finish does not end this method, so it is the else branch that keeps initViews from
			// running for unknown styles.
			Toast.makeText(context, "客户端异常，请重新开启客户端\t！",
					Toast.LENGTH_SHORT).show();
			finish();

		} else {
			// Tab-bar entries go in first, so grid positions 0 to n-1 are the tabs and the more
			// items follow.
			for (int i = 0; i < ConfigHolder.configuration.getTabBar().size(); i++) {
				labels.add(ConfigHolder.configuration.getTabBar().get(i).getName());
				icons.add(ConfigHolder.configuration.getTabBar().get(i).getIcon());
				iconUrls.add(ConfigHolder.configuration.getTabBar().get(i).getIconUrl());
				targetClasses.add(ConfigHolder.configuration.getTabBar().get(i).getTargetModel());
			}

			for (int i = 0; i < ConfigHolder.configuration.getMoreItemList().size(); i++) {
				labels.add(ConfigHolder.configuration.getMoreItemList().get(i).getName());
				icons.add(ConfigHolder.configuration.getMoreItemList().get(i).getIcon());
				iconUrls.add(ConfigHolder.configuration.getMoreItemList().get(i).getIconUrl());
				targetClasses.add(ConfigHolder.configuration.getMoreItemList().get(i).getTargetModel());

			}
			initViews();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

}
