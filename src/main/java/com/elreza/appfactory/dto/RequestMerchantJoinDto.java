/*
 * Declares pid alone, and setPid is its only method at all.
 */
package com.elreza.appfactory.dto;

public class RequestMerchantJoinDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
