/*
 * Shows a searchable, letter-indexed city list and then opens the configured start screen.
 * onCreate adds a floating text overlay to the window and starts a CityListTask built from
 * merchant and pid values in resources. initViews wires the search box, the letter bar and the
 * list over the cities field, and filterCities later swaps in a new adapter over a filtered list.
 * letterPositions is re-read from each new adapter, so it describes the adapter currently set. A
 * location broadcast receiver is registered in onStart and removed in onStop, and the overlay
 * added in onCreate is removed in onDestroy.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.gui.widget.LetterListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市选择Android客户端界面类
 */
public class FirstCityChoiceActivity extends Activity {
	LocationHelper locationHelper = LocationHelper.getInstance();
	boolean cityLoaded = false;
	boolean cityLoadFailed = false;
	/**
	 * Zero means there was no earlier back press, so the first press is far more than 1000 ms away
	 * and only shows the prompt.
	 */
	private long lastBackTime = 0;

	EditText searchEdit;

	ProgressBar progressBar;

	TextView cityNameText;

	List<CityDto> cities;

	List<CityDto> displayedCities;
	CityListAdapter adapter;

	/**
	 * Maps an index letter to a list position, taken from whichever adapter was set last.
	 */
	HashMap<String, Integer> letterPositions;



	Handler handler;
	TextView overlayText;
	ListView cityListView;

	private LetterListView letterListView;

	CityDto currentCity;

	LinearLayout dialogLayout;

	HideOverlayRunnable hideOverlayRunnable;
	Resources resources;




	/**
	 * Starts the activity class named by the configured style and finishes this one, so back from
	 * there does not return to city choice.
	 */
	void goToTargetModel(CityDto city) {
		startActivity(new Intent(this,  ConfigHolder.configuration.getStyle().getTargetModel()));
		finish();
		return;

	}



	/**
	 * Builds a city-list request and a merchant-config request with the same merchant id and pid
	 * from string resources, and hands both to one CityListTask.
	 */
	final void loadCities() {
		// 加载城市
		RequestCityListDto dto = new RequestCityListDto();
		dto.setMerchantid(resources.getString(R.string.merchantid));
		dto.setPid(resources.getString(R.string.pid));
		RequestConfigDto configRequest=new RequestConfigDto();// 商户配置请求用
		configRequest.setMerchantid(resources.getString(R.string.merchantid));
		configRequest.setPid(resources.getString(R.string.pid));
		CityListTask task = new CityListTask(this, dto ,configRequest);
		task.execute();
	}


	/**
	 * Builds the adapter over the cities list as it is at this moment, so the full list shows
	 * first. The list header holds the progress bar and city name text.
	 */
	final void initViews() {

		searchEdit = ((EditText) findViewById(R.id.firstcitychoice_search));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		topLayout = (RelativeLayout) findViewById(R.id.citychoice_top);
		topLayout.setBackgroundColor(ConfigHolder.configuration.getColor());
		this.letterListView = (LetterListView) this
				.findViewById(R.id.firstcitychoice_letter);
		this.letterListView
				.setOnTouchingLetterChangedListener(new LetterTouchListener(
						this));
		cityListView = ((ListView) findViewById(R.id.firstcitychoice_lv));
		View header = getLayoutInflater().inflate(R.layout.defineedittext,
				null);
		progressBar = (ProgressBar) header.findViewById(R.id.progressbar);
		cityNameText = (TextView) header.findViewById(R.id.citychoice_name);
	
		// The header is added before setAdapter because older Android versions reject
		// addHeaderView once a ListView has an adapter.
		cityListView.addHeaderView(header);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
		displayedCities = cities;
		adapter = new CityListAdapter(this, this, displayedCities);
		cityListView.setAdapter(adapter);
		letterPositions = adapter.getLetterPositions();
		handler = new Handler();
		hideOverlayRunnable = new HideOverlayRunnable(this);

	}

	private RelativeLayout topLayout;

	/**
	 * Adds a text view as its own application window. It starts invisible and is marked not
	 * touchable and not focusable, so touches and key input pass through to the activity beneath.
	 */
	private void initOverlay() {
		LayoutInflater inflater = LayoutInflater.from(this);
		overlayText = (TextView) inflater.inflate(R.layout.overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayText, layoutParams);
	}


	private BroadcastReceiver locationReceiver = new LocationReceiver(this);

	/**
	 * Called from onStart and undone by unregisterReceiver in onStop, so each start leaves one
	 * registration.
	 */
	public void registerLocationReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.elreza.appfactory.broadcast.location");
		registerReceiver(locationReceiver, filter);
	}

	/**
	 * Each character of the filter is matched on its own: a city matches if its name index equals
	 * the character, ignoring case, or its name contains it. Results are grouped by filter
	 * character and each city appears once. For example, "bj" lists B-index cities before J-index
	 * ones. An empty filter shows every city again. Nothing happens until initViews has created
	 * the adapter.
	 */
	public void filterCities(String filterString) {
		if (adapter != null) {

			// An empty filter reuses the full cities list itself and skips the loop. Any other
			// filter fills a fresh list, so cities itself is never added to.
			displayedCities = filterString.length() == 0 ? cities : new ArrayList<CityDto>();
			for (int i = 0; i < filterString.length(); i++) {
				String indexStr = String.valueOf(filterString.charAt(i));
				for (int j = 0; j < cities.size(); j++) {
					CityDto city = cities.get(j);
					if (city.getNameIndex().equalsIgnoreCase(indexStr)
							|| city.getName().contains(indexStr)) {
						// A city matched by several filter characters stays at the position of its
						// first match.
						if (!displayedCities.contains(city)) {
							displayedCities.add(city);
						}
					}
				}
			}
			// A new adapter is built rather than updating the old one, so letterPositions must be
			// read again from it.
			adapter = new CityListAdapter(this, this, displayedCities);
			cityListView.setAdapter(adapter);
			letterPositions = adapter.getLetterPositions();
		}
	}


	LinearLayout reloadBack;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstcitychoice);
		// resources must be set before loadCities, which reads the merchant id and pid through it.
		resources=getResources();

		reloadBack=(LinearLayout)findViewById(R.id.firstcitychoice_reload);

		dialogLayout=(LinearLayout)findViewById(R.id.firstcitychoice_ll_dialog);
		// The overlay is added once here and removed in onDestroy. removeView expects the view to
		// still be attached.
		initOverlay();
		loadCities();// 加载城市列表
		reloadBack.setOnClickListener(new ReloadClickListener(this));
	}




	@Override
	protected void onDestroy() {
		super.onDestroy();

		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.removeView(overlayText);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: presses at 5000 ms and 5600 ms are 600 ms apart, so the second one
			// finishes. A press at 6200 ms after the first is 1200 ms apart, so it shows the
			// prompt again and restarts the window.
			if ((System.currentTimeMillis() - lastBackTime) > 1000) {
				Toast.makeText(this, R.string.exitprompt, Toast.LENGTH_SHORT)
						.show();
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Back is always consumed, so the default handling, which would finish at once, never
			// runs.
			processed = true;
		} else {
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerLocationReceiver();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Location updates are stopped whenever the screen leaves view, alongside removing the
		// receiver.
		locationHelper.stop();
		unregisterReceiver(locationReceiver);
	}
}
