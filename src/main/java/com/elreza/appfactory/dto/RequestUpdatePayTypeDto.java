/*
 * Changes an order's pay type: pid, sessionid and ordernum strings, plus an int paytype that is 0
 * until set.
 */
package com.elreza.appfactory.dto;

public class RequestUpdatePayTypeDto {
	private String pid;
	private String sessionid;
	private String ordernum;
	private int paytype;
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}
	public void setPaytype(int paytype) {
		this.paytype = paytype;
	}
}
