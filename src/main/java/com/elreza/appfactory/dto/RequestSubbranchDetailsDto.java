/*
 * Sends pid alone, set through setPid with no way to read it.
 */
package com.elreza.appfactory.dto;

public class RequestSubbranchDetailsDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
