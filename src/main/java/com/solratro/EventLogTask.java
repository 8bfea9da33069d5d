/*
 * Carries the ids and description of an Easy2Pay event as an app message. When the message is
 * handled, it writes them to the debug log under the Easy2Pay tag.
 */
package com.solratro;

import com.lanveria.common.AppLog;
import com.lanveria.common.AppMessage;

class EventLogTask extends AppMessage {

	final Easy2PaySmsPopupWindow outer;
	EventLogTask(final Easy2PaySmsPopupWindow easy2PaySmsPopupWindow, int what, Object object,
			final String ptxId, final String userId, final String txId,
			final String note) {
		super(what, object);
		outer = easy2PaySmsPopupWindow;
		this.ptxId = ptxId;
		this.userId = userId;
		this.txId = txId;
		description = note;
	}

	
	private final String ptxId;
	private final String userId;
	private final String txId;
	private final String description;

	/**
	 * The output reads onEvent(ptxId=..., userId=..., txId=...) followed by a blank line and then
	 * the description.
	 */
	public void onMsg(int what, Object object) {
		AppLog.logDebugTag("Easy2Pay", "onEvent(ptxId=" + ptxId + ", userId="
				+ userId + ", txId=" + txId
				+ ") -- \n\n" + description);
	}

}
