/*
 * Holds one batch of fetched content: type code constants, paging counters and a separate list for
 * each kind of item, each list starting empty so callers can add to it without a null check.
 */
package com.lanrevan.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个完整的信息包
 */
public class AdBundle {

	public static final int TYPE_TEXT = 1;
	public static final int TYPE_POPUP = 2;
	public static final int TYPE_LINK = 3;
	public static final int TYPE_BANNER = 4;
	public static final int TYPE_VIDEO = 5;
	
	public int limit;
	public int offset;
	public int total;
	public int count;
	
	// banner
	public List banners = new ArrayList();
	// 文字通知
	public List notifications = new ArrayList();
	// 弹窗
	public List interstitials = new ArrayList();
	// 静默下载
	public List downloads = new ArrayList();
	/**
	 * Like the lists above, these are raw Lists, so nothing at compile time checks what element
	 * type is stored in them.
	 */
	public List histories = new ArrayList();
	public List messages = new ArrayList();

}
