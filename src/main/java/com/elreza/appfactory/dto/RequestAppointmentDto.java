/*
 * Only pid is sent; the class offers a setter and no getter.
 */
package com.elreza.appfactory.dto;

public class RequestAppointmentDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
