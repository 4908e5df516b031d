/*
 * Goods page request: pid, p, sort, tag and merchantid strings and an int isSend, plus a cache
 * flag.
 */
package com.elreza.appfactory.dto;

public class RequestGoodsListDto {
	private String pid;
	private String p;
	private String sort;
	private String tag;
	private String merchantid;
	private int isSend;
	/**
	 * Transient, so serializers that honour the modifier leave it out; isLoadFromCache reads it
	 * back, and it is false until set.
	 */
	private transient boolean loadFromCache;
	public String getP() {
		return p;
	}
	public boolean isLoadFromCache() {
		return loadFromCache;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setP(String p) {
		this.p = p;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}
	public void setIsSend(int isSend) {
		this.isSend = isSend;
	}
	public void setLoadFromCache(boolean loadFromCache) {
		this.loadFromCache = loadFromCache;
	}
}
