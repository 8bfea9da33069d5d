/*
 * Draws one answer option as an icon followed by its text in a LinearLayout. The unchosen drawable
 * is the icon's background. showChecked draws the chosen image over that background, and
 * showUnchecked clears the image so only the background shows.
 */
package com.solratro;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.NumberUtil;

class QuestionOptionView extends LinearLayout {
	final DialogWindow popup;

	private ImageView icon;
	private TextView label;

	public QuestionOptionView(DialogWindow paramQuestionnairePopup,
                              Context paramContext, String paramString) {
		super(paramContext);
		popup = paramQuestionnairePopup;
		icon = new ImageView(paramContext);
		icon.setBackgroundResource(R.drawable.questionnaire_chose_no);
		label = new TextView(paramContext);
		label.setText(paramString);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is used as pixels.
		label.setTextSize(0, NumberUtil.scaleTextSize(25));
		addView(icon);// 添加图标
		addView(label);// 添加选项内容
	}

	public void showUnchecked() {
		icon.setImageDrawable(null);
	}

	public void showChecked() {
		icon.setImageDrawable(popup.resources
				.getDrawable(R.drawable.questionnaire_chose));
	}

}
