/*
 * Builds a configurable home screen: a title bar with either a city selector or a back button, and
 * a pull-to-refresh list whose header can hold an auto-scrolling ad pager with dot indicators.
 * onCreate binds the views and picks the title mode from the configured style. It then calls
 * loadTabFunctions, which reads the tab entry whose target name matches currentTarget and turns
 * its function codes into an ad request and section commands. Network work is started through
 * AdListTask and MainFormTask. refreshViews rebuilds the indicators, attaches or refreshes the
 * pager and list adapters, and restarts the auto-scroll timer. The scheduler field is shared by
 * refreshViews, onPause and onResume: refreshViews and onResume shut down any previous timer
 * before starting a new one, and onPause only shuts it down.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.a.u;
import com.elreza.appfactory.dto.AdItemDto;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestGetAdListDto;
import com.elreza.appfactory.dto.RequestMainFormDto;
import com.elreza.appfactory.dto.SpecialGoodsDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CityListLoader;
import com.elreza.appfactory.util.CityStore;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.gui.adapter.SpecialGoodsAdapter;
import com.elreza.appfactory.gui.fragment.AdPagerAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomePageActivity extends FragmentActivity {

	int initialPage = 3000;
	private LayoutInflater layoutInflater;
	View loadingView;
	Resources resources;
	private Button cityButton;

	private ScheduledExecutorService scheduler;

	TextView headerNameView;
	u imageLoader;
	LinearLayout reloadLayout;
	ViewPager adPager;

	private ImageButton returnButton;
	private LinearLayout indicatorLayout;

	private SpecialGoodsAdapter listAdapter;
	private AdPagerAdapter adPagerAdapter;
	ImageView[] indicators;
	ArrayList<AdItemDto> adItems = new ArrayList<AdItemDto>();

	List<SpecialGoodsDto> firstGoodsList = new ArrayList<SpecialGoodsDto>();
	MainFormTask firstGoodsTask = new MainFormTask(this);

	List<SpecialGoodsDto> secondGoodsList = new ArrayList<SpecialGoodsDto>();
	MainFormTask secondGoodsTask = new MainFormTask(this);

	List<SpecialGoodsDto> thirdGoodsList = new ArrayList<SpecialGoodsDto>();
	MainFormTask thirdGoodsTask = new MainFormTask(this);

	List<SpecialGoodsDto> fourthGoodsList = new ArrayList<SpecialGoodsDto>();
	MainFormTask fourthGoodsTask = new MainFormTask(this);

	List<SpecialGoodsDto> fifthGoodsList = new ArrayList<SpecialGoodsDto>();
	PullLoadListView listView;

	CityDto selectedCity;
	
	Handler uiHandler = new MessageHandler(this);

	private View headerView;

	private View dividerView;

	private TextView shopNameView;

	private RelativeLayout titleBar;

	private ArrayList<String> tabFunctions;

	/**
	 * Filled by loadTabFunctions in the order the tab's function codes appear.
	 */
	ArrayList<String> sectionCommands = new ArrayList<String>();

	/**
	 * isRefreshing is only read in the shown code: while it is true, loadTabFunctions leaves the
	 * list header alone and ends the pull refresh once the views are rebuilt.
	 */
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	boolean headerAdAdded = false;

	/**
	 * Loaded from CityStore in onCreate and replaced by onActivityResult when a different city id
	 * comes back; loadSection and onActivityResult both dereference it, so it must be non-null by
	 * then.
	 */
	private CityDto currentCity;

	/**
	 * Matched against tab-bar target names and used as the title-map key; nothing here reassigns
	 * it.
	 */
	private String currentTarget = "mainpage";


	/**
	 * Marks the dot at index as selected and every other dot as plain. An array of length one is
	 * skipped because refreshViews leaves such an array unfilled, and an empty array simply runs
	 * no loop. index is not range-checked, so an out-of-range value leaves all dots plain.
	 */
	void highlightIndicator(int index) {
		if (indicators != null && indicators.length != 1) {
			for (int i = 0; i < indicators.length; i++) {
				if (i == index) {
					indicators[i].setBackgroundResource(R.drawable.home_indicator_sel);
				} else {
					indicators[i].setBackgroundResource(R.drawable.home_indicator);
				}
			}
		}
	}

	/**
	 * Sends one main-form request for the given section command, keyed by the current city's id
	 * plus the merchant and pid string resources, with loadFromCatch set to false. currentCity
	 * must be non-null here, and each call creates its own MainFormTask.
	 */
	final void loadSection(String section) {
		RequestMainFormDto mainFormDto = new RequestMainFormDto();
		mainFormDto.setCityid(currentCity.getId());
		mainFormDto.setMerchantid(resources.getString(R.string.merchantid));
		mainFormDto.setPid(resources.getString(R.string.pid));
		mainFormDto.setLoadFromCatch(false);
		mainFormDto.setCmd(section);
		new MainFormTask(this).execute(mainFormDto);
	}

	private void setupCityTitle() {
		// The first tab-bar entry defines the main page, so currentTarget ("mainpage" by default)
		// is compared with that entry's target name.
		boolean isMainPage = currentTarget.equals(ConfigHolder.configuration.getTabBar().get(0).getTargetName());
		// a page that is neither the first tab nor any other tab gets a back button
		boolean needsBackButton = false;
		if (!isMainPage) {
			needsBackButton = true;
			for (int i = 0; i < ConfigHolder.configuration.getTabBar().size(); i++) {
				if (ConfigHolder.configuration.getTabBar().get(i).getTargetName().equals(currentTarget)) {
					needsBackButton = false;
					break;
				}
			}
		}
		// Only the main page shows the city selector; when currentTarget matches some other tab,
		// neither branch runs and both buttons keep their layout visibility.
		if (isMainPage) {
			returnButton.setVisibility(View.GONE);

			if (currentCity != null) {
				cityButton.setText(currentCity.getName());
			}

			// isSingle defaults to true, so when nothing is stored the city button shows the city
			// name but is disabled and has no pull arrow.
			if (CityStore.getBoolean(this, "isSingle", true)) {
				cityButton.setEnabled(false);
			} else {
				cityButton.setEnabled(true);
				Drawable drawable = getResources().getDrawable(R.drawable.pull);
				// setCompoundDrawables needs explicit bounds; using the minimum width and height
				// draws the arrow at that size to the right of the text.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				cityButton.setCompoundDrawables(null, null, drawable, null);
				cityButton.setBackgroundDrawable(resources.getDrawable(ConfigHolder.configuration.getTopBtn().getBackground()));

			}

			// The city list is requested on every main-page setup, whether or not the button is
			// enabled; CityListLoader receives currentCity and the button itself.
			cityButton.setOnClickListener(new CityClickListener(this));
			RequestCityListDto cityListDto = new RequestCityListDto();
			cityListDto.setMerchantid(resources.getString(R.string.merchantid));
			cityListDto.setPid(resources.getString(R.string.pid));
			CityListLoader cityLoader = new CityListLoader(getApplicationContext(), resources, currentCity, cityButton, this);
			cityLoader.load(cityListDto);
		}

		if (needsBackButton) {
			setupBackButton();
		}

	}

	/**
	 * Replaces the city selector with a back button styled with the configured top-button
	 * background; it is used for every style other than "1" and for pages not found in the tab
	 * bar.
	 */
	private void setupBackButton() {
		cityButton.setVisibility(View.GONE);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setBackgroundDrawable(resources.getDrawable(ConfigHolder.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(new CloseClickListener(this));
	}

	/**
	 * With duplicate target names the last matching tab wins, because the loop does not break. Its
	 * codes are handled in order: "ad" either shows the views at once or adds the header and
	 * requests ads, "cx", "vote", "pt" and "jx" append section commands, and unknown codes are
	 * ignored.
	 */
	final void loadTabFunctions() {
		for (int i = 0; i < ConfigHolder.configuration.getTabBar().size(); i++) {
			if (ConfigHolder.configuration.getTabBar().get(i).getTargetName().equals(currentTarget)) {
				tabFunctions = ConfigHolder.configuration.getTabBar().get(i).getFunction();
			}
		}

		if (tabFunctions != null && tabFunctions.size() > 0) {

			for (int i = 0; i < tabFunctions.size(); i++) {
				if (tabFunctions.get(i).equals("ad")) {
					// Styles "2" and "3" skip the ad request: the loading and reload views are
					// hidden and refreshViews runs with whatever adItems already holds, ending a
					// pull refresh if one is in progress.
					if (ConfigHolder.configuration.getStyle().getName().equals("2") || ConfigHolder.configuration.getStyle().getName().equals("3")) {
						loadingView.setVisibility(View.GONE);
						reloadLayout.setVisibility(View.GONE);
						refreshViews();
						if (isRefreshing) {
							listView.stopRefresh();
							isLoadingMore = false;
						}
					} else {
						if (!isRefreshing) {
							// Fewer than two headers means headerView is not yet in the list, so
							// repeated calls do not add it twice; during a pull refresh the header
							// is left as it is.
							if (listView.getHeaderViewsCount() < 2) {
								listView.addHeaderView(headerView);
							}

							// headerAdAdded tells refreshViews to keep this header when the list
							// adapter is first created.
							headerAdAdded = true;
						}
						loadAds();
					}

				} else if (tabFunctions.get(i).equals("cx")) {
					sectionCommands.add("MainPromotion");
				} else if (tabFunctions.get(i).equals("vote")) {
					sectionCommands.add("MainVote");
				} else if (tabFunctions.get(i).equals("pt")) {
					sectionCommands.add("MainPreferen");
				} else if (tabFunctions.get(i).equals("jx")) {
					sectionCommands.add("MainBoutique");
				}
			}
			// Only the first collected command is requested here; for example, functions
			// ["ad","jx","cx"] give commands [MainBoutique, MainPromotion], and only MainBoutique
			// is loaded.
			if (sectionCommands != null && sectionCommands.size() > 0) {
				loadSection(sectionCommands.get(0));
			}

		} else {
			// With no tab functions there is nothing to fetch, so the page is shown directly with
			// the data already held.
			loadingView.setVisibility(View.GONE);
			reloadLayout.setVisibility(View.GONE);
			refreshViews();
			if (isRefreshing) {
				listView.stopRefresh();
			}

		}
	}

	/**
	 * Requests the ad list with the merchant and pid resources and the session token held by
	 * ConfigHolder.
	 */
	private void loadAds() {
		RequestGetAdListDto getAdListDto = new RequestGetAdListDto();
		getAdListDto.setMerchantid(resources.getString(R.string.merchantid));
		getAdListDto.setPid(resources.getString(R.string.pid));
		getAdListDto.setSessionid(ConfigHolder.getToken());
		new AdListTask(this).execute(getAdListDto);
	}

	/**
	 * The running auto-scroll timer is always shut down first, and a new one is started only when
	 * there are at least two ads, first firing after 3 seconds and then every 5 seconds. A
	 * ScheduledExecutorService cannot be restarted after shutdown, so a fresh one is created each
	 * time.
	 */
	final void refreshViews() {
		if (scheduler != null) {
			scheduler.shutdown();
		}
		// The array is sized to adItems even for zero or one ad; in that case its slots stay null.
		indicators = new ImageView[adItems.size()];
		indicatorLayout.removeAllViews();
		// 如果只有一张广告图，则不显示广告指示器
		if (indicators != null && (indicators.length >= 2)) {
			for (int i = 0; i < indicators.length; i++) {
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				indicators[i] = imageView;
				if (i == 0)
					indicators[i].setBackgroundResource(R.drawable.home_indicator_sel);
				else
					indicators[i].setBackgroundResource(R.drawable.home_indicator);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// Margins of 3 pixels on each side put 6 pixels between neighbouring dots.
				layoutParams.leftMargin = 3;
				layoutParams.rightMargin = 3;
				indicatorLayout.addView(imageView, layoutParams);
			}
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new AutoScrollTask(this), 3, 5, TimeUnit.SECONDS);
		} else {
			indicatorLayout.setVisibility(View.VISIBLE);
		}
		if (adPagerAdapter == null) {
			adPagerAdapter = new AdPagerAdapter(getSupportFragmentManager(), adItems);
			adPager.setAdapter(adPagerAdapter);
			// Starts the pager at initialPage. This runs only when the adapter is first created;
			// later calls keep the current page.
			adPager.setCurrentItem(initialPage);
			// Keeps three pages on each side of the current one alive in the fragment manager.
			adPager.setOffscreenPageLimit(3);

		} else {

			adPagerAdapter.refresh();
		}
		// The list adapter wraps firstGoodsList, so later changes to that list reach the screen
		// through notifyDataSetChanged rather than through a new adapter.
		if (listAdapter == null) {
			listAdapter = new SpecialGoodsAdapter(this, firstGoodsList, imageLoader);
			listView.setAdapter(listAdapter);
			// When no ad header was requested, a header left from an earlier add is removed if two
			// or more headers are present.
			if (!headerAdAdded) {
				if (listView.getHeaderViewsCount() >= 2) {
					listView.removeHeaderView(headerView);
				}
			}
		} else {
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (intent != null) {
			CityDto cityDto = (CityDto) intent.getSerializableExtra("choiceCity");
			boolean equalCity = cityDto.getId().equals(currentCity.getId());
			if (!equalCity) {
				cityButton.setText(cityDto.getName());
				currentCity = cityDto;

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hom_page);
		resources = this.getResources();
		titleBar = (RelativeLayout) findViewById(R.id.home_title);
		titleBar.setBackgroundColor(ConfigHolder.configuration.getColor());
		imageLoader = u.a(getApplicationContext());
		reloadLayout = (LinearLayout) findViewById(R.id.homepage_reload);
		reloadLayout.setOnClickListener(new ReloadClickListener(this));
		loadingView = findViewById(R.id.homepage_loading);
		currentCity = CityStore.getCity(this);
		cityButton = (Button) findViewById(R.id.homepage_city);
		returnButton = (ImageButton) findViewById(R.id.homepage_return);

		if (ConfigHolder.configuration.getStyle().getName().equals("1")) {
			setupCityTitle();
		} else {
			setupBackButton();
		}

		layoutInflater = getLayoutInflater();

		// headerView is inflated without a parent so it can be added to or removed from the list
		// later; the pager and indicator row are found inside it, not in the activity layout.
		headerView = layoutInflater.inflate(R.layout.homepagehead, null);

		dividerView = layoutInflater.inflate(R.layout.sortdivider, null);

		shopNameView = (TextView) findViewById(R.id.homepage_shopname);
		if (ConfigHolder.configuration.getStyle().getName().equals("1")) {
			shopNameView.setText(ConfigHolder.configuration.getBrandname());
		} else {
			// Other styles title the page from the configured title map keyed by currentTarget.
			shopNameView.setText(ConfigHolder.configuration.getTitleHashMap().get(currentTarget));
		}

		headerNameView = (TextView) headerView.findViewById(R.id.homepage_reconame);
		adPager = (ViewPager) headerView.findViewById(R.id.homepage_pager);
		adPager.setOnPageChangeListener(new PageChangeListener(this));
		indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicator);
		listView = (PullLoadListView) findViewById(R.id.homepage_lv);
		listView.setPullLoadEnable(false);
		listView.addFooterView(dividerView);
		listView.setOnScrollListener(new ListScrollListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setXListViewListener(new ListRefreshListener(this));
		// loadTabFunctions runs last because it needs listView, headerView, loadingView and
		// reloadLayout, all bound above.
		loadTabFunctions();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (scheduler != null) {
			scheduler.shutdown();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts auto-scroll with more than one ad, matching the two-or-more rule used in
		// refreshViews. A timer that refreshViews started while paused is shut down first.
		if (adItems != null && adItems.size() > 1) {
			if (scheduler != null) {
				scheduler.shutdown();
			}
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new AutoScrollTask(this), 3, 5, TimeUnit.SECONDS);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		imageLoader.h();
	}

}
