/*
 * One order's details: number, goods name, price and quantity as strings, and paytype as an int
 * that reads 0 when never set.
 */
package com.elreza.appfactory.dto;

public class OrderDetailDto {
	private String ordernum;
	private String goodname;
	private String orderprice;
	private String quantity;
	private int paytype;
	public String getOrdernum() {
		return ordernum;
	}
	public String getGoodname() {
		return goodname;
	}
	public String getOrderprice() {
		return orderprice;
	}
	public String getQuantity() {
		return quantity;
	}
	public int getPaytype() {
		return paytype;
	}
}
