/*
 * Holds five string properties for one item, code, title, icon, url and remark, with plain setters
 * and getters.
 */
package com.lanveria.db;

public class ItemInfo {

	public void setCode(String code) {
		this.code = code;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public String getUrl() {
		return url;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Every field starts null, so each getter returns null until its setter has run.
	 */
	private String code = null;
	private String title = null;
	private String icon = null;
	private String url = null;
	private String remark = null;

}
