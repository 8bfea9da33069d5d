/*
 * Holds the time, three icon and money views of one my-reward row, looked up once on inflation and
 * reused when the row is recycled.
 */
package com.solratro;

import android.widget.ImageView;
import android.widget.TextView;

final class MyRewardViewHolder
{
    TextView timeView;
    ImageView icon1;
    ImageView icon2;
    ImageView icon3;
    TextView moneyView;
    final TigerRewardPopupWindow owner;

    MyRewardViewHolder(TigerRewardPopupWindow owner)
    {
        this.owner = owner;
    }

}
