/*
 * Handles touches on the raise popup's root view. A press that LandTouchHandler accepts closes the
 * popup, and so does any other event whose x lies outside the popup's width. Inside, a locked
 * slider returns false so the touch is not consumed, and touches in the slider band move the
 * handle.
 */
package com.solratro;

import android.view.MotionEvent;
import android.view.View;

import com.lanveria.common.upload.StatUploader;
import com.dorraro.config.land.LandConfig;
import com.dorraro.manager.land.LandTouchHandler;

class AddBetTouchListener implements View.OnTouchListener {
	final AddBetPopupWindow popup;

	AddBetTouchListener(AddBetPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		final float x = motionEvent.getX(), y = motionEvent.getY();
		// These offset coordinates are used only for the LandTouchHandler hit test; the slider
		// logic uses the raw view coordinates.
		final int touchX =  (int)x + LandConfig.landGapXH;
		final int touchY =  (int)y + LandConfig.landGapXI;

		boolean consumed = true;

		switch (motionEvent.getAction()) {
			// Falls through into the default branch when LandTouchHandler does not accept the
			// press.
			case MotionEvent.ACTION_DOWN:
				if (LandTouchHandler.onButtonTouch(touchX, touchY, popup.activity)) {
					popup.close();
					break;
				} 
			default:
				if (x >= 0 && x < popup.width ) {
					if (!popup.canSlide) {
						consumed = false;
					} else if (x>= popup.sliderLeft && x <= popup.sliderRight){
						// Only touches on the track, including one handle height below its end,
						// switch the source to the slider.
						if (y >= popup.sliderMinY && y <= popup.sliderMaxY + popup.sliderHandleHeight) {
							popup.inputSource = 4; // slider is used
						}
						switch (motionEvent.getAction()) {
							case MotionEvent.ACTION_DOWN:
								popup.updateSlider( y - popup.sliderHandleHeight / 2 , 1 );
								break;
							case MotionEvent.ACTION_UP:
								StatUploader.addTimedRecord(77400, false,"滑动加注条的次数=1");								
								break;
							case MotionEvent.ACTION_MOVE:
								popup.updateSlider(y - popup.sliderHandleHeight / 2 , 7);
								break;
							default:
								break;
						} 

					}
				} else { // x < 0 || x >= width
					popup.close();
				}
				break;
		}
		return consumed;
	}
}
