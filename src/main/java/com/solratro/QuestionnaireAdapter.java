/*
 * Feeds the questionnaire ListView with one row per question. Each row gets a suit icon that
 * rotates by position, the question text and its options. getItemViewType measures the options
 * with the popup's paint: type 0 lays them side by side in equal widths, and type 1 lays them out
 * one after another. The option listeners write the pick into the popup and call
 * notifyDataSetChanged, so getView redraws the check marks from selectedAnswers.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.NumberUtil;

class QuestionnaireAdapter extends BaseAdapter {
	final DialogWindow popup;
	Context context;// 窗体上下文

	public QuestionnaireAdapter(DialogWindow questionnairePopup,
			Context hostContext) {
		popup = questionnairePopup;
		context = hostContext;
	}

	/**按题目索引轮换四种花色图标*/
	private Drawable suitDrawable(int index){
		Drawable retDrawable ;
		// index % 4 is never outside 0 to 3 for a list position, so positions 0, 4, 8 all get the
		// first icon.
		switch(index%4){
			case 0:
				retDrawable =  popup.resources.getDrawable(R.drawable.questionnaire_diamonds);
				break;
			case 1:
				retDrawable =  popup.resources.getDrawable(R.drawable.questionnaire_clubs);
				break;
			case 2:
				retDrawable =  popup.resources.getDrawable(R.drawable.questionnaire_hearts);
				break;
			case 3:
				retDrawable = popup.resources.getDrawable(R.drawable.questionnaire_spades);
				break;
			default:
				retDrawable = 	popup.resources.getDrawable(R.drawable.questionnaire_diamonds);
				break;
		}
		return retDrawable;
	}

	@Override
	public int getCount() {
		// Counts questionnaireMap directly, so the row count matches the positions initMaps
		// assigned.
		return popup.questionnaireMap.size();
	}

	@Override
	public Object getItem(int position) {
		// The position itself serves as both item and ID; rows are looked up through the popup's
		// maps instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Options start at index 1, because index 0 of the split is the question. Row type 1 is
		// chosen as soon as one option is wider than its equal share minus scaleWidth(40). For
		// example, with a width of 600, 4 options, and scaleWidth(40) giving 40, the limit is 150
		// - 40 = 110, so an option measuring 120 picks type 1.
		int i = 1;
		System.out.println("问题布局总长度=" + NumberUtil.scaleWidth(480));
		String question = popup.questionTexts.get(position);
		String[] answers = null;
		// Text with no "|" splits into one element, the loop does not run, and the row gets type
		// 0.
		if ((question != null) && (question.length() > 0)) {
			answers = question.split("\\|");
			for (int j = 1; j < answers.length; j++) {
				System.out.println(answers[j] + "/长度="
						+ popup.paint.measureText(answers[j]));
				if (popup.paint.measureText(answers[j]) > (popup.optionAreaWidth
						/ (answers.length - 1) - NumberUtil
						.scaleWidth(40))) {

					return i;
				}
			}
		}
		return 0;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int i = 1;
		QuestionViewHolder holder;
		int viewType = getItemViewType(position);
		String str = popup.questionTexts.get(position);
		// Starts as {""}, so a missing or empty text yields no options and leaves the question
		// view untouched.
		String[] answerOption = {""};//答案选项的列表
		if ((str != null) && (str.length() > 0)) {
			answerOption = str.split("\\|");
		}
		// Inflates a row only when none is recycled; recycled rows bring their holder back through
		// getTag.
		if (null == convertView) {
			holder = new QuestionViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.new_questionnarie, null);
			holder.landLayout = (LinearLayout) convertView
					.findViewById(R.id.land_dynamic_linearlayout);
			holder.portLayout = (LinearLayout) convertView
					.findViewById(R.id.port_dynamic_linearlayout);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.labelIcon);
			holder.questionView = (TextView) convertView
					.findViewById(R.id.question);
			convertView.setTag(holder);
		} else {
			holder = (QuestionViewHolder) convertView.getTag();
		}

		holder.iconView.setImageDrawable(suitDrawable(position));
		// An empty question part keeps whatever text the recycled row last showed.
		if ((answerOption[0] != null) && (!"".equals(answerOption[0]))) {
			holder.questionView.setText(answerOption[0]);
		}
		// Recycled rows still hold the previous question's options, so both containers are emptied
		// before the new ones are added.
		holder.landLayout.removeAllViews();
		holder.portLayout.removeAllViews();
		// For type 0, each option is optionAreaWidth / (number of options) wide. This divisor is
		// never zero here, because with a single split element the loop does not run.
		if (viewType == 0) {
			holder.landLayout.setVisibility(View.VISIBLE);
			holder.portLayout.setVisibility(View.GONE);
			while (i < answerOption.length) {
				QuestionOptionView optionView = new QuestionOptionView(
						popup, context, answerOption[i]);
				// The stored pick is 1-based like i, so the option whose index equals it is drawn
				// checked; -1 matches none.
				if (i == popup.selectedAnswers.get(popup.questionKeys
						.get(position))) {
					optionView.showChecked();
				} else {
					optionView.showUnchecked();
				}
				optionView.setOnClickListener(new LandOptionClickListener(this, position, i));
				RelativeLayout.LayoutParams optionParams = new RelativeLayout.LayoutParams(
						popup.optionAreaWidth
								/ (answerOption.length - 1),
						ViewGroup.LayoutParams.WRAP_CONTENT);
				holder.landLayout.addView(optionView, optionParams);
				i++;
			}
		} else {
			holder.landLayout.setVisibility(View.GONE);
			holder.portLayout.setVisibility(View.VISIBLE);
			// For type 1, each option keeps its own width at a fixed scaled height of 35.
			while (i < answerOption.length) {
				QuestionOptionView optionView = new QuestionOptionView(
						popup, context, answerOption[i]);
				if (i == popup.selectedAnswers.get(popup.questionKeys
						.get(position))) {
					optionView.showChecked();
				} else {
					optionView.showUnchecked();
				}
				optionView.setOnClickListener(new PortOptionClickListener(this, position, i));
				RelativeLayout.LayoutParams optionParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						NumberUtil.scaleHeight(35));
				holder.portLayout.addView(optionView, optionParams);
				i++;
			}
		}
		return convertView;
	}

}
