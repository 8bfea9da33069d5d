package com.lanveria.entity;

/**
 * The total size of a download.
 */
public class DownMessInfo {
	private int mainSize;
	private String url;

	public DownMessInfo(int mainSize, String url) {
		this.mainSize = mainSize;
		this.url = url;
	}

	public int getMainSize() {
		return mainSize;
	}

	public String getUrl() {
		return url;
	}
}
