/*
 * Binds the popup's history strings to list rows, reusing RecordViewHolders kept in the row tags.
 * Each record gives two card codes, drawn through CardResourceConfig and named by PokerHands2. Its
 * state picks dimmed "not bought" styling, a win line with its amount, or a loss line. The row
 * count follows popup.records, which selectTab(1) reloads before calling notifyDataSetChanged.
 */
package com.solratro;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;

// Shows the guess history. Each record is "state|card1|card2|buyin|winmoney",
// where state "0" means not bought, "1" means won and anything else means lost.
class RecordAdapter extends BaseAdapter {
	final GuessHandCardPopup popup;
	
	RecordAdapter(GuessHandCardPopup guessHandCardPopup){
		popup = guessHandCardPopup;
	}
	@Override
	public int getCount()
	{
		// A null records list counts as no rows.
		return popup.records == null ? 0 : popup.records.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		RecordViewHolder holder = null;
		if (convertView == null) {
			holder = new RecordViewHolder(popup);
			convertView = LayoutInflater.from(popup.activity).inflate(R.layout.guess_handcard_record_listview_item, null);
			
			holder.card1View = (ImageView) convertView.findViewById(R.id.card1_iv);
			holder.card2View = (ImageView) convertView.findViewById(R.id.card2_iv);
			holder.cardTypeText = (TextView) convertView.findViewById(R.id.card_type_tv);
			holder.recordDesText = (TextView) convertView.findViewById(R.id.record_des_tv);
			holder.winMoneyText = (TextView) convertView.findViewById(R.id.win_money_tv);
			
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		if (position % 2 == 0) // alternate row background
			convertView.setBackgroundResource(R.drawable.guess_handcard_current_lay_subbg);
		else
			convertView.setBackgroundResource(0);
		String data = popup.records.get(position);
		// '|' is escaped because split takes a regex, where a bare '|' would split between every
		// character. Every record needs at least three fields, a loss four and a win five.
		String[] arrs = data.split("\\|");
		int card1 = com.lanveria.common.utils.NumberUtil.getInt(arrs[1]);
		int card2 = com.lanveria.common.utils.NumberUtil.getInt(arrs[2]);
		Drawable card1Drawable = popup.activity.getResources().getDrawable(com.dorraro.config.CardResourceConfig.cardDrawable(card1));
		Drawable card2Drawable = popup.activity.getResources().getDrawable(com.dorraro.config.CardResourceConfig.cardDrawable(card2));
		if ("0".equals(arrs[0])) {
			popup.dimDrawable(card1Drawable);
			popup.dimDrawable(card2Drawable);
			
			holder.cardTypeText.setTextColor(Color.parseColor("#376ac9"));
			holder.recordDesText.setTextColor(Color.parseColor("#376ac9"));
			holder.recordDesText.setText(popup.activity.getString(R.string.guess_handcard_not_buy));
			// Rows are recycled, so each branch sets the money label's visibility explicitly.
			// Otherwise a row that once showed a win would keep its label.
			holder.winMoneyText.setVisibility(View.GONE);
		} else {
			holder.cardTypeText.setTextColor(Color.parseColor("#b3cafe"));
			holder.recordDesText.setTextColor(Color.parseColor("#b3cafe"));
			if ("1".equals(arrs[0])) {
				holder.winMoneyText.setVisibility(View.VISIBLE);
				// The record "1|12|25|500|4500" fills {buyin} with 500 and {winmoney} with 4500.
				// The text before '#' goes to the description and the text after it to the money
				// label.
				String str = popup.activity.getString(R.string.guess_handcard_record_win)
						.replace("{buyin}", arrs[3])
						.replace("{winmoney}", arrs[4]);
				String[] txts = str.split("#");
				holder.recordDesText.setText(txts[0]);
				holder.winMoneyText.setText(txts[1]);
			} else {
				holder.recordDesText.setText(popup.activity.getString(R.string.guess_handcard_record_lost)
					.replace("{buyin}", arrs[3]));
				// A loss names only the buy-in and hides the money label.
				holder.winMoneyText.setVisibility(View.GONE);
			}
		}
		holder.card1View.setBackgroundDrawable(card1Drawable);
		holder.card2View.setBackgroundDrawable(card2Drawable);
		// The hand name is set for every state, including rows that were not bought.
		holder.cardTypeText.setText(com.lanveria.common.PokerHands2.getInstance().describeTwoCards(card1, card2));
		
		return convertView;
	}
}
