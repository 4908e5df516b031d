/*
 * Order request: pid, sessionid, goodid and addressid as strings, and quantity and paytype as
 * ints. The ints read 0 when never set, so a caller must set both to send non-zero values.
 */
package com.elreza.appfactory.dto;

public class RequestSaveOrderDto {
	private String pid;
	private String sessionid;
	private String goodid;
	private int quantity;
	private int paytype;
	private String addressid;
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public void setGoodid(String goodid) {
		this.goodid = goodid;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setPaytype(int paytype) {
		this.paytype = paytype;
	}
	public void setAddressid(String addressid) {
		this.addressid = addressid;
	}
}
