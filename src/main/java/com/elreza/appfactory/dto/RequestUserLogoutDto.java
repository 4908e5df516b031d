/*
 * Only pid is declared; no sessionid field exists on this request.
 */
package com.elreza.appfactory.dto;

public class RequestUserLogoutDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
