/*
 * A request with one write-only field, pid, and no other state.
 */
package com.elreza.appfactory.dto;

public class RequestUserGradeDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
