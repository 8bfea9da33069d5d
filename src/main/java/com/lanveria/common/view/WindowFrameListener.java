package com.lanveria.common.view;

/**
 * 模态窗口监听器
 */
public abstract class WindowFrameListener {
    /** 标签1点击 **/
	public void onTab1Click() {
	}

	/** 标签2点击 **/
	public void onTab2Click() {
	}
	
	/** 关闭按钮点击 **/
	public void onCloseClick() {
	}
	
	/** 返回按钮点击 **/
	public void onBackClick() {
	}
}
