package com.elreza.appfactory.bean;

import java.util.ArrayList;

/**
 * One row of the "more" list; rows of one group stand together.
 */
public class MoreItemBean extends ModelConfigurationBean {
	private int groupId;

	public MoreItemBean(String name, int icon, String iconUrl, String targetName,
			Class<?> targetModel, ArrayList<String> function, int groupId) {
		super(name, icon, iconUrl, targetName, targetModel, function);
		this.groupId = groupId;
	}

	public int getGroupId() {
		return groupId;
	}
}
