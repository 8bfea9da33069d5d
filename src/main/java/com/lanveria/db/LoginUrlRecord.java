package com.lanveria.db;

/**
 * One API address of the login-URL list (loginurl_table) and its status.
 */
public class LoginUrlRecord {
	private String url;
	private String status;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
