/*
 * Plain holder for a sound's name and url; both fields stay null until their setters run.
 */
package com.lanveria.entity.sound;

public class SoundInfo {
	private String name;
	private String url;

	public void setUrl(String surl) {
		url = surl;
	}

	public String getName() {
		return name;
	}

	public void setName(String sname) {
		name = sname;
	}

	public String getUrl() {
		return url;
	}
}
