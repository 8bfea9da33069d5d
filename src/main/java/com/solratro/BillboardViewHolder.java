/*
 * Caches the six views of one leaderboard row so BillboardAdapter.getView looks them up once per
 * inflated row. The constructor does nothing with its adapter argument.
 */
package com.solratro;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class BillboardViewHolder {

    Button rankButton;
    ImageView topRankImage;
    ImageView headImage;
    ImageView sexImage;
    TextView nameText;
    TextView winMoneyText;

    BillboardViewHolder(BillboardAdapter billboardAdapter) {

    }

}
