/*
 * Builds the home screen: a header with an auto-scrolling ad pager and dot indicators, above a
 * grid or list of menu entries taken from the shared configuration, all placed in one pull-load
 * list. onCreate reads the style ("3" for a three-column grid, "2" for a list) and fills four
 * index-aligned lists from the tab bar and the extra items. It then either requests ads through
 * AdListTask or hides the header and builds an empty pager. initPager rebuilds the dots and, for
 * two or more ads, a single-thread timer running AutoScrollTask; onPause stops that timer and
 * onResume restarts it.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.u;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.dto.AdItemDto;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestGetAdListDto;
import com.elreza.appfactory.gui.adapter.GridAdapter;
import com.elreza.appfactory.gui.adapter.ListAdapter;
import com.elreza.appfactory.gui.fragment.AdPagerAdapter;
import com.elreza.appfactory.gui.widget.ListViewForScrollView;
import com.elreza.appfactory.gui.widget.MyGridView;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.util.CityListLoader;
import com.elreza.appfactory.util.CityStore;
import com.elreza.appfactory.util.Density;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 客户端首页
 */
public class HomeViewPagerActivity extends FragmentActivity {
	private Resources resources;
	int autoScrollInterval = 3000;
	/**
	 * Timer running AutoScrollTask every 5 s after a 3 s delay; every place that creates one shuts
	 * the previous one down first, so at most one runs.
	 */
	private ScheduledExecutorService scheduler;

	Context context;
	/**
	 * City currently shown on cityButton; read from CityStore in onCreate and replaced in
	 * onActivityResult when a different id comes back.
	 */
	private CityDto selectedCity;
	CityDto defaultCity;

	ViewPager viewPager;
	private LinearLayout indicatorLayout;
	/**
	 * One dot per ad, sized to adList in initPager; the slots are filled only when there are at
	 * least two ads.
	 */
	ImageView[] indicators;
	private AdPagerAdapter adPagerAdapter;
	// 广告动态信息
	ArrayList<AdItemDto> adList = new ArrayList<AdItemDto>();
	View headerView;
	TextView recommendTitle;

	private Button cityButton;
	private TextView titleView;

	/**
	 * tabNames, tabIcons, tabIconUrls and tabTargets are parallel: entry i of each describes the
	 * same menu item, tab bar entries first and then the extra items, so position i in the grid or
	 * list lines up with entry i of tabTargets.
	 */
	ArrayList<String> tabNames = new ArrayList<String>();
	private ArrayList<Integer> tabIcons = new ArrayList<Integer>();
	private ArrayList<String> tabIconUrls = new ArrayList<String>();
	ArrayList<Class<?>> tabTargets = new ArrayList<Class<?>>();

	private LayoutInflater inflater;
	private View contentView;
	private MyGridView gridView;
	ListViewForScrollView listView;

	private String style;
	/**
	 * Static, so it keeps the last width computed by any instance; it is set only for style "3".
	 */
	public static int gridItemWidth;

	private GridAdapter gridAdapter;
	private ListAdapter listAdapter;
	View loadingView;
	LinearLayout reloadView;

	private RelativeLayout topView;
	private u imageLoader;

	
	PullLoadListView homeList;
	
	Handler handler = new AutoScrollHandler(this);

	/**
	 * 
	 * 更新指示器状态
	 * 
	 * 
	 */
	void updateIndicator(int curPosition) {
		// Length 1 is skipped because initPager leaves that lone slot null, and an empty array
		// runs no loop; a curPosition outside 0..length-1 leaves every dot unselected.
		if (indicators != null && indicators.length != 1) {
			for (int i = 0; i < indicators.length; i++) {
				if (i == curPosition) // 当前页面
				{
					indicators[i].setBackgroundResource(R.drawable.home_indicator_sel);
				} else {
					indicators[i].setBackgroundResource(R.drawable.home_indicator);
				}
			}
		}
	}

	/**
	 * 
	 * 加载广告列表信息
	 * 
	 * 
	 */
	void loadAdList() {
		// The request carries the merchant and product ids from string resources and the session
		// token; AdListTask is given this activity as well as the request.
		RequestGetAdListDto request = new RequestGetAdListDto();
		request.setMerchantid(resources.getString(R.string.merchantid));
		request.setPid(resources.getString(R.string.pid));
		request.setSessionid(ConfigHolder.getToken());
		new AdListTask(this).execute(request);
	}

	/**
	 * 
	 * 初始化图片轮播组件和指示器
	 * 
	 * 
	 */
	final void initPager() {
		// Stopping the old timer first keeps a rebuild from leaving two timers scrolling the same
		// pager.
		if (scheduler != null) {
			scheduler.shutdown();
		}
		indicators = new ImageView[adList.size()];
		// Old dots are removed before new ones are added, so repeated calls do not stack
		// indicators.
		indicatorLayout.removeAllViews();
		if (indicators != null && indicators.length >= 2) {
			for (int i = 0; i < indicators.length; i++) {
				ImageView imageView = new ImageView(this);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				imageView.setLayoutParams(lp);
				indicators[i] = imageView;
				if (i == 0) {
					indicators[i].setBackgroundResource(R.drawable.home_indicator_sel);
				} else {
					indicators[i].setBackgroundResource(R.drawable.home_indicator);
				}

				LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
						new ViewGroup.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
				// 3 px on each side, so neighbouring dots sit 6 px apart.
				linearParams.leftMargin = 3;
				linearParams.rightMargin = 3;
				indicatorLayout.addView(imageView, linearParams);
			}
			// With two or more ads, AutoScrollTask first runs 3 s after this call and then every 5
			// s on one background thread.
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new AutoScrollTask(this), 3, 5,
					TimeUnit.SECONDS);

		} else {
			indicatorLayout.setVisibility(View.VISIBLE);
		}
		// The adapter is created on the first call only; later calls reuse it and just report that
		// adList changed.
		if (adPagerAdapter == null) {
			adPagerAdapter = new AdPagerAdapter(getSupportFragmentManager(), adList);
			viewPager.setAdapter(adPagerAdapter);

			// 设置当前页面的页数，实现无限轮播功能
			viewPager.setCurrentItem(3000);
			// Keeps three pages on each side of the current one alive, so nearby ads are not torn
			// down while scrolling.
			viewPager.setOffscreenPageLimit(3);
		} else {
			adPagerAdapter.notifyDataSetChanged();
		}
		// The home list gets no row adapter here; the menu grid or list sits in its footer, added
		// in onCreate.
		homeList.setAdapter(null);

	}

	private long lastBackPressTime = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		int action = event.getAction();
		// Back exits only on a second press within 1000 ms; the first press only shows the prompt.
		// Other keys go on to the views and default handling.
		if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			// lastBackPressTime starts at 0, so the first press always prompts; two presses 800 ms
			// apart exit, while two presses 1500 ms apart only show the prompt again and restart
			// the window.
			if (currentTime - lastBackPressTime > 1000) {
				lastBackPressTime = currentTime;
				Toast.makeText(this, R.string.exitprompt, Toast.LENGTH_SHORT)
						.show();
			} else {
				finish();
			}
		}
		// Every Back event, down and up, is reported as handled, so the framework's own Back
		// handling never finishes the activity; only other keys reach the views.
		return keyCode == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// requestCode and resultCode are not checked: any returned Intent is read as a city choice
		// under "choiceCity". selectedCity must already be set, since its id is compared, and the
		// button and field change only when the id differs.
		if (data != null) {
			CityDto pickedCity = (CityDto) data.getSerializableExtra("choiceCity");
			if (!pickedCity.getId().equals(selectedCity.getId())) {
				cityButton.setText(pickedCity.getName());
				selectedCity = pickedCity;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_vp_grid);
		context = this;

		resources = getResources();

		// The reload and loading views both start hidden; ReloadClickListener is given this
		// activity.
		reloadView = (LinearLayout) findViewById(R.id.homepage_reload);
		reloadView.setOnClickListener(new ReloadClickListener(this));
		loadingView = findViewById(R.id.homepage_loading);
		reloadView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);

		topView = (RelativeLayout) findViewById(R.id.topview);
		topView.setBackgroundColor(ConfigHolder.configuration.getColor());

		// 获取图片加载实例
		imageLoader = u.a(getApplicationContext());

		// 从缓存中获取已经选择的城市
		selectedCity = CityStore.getCity(context);

		cityButton = (Button) findViewById(R.id.city);

		// The stored city may be absent, which leaves the button text from the layout.
		if (selectedCity != null) {
			cityButton.setText(selectedCity.getName());
		}
		// Defaults to single-city mode: unless "isSingle" was stored as false, the button is
		// disabled and gets no arrow or themed background.
		boolean isSingle = CityStore.getBoolean(context, "isSingle",
				true);

		if (isSingle) {
			cityButton.setEnabled(false);
		} else {
			cityButton.setEnabled(true);
			Drawable drawable = getResources().getDrawable(R.drawable.pull);

			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			// 设置Button的图片（显示在右边）
			cityButton.setCompoundDrawables(null, null, drawable,
					null);
			cityButton.setBackgroundDrawable(resources.getDrawable(ConfigHolder.configuration.getTopBtn().getBackground()));

		}

		cityButton.setOnClickListener(new CityClickListener(this));

		inflater = getLayoutInflater();
		headerView = inflater.inflate(R.layout.homepagehead, null);
		inflater.inflate(R.layout.sortdivider, null);

		titleView = (TextView) findViewById(R.id.title);
		// 设置自定义标题栏
		titleView.setText(ConfigHolder.configuration.getBrandname());

		recommendTitle = (TextView) headerView
				.findViewById(R.id.homepage_reconame);
		viewPager = (ViewPager) headerView.findViewById(R.id.homepage_pager);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		DisplayMetrics dm = getResources().getDisplayMetrics();

		// Density is static and filled once; a positive value from an earlier run is kept.
		if (Density.density <= 0) {
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			Density.density = dm.density;
		}

		// Only "3" (grid) and "2" (list) are accepted; any other name shows an error and finishes
		// before the menu lists or views are built.
		style = ConfigHolder.configuration.getStyle().getName();

		// 判断风格模式是否正确
		if (!style.equals("3") && !style.equals("2")) {
			Toast.makeText(context, "客户端异常，请重新开启客户端！", Toast.LENGTH_SHORT)
					.show();
			this.finish();
		} else {
			// Tab bar entries come first, then the extra items; all four lists receive one entry
			// per item so their indexes stay aligned.
			for (int i = 0; i < ConfigHolder.configuration.getTabBar().size(); i++) {
				tabNames.add(ConfigHolder.configuration.getTabBar().get(
						i).getName());
				tabIcons.add(ConfigHolder.configuration.getTabBar()
						.get(i).getIcon());
				tabIconUrls.add(ConfigHolder.configuration.getTabBar()
						.get(i).getIconUrl());
				tabTargets.add(ConfigHolder.configuration.getTabBar()
						.get(i).getTargetModel());
			}

			for (int i = 0; i < ConfigHolder.configuration.getMoreItemList()
					.size(); i++) {
				tabNames.add(ConfigHolder.configuration.getMoreItemList().get(i)
						.getName());
				tabIcons.add(ConfigHolder.configuration.getMoreItemList().get(i)
						.getIcon());
				tabIconUrls.add(ConfigHolder.configuration.getMoreItemList()
						.get(i).getIconUrl());
				tabTargets.add(ConfigHolder.configuration.getMoreItemList()
						.get(i).getTargetModel());
			}

			if ("3".equals(style)) {
				contentView = inflater.inflate(R.layout.home_gridview, null);
				gridView = (MyGridView) contentView
						.findViewById(R.id.gridview);
				gridView.setBackgroundColor(Color.parseColor("#e7e7e7"));
				gridView.getBackground().setAlpha(0);
				gridView.setNumColumns(3);
				gridView.setHorizontalSpacing(1);
				gridView.setVerticalSpacing(1);
				// Item width is the screen width minus the horizontal padding, split three ways,
				// less 1 px for the spacing; if the padding comes to 90 px on a 1080 px screen,
				// the container is 990 px and each item 990 / 3 - 1 = 329 px.
				int horizontalPadding = AppUtils.dpToPx(30.0F);
				int containerWidth = dm.widthPixels - horizontalPadding;
				gridItemWidth = containerWidth / 3 - 1;

				gridAdapter = new GridAdapter(this, tabNames, tabIcons, tabIconUrls,
						imageLoader);
				gridView.setAdapter(gridAdapter);
				gridView.setOnItemClickListener(new GridItemClickListener(this));
			} else if ("2".equals(style)) {
				contentView = inflater.inflate(R.layout.home_listview, null);
				listView = (ListViewForScrollView) contentView
						.findViewById(R.id.listview);
				listAdapter = new ListAdapter(this, tabNames, tabIcons, tabIconUrls,
						imageLoader);
				listView.setAdapter(listAdapter);
				listView.setOnItemClickListener(new ListItemClickListener(this));
			} else {
				Toast.makeText(context, "配置参数错误！", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}

			indicatorLayout = (LinearLayout) headerView
					.findViewById(R.id.indicator);
			// The chosen grid or list goes into the pull-load list as a footer, with
			// pull-to-refresh and pull-to-load both turned off.
			homeList = (PullLoadListView) findViewById(R.id.homepage_lv);
			homeList.setPullLoadEnable(false);
			homeList.setPullRefreshEnable(false);
			homeList.addFooterView(contentView);
			boolean hasAd = false;

			// Ads are shown only when the first tab bar entry lists an "ad" function, so the tab
			// bar must have at least one entry.
			ArrayList<String> functionList = ConfigHolder.configuration
					.getTabBar().get(0).getFunction();

			if (functionList != null && functionList.size() > 0) {
				for (int i = 0; i < functionList.size(); i++) {
					if (functionList.get(i).equals("ad")) {
						hasAd = true;
						break;
					}
				}
				if (hasAd) {
					// 初始化广告图片
					loadAdList();
				}
			} else {
				headerView.setVisibility(View.GONE);
				initPager();
			}
			// Without an "ad" function the header is hidden and the pager is built from the still
			// empty adList, which gives no dots and no timer.
			if (!hasAd) {
				headerView.setVisibility(View.GONE);
				initPager();
			}
			RequestCityListDto request = new RequestCityListDto();
			request.setMerchantid(resources.getString(R.string.merchantid));
			request.setPid(resources.getString(R.string.pid));
			// CityListLoader receives the current city and the city button along with this
			// activity.
			new CityListLoader(getApplicationContext(), resources, selectedCity,
					cityButton, HomeViewPagerActivity.this).load(request);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// shutdown stops further scroll runs while the screen is not in front.
		if (scheduler != null) {
			scheduler.shutdown();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Same threshold as initPager: the timer runs only for more than one ad. A timer that
		// initPager started while paused is shut down first.
		if (adList != null && adList.size() > 1) {
			if (scheduler != null) {
				scheduler.shutdown();
			}
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new AutoScrollTask(this), 3, 5,
					TimeUnit.SECONDS);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		imageLoader.h();
	}
}
