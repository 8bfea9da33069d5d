/*
 * No-op click handler for tabs built without a pack; it only keeps the panel.
 */
package com.dorraro.animation.emotion;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final EmotionPanel outer;

    EmptyClickListener(EmotionPanel emotionPanel) {
        outer = emotionPanel;
    }

	@Override
	public void onClick(View v) {
	}
}
