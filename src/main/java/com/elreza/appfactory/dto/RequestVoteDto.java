/*
 * Holds pid alone; no vote choice field is declared.
 */
package com.elreza.appfactory.dto;

public class RequestVoteDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
