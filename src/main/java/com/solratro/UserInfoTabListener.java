/*
 * Switches the player info popup to its first tab, the user info layout, mirroring
 * StatsTabListener. With the card panel shown, the stats tab button is hidden and the hint image
 * shown again. Otherwise the stats and property tabs are reset to the plain style and the card
 * info layout is hidden. currentIndex is set to 1.
 */
package com.solratro;

import android.graphics.Color;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.umeng.analytics.b;

class UserInfoTabListener implements View.OnClickListener {

	final PlayerInfoPopupWindow parent;

	UserInfoTabListener(final PlayerInfoPopupWindow playerInfoPopupWindow) {
		parent = playerInfoPopupWindow;
	}

	@Override
	public void onClick(View view) {
		if (!BusyChecker.isRapidClick()) {
			b.n(parent.roomActivity, "game_userinfo", "点击个人信息");
			// Selecting tab 1 again only makes the b.n call.
			if (parent.currentIndex != 1) {
				if (parent.showCardPanel) {
					if (!LanveriaApp.getInstance().isStatsHintShown())
						parent.twoBgLayout.findViewById(R.id.tongjimessagebg_hint)
								.setVisibility(View.VISIBLE);
					// In this layout, the stats tab button disappears while user info is selected;
					// StatsTabListener makes it visible again.
					parent.statsMessageBg.setVisibility(View.GONE);
					parent.userInfoMessageView.setTextColor(Color.WHITE);
					parent.userInfoMessageBg
							.setBackgroundResource(R.drawable.tongjimessagebg_two2);
					parent.statsMessageView.setTextColor(Color.parseColor("#2d67cf"));
				} else {
					parent.statsMessageBg
							.setBackgroundResource(R.drawable.tongjimessagebg_two);
					parent.userInfoMessageBg
							.setBackgroundResource(R.drawable.tongjimessagebg_two2);
					parent.usePropertyBg
							.setBackgroundResource(R.drawable.tongjimessagebg_two);
					parent.userInfoMessageView.setTextColor(Color.WHITE);
					parent.statsMessageView.setTextColor(Color.parseColor("#2d67cf"));
					parent.usePropertyView.setTextColor(Color.parseColor("#2d67cf"));
					parent.cardInfoLayout.setVisibility(View.GONE);
					parent.usePropertyView.getPaint().setAlpha(64);
				}
				parent.userInfoLayout.setVisibility(View.VISIBLE);
				parent.statsLayout.setVisibility(View.GONE);
				// The selected tab's text is drawn at full alpha 255, the other tab's at 64.
				parent.userInfoMessageView.getPaint().setAlpha(255);
				parent.statsMessageView.getPaint().setAlpha(64);
				parent.currentIndex = 1;
			}
		}
	}
}
