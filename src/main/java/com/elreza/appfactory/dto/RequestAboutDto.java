/*
 * Request holding only pid, which can be set but not read back.
 */
package com.elreza.appfactory.dto;

public class RequestAboutDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
