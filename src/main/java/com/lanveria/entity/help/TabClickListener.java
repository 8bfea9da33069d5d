/*
 * Switches pages on the help tab screen. Every click first clears the current content, then shows
 * the clicked tab's page in a scrolling or non-scrolling container and marks tab 0 to 5 as
 * selected. The close button goes back instead.
 */
package com.lanveria.entity.help;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;

/**
 * @Description 各种点击事件
 */
class TabClickListener implements View.OnClickListener {
	final HelpTabActivity tabActivity;

	TabClickListener(HelpTabActivity owner) {
		tabActivity = owner;
	}

	@Override
	public void onClick(View v) {

		// Content is cleared even for close and for unmatched ids, so a click on an unknown view
		// leaves the content area empty.
		tabActivity.clearContents();
		switch (v.getId()) {
		case R.id.close:
			tabActivity.back();
			break;
		case R.id.base_play: {
			tabActivity.showScrollContent(tabActivity.basicPlayPage);
			tabActivity.selectTab(0);
			break;
		}
		case R.id.table_tips: {// 桌面信息
			tabActivity.showNoScrollContent(tabActivity.tableTipsPage);
			tabActivity.selectTab(1);
			break;
		}
		case R.id.card_compare: {// 比较牌
			tabActivity.showScrollContent(tabActivity.cardComparePage);
			tabActivity.selectTab(2);
			break;
		}
		case R.id.fun_key_introduce: {// 功能按钮介绍
			tabActivity.showScrollContent(tabActivity.funKeyPage);
			tabActivity.selectTab(3);
			break;
		}
		case R.id.frequent_problems: {// 常见问题
			tabActivity.showNoScrollContent(tabActivity.faqPage);
			tabActivity.selectTab(4);
			break;
		}
		case R.id.user_feedback: {// 用户反馈
			tabActivity.showScrollContent(tabActivity.feedbackPage);
			tabActivity.selectTab(5);
			break;
		}
		default:
			break;
		}
	}
}
