/*
 * Caches one row's views for ChipAdapter, plus state, the orientation the row was inflated under,
 * which decides whether the row can be reused.
 */
package com.lanveria.entity.market.mobile;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ChipViewHolder {
    ImageView goodIcon;
    TextView nameView;
    TextView descView;
    Button buyButton;
    ImageView coinIcon;
    int state;
    final ChipAdapter adapter;

    ChipViewHolder(final ChipAdapter adapter) {
        this.adapter = adapter;
    }

}
