/*
 * Asks with pid and merchantid; both fields are write-only from Java code.
 */
package com.elreza.appfactory.dto;

public class RequestConfigDto {
	private String pid;
	private String merchantid;
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}
}
