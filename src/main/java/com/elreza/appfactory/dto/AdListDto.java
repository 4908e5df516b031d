/*
 * Ad list response; getList returns null if the list was never filled.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

public class AdListDto {
	private ArrayList<AdItemDto> list;
	public ArrayList<AdItemDto> getList() {
		return list;
	}
}
