/*
 * One vote of the user: image, name, vote time and key, all kept as plain strings.
 */
package com.elreza.appfactory.dto;

public class MyVoteItemDto {
	private String img;
	private String name;
	private String votetime;
	private String key;
	public String getImg() {
		return img;
	}
	public String getName() {
		return name;
	}
	public String getVotetime() {
		return votetime;
	}
	public String getKey() {
		return key;
	}
}
