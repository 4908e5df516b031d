/*
 * Only pid is declared, with a setter and no getter.
 */
package com.elreza.appfactory.dto;

public class RequestPtDetailsDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
