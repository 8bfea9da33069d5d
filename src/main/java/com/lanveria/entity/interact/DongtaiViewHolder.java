/*
 * Groups the avatar, name, info and action views of one dongtai row with the
 * InteractDongtaiAdapter it was built for.
 */
package com.lanveria.entity.interact;

import android.widget.ImageView;
import android.widget.TextView;

public final class DongtaiViewHolder {

    ImageView avatarView;
    TextView nameView;
    TextView infoView;
    TextView actionView;
    final InteractDongtaiAdapter dongtaiAdapter;

    public DongtaiViewHolder(final InteractDongtaiAdapter dongtaiAdapter) {
        this.dongtaiAdapter = dongtaiAdapter;
    }
}
