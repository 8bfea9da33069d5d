/*
 * Caches the views of one market list row along with a state value, and keeps a reference to the
 * adapter that created it.
 */
package com.lanveria.entity.newmarket.recharge;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
    ImageView iconView;
    TextView titleView;
    Button payButton;
    int state;
    ImageView logoView;
    ImageView badgeView;
    TextView subtitleView;

    final NewMarketAdapter adapter;

    ItemViewHolder(NewMarketAdapter adapter) {
        this.adapter = adapter;
    }
}
