/*
 * Stores the "heguansound" switch. When heguanButton is checked and the Prefs check on "jyms"
 * returns true, it unchecks jyButton and records "heguantemp" as true.
 */
package com.lanveria.entity.set;

import com.lanveria.common.BoolChangeListener;
import com.lanveria.common.utils.Prefs;

class HeguanSoundToggleListener implements BoolChangeListener {
	final SetActivity activity;

	HeguanSoundToggleListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(boolean isChecked) {
		Prefs.putBoolean("heguansound", isChecked);

		if (activity.heguanButton.isChecked()
				&& Prefs.putBooleanObject("jyms", true)) {
			Prefs.putBoolean("heguantemp", true);
			activity.jyButton.setChecked(false);
		}
	}
}
