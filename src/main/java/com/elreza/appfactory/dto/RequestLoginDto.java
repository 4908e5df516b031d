/*
 * Holds only pid, with no account or password fields declared.
 */
package com.elreza.appfactory.dto;

public class RequestLoginDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
