/*
 * Hosts the bottom tabs, one per tab bar entry of the shared configuration, each opening the
 * activity class that entry names. onCreate builds the tabs, rebuilding the configuration from the
 * stored "configs" JSON when the static one is null. It then starts the push service unless
 * "bindState" is stored as true and starts ConfigLoadTask with a merchant and product request. A
 * location broadcast receiver is registered in onStart and unregistered in onStop, so the two
 * calls stay paired over each visible period.
 */
package com.elreza.appfactory.gui.activity;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;
import com.c.a.u;
import com.elreza.appfactory.bean.ModelConfigurationBean;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.util.CityStore;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends TabActivity {

	TabHost tabHost;

	private LayoutInflater inflater;

	/**
	 * 系统资源
	 */
	Resources resources;

	private u imageLoader;
	
	/**
	 * 上次按下返回键的时间
	 */
	private long lastBackPressTime = 0;

	/**
	 * 监听地理位置变化的Receiver
	 */
	private BroadcastReceiver receiver = new LocationReceiver(this);

	/**
	 * 生产Tab
	 * 
	 * @param tabName
	 *            String
	 * @param tabIcon
	 *            int
	 * @return View
	 */
	private View createTabView(String tabName, int tabIcon) {
		// Inflates a fresh tab view with the icon resource and label; inflater must be set, as
		// onCreate does before initTabs.
		View view = inflater.inflate(R.layout.tab_item_view, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		imageView.setImageResource(tabIcon);
		TextView textView = (TextView) view.findViewById(R.id.textview);
		textView.setText(tabName);
		return view;
	}

	/**
	 * 初始化底部Tab
	 */
	private void initTabs() {
		// 有可能缓存配置已经被清除，必须要读取主配置文件configs中保存的配置信息
		if (ConfigHolder.configuration == null) {
			// An empty or missing "configs" value leaves the static configuration unchanged; the
			// loop below needs it to be non-null.
			String configJson = CityStore.getString(MainActivity.this,
					"configs", "");
			if (!configJson.equals("")) {
				Gson gson = new Gson();
				ConfigDto configDto = gson.fromJson(configJson,
						ConfigDto.class);
				ConfigHolder.configuration = CityStore.buildConfiguration(resources,
						configDto);
			}
		}

		// 获取图片加载实例
		imageLoader = u.a(getApplicationContext());

		tabHost = getTabHost();
		for (int i = 0; i < ConfigHolder.configuration.getTabBar().size(); i++) {
			ModelConfigurationBean tab = ConfigHolder.configuration
					.getTabBar().get(i);
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tab.getTargetName());
			// An icon URL containing ":", such as one with a scheme, is treated as remote: the tab
			// shows the bundled icon first, and IconLoadTask gets a list holding the tab index as
			// a string and then the URL.
			if (tab != null && tab.getIconUrl() != null && tab.getIconUrl().contains(":")) {
				tabSpec.setIndicator(createTabView(tab.getName(), tab.getIcon()));
				List<String> list = new ArrayList<String>();
				list.add(String.valueOf(i));
				list.add(tab.getIconUrl());
				new IconLoadTask(this)
						.execute(list);
			} else {
				tabSpec.setIndicator(createTabView(tab.getName(), tab.getIcon()));
			}

			tabSpec.setContent(new Intent(this, tab.getTargetModel()));
			tabHost.addTab(tabSpec);
			// Height and background are set after addTab, because the tab widget child at i exists
			// only once that tab has been added; 50 dp is turned into pixels by AppUtils.dpToPx.
			int tabHeight = AppUtils.dpToPx(50.0f);
			// 设置TabBar背景
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.selector_tab_background);
			tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = tabHeight;

		}

	}

	/**
	 * 注册接受地理位置的Receiver
	 */
	public void registerLocationReceiver() {
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with this action reach the receiver.
		filter.addAction("com.elreza.appfactory.broadcast.location");
		registerReceiver(receiver, filter);
	}

	/**
	 * Back exits only on a second press within 1000 ms. Other keys go on to the tabs and default
	 * handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		int action = event.getAction();
		if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			// The starting value 0 makes the first press always show the prompt.
			if (currentTime - lastBackPressTime > 1000) {
				lastBackPressTime = currentTime;
				Toast.makeText(MainActivity.this, R.string.exitprompt,
						Toast.LENGTH_SHORT).show();
			} else {
				finish();
			}
		}
		// Back is always reported as handled, down and up, so neither TabActivity nor the tab
		// contents run their own Back handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		inflater = LayoutInflater.from(this);// 装载布局
		resources = getResources(); // 系统资源初始化
		initTabs(); // 初始化底部Tab

		// 初始化百度推送
		if (!CityStore.getBoolean(
				getApplicationContext(), "bindState", false))
			PushManager.startWork(getApplicationContext(),
					0, getResources()
							.getString(R.string.pushKey));
		// 读取服务端配置项
		RequestConfigDto request = new RequestConfigDto();
		// Only the merchant and product ids from string resources go into the config request;
		// ConfigLoadTask is given this activity along with it.
		request.setMerchantid(getResources().getString(R.string.merchantid));
		request.setPid(getResources().getString(R.string.pid));
		new ConfigLoadTask(
				this, request)
				.execute();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// start 进来时注册接收地理位置的Receiver
		registerLocationReceiver();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// This matches the registration in onStart; unregisterReceiver throws when the receiver is
		// not registered, so the two calls must stay paired.
		unregisterReceiver(receiver);
	}
}
