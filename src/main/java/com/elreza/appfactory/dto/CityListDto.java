/*
 * City list response: the cities, null until set, plus an appurl string.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

public class CityListDto {
	private ArrayList<CityDto> citys;
	private String appurl;
	public ArrayList<CityDto> getCitys() {
		return citys;
	}
	public String getAppurl() {
		return appurl;
	}
}
