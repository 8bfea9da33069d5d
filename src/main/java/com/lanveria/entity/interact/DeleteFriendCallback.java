/*
 * Handles the reply to a delete-friend request made from the confirmation popup. On success it
 * removes the friend from the shared room state and from the interact screen's list, clears the
 * selection and posts a message to the activity's handler. Every failure callback shows the same
 * network-error banner. It reaches the activity through the confirm listener's parent chain.
 */
package com.lanveria.entity.interact;

import android.os.Message;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.dorraro.message.RoomState;

import java.util.Map;

class DeleteFriendCallback implements TaskCallback {
	final DeleteFriendConfirmListener parent;
	private final Map friend;


	DeleteFriendCallback(DeleteFriendConfirmListener deletefriendconfirmlistener,
			Map map) {
		parent = deletefriendconfirmlistener;
		friend = map;
	}

	/**
	 * Aborts show nothing and change nothing.
	 */
	@Override
	public void onAbort(String s) {
	}

	@Override
	public void onFailed() {
		LanveriaApp
				.getInstance()
				.showBanner(
						LanveriaApp.getInstance().getString(
								R.string.net_error));
	}

	@Override
	public void onJsonError(String s) {
		LanveriaApp
				.getInstance()
				.showBanner(
						LanveriaApp.getInstance().getString(
								R.string.net_error));
	}

	@Override
	public void onNetWorkError(String s) {
		LanveriaApp
				.getInstance()
				.showBanner(
						LanveriaApp.getInstance().getString(
								R.string.net_error));
	}

	@Override
	public void onSucceed() {
		// The map's "uid" must hold an Integer, or the cast throws. The list row is removed by the
		// activity's current selectedIndex, so the selection must not have moved since the popup
		// was opened.
		RoomState.getInstance().removeFriend((Integer) friend.get("uid"));
		parent.parent.activity.listAdapter.items.remove(parent.parent.activity
				.selectedIndex);
		// Clearing both the adapter position and selectedRow leaves no selection pointing at the
		// removed row.
		parent.parent.activity.listAdapter.setSelectedPosition(-1);
		parent.parent.activity.selectedRow = null;
		// The meaning of what 1 and obj 1 is defined by the activity's handler, which receives the
		// message on its own thread.
		Message message = new Message();
		message.what = 1;
		message.obj = Integer.valueOf(1);
		parent.parent.activity.handler.sendMessage(message);
	}

	@Override
	public void onUserDefineError(int i, String s) {
		LanveriaApp
				.getInstance()
				.showBanner(
						LanveriaApp.getInstance().getString(
								R.string.net_error));
	}
}
