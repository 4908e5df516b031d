/*
 * Holds the app-wide look and layout: a style entry, a color, the title-bar button look and a
 * brand name, set once by the constructor, plus lists and a title map that start empty. No setters
 * exist, so the collections are filled by adding through their getters, which hand out the live
 * objects themselves.
 */
package com.elreza.appfactory.bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The merchant's configuration as the screens read it; CityStore.buildConfiguration makes it.
 */
public class ConfigurationBean {
	ArrayList<ModelConfigurationBean> tabBar = new ArrayList<ModelConfigurationBean>();
	ArrayList<MoreItemBean> moreItemList = new ArrayList<MoreItemBean>();
	ModelConfigurationBean style;
	int color;
	TopButtonBean topBtn;
	String brandname;
	ArrayList<String> goodsFunctions = new ArrayList<String>();
	ArrayList<SortLabelBean> goodsSortLabel = new ArrayList<SortLabelBean>();
	/**
	 * Maps a target name to a screen title; AddressListActivity looks up "address" here and gets
	 * null if that key was never added.
	 */
	HashMap<String, String> titleHashMap = new HashMap<String, String>();

	public ConfigurationBean(ModelConfigurationBean style, int color, TopButtonBean topBtn, String brandname) {
		this.style = style;
		this.color = color;
		this.topBtn = topBtn;
		this.brandname = brandname;
	}

	public ArrayList<ModelConfigurationBean> getTabBar() {
		return tabBar;
	}

	public ArrayList<MoreItemBean> getMoreItemList() {
		return moreItemList;
	}

	public ModelConfigurationBean getStyle() {
		return style;
	}

	public int getColor() {
		return color;
	}

	public TopButtonBean getTopBtn() {
		return topBtn;
	}

	public String getBrandname() {
		return brandname;
	}

	public ArrayList<String> getGoodsFunctions() {
		return goodsFunctions;
	}

	public ArrayList<SortLabelBean> getGoodsSortLabel() {
		return goodsSortLabel;
	}

	public HashMap<String, String> getTitleHashMap() {
		return titleHashMap;
	}
}
