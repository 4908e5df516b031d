/*
 * A single color value kept as an unparsed string, with no setter.
 */
package com.elreza.appfactory.dto;

public class ColorDto {
	private String value;
	public String getValue() {
		return value;
	}
}
