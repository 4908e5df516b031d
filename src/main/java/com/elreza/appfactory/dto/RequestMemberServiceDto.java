/*
 * A request whose sole field is pid, set but never read.
 */
package com.elreza.appfactory.dto;

public class RequestMemberServiceDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
