/*
 * Set as a tab button's tag, it gives the shared click listener the pressed tab's pack and icon
 * view.
 */
package com.dorraro.animation.emotion;

import android.view.View;

class ItemTag {
	final EmotionPanel outer;
	private EmotionPack item;
	private View view;

	public ItemTag(final EmotionPanel emotionPanel, EmotionPack item, View view) {
        this.outer = emotionPanel;
		this.item = item;
		this.view = view;
	}

	public EmotionPack getItem() {
		return item;
	}

	public View getView() {
		return view;
	}

}
