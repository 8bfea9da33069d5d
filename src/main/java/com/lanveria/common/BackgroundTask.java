/*
 * Base for tasks split into a worker step, a UI step and a back-press handler.
 */
package com.lanveria.common;

public abstract class BackgroundTask {
	public volatile boolean backPressed = false;
	public abstract void onThreadRun();
	public abstract void onAfterUIRun();
	public abstract void onUIBackPressed();
	//任务显示的进度条
	public LanveriaProgressDialog progressDialog;
	//提示字符
	public String tips;
}
