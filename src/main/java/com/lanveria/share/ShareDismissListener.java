/*
 * Callback for the share popup closing; showSharePopupWithCallback sets it on the popup.
 */
package com.lanveria.share;

/**
 * 分享PopupWindow dismiss回调
 * 
 */
public interface ShareDismissListener {
	void onDismiss();
}
