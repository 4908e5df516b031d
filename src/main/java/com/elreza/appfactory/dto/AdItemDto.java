/*
 * One ad: an image string and a link string, both read-only.
 */
package com.elreza.appfactory.dto;

public class AdItemDto {
	private String img;
	private String url;
	public String getImg() {
		return img;
	}
	public String getUrl() {
		return url;
	}
}
