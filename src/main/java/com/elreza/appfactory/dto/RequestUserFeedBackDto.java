/*
 * Holds only pid; no feedback text field is declared here.
 */
package com.elreza.appfactory.dto;

public class RequestUserFeedBackDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
