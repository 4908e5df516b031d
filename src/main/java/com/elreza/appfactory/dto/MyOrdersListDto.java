/*
 * Holds the order rows as OrderItemDto objects; the list is null until set.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

public class MyOrdersListDto {
	private ArrayList<OrderItemDto> list;
	public ArrayList<OrderItemDto> getList() {
		return list;
	}
}
