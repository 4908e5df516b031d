/*
 * Holds only pid with a setter; no picture data field is declared.
 */
package com.elreza.appfactory.dto;

public class UploadPicDto {
	private String pid;
	public void setPid(String pid) {
		this.pid = pid;
	}
}
