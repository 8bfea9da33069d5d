/*
 * Asks the activity to confirm a PC-login ban change. It does this only when the switch differs
 * from the cached MessageManager state and the card-room layout is shown, so re-syncs that match
 * the cache show nothing.
 */
package com.lanveria.entity.set;

import com.lanveria.common.BoolChangeListener;
import com.lanveria.message.MessageManager;

class MessageToggleListener implements BoolChangeListener {
	final SetActivity activity;

	MessageToggleListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(boolean isChecked) {
		if (MessageManager.getInstance().isPcLoginClosed() != isChecked
				&& activity.cardRoomLayout.isShown()) {
			activity.showNotifyDialog(isChecked);
		}
	}
}
