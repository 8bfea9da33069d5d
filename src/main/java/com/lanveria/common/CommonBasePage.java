/*
 * Base for a page whose view is inflated from a layout resource when it is constructed; subclasses
 * supply setup, listener, styling and release steps.
 */
package com.lanveria.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class CommonBasePage {
	/**
	 * 页面的view
	 */
	protected View contentView;

	/**
	 * 根据布局ID创建页面
	 */
	public CommonBasePage(int layout) {
		LayoutInflater inflater = (LayoutInflater) LanveriaApp.getInstance()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout params of the root tag are not applied against
		// any container.
		contentView = inflater.inflate(layout, null, false);
	}

	/**
	 * 初始化需要初始化的控件，从布局文件中获取控件
	 */
	public abstract void init();

	/**
	 * 设置监听器
	 */
	public abstract void setListener();

	/**
	 * 根据不同的数据对控件做不同的处理
	 */
	public abstract void setStyle(int proId);

	/**
	 * 释放资源
	 */
	public abstract void release();

	/**
	 * 获取页面的内容
	 */
	public View getContentView() {
		// If contentView is null, a blank View is created and kept for later calls.
		if (contentView == null) {
			contentView = new View(LanveriaApp.getInstance());
		}
		return contentView;
	}

	
}
