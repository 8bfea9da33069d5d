/*
 * Shows a tutorial popup with a vertical chip slider: dragging the chip image along a strip sets a
 * bet between minmoney and maxmoney and shows it as "$" text. onCreatePopupWindow inflates the
 * view, puts the chip at the bottom with the minimum value, then attaches a key listener and a
 * touch listener. ChipTouchListener passes touch coordinates to updateChipPosition and reads
 * currentMoney and flag back from this object.
 */
package com.lanveria.tutorial.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.TextStyler;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.tutorial.TutorialActivity;
import com.lanveria.tutorial.TutorialView;
import com.dorraro.config.land.LandConfig;

public class BetChipPopup extends BasePopupWindow<TutorialActivity> {
	TutorialView tutorialView;
	private ImageView mImageView;
	private View mView;
	public BetChipPopup innerPopup;
	private long minmoney;
	private long maxmoney;
	private TextView tv;
	/**
	 * Reused for every chip move, with width landSizeCn and height landSizeCo; updateChipPosition
	 * changes only its margins.
	 */
	private LinearLayout.LayoutParams lp;
	/**
	 * Holds the last computed bet; ChipTouchListener checks it on touch down before applying that
	 * touch.
	 */
	long currentMoney;
	boolean flag = false;
	TextView mTextView;

	public BetChipPopup(TutorialActivity tutorialActivity,
			TutorialView tutorialView, long minmoney, long maxmoney) {
		super(tutorialActivity, null);
		this.minmoney = minmoney;
		this.maxmoney = maxmoney;
		lp = new LinearLayout.LayoutParams(LandConfig.landSizeCn,
				LandConfig.landSizeCo);
		this.tutorialView = tutorialView;

	}

	public PopupWindow createPopupView(PopupWindow popupWindow) {
		mView = getActivity().getLayoutInflater().inflate(
				R.layout.chipinpopup, null);
		mTextView = (TextView) mView.findViewById(R.id.bg);
		mView.setFocusableInTouchMode(true);

		// The popup takes its size from the background TextView's layout params, and
		// ChipTouchListener tests touch x against that same width.
		PopupWindow popwindow = new PopupWindow(mView,
				mTextView.getLayoutParams().width,
				mTextView.getLayoutParams().height, false);
		mImageView = (ImageView) mView.findViewById(R.id.acb);
		tv = (TextView) mView.findViewById(R.id.tv);

		return popwindow;
	}

	/**
	 * 更新筹碼图的位置
	 */
	public void updateChipPosition(float x, float y) {

		/**
		 * 依据y坐标移动筹碼图并计算筹码值，设置筹碼文本：
		 * y小于上边界时，筹码为最大值；
		 * y在上下边界之间时，筹碼图跟随y，并基于y按比例计算筹码值；
		 * y大于下边界时，筹码为最小值
		 */

		if (y < NumberUtil.toPixel(255)) {

			lp.setMargins(LandConfig.landSizeCw, NumberUtil.scaleWidth(100), 0,
					0);
			currentMoney = maxmoney;
			tv.setText("$" + currentMoney);
		} else if (y >= NumberUtil.toPixel(255)
				&& y <= (LandConfig.landSizeCv)) {
			// A top margin of y minus the image height (landSizeCo) puts the chip's bottom edge at
			// the finger. With landSizeCv 500, landSizeCt 300, minmoney 100, maxmoney 300 and y
			// 400, the result is 100 + (500 − 400) × 200 / 200 = 200.
			lp.setMargins(LandConfig.landSizeCw, (int) y - LandConfig.landSizeCo, 0, 0);
			currentMoney = (int) (minmoney + (LandConfig.landSizeCv - y)
					* (maxmoney - minmoney)
					/ (LandConfig.landSizeCv - LandConfig.landSizeCt));
			tv.setText("$" + currentMoney);
		} else if (y > LandConfig.landSizeCv) {
			lp.setMargins(LandConfig.landSizeCw, 0 + LandConfig.landSizeCv
					- LandConfig.landSizeCo, 0, 0);
			currentMoney = minmoney;
			tv.setText("$" + currentMoney);

		}

		mImageView.setLayoutParams(lp);

	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
		// createPopupView must run first, because setValues and setListens use mImageView, tv and
		// mView, which it assigns.
		PopupWindow popwindow = createPopupView(popupWindow);

		setValues();
		setListens();

		return popwindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popupWindow) {
		return popupWindow;
	}

	/**
	 * 增加一个对筹码背景的监听，基于监听可以在背景中滑动筹码更新坐标
	 */
	public void setListens() {
		mView.setOnKeyListener(new ChipKeyListener(this));
		mView.setOnTouchListener(new ChipTouchListener(this));

	}


	/**
	 * 设置筹码背景属性及初始化筹码图的位置及筹码值
	 */
	public void setValues() {

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LandConfig.landSizeCn,
				LandConfig.landSizeCo);
		// Starts the chip at the bottom of the strip, the same place updateChipPosition uses for
		// the minimum value.
		lp.setMargins(LandConfig.landSizeCw, 0 + LandConfig.landSizeCv
				- LandConfig.landSizeCo, 0, 0);

		currentMoney = minmoney;
		tv.setText("$" + currentMoney);
		TextStyler.setBold(tv);

		mImageView.setLayoutParams(lp);

	}

}
