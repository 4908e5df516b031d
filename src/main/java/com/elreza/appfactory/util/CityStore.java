/*
 * Keeps settings as strings and booleans in one private preferences file, with the chosen city
 * stored there as JSON. buildConfiguration turns a server ConfigDto into the ConfigurationBean the
 * screens read, mapping each target or style name through TARGETS to a screen class. postRequest
 * is a blocking JSON POST that reports every failure as null.
 */
package com.elreza.appfactory.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;

import com.elreza.appfactory.bean.ConfigurationBean;
import com.elreza.appfactory.bean.ModelConfigurationBean;
import com.elreza.appfactory.bean.MoreItemBean;
import com.elreza.appfactory.bean.SortLabelBean;
import com.elreza.appfactory.bean.TopButtonBean;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.ModelConfigurationDto;
import com.elreza.appfactory.gui.activity.HomeGridViewActivity;
import com.elreza.appfactory.gui.activity.HomeViewPagerActivity;
import com.elreza.appfactory.gui.activity.HomePageActivity;
import com.elreza.appfactory.gui.activity.MainActivity;
import com.elreza.appfactory.gui.activity.AddressListActivity;
import com.elreza.appfactory.gui.activity.GoodsActivity;
import com.elreza.appfactory.gui.activity.MyOrderListActivity;
import com.elreza.appfactory.gui.activity.MoreActivity;
import com.elreza.appfactory.gui.activity.MyVoteListActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's stored settings, and the one way it talks to the merchant server.
 */
public class CityStore {
	/** The screen each target name and each style name opens. */
	static final HashMap<String, Class<?>> TARGETS = new HashMap<String, Class<?>>();
	static {
		// Keys 1 to 6 are style names, covering three home screens. The remaining keys are target
		// names. TARGETS.get returns null for any name not listed.
		TARGETS.put("1", MainActivity.class);
		TARGETS.put("2", HomeViewPagerActivity.class);
		TARGETS.put("3", HomeViewPagerActivity.class);
		TARGETS.put("4", HomeGridViewActivity.class);
		TARGETS.put("5", HomeGridViewActivity.class);
		TARGETS.put("6", HomeGridViewActivity.class);
		TARGETS.put("mainpage", HomePageActivity.class);
		TARGETS.put("goodspage", GoodsActivity.class);
		TARGETS.put("myorder", MyOrderListActivity.class);
		TARGETS.put("address", AddressListActivity.class);
		TARGETS.put("more", MoreActivity.class);
		TARGETS.put("myvote", MyVoteListActivity.class);
	}

	private static SharedPreferences prefs(Context context) {
		// Every getter and setter here goes through this one file name, so keys from all callers
		// share one namespace.
		return context.getSharedPreferences("appfactory", Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes to disk synchronously on the calling thread before returning.
		prefs(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void saveCity(Context context, CityDto city) {
		putString(context, "city", new Gson().toJson(city));
	}

	/** The city the user chose, or null before the first choice. */
	public static CityDto getCity(Context context) {
		return new Gson().fromJson(getString(context, "city", ""), CityDto.class);
	}

	/**
	 * The configuration as the screens read it: tab bar from toolbar, more rows from more, style from
	 * the first style entry, goods functions from the "goodspage" entry, sort labels from sort, and
	 * each target's title.
	 */
	public static ConfigurationBean buildConfiguration(Resources resources, ConfigDto dto) {
		// The DTO must carry at least one style entry. Only entry 0 is read, and its name is used
		// both as the title and as the target key.
		String styleName = dto.getStyle().get(0).getName();
		ModelConfigurationBean style = new ModelConfigurationBean(styleName, 0, "", styleName,
				TARGETS.get(styleName), dto.getStyle().get(0).getFunction());
		// Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException on
		// a value it cannot parse.
		ConfigurationBean bean = new ConfigurationBean(style, Color.parseColor(dto.getColor().getValue()),
				new TopButtonBean(R.drawable.top_btn), dto.getBrandname());
		// A null list becomes an empty one, so a missing section adds nothing.
		for (ModelConfigurationDto m : listOf(dto.getToolbar())) {
			bean.getTabBar().add(new ModelConfigurationBean(m.getName(), iconId(resources, m.getIcon()),
					iconUrl(m.getIcon()), m.getTarget(), TARGETS.get(m.getTarget()), m.getFunction()));
		}
		for (ModelConfigurationDto m : listOf(dto.getMore())) {
			bean.getMoreItemList().add(new MoreItemBean(m.getName(), iconId(resources, m.getIcon()),
					iconUrl(m.getIcon()), m.getTarget(), TARGETS.get(m.getTarget()), m.getFunction(), m.getGroup()));
		}
		// Tab entries come before more entries. If both have the same target name, the more
		// entry's title overwrites the tab's, and the goods functions of every "goodspage" entry
		// are appended in that order.
		ArrayList<ModelConfigurationBean> entries = new ArrayList<ModelConfigurationBean>(bean.getTabBar());
		entries.addAll(bean.getMoreItemList());
		for (ModelConfigurationBean m : entries) {
			bean.getTitleHashMap().put(m.getTargetName(), m.getName());
			if ("goodspage".equals(m.getTargetName()) && m.getFunction() != null) {
				bean.getGoodsFunctions().addAll(m.getFunction());
			}
		}
		for (ModelConfigurationDto m : listOf(dto.getSort())) {
			// Only the name comes from the DTO. Every label gets the same pair of drawables.
			bean.getGoodsSortLabel().add(new SortLabelBean(m.getName(), R.drawable.sort_label,
					R.drawable.sort_label_selected));
		}
		return bean;
	}

	private static ArrayList<ModelConfigurationDto> listOf(ArrayList<ModelConfigurationDto> list) {
		return list == null ? new ArrayList<ModelConfigurationDto>() : list;
	}

	/** A drawable name's resource id; a URL, or a name with no drawable, gets the default icon. */
	private static int iconId(Resources resources, String icon) {
		int id = icon == null || icon.contains(":") ? 0
				: resources.getIdentifier(icon, "drawable", "com.elreza.appfactory.malayouhuo");
		return id == 0 ? R.drawable.icon_default : id;
	}

	private static String iconUrl(String icon) {
		// The raw icon string is passed on whether it is a name or a URL. Only null becomes empty.
		return icon == null ? "" : icon;
	}

	/**
	 * POSTs the JSON and returns the answer's text, or null on any failure.
	 */
	public static String postRequest(String url, String json) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting may take up to 10 s and each read up to 20 s. Past either limit, the
			// timeout exception makes the call return null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			// The bytes are UTF-8, matching the charset in the Content-Type header.
			out.write(json.getBytes("UTF-8"));
			out.close();
			// Any status other than 200 returns null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at end of stream, which ends the loop. With a 4096-byte buffer it
			// never returns 0.
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
