/*
 * One order row with goodpic, ordernum, goodname, orderprice, quantity, goodtype, delivertype and
 * flag, all of them read-only strings.
 */
package com.elreza.appfactory.dto;

public class OrderItemDto {
	private String goodpic;
	private String ordernum;
	private String goodname;
	private String orderprice;
	/**
	 * Quantity is a string here but an int in RequestSaveOrderDto, so a value moving between the
	 * two needs conversion.
	 */
	private String quantity;
	private String goodtype;
	private String delivertype;
	private String flag;
	public String getGoodpic() {
		return goodpic;
	}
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
	public String getGoodtype() {
		return goodtype;
	}
	public String getDelivertype() {
		return delivertype;
	}
	public String getFlag() {
		return flag;
	}
}
