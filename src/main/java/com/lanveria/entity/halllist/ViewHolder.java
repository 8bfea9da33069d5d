/*
 * Holds one list row's child views, filled once by HallListAdapter.getView at inflation and stored
 * as the row's tag so recycled rows skip findViewById.
 */
package com.lanveria.entity.halllist;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    final HallListAdapter adapter;
    TextView titleText;
    TextView amountText;
    TextView totalText;
    TextView ratioText;
    ImageView privateRoomIcon;
    ImageView vipIcon;
    ImageView quickIcon;
    ImageView rankTagIcon;
    ImageView hotTagIcon;
    ImageView progressBgIcon;
    ImageView progressIcon;

    public ViewHolder(HallListAdapter adapter) {
        this.adapter = adapter;
    }
}
