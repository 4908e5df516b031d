/*
 * Carries a single pid string, write-only through its one setter method.
 */
package com.elreza.appfactory.dto;

public class RequestAppInstallDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
