/*
 * One special goods item with type, id, name, image, price and title; type is the only field with
 * a setter, so it alone can be changed after reading.
 */
package com.elreza.appfactory.dto;

public class SpecialGoodsDto {
	private int type;
	private String id;
	private String name;
	private String img;
	private String price;
	private String title;
	public int getType() {
		return type;
	}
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
	public String getTitle() {
		return title;
	}
	public void setType(int type) {
		this.type = type;
	}
}
