/*
 * Reacts to the auto-sit switch on the settings screen. It stores the new state under "automatic"
 * and pushes it to the MessageManager singleton, so the saved value and the live value change
 * together.
 */
package com.lanveria.entity.set;

import com.lanveria.common.BoolChangeListener;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;

class AutoSitToggleListener implements BoolChangeListener {
	final SetActivity activity;

	AutoSitToggleListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(boolean isChecked) {
		// Only turning the switch on makes the extra call below; turning it off just saves and
		// applies the new state.
		if (isChecked) {
			com.umeng.analytics.b.n(activity, "btn_\u8fdb\u623f\u95f4\u81ea\u52a8\u5750\u4e0b",
					"\u8fdb\u623f\u95f4\u81ea\u52a8\u5750\u4e0b");
		}
		Prefs.putBoolean("automatic", isChecked);

		MessageManager.getInstance().setAutoSit(isChecked);
	}
}
