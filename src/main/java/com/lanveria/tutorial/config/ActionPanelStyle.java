/*
 * Builds the labels, text paint and button bitmaps for the bottom action buttons. The constructor
 * reads every label from the app's string resources, so it needs the app singleton to be able to
 * supply resources. The getters then hand out those prepared objects, while bitmaps are fetched
 * again from the loader on each call.
 */
package com.lanveria.tutorial.config;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.dorraro.config.land.LandConfig;

/**
 * 底部清晰按钮块的样式定义
 */
public class ActionPanelStyle {
	private String submitLabel;
	private String[][] actionLabels;
	private Paint paint;

	public ActionPanelStyle() {
		Resources r = LanveriaApp.getInstance().getResources();

		// Five rows of three button labels, chosen by getActionLabels. The fourth row holds only
		// two resource labels; its third slot is an empty string.
		actionLabels = new String[][] {
				{ r.getString(R.string.auto_look),
						r.getString(R.string.look_fold),
						r.getString(R.string.goon_every) },
				{ r.getString(R.string.fold), r.getString(R.string.goon),
						r.getString(R.string.add) },
				{ r.getString(R.string.fold), r.getString(R.string.look),
						r.getString(R.string.add) },
				{ r.getString(R.string.fold), r.getString(R.string.allin), "" },
				{ r.getString(R.string.fold), r.getString(R.string.goon),
						r.getString(R.string.allin) } };

		submitLabel = r.getString(R.string.submit);
		paint = new Paint();
		paint.setColor(0xffffffff);
		paint.setAntiAlias(true);
		// Text size goes through scaleX, so label size follows the horizontal screen scale.
		paint.setTextSize(NumberUtil.scaleX(20));
	}

	// 提交按钮显示
	public String getSubmitLabel() {
		return submitLabel;
	}

	// 底部小按钮
	public Bitmap getStateBitmap(int state) {
		Bitmap bmp = null;
		// States 0 to 3 map to four drawables, all sized to the same landOffsetBV/landOffsetBW
		// pair. State 0 uses the sized-resource loader call and the others use the scaled one. Any
		// other state returns null.
		switch (state) {
		case 0:
			bmp = BitmapLoader.getInstance().getSizedResourceBitmap(
					R.drawable.green_button_9, LandConfig.landOffsetBV,
					LandConfig.landOffsetBW);
			break;

		case 1:
			bmp = BitmapLoader.getInstance().getScaledBitmap(
					R.drawable.chipin_no, LandConfig.landOffsetBV,
					LandConfig.landOffsetBW);
			break;

		case 2:
			bmp = BitmapLoader.getInstance().getScaledBitmap(
					R.drawable.chipin_choose, LandConfig.landOffsetBV,
					LandConfig.landOffsetBW);
			break;
		case 3:
			bmp = BitmapLoader.getInstance().getScaledBitmap(
					R.drawable.orange_button_9, LandConfig.landOffsetBV,
					LandConfig.landOffsetBW);
			break;
		}

		return bmp;
	}

	public Paint getPaint() {
		return paint;
	}

	public String[] getActionLabels(int index) {
		// Index must be 0 to 4, or an ArrayIndexOutOfBoundsException is thrown. The row array
		// itself is returned, so writing into it changes what later callers get.
		return actionLabels[index];
	}
}
