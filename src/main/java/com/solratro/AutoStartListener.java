/*
 * When the lever starts, closes timed stat record 11053, then resets the lever if the popup's
 * autoStopRequested flag is set, otherwise spins.
 */
package com.solratro;

import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.tigermachine.LaganListener;

class AutoStartListener implements LaganListener {
    final TigerPopup tigerPopup;

    AutoStartListener(TigerPopup popup) {
        tigerPopup = popup;
    }

    @Override
    public void onStart() {
        StatUploader.endTimedRecord(11053, false);
        if (tigerPopup.autoStopRequested) {
            tigerPopup.leverView.reset();
        } else {
            tigerPopup.spin();
        }
    }
}
