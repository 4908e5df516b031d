/*
 * Branch response holding a timestamp and a web-load flag, both settable.
 */
package com.elreza.appfactory.dto;

public class SubBranchDto {
	private String timestamp;
	/**
	 * Transient, so serializers that honour the modifier skip it; it is false until set.
	 */
	private transient boolean loadFromWebSuccess;
	public String getTimestamp() {
		return timestamp;
	}
	public boolean isLoadFromWebSuccess() {
		return loadFromWebSuccess;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public void setLoadFromWebSuccess(boolean loadFromWebSuccess) {
		this.loadFromWebSuccess = loadFromWebSuccess;
	}
}
