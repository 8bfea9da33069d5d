/*
 * Mutable holder for one fetched popup entry: type codes, status, links, text, image and ids.
 */
package com.lanrevan.sdk.model;

/**
 * 获取到的弹窗数据
 */
public class InterstitialData {

	public int adType;
	// 当前广告有效状态
	public int adminStatus;
	public String apkLink;
	public int apkSize;
	public String content;
	public int historyId;
	public String imageLink;
	public int installType;
	public long policyId;
	public int showType;
	public String title;
	/**
	 * remark is the only field that toString leaves out.
	 */
	public String remark;

	@Override
	public String toString() {
		// Labels carry an m prefix, and policyId prints as mPPolicyId, so the output names differ
		// from the field names.
		return "InterstitialData [mAdType=" + adType + ", mAdminStatus="
				+ adminStatus + ", mApkLink=" + apkLink + ", mApkSize=" + apkSize
				+ ", mContent=" + content + ", mHistoryId=" + historyId
				+ ", mImageLink=" + imageLink + ", mInstallType=" + installType
				+ ", mPPolicyId=" + policyId + ", mShowType=" + showType
				+ ", mTitle=" + title + "]";
	}

}
