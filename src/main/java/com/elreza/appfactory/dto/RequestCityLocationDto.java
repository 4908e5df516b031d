/*
 * Request pairing pid with a location string, both write-only.
 */
package com.elreza.appfactory.dto;

public class RequestCityLocationDto {
	private String pid;
	private String location;
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setLocation(String location) {
		this.location = location;
	}
}
