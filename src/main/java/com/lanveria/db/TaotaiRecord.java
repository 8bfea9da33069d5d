/*
 * Holds the settings of one table as protected fields with plain accessors, along with a static
 * bitmap cache keyed by URL that every instance shares.
 */
package com.lanveria.db;

import android.graphics.Bitmap;

import java.util.HashMap;

public class TaotaiRecord {
	protected int tid = 0;
	protected int seats = 0;
	protected int minSeats = 0;
	protected String name = "";
	protected int blindMin = 0;
	protected int maxSeats = 0;
	protected long buyMin = 0l;
	protected long buyMax = 0l;
	protected int ttype = 0;
	protected int play = 0;
	protected int minRank = 0;
	protected int state = 0;
	/**
	 * The default of 9 differs from the zero defaults of the other numeric fields.
	 */
	protected int maxRank = 9;
	protected String icon = "";

	protected boolean visible;

	protected boolean enabled;
	/**
	 * This cache is created lazily by the first cacheBitmap call. It stays null until then and
	 * again after clearBitmapCache.
	 */
	public static HashMap<String, Bitmap> bitmapCache;
	public static void cacheBitmap(String url, Bitmap bitmap) {
		if (bitmapCache == null) {
			bitmapCache = new HashMap<String, Bitmap>();
		}
		// Caching a URL that is already present replaces the earlier bitmap.
		bitmapCache.put(url, bitmap);
	}

	public static Bitmap getCachedBitmap(String url) {
		// Returns null both when nothing is cached for the URL and when the cache does not exist.
		return bitmapCache == null ? null : bitmapCache.get(url);
	}

	public static void clearBitmapCache() {
		// Dropping the map rather than emptying it means the next cacheBitmap call builds a new
		// one.
		bitmapCache = null;
	}

	public void setBuyMin(long buyMin) {
		this.buyMin = buyMin;
	}

	public void setBuyMax(long buyMax) {
		this.buyMax = buyMax;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public void setSeats(int seats) {
		this.seats = seats;
	}

	public void setMinSeats(int minSeats) {
		this.minSeats = minSeats;
	}

	public void setBlindMin(int blindMin) {
		this.blindMin = blindMin;
	}

	public void setMaxSeats(int maxSeats) {
		this.maxSeats = maxSeats;
	}

	public void setTtype(int ttype) {
		this.ttype = ttype;
	}

	public void setPlay(int play) {
		this.play = play;
	}

	/**
	 * setLevel and getLevel read and write minRank; there is no separate level field.
	 */
	public void setLevel(int level) {
		this.minRank = level;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMaxRank(int maxRank) {
		this.maxRank = maxRank;
	}

	public int getState() {
		return state;
	}

	public int getTblindmin() {
		return blindMin;
	}

	public long getTbuymax() {
		return buyMax;
	}

	public long getTbuymin() {
		return buyMin;
	}

	public int getTid() {
		return tid;
	}

	public int getTtype() {
		return ttype;
	}

	public boolean isVisible() {
		return visible;
	}

	public String getIcon() {
		return icon;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getMaxRank() {
		return maxRank;
	}

	public int getSeats() {
		return seats;
	}

	public int getMinSeats() {
		return minSeats;
	}

	public String getName() {
		return name;
	}

	public int getMaxSeats() {
		return maxSeats;
	}

	public int getPlay() {
		return play;
	}

	public int getLevel() {
		return minRank;
	}

	public void setState(int state) {
		this.state = state;
	}
}
