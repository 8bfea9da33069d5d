package com.lanveria.db;

/**
 * One address of a login-URL list file (loginxml_table).
 */
public class LoginXmlRecord {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
