/*
 * Goods page: the items and their tags as lists, plus a flag that is set in code.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

public class GoodsListDto {
	/**
	 * Transient, so serializers that honour the modifier skip it; it stays false until set.
	 */
	private transient boolean loadFromWebSuccess;
	private ArrayList<NormalGoodsDto> list;
	private ArrayList<TagDto> tags;
	public boolean isLoadFromWebSuccess() {
		return loadFromWebSuccess;
	}
	public ArrayList<NormalGoodsDto> getList() {
		return list;
	}
	public ArrayList<TagDto> getTags() {
		return tags;
	}
	public void setLoadFromWebSuccess(boolean loadFromWebSuccess) {
		this.loadFromWebSuccess = loadFromWebSuccess;
	}
}
