/*
 * Handles a pack tab click: reads the ItemTag, resets the popup's tabs, marks the pressed button
 * checked, shows the pack's pressed drawable when it has one, stores the package name as the
 * current and override key, and opens emotion page 10, also recorded as lastTab.
 */
package com.dorraro.animation.emotion;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.solratro.ChatPopupWindow;

class ItemClickListener implements View.OnClickListener {
	final EmotionPanel outer;

    ItemClickListener(EmotionPanel emotionPanel) {
        outer = emotionPanel;
    }

	@Override
	public void onClick(View v) {
		ItemTag itemTag = (ItemTag) v.getTag();
		EmotionPack item = itemTag.getItem();
		ImageView imageView = (ImageView) itemTag.getView();
		outer.popupWindow.resetTabs();
		v.setBackgroundResource(R.drawable.expression_checked);
		Drawable downDrawable = item.getDownDrawable();
		if (downDrawable != null) {
			imageView.setBackgroundDrawable(downDrawable);
		}
		ChatPopupWindow.lastTab = 10;
		ChatPopupWindow.currentEmotionKey = item.getPackageName();
		outer.popupWindow.overrideKey = item.getPackageName();
		outer.popupWindow.showEmotionPage(10);
	}
}
