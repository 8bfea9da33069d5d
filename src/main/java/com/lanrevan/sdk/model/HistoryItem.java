/*
 * Mutable history entry; MsgPolicy's JSON round trip covers every field except sourceTag.
 */
package com.lanrevan.sdk.model;

/**
 * 历史记录
 */
public class HistoryItem {

	public long historyId;
	public String title;
	public String content;
	public String apkDetail;
	public String link;
	public double apkSize;
	public String imgLink;

	public String sourceTag;
}
