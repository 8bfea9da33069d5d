/*
 * Holds a minimum count, a maximum count and an unread count, all plain ints that the setters can
 * overwrite without range checks.
 */
package com.lanveria.db;

import com.lanveria.message.MessageManager;

public class FriendRecord {
	/**
	 * The initial 0 never survives construction, because the constructor replaces it with the
	 * MessageManager value.
	 */
	private int unreadCount = 0;
	private int minCount = 0;
	private int maxCount = 0;
	/**
	 * The own mid is a snapshot taken at construction; later changes show only through
	 * setUnreadCount.
	 */
	public FriendRecord(int minCount, int maxCount) {
		unreadCount = MessageManager.getInstance().getMid();
		this.minCount= minCount;
		this.maxCount = maxCount;
	}
	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
	public void setMinCount(int minCount) {
		this.minCount = minCount;
	}
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}
	public int getUnreadCount() {
		return unreadCount;
	}
	public int getMinCount() {
		return minCount;
	}
	public int getMaxCount() {
		return maxCount;
	}
}
