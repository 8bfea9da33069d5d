package com.lanveria.common.view;

import android.view.View;

/**
 * 拦截、截获点击动作监听器
 */
public interface TabClickInterceptor {
	/**
	 * 处理标签的点击
	 * 
	 * @param view
	 *            被点击的标签
	 * @param index
	 *            被点中元素在控件中的位置
	 * @return 返回true时TabView切换到该标签
	 */
	boolean onTabClick(View view, int index);
}
