/*
 * Passes the shop popup's buttons on to the activity: skipping clears the quick-pay showing flag,
 * and enabling re-enables the first-pay button.
 */
package com.dorraro;

/**
 * e2p相关点击监听
 */
class QuickPayPopupCallback implements RechargeCallback
{
	final QuickPayCallback callback;
	
	QuickPayPopupCallback(QuickPayCallback callback)
	{
		this.callback = callback;
	}
	
	public void onPopupSkip()
	{
		callback.activity.setQuickPayShowing(false);
	}
	
	public void onPopupEnable()
	{
		callback.activity.firstPayButton.setEnabled(true);
	}
}
