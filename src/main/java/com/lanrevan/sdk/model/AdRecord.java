/*
 * Mutable record of one downloaded item: ids, display text, image and package links, type codes
 * and a rating.
 */
package com.lanrevan.sdk.model;

/**
 * 已下载的记录
 */
public class AdRecord {

	public long historyId;
	public long policyId;
	public String title;
	public String apkDetail;
	// 图片url
	public String imageLink;
	// 下载apk的url
	public String apkLink;
	public int installType;
	public int showType;
	public int adType;
	// 评分
	public double rating;

}
