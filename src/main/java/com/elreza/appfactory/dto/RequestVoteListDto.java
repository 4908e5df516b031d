/*
 * Request for the vote list with just a write-only pid.
 */
package com.elreza.appfactory.dto;

public class RequestVoteListDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
