/*
 * Only pid is declared; no address fields are present on it.
 */
package com.elreza.appfactory.dto;

public class RequestSaveUserAddressDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
