/*
 * Message that keeps the item-click listener so that, when delivered, onMsg closes that listener's
 * popup; the what and data values are ignored.
 */
package com.solratro;

import com.lanveria.common.AppMessage;

class FieldSwitchMessage extends AppMessage {
	final FieldItemClickListener itemClickListener;

	FieldSwitchMessage(FieldItemClickListener itemClickListener, int what, Object data) {
		super(what, data);
		this.itemClickListener = itemClickListener;
	}

	public void onMsg(int what, Object data) {
		this.itemClickListener.popup.close();
	}
}
