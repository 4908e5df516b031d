/*
 * A read-only list of MyVoteItemDto rows, null when never filled.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

public class MyVotesDto {
	private ArrayList<MyVoteItemDto> list;
	public ArrayList<MyVoteItemDto> getList() {
		return list;
	}
}
