/*
 * Ends timed stat 11048, then resets the lever if the select wheel is spinning, or otherwise
 * starts a spin.
 */
package com.solratro;

import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.tigermachine.LaganListener;

class SpinStartListener implements LaganListener {

	final HallTigerPopup popup;

	SpinStartListener(final HallTigerPopup tigerPopup2) {
		popup = tigerPopup2;
	}

	@Override
	public void onStart() {
		StatUploader.endTimedRecord(11048, false);
		if (popup.resetOnStart) {
			popup.lagan.reset();
		} else {
			popup.startSpin();
		}
	}
}
