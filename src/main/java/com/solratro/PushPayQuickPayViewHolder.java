/*
 * Holds the four child views of one offer-grid row, looked up once when the row is inflated and
 * reused each time the row is bound.
 */
package com.solratro;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 催费独种的item优化
 */
final class PushPayQuickPayViewHolder {
    final PushPayPopup2 popup;
    ImageView icon;
    ImageView cheapIcon;
    TextView tipView;
    Button buyButton;

    PushPayQuickPayViewHolder(PushPayPopup2 popup_) {
        this.popup = popup_;
    }
}
