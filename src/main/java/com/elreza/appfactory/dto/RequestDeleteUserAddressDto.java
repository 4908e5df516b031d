/*
 * Holds only pid; no address id field is declared on it.
 */
package com.elreza.appfactory.dto;

public class RequestDeleteUserAddressDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
