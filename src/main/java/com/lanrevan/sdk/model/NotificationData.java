/*
 * Mutable holder for one fetched notification entry: status, links, text, image, ids, type codes
 * and download-count text parts.
 */
package com.lanrevan.sdk.model;

/**
 * 获取到的notification对象
 */
public class NotificationData {

	// 当前广告有效状态
	public int adminStatus;
	public String apkLink;
	public int apkSize;
	public String content;
	public int historyId;
	public String imageLink;
	public int installType;
	public int isDownloadDirectly;
	public long policyId;
	public int showType;
	public String textAfterDownTimes;
	public String textBeforeDownloadTimes;
	public int textOfDownloadTimes;
	public String title;
	public String extra;

	@Override
	public String toString() {
		// toString leaves out extra, prefixes each label with m, and prints policyId as mPPolicyId
		// and textBeforeDownloadTimes as mTextBeforDownloadTimes.
		return "NotificationData [mAdminStatus=" + adminStatus + ", mApkLink="
				+ apkLink + ", mApkSize=" + apkSize + ", mContent=" + content
				+ ", mHistoryId=" + historyId + ", mImageLink=" + imageLink
				+ ", mInstallType=" + installType + ", mIsDownloadDirectly="
				+ isDownloadDirectly + ", mPPolicyId=" + policyId
				+ ", mShowType=" + showType + ", mTextAfterDownTimes="
				+ textAfterDownTimes + ", mTextBeforDownloadTimes="
				+ textBeforeDownloadTimes + ", mTextOfDownloadTimes="
				+ textOfDownloadTimes + ", mTitle=" + title + "]";
	}

}
