/*
 * Handles a tap on a cell of the expression grid. A running emotion-send limit only shows a toast.
 * Otherwise the window's pageType picks the source: types 0 to 2 read an id from a fixed array,
 * with types 1 and 2 gated by privilege or membership, and type 10 sends a code from an emotion
 * pack over the room socket. Fixed expressions are handed to ExpressionGIFView's sendExpression
 * before the window closes.
 */
package com.solratro;

import android.view.View;
import android.widget.AdapterView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.animation.ExpressionGIFView;
import com.dorraro.animation.emotion.EmotionManager;
import com.dorraro.animation.emotion.EmotionPack;
import com.dorraro.animation.emotion.EmotionPanel;
import com.dorraro.config.ExpressionResources;
import com.dorraro.message.RoomState;
import com.dorraro.socket.NoticeType;

import java.util.List;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {

	final ChatPopupWindow popupWindow;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		long nextTime = MessageManager.getInstance().getEmotionLimitTime();
		if (nextTime > 0) {
			LanveriaApp lanveriaApp = LanveriaApp.getInstance();
			String msg = "";
			// Same unit choice as the speech limit: 3700 seconds is shown as 1 hour in place of
			// the #.
			if (nextTime >= 86400) {
				msg = lanveriaApp.getString(R.string.notify_sendemotion_limit).replace(
						"#", nextTime / 86400 + lanveriaApp.getString(R.string.day));
			} else if (nextTime >= 3600) {
				msg = lanveriaApp.getString(R.string.notify_sendemotion_limit).replace(
						"#",
						nextTime / 3600 + lanveriaApp.getString(R.string.box_warning_hour));
			} else if (nextTime >= 60) {
				msg = lanveriaApp.getString(R.string.notify_sendemotion_limit).replace(
						"#", nextTime / 60 + lanveriaApp.getString(R.string.box_warning_min));
			} else {
				msg = lanveriaApp.getString(R.string.notify_sendemotion_limit).replace(
						"#", nextTime + lanveriaApp.getString(R.string.box_warning_sec));
			}
			lanveriaApp.showToast(msg);
			// Returns before any close, so the window stays open.
			return;
		}
		// Each grid page holds columnCount cells, so a cell's index in the full list is page *
		// columnCount + id; in portrait, page 2 cell 3 is index 23.
		int columnCount = LanveriaApp.getInstance().isPortraitMode() ? 10 : 18;
		String msg = "";
		// A pageType other than 0, 1, 2 or 10 leaves data at 0 and still goes on to the
		// fixed-expression path below.
		int data = 0;
		if (popupWindow.pageType == 0) {
			data = popupWindow.expressionIds1[(popupWindow.currentPageIndex * columnCount + (int) id)];
		} else if (popupWindow.pageType == 1) {
			// VIP expressions need privilege 1 or a non-zero mvip; otherwise a toast is shown and
			// the window closes.
			if (MessageManager.getInstance().getPrivilege() == 1 || MessageManager.getInstance().getMvip() != 0) {
				data = popupWindow.expressionIds2[(popupWindow.currentPageIndex * columnCount + (int) id)];
			} else {
				msg = popupWindow.getActivity().getResources().getString(R.string.only_vip_expression);
				LanveriaApp.getInstance().showToast(msg);
				popupWindow.close();
				return;
			}
		} else if (popupWindow.pageType == 2) {
			// Pet expressions need privilege 1 or a positive mpamount; otherwise a toast is shown
			// and the window closes.
			if (MessageManager.getInstance().getPrivilege() == 1 || MessageManager.getInstance().getMpamount() > 0) {
				data = popupWindow.expressionIds3[(popupWindow.currentPageIndex * columnCount + (int) id)];
			} else {
				msg = popupWindow.getActivity().getResources().getString(R.string.only_pet_expression);
				LanveriaApp.getInstance().showToast(msg);
				popupWindow.close();
				return;
			}
		} else if (popupWindow.pageType == 10) {
			// Picks the pack from overrideKey, falling back to the current pack key shared through
			// ChatPopupWindow.
			String expressionName = popupWindow.overrideKey != "" ? popupWindow.overrideKey
					: ChatPopupWindow.currentEmotionKey;
			//判断是否可用
			EmotionPack emotionSet = EmotionManager.getInstance().findEmotion(
					expressionName);
			// An unknown pack returns with no toast and leaves the window open.
			if (emotionSet != null) {
				if (MessageManager.getInstance().getPrivilege() == 1 || emotionSet.getCanUse() == 1) {
					List emoss = emotionSet.getPageIndexes();
					// An index past the pack's page list also returns quietly with the window
					// open.
					if (emoss != null && emoss.size() > (popupWindow.currentPageIndex * columnCount + (int) id)) {
						// The stored entry is converted to a code string and parsed as an int, so
						// a non-numeric result throws NumberFormatException.
						int emp = Integer.parseInt(EmotionPanel.convertToCode("" + emoss.get(popupWindow.currentPageIndex
								* columnCount + (int) id)));
						// Only sends while the room is playing; otherwise an error toast is shown
						// and the window closes.
						if (RoomState.getInstance().isPlaying()) {
							// EmotionPanel.enabled is a static gate cleared after each send; while
							// it is false a tap returns with the window still open.
							if (EmotionPanel.enabled) {
								int serverId = MessageManager.getInstance().getTid();
								// Chat mode 0 sends the code as an extended action for this seat,
								// mode 1 sends it as a notice, and any other mode sends nothing
								// but still clears the gate.
								if (MessageManager.getInstance().getChatMode() == 0) {
									((RoomActivity) popupWindow.context).getSocketClient().sendExtendedAction(
											serverId,
											RoomState.getInstance().getSeatId(),
											emp,
											0L,
											3,
											"",
											0);
									// Codes 401 to 413 close the shared timed record and then the
									// one tied to that code.
									if (emp >= 401 && emp <= 413) {
										StatUploader.endTimedRecord(17000, false);
										switch (emp) {
										case 401:
											StatUploader.endTimedRecord(17010, false);
											break;
										case 402:
											StatUploader.endTimedRecord(17014, false);
											break;
										case 403:
											StatUploader.endTimedRecord(17004, false);
											break;
										case 404:
											StatUploader.endTimedRecord(17006, false);
											break;
										case 405:
											StatUploader.endTimedRecord(17003, false);
											break;
										case 406:
											StatUploader.endTimedRecord(17007, false);
											break;
										case 407:
											StatUploader.endTimedRecord(17002, false);
											break;
										case 408:
											StatUploader.endTimedRecord(17009, false);
											break;
										case 409:
											StatUploader.endTimedRecord(17005, false);
											break;
										case 410:
											StatUploader.endTimedRecord(17013, false);
											break;
										case 411:
											StatUploader.endTimedRecord(17011, false);
											break;
										case 412:
											StatUploader.endTimedRecord(17012, false);
											break;
										case 413:
											StatUploader.endTimedRecord(17008, false);
											break;
										}
									}
								} else if (MessageManager.getInstance().getChatMode() == 1) {
									// The notice text is seat, code and 0 joined by hyphens; seat
									// 3 and code 405 give "3-405-0".
									String chatSend = RoomState.getInstance().getSeatId() + "-"
											+ emp + "-0";
									((RoomActivity) popupWindow.context).getSocketClient().sendNotice(
											serverId,
											NoticeType.Expression
													.getValue(),
											chatSend);
								}
								EmotionPanel.enabled = false;

							} else {
								return;
							}
						} else {
							LanveriaApp lanveriaApp = LanveriaApp.getInstance();
							msg = lanveriaApp.getString(R.string.send_expression_error_1);
							lanveriaApp.showToast(msg);
						}
					} else {
						return;
					}
				} else {
					msg = popupWindow.getActivity().getResources().getString(R.string.expression_unnable);
					LanveriaApp.getInstance().showToast(msg);
				}
				// Reached after a send, the not-playing toast or the unavailable-pack toast, so
				// each of those cases closes the window.
				popupWindow.close();
			}
			return;
		}
		// Maps the array value to a resource id, then that resource id to the code sent with the
		// animation.
		int resId = ExpressionResources.getExpressionForButton(data);
		int code = ExpressionResources.getExpressionCode(resId);

		// 播放动画
		ExpressionGIFView.getManager(popupWindow.getActivity()).sendExpression(resId, code);
		// Saves the typed text in a static field before closing, so it outlives this window
		// instance.
		ChatPopupWindow.savedText = popupWindow.contentEdit.getText().toString();
		popupWindow.close();
	}

	ExpressionItemClickListener(ChatPopupWindow chatPopupWindow) {
		this.popupWindow = chatPopupWindow;
	}

}
