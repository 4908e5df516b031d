/*
 * Request with three write-only strings, pid, merchantid and sessionid; AdListTask hands it to
 * getAdList unchanged.
 */
package com.elreza.appfactory.dto;

public class RequestGetAdListDto {
	private String pid;
	private String merchantid;
	private String sessionid;
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
