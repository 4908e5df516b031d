/*
 * Login request with pid, account and password strings, each write-only; the password is held
 * exactly as set.
 */
package com.elreza.appfactory.dto;

public class RequestUserLoginDto {
	private String pid;
	private String account;
	private String password;
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
