/*
 * Callback that TigerRechargePopup calls only when its close button is clicked.
 */
package com.solratro;

public interface RechargeCloseListener {
	// 关闭时调用
	public void onClosed();
}
