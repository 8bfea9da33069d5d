/*
 * Message posted by PopupCheckTask; handling it shows the notice popup through
 * showNoticePopup(true).
 */
package com.lanveria.entity.hall;

import com.lanveria.common.AppMessage;

/**
 * 延迟弹窗消息
 * 
 */
class DelayedPopupMsg extends AppMessage {
	final PopupCheckTask owner;
	
	DelayedPopupMsg(PopupCheckTask self, int what, Object data) {
		super(what, data);
		owner = self;
	}
	
	@Override
	public void onMsg(int msg, Object data) {
		owner.activity.showNoticePopup(true);
	}
}
