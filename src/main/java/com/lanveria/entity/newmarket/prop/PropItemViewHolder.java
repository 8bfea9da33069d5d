/*
 * Holds the views of one prop-shop row so an adapter can fill them again without looking each one
 * up, and keeps the NewPropAdapter that created it.
 */
package com.lanveria.entity.newmarket.prop;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class PropItemViewHolder {

    final NewPropAdapter adapter;
    TextView titleText;
    TextView priceText;
    TextView descText;
    Button purchaseButton;
    ImageView itemIcon;
    ImageView goodIcon;
    RelativeLayout iconContainer;
    RelativeLayout purchaseContainer;
    RelativeLayout rootContainer;

    PropItemViewHolder(NewPropAdapter adapter) {
        this.adapter = adapter;
    }

}
