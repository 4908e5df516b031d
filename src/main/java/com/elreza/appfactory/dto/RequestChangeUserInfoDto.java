/*
 * Declares only pid, so no user info travels with this request.
 */
package com.elreza.appfactory.dto;

public class RequestChangeUserInfoDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
