/*
 * Caches one list row's image, title and button views together with the owning adapter.
 */
package com.dorraro.bankrupt;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView img;
	TextView title;
	Button button;
    final BankruptRewardAdapter adapter;
    ViewHolder(BankruptRewardAdapter adapter){
        this.adapter=adapter;
    }
}
