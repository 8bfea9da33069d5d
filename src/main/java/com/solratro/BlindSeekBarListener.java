/*
 * Tracks the blind seek bar of the owning DataListPopup. When the user lets go, it snaps the bar
 * to the nearest of five stops (0, 25, 50, 75, 100), stores that stop's index as blindLevel,
 * highlights it and reads smallBlind from the blinds list.
 */
package com.solratro;

import android.widget.SeekBar;

class BlindSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final DataListPopup owner;

	BlindSeekBarListener(DataListPopup privateRoomSetting) {
		super();
		owner = privateRoomSetting;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only the raw value is recorded while dragging; snapping waits until the drag ends.
		owner.seekProgress = progress;
	}

	public void onStartTrackingTouch(SeekBar paramSeekBar) {
	}

	public void onStopTrackingTouch(SeekBar paramSeekBar) {
		// Each band surrounds one stop. For example, 40 falls in 38–62 and snaps to 50 with level
		// 2, and anything above 87 goes to 100 with level 4.
		if (owner.seekProgress >= 0 && owner.seekProgress <= 12) {
			owner.blindSeekBar.setProgress(0);
			owner.blindLevel = 0;
		} else if (owner.seekProgress > 12 && owner.seekProgress <= 37) {
			owner.blindSeekBar.setProgress(25);
			owner.blindLevel = 1;
		} else if (owner.seekProgress > 37 && owner.seekProgress <= 62) {
			owner.blindSeekBar.setProgress(50);
			owner.blindLevel = 2;
		} else if (owner.seekProgress > 62 && owner.seekProgress <= 87) {
			owner.blindSeekBar.setProgress(75);
			owner.blindLevel = 3;
		} else {
			owner.blindSeekBar.setProgress(100);
			owner.blindLevel = 4;
		}
		owner.highlightBlind(owner.blindLevel);
		// blinds must hold at least five entries, or level 4 cannot be read.
		owner.smallBlind = owner.blinds.get(owner.blindLevel);
	}
}
