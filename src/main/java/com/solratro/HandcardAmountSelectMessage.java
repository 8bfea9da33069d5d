/*
 * Posted after an amount is chosen: it asks the caller to refresh, then closes the popup; the
 * close happens even with no callback.
 */
package com.solratro;

import com.lanveria.common.AppMessage;

// 选中金额后通知刷新并关闭弹窗
class HandcardAmountSelectMessage extends AppMessage {
	final HandcardAmountItemListener itemListener;
	HandcardAmountSelectMessage(HandcardAmountItemListener itemListener, int msg, Object obj) {
		super(msg, obj);
		this.itemListener = itemListener;
	}

	@Override
	public void onMsg(int msg, Object obj) {
		if(itemListener.popup.dismissCallback != null) {
			itemListener.popup.dismissCallback.refresh();
		}
		itemListener.popup.close();
	}
}
