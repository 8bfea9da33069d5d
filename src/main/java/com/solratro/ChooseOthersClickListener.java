/*
 * Loads another batch of friends into the share window's invite list when the user asks for other
 * friends, after clearing the previously gathered ids.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.BusyChecker;

class ChooseOthersClickListener implements View.OnClickListener {
	final ShareWindow owner;

	ChooseOthersClickListener(ShareWindow popupWindow) {
		owner = popupWindow;
	}

	@Override
	public void onClick(View v) {
		if (BusyChecker.isRapidClick()) {
			return ;
		}
		
		if (owner.uids != null) {
			owner.uids.clear();
		}
		if (owner.ids != null) {
			owner.ids.clear();
		}
		
		switch (owner.inviteType) {
		case 123:
			// InviteLoadHandler sets hasMore when a load returned fewer than 10 friends, so the
			// next request starts again from offset 0 instead of paging past the end.
			if (owner.hasMore) {
				owner.offset = 0;
			} else {
				owner.offset += 10;
			}

			owner.inviteManager.loadFacebookFriends(owner.offset, 10);

			break;
		case 124:
			// Weibo friends are paged by a page counter rather than an offset.
			owner.num++;
			owner.inviteManager.loadWeiboFriends(owner.num);

			break;
		}

	}
}
