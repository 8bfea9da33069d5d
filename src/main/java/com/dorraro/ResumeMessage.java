/*
 * Posted message that calls the signal monitor's onResume, but only if the activity's UI is still
 * available when the message is handled.
 */
package com.dorraro;

import com.lanveria.common.AppMessage;

class ResumeMessage extends AppMessage {
	final SignalStrengthMonitor owner;

	ResumeMessage(SignalStrengthMonitor monitor, int type, Object object) {
		super(type, object);
		this.owner = monitor;
	}

	@Override
	public void onMsg(int type, Object object) {
		if (owner.activity.isUiAvailable()) {
			owner.onResume();
		}
	}
}
