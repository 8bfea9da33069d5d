package com.lanveria.entity;

/**
 * The progress shown for a download.
 */
public class DownProcessInfo {
	private int processSize;
	private String url;

	public DownProcessInfo(int processSize, String url) {
		this.processSize = processSize;
		this.url = url;
	}

	public int getProcessSize() {
		return processSize;
	}

	public String getUrl() {
		return url;
	}
}
