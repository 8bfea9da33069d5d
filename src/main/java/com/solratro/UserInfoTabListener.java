package com.solratro;

import android.graphics.Color;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.umeng.analytics.b;

/**
 * Switches to tab 1 (user info); ignored while busy or when tab 1 is already active.
 */
class UserInfoTabListener implements View.OnClickListener {

	final PlayerInfoPopupWindow parent;

	UserInfoTabListener(final PlayerInfoPopupWindow playerInfoPopupWindow) {
		parent = playerInfoPopupWindow;
	}

	@Override
	public void onClick(View view) {
		if (!BusyChecker.isBusy()) {
			b.n(parent.context, "game_userinfo", "点击个人信息");
			if (parent.currentTab != 1) {
				// Compact layout has only two tabs: the stats background is hidden and the hint is
				// shown if it was not shown before.
				if (parent.tabsCompact) {
					if (!LanveriaApp.getInstance().isStatsHintShown())
						parent.rootView.findViewById(R.id.tongjimessagebg_hint)
								.setVisibility(View.VISIBLE);
					parent.statsTabBg.setVisibility(View.GONE);
					parent.userInfoText.setTextColor(Color.WHITE);
					parent.userInfoTabBg
							.setBackgroundResource(R.drawable.tongjimessagebg_two2);
					parent.statsText.setTextColor(Color.parseColor("#2d67cf"));
				} else {
					parent.statsTabBg
							.setBackgroundResource(R.drawable.tongjimessagebg_two);
					parent.userInfoTabBg
							.setBackgroundResource(R.drawable.tongjimessagebg_two2);
					parent.extraTabBg
							.setBackgroundResource(R.drawable.tongjimessagebg_two);
					parent.userInfoText.setTextColor(Color.WHITE);
					parent.statsText.setTextColor(Color.parseColor("#2d67cf"));
					parent.extraText.setTextColor(Color.parseColor("#2d67cf"));
					parent.extraPanel.setVisibility(View.GONE);
					parent.extraText.getPaint().setAlpha(64);
				}
				parent.userInfoPanel.setVisibility(View.VISIBLE);
				parent.statsPanel.setVisibility(View.GONE);
				// The active tab's text is fully opaque and inactive tabs use alpha 64.
				parent.userInfoText.getPaint().setAlpha(255);
				parent.statsText.getPaint().setAlpha(64);
				parent.currentTab = 1;
			}
		}
	}
}
