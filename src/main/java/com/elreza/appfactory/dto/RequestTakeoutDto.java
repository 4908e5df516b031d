/*
 * Takeout request whose only field is the write-only pid.
 */
package com.elreza.appfactory.dto;

public class RequestTakeoutDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
