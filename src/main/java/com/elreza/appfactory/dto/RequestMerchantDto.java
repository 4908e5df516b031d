/*
 * Just pid, exposed for writing through setPid and nothing else.
 */
package com.elreza.appfactory.dto;

public class RequestMerchantDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
