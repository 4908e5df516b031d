/*
 * Order detail request: pid, sessionid and the ordernum to look up, all write-only strings.
 */
package com.elreza.appfactory.dto;

public class RequestOrderDetailDto {
	private String pid;
	private String sessionid;
	private String ordernum;
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}
}
