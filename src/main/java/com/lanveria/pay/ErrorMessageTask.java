/*
 * When handled, shows the owning OrderRequestTask's msg as a tip, ignoring the code and payload it
 * was posted with.
 */
package com.lanveria.pay;

import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class ErrorMessageTask extends AppMessage {
	final OrderRequestTask parentTask;
	ErrorMessageTask(OrderRequestTask myparentTask, int what, Object obj) {
		super(what, obj);
		parentTask = myparentTask;
	}

	@Override
	public void onMsg(int msgWhat, Object obj) {
		LanveriaApp.getInstance().showTip(parentTask.msg);
	}

}
