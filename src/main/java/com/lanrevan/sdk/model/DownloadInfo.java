package com.lanrevan.sdk.model;

/**
 * 静默下载数据
 */
public class DownloadInfo {
	// 安装包包名
	public String packageName;
	// 安装包下载地址
	public String apkLink;
	// 安装包大小
	public int apkSize;
	// 安装包存放本地的路径
	public String apkStoragePath;
	// 安装包的状态
	public int apkStatus;
}
