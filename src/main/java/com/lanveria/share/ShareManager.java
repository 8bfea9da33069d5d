/*
 * Process-wide singleton that holds the room share state and opens share popups.
 * shareRoomToFriends and inviteToRoom post messages whose onMsg handlers fill ownerName, roomId,
 * shareTitle and friendNames from the seat list. shareBitmap reads that state to build the share
 * text and popup text, then runs ShareImageTask, which opens the popup through showSharePopup.
 * Until one of those messages has been handled, shareTitle is null and shareBitmap returns at
 * once.
 */
package com.lanveria.share;

import android.graphics.Bitmap;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.login.LoginMethod;
import com.solratro.SharePopup;
import com.dorraro.RoomActivity;

public class ShareManager {

	public static final int SHARE_TYPE_1 = 1;

	public static final int SHARE_TYPE_2 = 2;

	public static final int SHARE_TYPE_3 = 3;

	public static final int SHARE_TYPE_4 = 4;

	public static final int SHARE_TYPE_5 = 5;

	private static ShareManager instance = null;
	/**
	 * These public fields are written by the room message handlers and seat collectors, and read
	 * by shareBitmap.
	 */
	public String ownerName;
	public long roomId;
	public String shareTitle;
	public String friendNames;

	private ShareManager() {

	}

	/**
	 * Synchronized lazy creation: the first call builds the instance and every later call returns
	 * that same one.
	 */
	public static synchronized ShareManager getInstance() {

		ShareManager result;

		if (instance != null) {
			result = instance;
		} else {
			result = new ShareManager();
			instance = result;
		}
		return result;
	}

	/**
	 * Picks the app name by login method, with the Facebook variants grouped; login methods not
	 * listed keep the starting value.
	 */
	public static String getShareAppName() {
		String temp = "";
		switch (LanveriaApp.getLoginMethod()) {
		case FANTI:

			temp = "";
			break;

		case FB_EN:
		case FB_TL:
		case FB_ID:
			temp = "";
			break;
		case GREE_JP:
			temp = "";
			break;
		case GREE_EN:
			temp = "";
			break;
		case SINA: {

			temp = "";
			break;
		}

		case FB_SP:
		case FB_IT:
		case FB_PT:
		case FB_DE:
		case FB_TR:
		case FB_RU:
		case FB_FR:
		case FB_AR:
		case FB_VN:
			temp = "";
			break;

		default:
			break;
		}
		return temp;
	}

	/**
	 * Only the SINA login sets a suffix.
	 */
	public static String getWeiboSuffix() {
		String s = "";
		switch (LanveriaApp.getLoginMethod()) {
		case SINA: {

			s = "";
			break;
		}

		default:
			break;
		}
		return s;
	}

	/**
	 * 
	 * 根据登录方式和当前sid返回1或0
	 * 
	 * @return
	 */
	public static int getSidStatus() {
		// && binds tighter than ||, so the result is 1 for a quick login with a non-empty
		// CURRENT_SID, or for SINA with an empty one; for example, SINA with an empty sid gives 1.
		LoginMethod loginMethod = LanveriaApp.getLoginMethod();
		if (loginMethod.isQuickLogin() && !"".equals(PHPCMDConstants.CURRENT_SID) || loginMethod.equals(LoginMethod.SINA)
				&& "".equals(PHPCMDConstants.CURRENT_SID)) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * 打开分享popup
	 * 
	 * @param shareText
	 *            分享文字
	 * @param bitmap
	 *            分享图片
	 * @param popup
	 *            popup显示的文字
	 */
	public static void showSharePopup(LanveriaActivity bbActivity, String shareText, Bitmap bitmap, String popup,
			boolean isListView, int shareType) {
		// Both show methods use popup id 111.
		SharePopup popupWindow = new SharePopup(bbActivity, shareText, bitmap, popup, isListView, shareType);
		bbActivity.openPopupWindow(SHARE_POPUP_ID, popupWindow);
	}

	public static void showSharePopupWithCallback(LanveriaActivity bbActivity, String shareText, Bitmap bitmap,
			String popup, boolean isListView, ShareDismissListener listener, int shareType) {
		SharePopup popupWindow = new SharePopup(bbActivity, shareText, bitmap, popup, isListView, shareType);
		// This matches showSharePopup except that the dismiss listener is set before the popup
		// opens.
		popupWindow.setShareListener(listener);
		bbActivity.openPopupWindow(SHARE_POPUP_ID, popupWindow);
	}

	/**
	 * 分享图片
	 */
	public void shareBitmap(LanveriaActivity lanveriaActivity, Bitmap bitmap) {
		// shareTitle is set only by the room message handlers, so sharing before one of them has
		// run does nothing.
		if (bitmap == null || shareTitle == null) {
			return;
		}

		// Landscape orientation chooses the layout that ShareImageTask draws.
		boolean isListView = LanveriaApp.isLandscape(LanveriaApp.getInstance()) == true;
		String nameStr = "";
		// The "with friends" part is added only when friendNames is non-empty, as after a room
		// share that found other players; an invite clears friendNames.
		if (!"".equals(friendNames)) {
			nameStr = lanveriaActivity.getString(R.string.share_hand_weibo_with).replace("", friendNames);
		}

		// The message template gets the friend text, owner name, title, room id and app name.
		String shareText = lanveriaActivity.getString(R.string.share_hand_weibo_message).replace("", nameStr)
				.replace("", ownerName).replace("", shareTitle).replace("", String.valueOf(roomId))
				.replace("", getShareAppName());

		// 显示文字
		String popup = lanveriaActivity.getString(R.string.share_popup_content).replace("", shareTitle);

		// The task draws the composite image in the background and then opens the share popup.
		ShareImageTask task = new ShareImageTask(this, bitmap, lanveriaActivity, isListView, shareText, popup);
		TipsTaskLauncher.executeWithTips(lanveriaActivity, "", false, task);

	}

	/**
	 * Message ids for the two room tasks posted below.
	 */
	private static final int ROOM_SHARE_MSG_ID = 117;
	private static final int ROOM_INVITE_MSG_ID = 118;

	public void shareRoomToFriends(RoomActivity roomActivity, String title, long roomId) {
		// The onMsg handler of this message fills roomId, shareTitle, ownerName and friendNames
		// for a later shareBitmap call.
		ShareRoomTask msg = new ShareRoomTask(this, ROOM_SHARE_MSG_ID, null, roomId, title);
		msg.post();
		roomActivity.getSurface().setGlobalFlag(true);

	}

	public void inviteToRoom(RoomActivity roomActivity, String title, long roomId) {
		InviteRoomTask msg = new InviteRoomTask(this, ROOM_INVITE_MSG_ID, null, roomId, title);
		msg.post();
		roomActivity.getSurface().setGlobalFlag(true);

	}

	/**
	 * 分享popup的ID
	 */
	private static final int SHARE_POPUP_ID = 111;
}
