/*
 * Holds a list of SpecialGoodsDto items, null until filled, read-only.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

public class MainContentListDto {
	private ArrayList<SpecialGoodsDto> list;
	public ArrayList<SpecialGoodsDto> getList() {
		return list;
	}
}
