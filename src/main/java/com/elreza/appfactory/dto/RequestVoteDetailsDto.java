/*
 * Carries only pid, set through its single setter and never read.
 */
package com.elreza.appfactory.dto;

public class RequestVoteDetailsDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
