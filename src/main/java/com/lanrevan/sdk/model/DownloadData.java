/*
 * Mutable holder for one download entry from the server; toString prints all seven fields on one
 * line.
 */
package com.lanrevan.sdk.model;

/**
 * 来自服务器的静默下载数据
 */
public class DownloadData {
	// 当前广告有效状态
	public int adminStatus;

	// 包名
	public String packageName;
	// 下载地址
	public String apkLink;
	// 包大小
	public int apkSize;
	// 存储地址
	public String apkStoragePath;

	public int historyId;

	public long policyId;

	@Override
	public String toString() {
		// Labels carry an m prefix, and policyId prints as mPPolicyId, so log text does not match
		// the field names exactly.
		return "DownloadData [mAdminStatus=" + adminStatus + ", mApkLink="
				+ apkLink + ", mApkSize=" + apkSize + ", mApkStoragePath="
				+ apkStoragePath + ", mHistoryId=" + historyId + ", mPPolicyId="
				+ policyId + ", mPackageName=" + packageName + "]";
	}

}
