/*
 * Builds a fixed-size card-type guide popup scaled from a 290x430 design. When the room's
 * card-type index is 1 to 10, it overlays a translucent gold bar on the matching row. Row height
 * comes from the scaled background height, and the left margins differ when the host activity is
 * the tutorial.
 */
package com.solratro;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.utils.NumberUtil;
import com.dorraro.message.RoomState;

/**
 * 
 * 牌型攻略的悬浮窗口
 * 
 * 
 */
public class CardTypePopupWindow extends BasePopupWindow<LanveriaActivity> {

	private int cardCount = 0;

	public CardTypePopupWindow(LanveriaActivity ac) {
		super(ac, null);
		// Read once at construction. The highlight never moves afterwards, because
		// onUpdatePopupWindow returns the window unchanged.
		cardCount = RoomState.getInstance().getCardTypeIndex();
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow powb) {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(LanveriaActivity.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.cardtype_popupwindow, null,
				false);

		View cardTypebg = view.findViewById(R.id.card_type_bg);
		int cardTypebg_width = cardTypebg.getLayoutParams().width;
		// the background fills the window, which is the 290x430 design scaled
		int cardTypebg_height = NumberUtil.scaleHeight(430);

		RelativeLayout allLay = (RelativeLayout) view
				.findViewById(R.id.all_lay);
		// 教程页面不一样
		String tutorialName = "com.lanveria.tutorial.TutorialActivity";
		// Matches the exact class name string, so a subclass of the tutorial activity gets the -5
		// margin like every other host.
		if (tutorialName.equals(getActivity().getClass().getName())) {
			((RelativeLayout.LayoutParams) allLay.getLayoutParams())
					.setMargins(NumberUtil.scaleWidth(15), 0, 0, 0);
		} else {
			((RelativeLayout.LayoutParams) allLay.getLayoutParams())
					.setMargins(NumberUtil.scaleWidth(-5), 0, 0, 0);
		}

		// Integer division throughout. If scaleHeight(430) gives 430, margin_top is 17 and
		// fiveHeight is (430 - 51/2) / 10 = (430 - 25) / 10 = 40.
		int margin_top = cardTypebg_height / 25;
		int fiveHeight = (cardTypebg_height - margin_top * 3 / 2) / 10;
		view.setFocusableInTouchMode(true);
		RelativeLayout re = (RelativeLayout) view;
		// 大于0且不大于十
		if (cardCount > 0 && cardCount <= 10) {
			// addView below installs tvparams, so the bar's size is 245 by fiveHeight, not the
			// 258x43 set here.
			TextView tv = new TextView(getActivity());
			tv.setLayoutParams(new ViewGroup.LayoutParams(NumberUtil
					.scaleWidth(258), NumberUtil.scaleHeight(43)));
			tv.setBackgroundColor(Color.argb(0x88, 255, 215, 0));
			RelativeLayout.LayoutParams tvparams = new RelativeLayout.LayoutParams(
					NumberUtil.scaleWidth(245), fiveHeight);
			if (tutorialName.equals(getActivity().getClass().getName())) {
				// The bar's top is margin_top + fiveHeight * (cardCount - 1). With the numbers
				// above, index 1 sits at 17 and index 10 at 17 + 360 = 377.
				tvparams.setMargins(NumberUtil.scaleWidth(31),
						margin_top + fiveHeight * (cardCount - 1), 0, 0);
			} else {
				tvparams.setMargins(NumberUtil.scaleWidth(12),
						margin_top + fiveHeight * (cardCount - 1), 0, 0);
			}
			re.addView(tv, tvparams);
		}

		// Touches on the content view go to a CloseTouchListener bound to this popup.
		view.setOnTouchListener(new CloseTouchListener(this));

		PopupWindow window = new PopupWindow(view, NumberUtil.scaleWidth(290),
				NumberUtil.scaleHeight(430), false);
		window.setBackgroundDrawable(new BitmapDrawable());
		return window;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow powb) {
		return powb;
	}

}
