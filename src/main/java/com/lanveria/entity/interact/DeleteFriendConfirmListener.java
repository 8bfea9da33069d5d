/*
 * Acts on the button chosen in the delete-friend confirmation popup. Index 0 logs a confirm event
 * and asks the data manager to delete the friend by uid, with DeleteFriendCallback handling the
 * reply. Any other index only logs a cancel event.
 */
package com.lanveria.entity.interact;

import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

class DeleteFriendConfirmListener implements ClickCallback {
	final InteractClickListener parent;
	private final Map friend;


	DeleteFriendConfirmListener(InteractClickListener interactclicklistener,
			Map map) {
		parent = interactclicklistener;
		friend = map;
	}

	@Override
	public void onClick(int i, int j) {
		// Only the second argument, the button index, is checked; the first is ignored.
		switch (j) {
		case 0:
			MobclickAgent.onEvent(parent.activity, "btn_delete_sure", "\u786E\u5B9A\u5220\u9664\u597D\u53CB");
			StatUploader.addTimedRecord(13061, false, "\u70B9\u51FB\u4E92\u52A8=\u786E\u8BA4\u5220\u9664\u597D\u53CB");
			// The same friend map goes to the callback, so the uid removed locally matches the one
			// sent to the server.
			parent.activity.dataManager
					.deleteCardFriend((Integer) friend.get("uid"), new DeleteFriendCallback(DeleteFriendConfirmListener.this, friend));
			break;
		default:
			MobclickAgent.onEvent(parent.activity, "btn_delete_cancel", "\u53D6\u6D88\u5220\u9664\u597D\u53CB");
			break;
		}
		return;
	}
}
