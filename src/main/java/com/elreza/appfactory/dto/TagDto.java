/*
 * One goods tag with a read-only id and name.
 */
package com.elreza.appfactory.dto;

public class TagDto {
	private String id;
	private String name;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
}
