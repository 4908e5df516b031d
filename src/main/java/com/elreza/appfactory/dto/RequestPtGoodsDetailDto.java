/*
 * Request type holding a lone pid field, settable but unreadable.
 */
package com.elreza.appfactory.dto;

public class RequestPtGoodsDetailDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
