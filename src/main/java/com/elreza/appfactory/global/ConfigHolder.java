/*
 * Static, process-wide slots for one ConfigurationBean and one token string; both start null, and
 * any code can read or replace them at any time.
 */
package com.elreza.appfactory.global;

import com.elreza.appfactory.bean.ConfigurationBean;

public class ConfigHolder {
	public static ConfigurationBean configuration = null;

	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		ConfigHolder.token = token;
	}

	private static String token = null;
}
