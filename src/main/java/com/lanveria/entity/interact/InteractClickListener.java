/*
 * Routes taps on the interact screen's buttons. The two tab buttons switch tabs, and send starts a
 * friend search for gifting. Where records the selected friend's table and enters the room, delete
 * opens a confirmation popup and close goes back. Taps that BusyChecker reports as rapid are
 * dropped, and most branches also log an analytics event and a timed stat record.
 */
package com.lanveria.entity.interact;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadConfig;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.solratro.StandardSmallPopup;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

class InteractClickListener implements View.OnClickListener {
	final InteractActivity activity;

	InteractClickListener(InteractActivity interactactivity) {
		activity = interactactivity;
	}

	@Override
	public void onClick(View view) {
		if (!BusyChecker.isRapidClick()) {
			if (activity.paiyouButton.equals(view)) {
				MobclickAgent.onEvent(activity, "btn_paiyou", "\u724C\u53CB");
				StatUploader.addTimedRecord(13061, false, "\u70B9\u51FB\u4E92\u52A8=\u724C\u53CBtab");
				// The friends tab passes -1 and the feed tab passes 1; switchTab decides what
				// these values mean.
				activity.switchTab(-1);
			} else if (activity.dongtaiButton.equals(view)) {
				MobclickAgent.onEvent(activity, "btn_dongtai", "\u724C\u53CB\u52A8\u6001");
				StatUploader.addTimedRecord(13061, false, "\u70B9\u51FB\u4E92\u52A8=\u724C\u53CB\u52A8\u6001tab");
				activity.switchTab(1);
			} else if (activity.sendButton.equals(view)) {
				// On tab 0, sending is refused with a banner and nothing is logged.
				if (activity.tabIndex == 0)
					LanveriaApp
							.getInstance()
							.showBanner(
									activity.getString(R.string.sendmoney_info_no));
				else {
					// The selected row's "mid" is passed twice: once as text built through
					// StringBuilder, where null would become "null", and once cast to Integer.
					// selectedIndex must be a valid index into the adapter items.
					activity.searchFriend(
							(new StringBuilder()).append(
									activity.listAdapter.items.get(activity.selectedIndex).get("mid")).toString(),
										(Integer) activity.listAdapter.items
									.get(activity.selectedIndex).get("mid"), 1);
					MobclickAgent.onEvent(activity, "btn_send_present", "\u8D60\u9001\u795E\u79D8\u793C\u7269");
					StatUploader.addTimedRecord(13061, false, "\u70B9\u51FB\u4E92\u52A8=\u8D60\u9001\u793C\u7269");
				}
			} else if (activity.whereButton.equals(view)) {
				// "tid" is turned into text first, so NumberUtil.getInt can parse it whatever type
				// is stored in the map.
				MessageManager.getInstance().setTrackTableId(
						NumberUtil.getInt((new StringBuilder()).append(
								activity.listAdapter.items.get(activity.selectedIndex).get("tid"))
								.toString()));
				activity.toRoom();
				MobclickAgent.onEvent(activity, "btn_where", "\u8FFD\u8E2A");
				StatUploader.addTimedRecord(13061, false, "\u70B9\u51FB\u4E92\u52A8=\u597D\u53CB\u8FFD\u8E2A");
				UploadConfig.authPending = true;
			} else if (activity.delButton.equals(view)) {
				MobclickAgent.onEvent(activity, "btn_delete", "\u5220\u9664\u597D\u53CB");
				StatUploader.addTimedRecord(13061, false, "\u70B9\u51FB\u4E92\u52A8=\u5220\u9664\u597D\u53CB");
				// The guard only rejects an empty list; selectedIndex must still be a valid index
				// in the data manager's list.
				if (activity.dataManager.getFriendList().size() >= 1) {
					// The friend comes from the data manager's list at selectedIndex. On success,
					// DeleteFriendCallback removes that same index from the adapter's items.
					Map obj = (Map) activity.dataManager
							.getFriendList().get(activity.selectedIndex);
					// The popup's text is formatted with the friend's name. The confirm listener
					// keeps the map so the uid reaches the delete request.
					activity.openPopupWindow(
							1002,
							new StandardSmallPopup(
									activity,
									3,
									String.format(
											LanveriaApp.getInstance()
													.getString(
															R.string.friend_delnotify),
											new Object[] { obj.get("name") }),
									new DeleteFriendConfirmListener(InteractClickListener.this, obj)));
				}
			} else if (activity.closeImage.equals(view)) {
				// Close goes back without logging anything.
				activity.back();
				return;
			}
		}
	}
}
