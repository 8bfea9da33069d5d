/*
 * Answers buttons of the popup opened by ShopPromptCallback: button 0 switches UserInfoActivity to
 * state 2, the same state the my-goods button selects, and shows its loading indicator; other
 * buttons do nothing.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.common.ClickCallback;

class PopupClickListener implements ClickCallback {
	
	final ShopPromptCallback shopPromptCallback;
	
	PopupClickListener(ShopPromptCallback c) {
		shopPromptCallback = c;
	}
	
	public void onClick(int dialogId, int buttonId) {
		if (buttonId == 0) {
			// 处理确认操作
			shopPromptCallback.activity.setVisibleState(2);
			shopPromptCallback.activity.showLoading(shopPromptCallback.activity, null, false);
		}
	}
}
