package com.solratro;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.utils.NumberUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 进度条显示
 */
public class WordCupResultWindow extends BasePopupWindow<LanveriaActivity> {
	/**
	 * Only the first entry of the map is read; see parseItems.
	 */
	private LanveriaActivity context;
	private String title;
	private String[] titles;
	private String[] values;
	private RelativeLayout progressLayout;

	/**
	 * The map's first value has the form "title#value|title#value|..."; the key is ignored. The
	 * title is optional: null or empty keeps the layout's own text.
	 */
	public WordCupResultWindow(LanveriaActivity context,
			LinkedHashMap<String, String> map, String title, ClickCallback callback) {
		super(context, callback);
		this.context = context;
		this.title = title;
		parseItems(map);
	}

	/**
	 * 添加进度条
	 */
	private void addProgressBars(RelativeLayout layout) {
		// If any value is not all digits (an empty string counts), every bar gets an equal share
		// instead. Example: three items give 100 / 3 = 33 each.
		boolean val = false;
		for (String value : values) {
			if (!value.matches("[0-9]+")) {
				val = true;
				break;
			}
		}

		if (val) {
			// 存在非数字的值时，所有进度条平分
			for (int i = 0; i < values.length; i++) {
				values[i] = "" + 100 / values.length;
			}
		}
		// The label column is as wide as the widest title. Under scale(90) it is fixed at
		// scale(110); otherwise scale(35) is added as padding.
		int width = 0;
		Paint p = new TextView(context).getPaint();
		for (String title : titles) {
			if (p.measureText(title) > width) {
				width = (int) p.measureText(title);
			}
		}

		if (width < NumberUtil.scale(90)) {
			width = NumberUtil.scale(110);
		} else {
			width += NumberUtil.scale(35);
		}
		for (int i = 0; i < titles.length; i++) {
			// Rows are scale(40) apart, starting scale(10) from the top.
			int top = NumberUtil.scale(40) * i + NumberUtil.scale(10);
			ImageView iv = new ImageView(context);
			iv.setBackgroundResource(R.drawable.guess_gray_bg);
			int hw = NumberUtil.scale(20);
			LayoutParams params = new LayoutParams(NumberUtil.scale(160), hw);
			params.leftMargin = width;
			params.topMargin = top;
			// The gray track is added before the coloured fill, so the fill draws over it.
			layout.addView(iv, params);
			iv = new ImageView(context);
			iv.setBackgroundResource(getProgressResId(i));
			// The fill width is value percent of the scale(160) track. Example: 50 gives
			// scale(80). Integer division rounds down.
			int valueW = (Integer.parseInt(values[i])
					* NumberUtil.scale(160) / 100);

			params = new LayoutParams(valueW, hw);
			params.topMargin = top;
			params.leftMargin = width;
			layout.addView(iv, params);

			TextView tv = new TextView(context);
			tv.setText(" " + values[i] + "%");
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, NumberUtil.scale(20));
			tv.setTextColor(0xff777e84);
			params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// Text is lifted scale(4) so it sits level with the scale(20)-high bar.
			params.topMargin = top - NumberUtil.scale(4);
			params.leftMargin = width + NumberUtil.scale(160);
			layout.addView(tv, params);

			tv = new TextView(context);
			tv.setText(titles[i] + " ");
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, NumberUtil.scale(20));
			tv.setTextColor(0xff777e84);
			params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.topMargin = top - NumberUtil.scale(4);
			// Titles are right-aligned. The right margin shrinks as the label column grows, so
			// each title ends near the bar's left edge.
			params.rightMargin = NumberUtil.scale(380) - width;
			layout.addView(tv, params);
		}

	}

	/**
	 * 解析items
	 */
	private void parseItems(LinkedHashMap<String, String> map) {
		// Only the first entry is used; the loop breaks after one pass. An empty map leaves titles
		// and values null.
		Iterator<String> iterator = map.keySet().iterator();

		while (iterator.hasNext()) {
			String key = iterator.next();
			String items = map.get(key);
			System.out.println(items);
			String[] is = items.split("\\|");
			this.titles = new String[is.length];
			this.values = new String[is.length];
			for (int i = 0; i < is.length; i++) {
				// A part without '#' or without a value gets its text as title and an empty value.
				String[] str = is[i].split("#");
				if (str.length > 1) {
					this.titles[i] = str[0];
					this.values[i] = str[1];
				} else {
					this.titles[i] = str.length > 0 ? str[0] : "";
					this.values[i] = "";
				}
			}
			break;
		}
	}

	/**
	 * 按序号选择进度条背景
	 */
	private int getProgressResId(int i) {
		int result = R.drawable.guess_progress_in0;
		// Fill colours repeat every four rows.
		switch (i % 4) {
		case 0:
			result = R.drawable.guess_progress_in0;
			break;
		case 1:
			result = R.drawable.guess_progress_in1;
			break;
		case 2:
			result = R.drawable.guess_progress_in2;
			break;
		case 3:
			result = R.drawable.guess_progress_in3;
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * 设置显示标题和样式
	 */
	public PopupWindow buildPopupWindow(PopupWindow mPopupWindow) {
		// The mPopupWindow argument is replaced. The window has the design's size, as the bars
		// have, and the window is not focusable.
		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View guessResultView = mLayoutInflater.inflate(
				R.layout.guess_result, null, false);
		int width = NumberUtil.scale(380);
		int height = NumberUtil.scale(240);
		mPopupWindow = new PopupWindow(guessResultView, width, height, false);
		if (title != null && !"".equals(title)) {
			TextView tv = (TextView) guessResultView.findViewById(R.id.title);
			tv.setText(title);
		}

		progressLayout = (RelativeLayout) guessResultView
				.findViewById(R.id.progresslayout);
		// The bars are added to the layout before the popup is shown.
		addProgressBars(progressLayout);

		Button ok_btn = (Button) guessResultView.findViewById(R.id.ok_btn);
		ok_btn.setOnClickListener(new WordCupResultCloseListener(this));
		return mPopupWindow;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow mPopupWindow) {
		return buildPopupWindow(mPopupWindow);
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow mPopupWindow) {
		return mPopupWindow;
	}

}
