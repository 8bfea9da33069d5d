/*
 * Holds the nickname, time, three icon and money views of one recent-reward row, so recycled rows
 * skip findViewById.
 */
package com.solratro;

import android.widget.ImageView;
import android.widget.TextView;

final class RecentRewardViewHolder
{
    TextView nickView;
    TextView timeView;
    ImageView icon1;
    ImageView icon2;
    ImageView icon3;
    TextView moneyView;
    final TigerRewardPopupWindow owner;

    RecentRewardViewHolder(TigerRewardPopupWindow owner)
    {
        this.owner = owner;
    }

}
