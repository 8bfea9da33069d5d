/*
 * Caches one row's views so recycled rows skip findViewById; state holds the orientation the row
 * was inflated for.
 */
package com.lanveria.entity.market.fetnet;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
	ImageView icon;
    ImageView goodIcon;
    TextView nameText;
    TextView descText;
    Button buyButton;
    int state;
    final FetNetAdapter adapter;
    ItemHolder(FetNetAdapter fetNetAdapter){
    	adapter=fetNetAdapter;
    }

}
