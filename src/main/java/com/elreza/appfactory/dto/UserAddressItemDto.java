/*
 * One saved address with id, name, contact and streetaddress strings; AddressListTask appends
 * these rows to the adapter's list.
 */
package com.elreza.appfactory.dto;

public class UserAddressItemDto {
	private String id;
	private String name;
	private String contact;
	private String streetaddress;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getContact() {
		return contact;
	}
	public String getStreetaddress() {
		return streetaddress;
	}
}
