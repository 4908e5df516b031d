/*
 * Holds pid only; no message field is declared in this request.
 */
package com.elreza.appfactory.dto;

public class RequestSendErrorMessageDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
