/*
 * Votes request sending pid and sessionid, neither of which can be read back from code.
 */
package com.elreza.appfactory.dto;

public class RequestMyVotesDto {
	private String pid;
	private String sessionid;
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
