/*
 * Caches one reward row's three icon views and prize text so recycled rows skip lookups.
 */
package com.solratro;

import android.widget.ImageView;
import android.widget.TextView;

final class RewardViewHolder {
    ImageView rewardIcon1;
    ImageView rewardIcon2;
    ImageView rewardIcon3;
    TextView rewardText;
	final TigerRewardPopupWindow owner;
    RewardViewHolder(TigerRewardPopupWindow context) {
		owner = context;
	}

}
