/*
 * Supplies list rows for the host popup's card-type entries, each showing a player name, a hand
 * name and five card images. A row's view holder is built once, stored in the view's tag and
 * reused when the list recycles that view. The row layout depends on how many hole cards the entry
 * used: hole cards fill the first image slots, board cards fill the rest, and one of three extra
 * icons is shown for zero, one or two hole cards.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.CardTypeItem;
import com.dorraro.config.CardResourceConfig;

class CardTypeAdapter extends BaseAdapter {

	Context context;

	final CardTypeIntroPopup host;

	public CardTypeAdapter(CardTypeIntroPopup popup,Context context) {
		host = popup;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null entry list counts as empty, so the list shows no rows instead of failing.
		return host.cardItems == null ? 0 : host.cardItems.size();
	}

	@Override
	public Object getItem(int positon) {
		// Unlike getCount this has no null check; it is only safe for positions below getCount.
		return host.cardItems.get(positon);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int positon, View convertview, ViewGroup parent) {
		CardTypeViewHolder viewHolder;
		// No recycled view: inflate a row and cache its ten child views in a holder, so later
		// binds skip the lookups.
		if (convertview == null) {
			viewHolder = new CardTypeViewHolder(this);
			convertview = LayoutInflater.from(context).inflate(
					R.layout.cardtypejiedu_item, null);
			viewHolder.nameText = (TextView) convertview
					.findViewById(R.id.username);
			viewHolder.moneyText = (TextView) convertview
					.findViewById(R.id.cardtype);
			viewHolder.avatarImage = (ImageView) convertview
					.findViewById(R.id.bestcard1);
			viewHolder.vipIcon = (ImageView) convertview
					.findViewById(R.id.bestcard2);
			viewHolder.levelIcon = (ImageView) convertview
					.findViewById(R.id.bestcard3);
			viewHolder.frameIcon = (ImageView) convertview
					.findViewById(R.id.bestcard4);
			viewHolder.badgeIcon = (ImageView) convertview
					.findViewById(R.id.bestcard5);
			viewHolder.statusIcon = (ImageView) convertview
					.findViewById(R.id.bestcard_add0);
			viewHolder.arrowIcon = (ImageView) convertview
					.findViewById(R.id.bestcard_add1);
			viewHolder.flagIcon = (ImageView) convertview
					.findViewById(R.id.bestcard_add2);
			convertview.setTag(viewHolder);
		} else {
			// Recycled view: reuse the holder stored by setTag above.
			viewHolder = (CardTypeViewHolder) convertview.getTag();
		}

		// Backgrounds alternate by position parity, e.g. positions 0 and 2 get the first drawable
		// and position 3 the second.
		if (positon % 2 == 0) {
			convertview.setBackgroundResource(R.drawable.cardtypejiedu_content_bg);
		} else {
			convertview.setBackgroundResource(R.drawable.cardtypejiedu_content_bg2);
		}
		CardTypeItem bean = (CardTypeItem) host.cardItems
				.get(positon);
		// The viewer's own entry shows a localized label in place of the name.
		if (bean.isSelf) {
			viewHolder.nameText.setText(host.activity
					.getString(R.string.cardtypejiedu_playerself));
		} else {
			viewHolder.nameText.setText(bean.name);
		}
		viewHolder.moneyText.setText(bean.handName);
		// Each matched case fills all five images, e.g. with one hole card used, image 1 is that
		// card and images 2 to 5 are board cards 0 to 3.
		switch (bean.usedHoleCards.size()) {
		case 0:
			// If the board list is shorter than needed, or the hole-card count is not 0, 1 or 2,
			// images and icon visibilities are left untouched, so a recycled row keeps what its
			// previous entry showed.
			if (bean.usedBoardCards.size() >= 5) {
				viewHolder.avatarImage.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedBoardCards.get(0)));
				viewHolder.vipIcon.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedBoardCards.get(1)));
				viewHolder.levelIcon.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedBoardCards.get(2)));
				viewHolder.frameIcon.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedBoardCards.get(3)));
				viewHolder.badgeIcon.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedBoardCards.get(4)));

				viewHolder.statusIcon.setVisibility(View.VISIBLE);
				viewHolder.arrowIcon.setVisibility(View.GONE);
				viewHolder.flagIcon.setVisibility(View.GONE);
			}
			break;
		case 1:
			if (bean.usedBoardCards.size() >= 4) {
				viewHolder.avatarImage.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedHoleCards.get(0)));
				viewHolder.vipIcon.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedBoardCards.get(0)));
				viewHolder.levelIcon.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedBoardCards.get(1)));
				viewHolder.frameIcon.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedBoardCards.get(2)));
				viewHolder.badgeIcon.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedBoardCards.get(3)));

				viewHolder.statusIcon.setVisibility(View.GONE);
				viewHolder.arrowIcon.setVisibility(View.VISIBLE);
				viewHolder.flagIcon.setVisibility(View.GONE);
			}
			break;
		case 2:
			// Two hole cards take images 1 and 2, leaving board cards 0 to 2 for images 3 to 5.
			if (bean.usedBoardCards.size() >= 3) {
				viewHolder.avatarImage.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedHoleCards.get(0)));
				viewHolder.vipIcon.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedHoleCards.get(1)));
				viewHolder.levelIcon.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedBoardCards.get(0)));
				viewHolder.frameIcon.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedBoardCards.get(1)));
				viewHolder.badgeIcon.setBackgroundResource(CardResourceConfig
						.cardDrawable(bean.usedBoardCards.get(2)));

				viewHolder.statusIcon.setVisibility(View.GONE);
				viewHolder.arrowIcon.setVisibility(View.GONE);
				viewHolder.flagIcon.setVisibility(View.VISIBLE);
			}
			break;
		}

		return convertview;
	}
}
