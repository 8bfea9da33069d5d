/*
 * Handles the hold-to-search button. A press starts the waves and sound, plus location updates if
 * no search is running. Release and cancel both hand over to onSearchButtonUp.
 */
package com.solratro;

import android.view.MotionEvent;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;

class WaveTouchListener implements View.OnTouchListener {

	final ShopListAdapter popupWindow;

	WaveTouchListener(final ShopListAdapter f) {
		this.popupWindow = f;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A rapid repeat press is consumed without starting anything.
			if (BusyChecker.isRapidClick()) {
				return true;
			}
			this.popupWindow.searchStartTime = System.currentTimeMillis();
			this.popupWindow.pressing = true;
			this.popupWindow.searchButton
					.setBackgroundResource(R.drawable.search_button_down);
			this.popupWindow.startWaveAnimation();
			// 播放音效
			this.popupWindow.waveCode = LanveriaApp.getInstance()
					.playMusic("wave");
			// Only the first press of a search starts location updates; later presses while
			// searching just replay the waves and sound.
			if (!this.popupWindow.searching) {
				this.popupWindow.searching = true;
				StatUploader.endTimedRecord(16196, false);
				this.popupWindow.mLocationClient.start();
				this.popupWindow.tipsText
						.setText(this.popupWindow.activity
								.getString(R.string.face_to_face_play_searching));
			}
			break;
		case MotionEvent.ACTION_UP:
			this.popupWindow.onSearchButtonUp();
			break;
		case MotionEvent.ACTION_CANCEL:
			this.popupWindow.onSearchButtonUp();
			break;
		}
		// Returning true consumes every event, so the view keeps receiving the events that follow
		// the press, including the release.
		return true;
	}
}
