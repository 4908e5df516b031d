/*
 * Holds just pid; no password fields are declared on this request.
 */
package com.elreza.appfactory.dto;

public class RequestChangePWDDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
