/*
 * Carries pid and nothing else; no getter is declared.
 */
package com.elreza.appfactory.dto;

public class RequestPushDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
