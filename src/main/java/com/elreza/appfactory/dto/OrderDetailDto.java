package com.elreza.appfactory.dto;

public class OrderDetailDto {
	private String ordernum;
	private String goodname;
	private String orderprice;
	private String quantity;
	private int paytype;
	private String flag;
	private String goodtype;
	private String delivertype;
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
	public String getFlag() {
		return flag;
	}
	public String getGoodtype() {
		return goodtype;
	}
	public String getDelivertype() {
		return delivertype;
	}
}
