/*
 * One raw configured entry: name, icon and target strings, a function list, and an int group that
 * stays 0 when never set.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

public class ModelConfigurationDto {
	private String name;
	private String icon;
	private String target;
	private ArrayList<String> function;
	private int group;
	public String getName() {
		return name;
	}
	public String getIcon() {
		return icon;
	}
	public String getTarget() {
		return target;
	}
	public ArrayList<String> getFunction() {
		return function;
	}
	public int getGroup() {
		return group;
	}
}
