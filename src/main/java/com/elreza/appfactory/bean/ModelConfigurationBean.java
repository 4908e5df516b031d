package com.elreza.appfactory.bean;

import java.util.ArrayList;

/**
 * One configured entry: a tab-bar entry, or the style (its name is the style's number).
 * iconUrl is the configured icon as given: a URL when it holds ':', else a drawable name, which icon
 * holds as a resource id.
 */
public class ModelConfigurationBean {
	private String name;
	private int icon;
	private String iconUrl;
	private String targetName;
	private Class<?> targetModel;
	private ArrayList<String> function;

	public ModelConfigurationBean(String name, int icon, String iconUrl, String targetName,
			Class<?> targetModel, ArrayList<String> function) {
		this.name = name;
		this.icon = icon;
		this.iconUrl = iconUrl;
		this.targetName = targetName;
		this.targetModel = targetModel;
		this.function = function;
	}

	public String getName() {
		return name;
	}

	public int getIcon() {
		return icon;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getTargetName() {
		return targetName;
	}

	public Class<?> getTargetModel() {
		return targetModel;
	}

	public ArrayList<String> getFunction() {
		return function;
	}
}
