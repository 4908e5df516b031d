/*
 * One goods row with id, name, image, price and old price; the prices stay strings, so any
 * arithmetic needs parsing first.
 */
package com.elreza.appfactory.dto;

public class NormalGoodsDto {
	private String id;
	private String name;
	private String img;
	private String price;
	private String oldprice;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getImg() {
		return img;
	}
	public String getPrice() {
		return price;
	}
	public String getOldprice() {
		return oldprice;
	}
}
