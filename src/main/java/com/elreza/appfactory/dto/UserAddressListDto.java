/*
 * Read-only list of address rows; AddressListTask skips it when it is null.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

public class UserAddressListDto {
	private ArrayList<UserAddressItemDto> list;
	public ArrayList<UserAddressItemDto> getList() {
		return list;
	}
}
