/*
 * Branch request with setters for pid and timestamp; loadFromCache has only a getter, so nothing
 * here sets it.
 */
package com.elreza.appfactory.dto;

public class RequestSubBranchDto {
	private String pid;
	private String timestamp;
	private boolean loadFromCache;
	public boolean isLoadFromCache() {
		return loadFromCache;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
