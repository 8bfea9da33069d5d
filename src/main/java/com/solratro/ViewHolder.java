/*
 * Holds the icon, price and title views of one ShopListAdapter row, with a reference back to that
 * adapter.
 */
package com.solratro;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    final ShopListAdapter adapter;
    ImageView iconView;
    TextView priceView;
    TextView titleView;

    ViewHolder(ShopListAdapter adapter) {
        this.adapter = adapter;
    }
}
