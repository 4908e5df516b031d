/*
 * Login result with a read-only sessionid and userid.
 */
package com.elreza.appfactory.dto;

public class UserLoginDto {
	private String sessionid;
	private String userid;
	public String getSessionid() {
		return sessionid;
	}
	public String getUserid() {
		return userid;
	}
}
