/*
 * Receives the result of a friend load and copies it into the share window: it fills the uid map,
 * refreshes the invite adapter and counts every loaded friend as chosen.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

class InviteLoadHandler implements InviteLoadListener {
	final ShareWindow owner;

	InviteLoadHandler(ShareWindow popupWindow) {
		owner = popupWindow;
	}

	@Override
	public void onContactsLoaded() {
		owner.totalNums = owner.inviteManager.getFriendCount();

		// Fewer than 10 friends marks the list as exhausted, which makes ChooseOthersClickListener
		// restart from offset 0.
		if(owner.totalNums< 10){
			owner.hasMore = true;
		} else {
			owner.hasMore = false;
		}
		if (owner.totalNums != 0) {
			owner.contactInfoList = owner.inviteManager.getFriends();
			for (int i = 0; i < owner.contactInfoList.size(); i++) {
				// Keys are positions in contactInfoList, each mapped to that friend's uid.
				owner.uids.put(i, owner.contactInfoList.get(i).get("uid"));
			}
			owner.inviteAdapter.setList(owner.contactInfoList);
			owner.inviteAdapter.notifyDataSetChanged();
			owner.chooseNums = owner.contactInfoList.size();
			owner.refreshChooseNums();
		} else {
			// An empty page past the start wraps back to the first page; an empty first page shows
			// a message instead.
			if (owner.offset != 0) {
				owner.offset = 0;
				owner.inviteManager.loadFacebookFriends(owner.offset, 10);
				owner.hasMore = false;
			} else {
				LanveriaApp.getInstance().showPopupMessage(
						owner.context.getResources().getString(
								R.string.invite_friend_tip8));
			}
		}
	}

	@Override
	public void onContactsEmpty() {
	}
}
