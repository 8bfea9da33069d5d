/*
 * Groups the root layout, avatar, name, gender icon and VIP icon views of one friend row with the
 * InteractListAdapter it was built for.
 */
package com.lanveria.entity.interact;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FriendViewHolder {

	RelativeLayout rootLayout;
	ImageView avatarView;
	TextView nameView;
	ImageView genderIcon;
	ImageView vipIcon;
	final InteractListAdapter listAdapter;

	public FriendViewHolder(final InteractListAdapter listAdapter) {
		this.listAdapter = listAdapter;
	}

}
