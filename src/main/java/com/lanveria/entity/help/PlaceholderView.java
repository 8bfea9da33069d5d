/*
 * A blank page: every lifecycle hook is empty, so it only holds the root layout given to the base
 * class.
 */
package com.lanveria.entity.help;

import com.lanveria.common.CommonBasePage;

/**
 * 空白占位view
 *
 */
public class PlaceholderView extends CommonBasePage {

	/**
	 * 构造方法
	 */
	public PlaceholderView(int rootLayout) {
		super(rootLayout);
	}

	@Override
	public void setStyle(int hallPageStyle) {
	}

	@Override
	public void init() {
	}

	@Override
	public void release() {
	}

	@Override
	public void setListener() {
	}

}
