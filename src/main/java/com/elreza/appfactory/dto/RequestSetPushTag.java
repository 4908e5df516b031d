/*
 * Push tag request with pid, location, merchantid and userid. All four can be set, and all but pid
 * can be read back through getters.
 */
package com.elreza.appfactory.dto;

public class RequestSetPushTag {
	private String pid;
	private String location;
	private String merchantid;
	private String userid;
	public String getLocation() {
		return location;
	}
	public String getMerchantid() {
		return merchantid;
	}
	public String getUserid() {
		return userid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
}
