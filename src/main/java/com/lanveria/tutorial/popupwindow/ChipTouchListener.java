/*
 * Drives the bet slider in BetChipPopup. Touches move the chip through updateChipPosition, and a
 * touch down inside a fixed confirm area advances the tutorial only when the bet is already 200.
 */
package com.lanveria.tutorial.popupwindow;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.tutorial.config.TutorialOffsetConfig;
import com.dorraro.config.land.LandConfig;

class ChipTouchListener implements View.OnTouchListener{

	final BetChipPopup owner;

	ChipTouchListener(BetChipPopup betChipPopup) {
		owner = betChipPopup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if(BusyChecker.isRapidClick()) { // 快速点击，不做处理，直接返回
				return false;
			}
			// A touch down left of the popup, or past the background width, closes the popup, but
			// the code below still runs for that event.
			if (event.getX() < 0
					|| event.getX() > owner.mTextView.getLayoutParams().width) {
				owner.close();
			
			} else {
				owner.flag = true;
			}

			if (owner.flag && event.getX() >= LandConfig.landSizeCp
					&& event.getX() <= LandConfig.landSizeCq
					&& event.getY() >= LandConfig.landSizeCr
					&& event.getY() <= LandConfig.landSizeCs) {
				// currentMoney still holds the value from earlier moves, because this touch is
				// applied only afterwards. Any other value shows a toast and then falls through to
				// a normal update.
				if (owner.currentMoney == 200) {

					owner.close();
					owner.tutorialView.advanceStep();
					owner.flag = true;
					owner.updateChipPosition(event.getX(), event.getY());
					break;
				} else {
					Toast t = Toast.makeText(owner.getActivity(),owner.getActivity().getString(R.string.tutorial_more),
							Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, TutorialOffsetConfig.layoutValue52, TutorialOffsetConfig.layoutValue53);
					t.show();
				}

				
			}
			owner.flag = true;
			owner.updateChipPosition(event.getX(), event.getY());
			break;
		}
		
		case MotionEvent.ACTION_CANCEL:
			owner.flag = false;
			break;
		case MotionEvent.ACTION_MOVE:{
			owner.flag = true;
			owner.updateChipPosition(event.getX(), event.getY());
			break;
		}
		// Other actions, such as ACTION_UP, are consumed without moving the chip or changing flag.
		default:
			return true;
		}

		owner.flag = false;
		return true;
	}

}
