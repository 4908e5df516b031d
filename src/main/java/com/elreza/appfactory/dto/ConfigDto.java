/*
 * Plain data holder for an app configuration, made of three strings, two nested objects and seven
 * lists. Each field has a getter and a setter that read or store it directly. Nothing is validated
 * or defaulted, so every field is null until its setter runs. Lists are kept by reference: the
 * list passed to a setter is the same object its getter later returns, so a change made through
 * either shows in both.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

public class ConfigDto {
	private String alipayurl;
	private String brandname;
	private String cmd;
	private ColorDto color;
	/**
	 * Six of the seven lists (member, more, sort, special, style, toolbar) hold
	 * ModelConfigurationDto entries; only phone holds CallButtonDto.
	 */
	private ArrayList<ModelConfigurationDto> member;
	private ArrayList<ModelConfigurationDto> more;
	private ArrayList<CallButtonDto> phone;
	private ArrayList<ModelConfigurationDto> sort;
	private ArrayList<ModelConfigurationDto> special;
	private ArrayList<ModelConfigurationDto> style;
	private SupportDto support;
	private ArrayList<ModelConfigurationDto> toolbar;
	public String getAlipayurl() {
		return alipayurl;
	}
	public String getBrandname() {
		return brandname;
	}
	public String getCmd() {
		return cmd;
	}
	public ColorDto getColor() {
		return color;
	}
	public ArrayList<ModelConfigurationDto> getMember() {
		return member;
	}
	public ArrayList<ModelConfigurationDto> getMore() {
		return more;
	}
	public ArrayList<CallButtonDto> getPhone() {
		return phone;
	}
	public ArrayList<ModelConfigurationDto> getSort() {
		return sort;
	}
	public ArrayList<ModelConfigurationDto> getSpecial() {
		return special;
	}
	public ArrayList<ModelConfigurationDto> getStyle() {
		return style;
	}
	public SupportDto getSupport() {
		return support;
	}
	public ArrayList<ModelConfigurationDto> getToolbar() {
		return toolbar;
	}
	public void setAlipayurl(String alipayurl) {
		this.alipayurl = alipayurl;
	}
	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	public void setColor(ColorDto color) {
		this.color = color;
	}
	public void setMember(ArrayList<ModelConfigurationDto> member) {
		this.member = member;
	}
	public void setMore(ArrayList<ModelConfigurationDto> more) {
		this.more = more;
	}
	public void setPhone(ArrayList<CallButtonDto> phone) {
		this.phone = phone;
	}
	public void setSort(ArrayList<ModelConfigurationDto> sort) {
		this.sort = sort;
	}
	public void setSpecial(ArrayList<ModelConfigurationDto> special) {
		this.special = special;
	}
	public void setStyle(ArrayList<ModelConfigurationDto> style) {
		this.style = style;
	}
	public void setSupport(SupportDto support) {
		this.support = support;
	}
	public void setToolbar(ArrayList<ModelConfigurationDto> toolbar) {
		this.toolbar = toolbar;
	}
	
}
