/*
 * Handles the share window's invite button by owner.inviteType. Type 123 joins the selected friend
 * uids. Type 122 texts the invite to the selected phone numbers and then reports the invite. Type
 * 126 texts a share message and then calls ManyHuoDongManager.getH5Data. Rapid repeat taps are
 * ignored, and a message is shown instead when no friends are chosen.
 */
package com.solratro;

import android.os.Bundle;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.PhoneUtils;
import com.lanveria.common.utils.SmsSender;
import com.lanveria.entity.huodong.ManyGameHuoDongActivity;
import com.lanveria.entity.huodong.ManyHuoDongManager;

/**
 * 邀请按钮点击事件
 */
class InviteClickListener implements View.OnClickListener {
	final ShareWindow owner;

	InviteClickListener(ShareWindow popupWindow) {
		owner = popupWindow;
	}

	@Override
	public void onClick(View v) {
		if (BusyChecker.isRapidClick()) {
			return ;
		}
		
		if (owner.chooseNums == 0) {
			LanveriaApp.getInstance().showPopupMessage(
					owner.context.getResources().getString(
							R.string.no_friends_to_invite));
			return ;
		}
		
		switch (owner.inviteType) {
			// 选择Facebook好友邀请
		case 123:
			Bundle param = new Bundle();
			param.putString("message", owner.context.getResources()
					.getString(R.string.invite_friend));
			StringBuilder b = new StringBuilder("");
			for (Integer index : owner.uids.keySet()) {
				// Joins the uids in the map's iteration order; the trailing comma is then removed,
				// so values "a" and "b" give "a,b", and an empty map gives an empty string.
				b.append(owner.uids.get(index) + ",");
			}
			if (b.length() > 0) {
				b.deleteCharAt(b.length() - 1);
			}
			param.putString("suggestions", b + "");
			break;
			// 短信通道邀请好友
		case 122:
			StatUploader
			.addTimedRecord(13061,
					false, "\u70b9\u51fb\u4e92\u52a8=\u70b9\u51fb\u901a\u4fe1\u5f55\u9080\u8bf7");
			// A missing SIM card and an empty invite text show the same tip message and skip
			// sending.
			if (!PhoneUtils.hasSimCard()) {
				LanveriaApp.getInstance().showPopupMessage(
						owner.context.getResources().getString(
								R.string.invite_friend_tip6));
				break;
			}
			if (owner.inviteManager.content.equals("")) {
				LanveriaApp.getInstance().showPopupMessage(
						owner.context.getResources().getString(
								R.string.invite_friend_tip6));
				break;
			}

			SmsSender.sendSmsToAll(owner.context, owner.selectedMobiles,
					owner.inviteManager.content + owner.inviteManager.url);

			// After the SMS batch, the invite is reported with the chosen count and 6, and
			// ShareInviteResultCallback handles the result.
			owner.inviteManager.sendInvite(
					new ShareInviteResultCallback(owner), owner.chooseNums,
					6, null);
			break;
			// 短信通道分享短信
		case 126:
			if (!PhoneUtils.hasSimCard()) {
				LanveriaApp.getInstance().showPopupMessage(
						owner.context.getResources().getString(
								R.string.no_sim_card));
			} else if (owner.msg.equals("")) {
				LanveriaApp.getInstance().showPopupMessage(
						owner.context.getResources().getString(
								R.string.share_msg_fail));
			} else {
				SmsSender.sendSmsToAll(owner.context, owner.selectedMobiles, owner.msg);
				LanveriaApp.getInstance().showPopupMessage(
						owner.context.getResources().getString(
								R.string.share_msg_notify));
				new ManyHuoDongManager(owner.context).getH5Data(owner.huodongID, 1, null);
			}

			// Runs whatever the outcome above, so inside that activity the window moves on a step
			// and closes even when no SMS was sent.
			if (owner.context instanceof ManyGameHuoDongActivity) {
				((ManyGameHuoDongActivity)owner.context).stepToOtherActivity(owner.activityStep);
				owner.close();
			}
			break;
		default:
			break;
		}
	}
}
