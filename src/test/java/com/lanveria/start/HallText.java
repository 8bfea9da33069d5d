package com.lanveria.start;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.GameConfig;

/** The text a user sees on a screen or popup (all shown TextViews, joined). */
final class HallText {

	static String of(Activity activity) {
		StringBuilder sb = new StringBuilder();
		collect(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	static String ofPopup(BasePopupWindow popup) {
		StringBuilder sb = new StringBuilder();
		collect(popup.getPopupWindowContentView(), sb);
		return sb.toString();
	}

	/** chips as the hall writes them */
	static String chips(long chips) {
		return GameConfig.formatWithCommas(chips);
	}

	private static void collect(View view, StringBuilder sb) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}

	private HallText() {
	}
}
