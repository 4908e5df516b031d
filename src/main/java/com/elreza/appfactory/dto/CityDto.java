/*
 * One city with an id, a name and a nameIndex; it is Serializable, so it can be passed in an
 * Intent or Bundle, and each field can be set.
 */
package com.elreza.appfactory.dto;

public class CityDto implements java.io.Serializable {
	private String id;
	private String name;
	private String nameIndex;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getNameIndex() {
		return nameIndex;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNameIndex(String nameIndex) {
		this.nameIndex = nameIndex;
	}
}
