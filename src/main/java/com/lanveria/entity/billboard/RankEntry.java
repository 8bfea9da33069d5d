/*
 * One ranking row: user details filled in from the server, plus an avatar load state whose
 * accessors are synchronized.
 */
package com.lanveria.entity.billboard;

import android.graphics.drawable.Drawable;

public class RankEntry {
	public String name, iconUrl;
	private int loadState = 0;
	public int rank, trend, gender, vipLevel;
	public long scoreGap, score;
	public int userId, roomId;
	/**
	 * getView acts only on WAITING, READY and CUSTOM, and treats every other state as keep-default
	 * or gender avatar.
	 */
	public static final int 
	STATE_NONE = 0,
	STATE_WAITING = 1,
	STATE_REQUESTED = 2,
	STATE_PARSING = 3,
	STATE_DOWNLOADING = 4,
	STATE_READY = 5,
	STATE_FALLBACK = 6,
	STATE_CUSTOM = 7,
	STATE_ERROR = 8;
	
	/**
	 * Shown only while the entry is in STATE_CUSTOM.
	 */
	public Drawable customAvatar = null;

	public RankEntry() {
	}

	public synchronized void setLoadState(int loadState) {
		this.loadState = loadState;
	}

	public synchronized int getLoadState() {
		return this.loadState;
	}

}
