/*
 * Main screen request with pid, cityid, merchantid, cmd and a loadFromCatch flag.
 */
package com.elreza.appfactory.dto;

public class RequestMainFormDto {
	private String pid;
	private String cityid;
	private String merchantid;
	/**
	 * cmd is the only field with a getter, so it alone can be read back.
	 */
	private String cmd;
	private boolean loadFromCatch;
	public String getCmd() {
		return cmd;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	public void setLoadFromCatch(boolean loadFromCatch) {
		this.loadFromCatch = loadFromCatch;
	}
}
