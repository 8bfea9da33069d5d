/*
 * Holds the list data shown by InteractActivity and launches the network tasks that fill or change
 * it, each wrapped in TipsTaskLauncher.executeWithTips with a tip string. Tasks such as
 * WealthRankTask call the parse methods from their background run, and those methods rebuild the
 * lists in place. friendList is shared by the plain friend list, the wealth rank and card-friend
 * paging. Every parse method that fills it clears it first, so only the latest load survives. Card
 * friends load in two steps: parseCardFriendIds stores all ids, then loadCardFriendPage fetches
 * details for at most ten of them at a time.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.AppInitializer;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.php.PhpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据加载
 * 
 */
public class InteractDataLoader {
	public List<Map<String, Object>> friendList = new LinkedList<Map<String, Object>>();// 好友或房间成员列表
	public List<Map<String, Object>> giftList = new LinkedList<Map<String, Object>>();// 礼物列表
	public List<Map<String, Object>> cardFriendList = new LinkedList<Map<String, Object>>();// 明星好友列表
	/**
	 * Replaced wholesale by parseCardFriendIds; its size is the card-friend total used by
	 * getCardFriendCount and by paging.
	 */
	private List<Integer> cardFriendIds = new ArrayList<Integer>();
	/**
	 * Tasks check that this is non-null and not finishing before they notify their callbacks.
	 */
	InteractActivity activity;

	public InteractDataLoader(InteractActivity parent) {
		activity = parent;
	}

	/**
	 * Empties only friendList; giftList and cardFriendList are cleared by their own parse methods.
	 */
	private void clear() {
		friendList.clear();
	}

	/**
	 * 解析库返回json 获取列表
	 */
	final void parseFriendList(PhpResult result) {
		clear();
		if (result != null) {
			if (result.resultCode != 0) {
				AppLog.logErrorWithTrace(this, "code:" + result.resultCode + "  josn:" + result.response);
				// Any transport failure is logged and mapped to -3, so callers see one failure
				// code whatever the request reported.
				result.resultCode = -3;
			} else {
				try {

					// Reparses the raw response text rather than using result.json.
					JSONObject json = new JSONObject(result.response);
					JSONObject jsonObject = json.getJSONObject("ret");
					JSONArray jsonArray = jsonObject.getJSONArray("list");

					// Each member is a positional array: index 0 uid, 1 name, 3 usermoney, 7 tid;
					// other indexes are ignored.
					for (int i = 0; i < jsonArray.length(); i++) {
						Map<String, Object> mapInfos = new HashMap<String, Object>();
						JSONArray member = jsonArray.getJSONArray(i);
						AppLog.logDebugTag("Friend", member.getString(1));

						// id is the 1-based row position, so the third entry gets 3, not a server
						// value.
						mapInfos.put("id", i + 1);
						mapInfos.put("uid", member.getInt(0));

						mapInfos.put("name", member.getString(1));

						mapInfos.put("usermoney", member.getLong(3));
						mapInfos.put("tid", member.getInt(7));

						friendList.add(mapInfos);
					}
				} catch (JSONException ex) {
					AppLog.logErrorException(this, ex);
					// A parse failure sets -2, and entries added before the failing member stay in
					// friendList.
					result.resultCode = -2;
				}
			}
		}
	}

	/**
	 * 获取明星好友ids
	 * 
	 * @param callback
	 */
	public void requestCardFriendList(TaskCallback callback, int status) {
		// Launches the same FriendListTask as loadCardFriendDetails; only the tip text differs,
		// since that method passes null.
		String alertString = LanveriaApp.getInstance().getString(R.string.friend_getcardfriend);
		TipsTaskLauncher.executeWithTips(activity, alertString, true, new FriendListTask(this, callback));
	}

	/**
	 * 解析明星好友数据
	 * 
	 * @param result
	 * @param ids
	 * @param num
	 *            明星好友已经加载的数量
	 */
	public void parseCardFriendDetails(PhpResult result, int[] ids, int num) {
		try {
			// Precondition: ret holds one object per uid, keyed by the uid as text, in the same
			// order as ids.
			JSONObject jsonObject = result.json.getJSONObject("ret");
			// The loop runs once per key in ret, and entry i reads ids[i], so ret must not have
			// more keys than ids has entries.
			int size = jsonObject.length();
			// Cleared only after ret was found, so a reply without ret leaves the previous page in
			// place.
			cardFriendList.clear();
			for (int i = 0; i < size; i++) {
				Map<String, Object> mapInfos = new HashMap<String, Object>();
				JSONObject member = jsonObject.getJSONObject(ids[i] + "");
				// Numbering continues after the already loaded count: with num 10, the first entry
				// gets id 11.
				mapInfos.put("id", i + num + 1);
				mapInfos.put("mid", member.getInt("mid"));
				mapInfos.put("uid", ids[i]);
				mapInfos.put("name", member.getString("mnick"));
				mapInfos.put("usermoney", member.getLong("mmoney"));

				mapInfos.put("play_state", member.getInt("mtstatus"));
				mapInfos.put("gameCount", member.getInt("gameCount"));
				mapInfos.put("icon", member.getString("micon"));
				mapInfos.put("mvip", member.getInt("mvip"));
				mapInfos.put("mgender", member.getInt("mgender"));
				mapInfos.put("userSkillExp", member.optInt("userSkillExp", 0));
				// canRecieve and hasloaded are fixed starting values, not server data; hasloaded
				// is the string "1" here, while giftList stores the int 1.
				mapInfos.put("canRecieve", 2);
				mapInfos.put("hasloaded", "1");
				mapInfos.put("mlocation", member.getString("mlocation"));
				cardFriendList.add(mapInfos);
			}
			// Posts empty message 6 to the activity's handler once the whole page is parsed; it is
			// not sent when parsing fails.
			activity.getHandler().sendEmptyMessage(6);

			// Closes the 100018 report started in loadCardFriendPage with ret_code 0.
			UploadReporter.sessionFor(100018).recordParam(100018, "ret_code", 0, false);
		} catch (JSONException ex) {
			// On failure only the error message and the 100018 report change; resultCode is left
			// as it was.
			AppLog.logErrorException(this, ex);
			result.setErrorMessage(AppInitializer.getCallerLocation() + " parse explainGetCardFriendList");

			UploadReporter.sessionFor(100018).recordParam(100018, "ret_msg", ex.toString(), false);
			UploadReporter.sessionFor(100018).recordParam(100018, "ret_code", 1, false);
		}
	}

	/**
	 * 赠送
	 * 
	 * @param receiveFriendUid
	 *            接受者uid
	 * @param sendCount
	 *            赠送数量
	 * @param sendCountPos
	 * @param callback
	 */
	public void sendMoney(String receiveFriendUid, int sendCount, int sendCountPos, GiftSendCallback callback) {
		String alertString = LanveriaApp.getInstance().getString(R.string.sendmoney_info);
		// sendCount and sendCountPos are passed through unchanged to PresentPostTask.
		TipsTaskLauncher.executeWithTips(activity, alertString, true, new PresentPostTask(this, receiveFriendUid, callback, sendCount, sendCountPos));
	}

	/**
	 * 删除收到的赠送
	 * 
	 * @param id
	 *            领取id
	 * @param callback
	 */
	public void deleteRecord(String id, TaskCallback callback) {
		String alertString = LanveriaApp.getInstance().getString(R.string.interact_delete_record);
		// id is the string id that parseGiftList stores for each gift entry.
		TipsTaskLauncher.executeWithTips(activity, alertString, true, new DeletePresentTask(this, id, callback));
	}

	/**
	 * 领取获得的赠送
	 * 
	 * @param matchNo
	 *            赠送编号
	 * @param callback
	 */
	public void requestGifts(String matchNo, ReceiveGiftCallback callback) {
		String alertString = LanveriaApp.getInstance().getString(R.string.get_gifs_text);
		TipsTaskLauncher.executeWithTips(activity, alertString, true, new PresentGetTask(this, matchNo, callback));
	}

	/**
	 * 修改房间名
	 * 
	 * @param index
	 *            房间名位置
	 * @param callback
	 */
	public void updateRoom(int index, TaskCallback callback) {
		String string = LanveriaApp.getInstance().getString(R.string.update_room);
		// index goes to ServersInfoTask unchanged.
		TipsTaskLauncher.executeWithTips(activity, string, true, new ServersInfoTask(this, index, callback));
	}

	/**
	 * 获取屏蔽加载
	 * 
	 * @param statys
	 *            屏蔽好友状态
	 */
	public void requestBlacklist(TaskCallback callback, int statys) {
		String alertString = LanveriaApp.getInstance().getString(R.string.friend_getheimingdan);
		TipsTaskLauncher.executeWithTips(activity, alertString, true, new BlacklistTask(this, callback));

	}

	/**
	 * 恢复好友
	 * 
	 * @param friendUid
	 *            要恢复的好友uid
	 * @param callback
	 */
	public void restoreFriend(int friendUid, TaskCallback callback) {
		String alertString = LanveriaApp.getInstance().getString(R.string.friend_huanyuan);
		// Restoring a friend reuses AddFriendTask, and unlike the other requests this call passes
		// false to executeWithTips.
		TipsTaskLauncher.executeWithTips(activity, alertString, false, new AddFriendTask(this, friendUid, callback));
	}

	/**
	 * 获取财富排行榜
	 * 
	 * @param callback
	 * @param status
	 */
	public void requestWealthRank(TaskCallback callback, int status) {
		String alertString = LanveriaApp.getInstance().getString(R.string.friend_getcaifu);
		TipsTaskLauncher.executeWithTips(activity, alertString, true, new WealthRankTask(this, callback));
	}

	/**
	 * 给指定列表添加项
	 * 
	 * @param dataList
	 * @param listID
	 *            列表ID
	 */
	public void appendList(List<Map<String, Object>> dataList, int listID) {
		// A null list is ignored; listID 0 appends to friendList and any other value appends to
		// giftList. The maps are added by reference, not copied.
		if (dataList != null) {
			if (listID == 0) {
				for (int i = 0; i < dataList.size(); i++) {
					friendList.add(dataList.get(i));
				}
			} else {
				for (int i = 0; i < dataList.size(); i++) {
					giftList.add(dataList.get(i));
				}
			}
		}
	}

	/**
	 * 加载明星列表
	 * 
	 * @param page
	 *            页数 从1开始计数
	 * @param callback
	 * @return 是否有效，true 有效，false 无效
	 */
	public boolean loadCardFriendPage(int page, TaskCallback callback) {
		// The loaded count is taken from friendList, not cardFriendList, and is passed on as the
		// numbering offset.
		int startIndex = friendList.size();// 已经加载的明星数量
		int cardFriendCount = cardFriendIds.size();// 服务器明星好友数量
		// Ceiling division by the page size of 10: 25 ids give 2 + 1 = 3 pages, and 20 ids give 2
		// + 0 = 2.
		int totalPage = (cardFriendCount / 10) + (cardFriendCount % 10 == 0 ? 0 : 1);// 总页数
		// Returns false without any request when page is below 1, page is past the last page, or
		// friendList already holds at least as many entries as there are ids.
		if (page > 0 && startIndex < cardFriendCount && totalPage >= page)// 判断是否还有明星
		{
			List<Integer> sublist = null;// 这次加载的ids
			// With 25 ids, page 3 gives 30 > 25 and loads subList(20, 25), which is 5 ids.
			if (page * 10 > cardFriendCount)// 如果这次加载的是最后一页
			{
				sublist = cardFriendIds.subList((page - 1) * 10, cardFriendCount);
			} else if (page < totalPage)// 否则加载10个id
			{
				sublist = cardFriendIds.subList((page - 1) * 10, page * 10);
			} else if (page == totalPage) {
				sublist = cardFriendIds.subList((page - 1) * 10, cardFriendCount);
			}
			// The guard keeps page <= totalPage, so one of the three branches always assigns
			// sublist.
			int idCount = sublist.size();
			// The ids are copied into an int[] because FriendFieldsTask takes an array, and
			// parseCardFriendDetails indexes it by position.
			int[] ids = new int[idCount];
			for (int j = 0; j < idCount; j++) {
				ids[j] = sublist.get(j);
			}
			// Starts the 100018 report with the time in seconds and the number of requested ids;
			// parseCardFriendDetails records the outcome.
			UploadReporter.sessionFor(100018).recordParam(100018, "start_time", System.currentTimeMillis() / 1000, false);
			UploadReporter.sessionFor(100018).recordParam(100018, "amount", idCount, false);
			TipsTaskLauncher.executeWithTips(activity, null, true, new FriendFieldsTask(this, ids, startIndex, callback));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 删除明星好友
	 * 
	 * @param mid
	 * @param callback
	 */
	public void deleteCardFriend(int mid, TaskCallback callback) {
		String alertString = LanveriaApp.getInstance().getString(R.string.friend_deletecardfriend);
		TipsTaskLauncher.executeWithTips(activity, alertString, true, new DeleteFriendTask(this, mid, callback));
	}

	/**
	 * 删除黑名单
	 * 
	 * @param mUid
	 * 
	 * @param callback
	 */
	public void deleteBlacklistEntry(int mUid, TaskCallback callback) {
		String alertString = LanveriaApp.getInstance().getString(R.string.friend_deleteheimingdan);
		TipsTaskLauncher.executeWithTips(activity, alertString, true, new BlacklistRemoveTask(this, mUid, callback));
	}

	public void loadFriendTid(int uid) {
		// No callback and no tip text; RoomTidTask gets only the loader and the uid.
		TipsTaskLauncher.executeWithTips(activity, null, true, new RoomTidTask(this, uid));
	}

	public void loadCardFriendDetails(TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(activity, null, true, new FriendListTask(this, callback));
	}

	/**
	 * 获取领取信息
	 * 
	 * @param callback
	 */
	public void loadGiftList(TaskCallback callback) {
		// Starts the 100021 report; parseGiftList later records amount and ret_code.
		UploadReporter.sessionFor(100021).recordParam(100021, "start_time", System.currentTimeMillis() / 1000, false);
		String alertString = LanveriaApp.getInstance().getString(R.string.cardfriend_loading);
		TipsTaskLauncher.executeWithTips(activity, alertString, true, new PresentListTask(this, callback));
	}

	public void parseCardFriendIds(PhpResult result) {
		// Clears friendList, not the id list; cardFriendIds is then replaced by a new list sized
		// to the reply.
		clear();
		try {
			JSONObject jsonObject = result.json;
			JSONObject j2 = jsonObject.getJSONObject("ret");
			JSONArray jsonArray = j2.getJSONArray("list");
			int size = jsonArray.length();
			// If reading fails partway, cardFriendIds keeps the ids read before the failing index.
			// If ret or list is missing, the old list remains.
			cardFriendIds = new ArrayList<Integer>(size);
			for (int i = 0; i < size; i++) {
				int id = jsonArray.getInt(i);
				cardFriendIds.add(id);
			}
		} catch (JSONException ex) {
			AppLog.logErrorException(this, ex);
			result.setErrorMessage(AppInitializer.getCallerLocation() + " parse explainGetCardFriendList");
		}
	}

	public void parseGiftList(PhpResult result) {
		// Cleared first, so every failure path below leaves giftList empty.
		giftList.clear();
		try {
			JSONObject jsonObject = result.json;
			JSONObject j2 = jsonObject.getJSONObject("ret");
			// Each of the three failure paths (no ret, non-zero errno, no lists) sets -3 and
			// reports amount 0, ret_code 1 and the raw response.
			if (j2 == null) {
				result.resultCode = -3;
				UploadReporter.sessionFor(100021).recordParam(100021, "amount", 0, false);
				UploadReporter.sessionFor(100021).recordParam(100021, "ret_msg", result.response, false, 1);
				UploadReporter.sessionFor(100021).recordParam(100021, "ret_code", 1, false);

				return;
			}
			AppLog.logInfoTag("拉取未领取的赠送列表", j2.toString());
			int errno = j2.getInt("errno");
			if (errno != 0) {
				result.resultCode = -3;
				UploadReporter.sessionFor(100021).recordParam(100021, "amount", 0, false);
				UploadReporter.sessionFor(100021).recordParam(100021, "ret_msg", result.response, false, 1);
				UploadReporter.sessionFor(100021).recordParam(100021, "ret_code", 1, false);

			} else {
				JSONArray jsonArray = j2.getJSONArray("lists");
				if (jsonArray != null) {
					int size = jsonArray.length();
					for (int i = 0; i < size; i++) {
						Map<String, Object> mapInfos = new HashMap<String, Object>();
						JSONObject values = jsonArray.getJSONObject(i);
						// The id stays a string, matching deleteRecord and requestGifts, which
						// take it as a String.
						mapInfos.put("id", values.getString("id"));
						mapInfos.put("from", values.getInt("from"));
						mapInfos.put("fromNick", values.getString("fromNick"));
						mapInfos.put("fromIcon", values.getString("fromIcon"));
						mapInfos.put("money", values.getLong("money"));
						mapInfos.put("time", values.getLong("time"));
						mapInfos.put("receivable", values.getInt("receivable"));
						mapInfos.put("isReply", values.getInt("isReply"));
						// hasGot 0 and hasloaded 1 are fixed starting values, not read from the
						// server.
						mapInfos.put("hasGot", 0);
						mapInfos.put("hasloaded", 1);
						giftList.add(mapInfos);
					}
					// On success the report records the number of gifts parsed, for example amount
					// 3 for a three-item list.
					UploadReporter.sessionFor(100021).recordParam(100021, "amount", size, false);
					UploadReporter.sessionFor(100021).recordParam(100021, "ret_code", 0, false);
				} else {
					result.resultCode = -3;
					UploadReporter.sessionFor(100021).recordParam(100021, "amount", 0, false);
					UploadReporter.sessionFor(100021).recordParam(100021, "ret_msg", result.response, false, 1);
					UploadReporter.sessionFor(100021).recordParam(100021, "ret_code", 1, false);
				}
			}
		} catch (JSONException ex) {
			// A JSON error keeps resultCode unchanged and reports amount 0 with the exception
			// text.
			AppLog.logErrorException(this, ex);
			result.setErrorMessage(AppInitializer.getCallerLocation() + " parse explainGetsendList");

			UploadReporter.sessionFor(100021).recordParam(100021, "amount", 0, false);
			UploadReporter.sessionFor(100021).recordParam(100021, "ret_msg", ex.toString(), false);
			UploadReporter.sessionFor(100021).recordParam(100021, "ret_code", 1, false);
		}
	}

	/**
	 * @return the giftList
	 */
	public List<Map<String, Object>> getGiftList() {
		return giftList;
	}

	/**
	 * @return the cardFriendCount
	 */
	public int getCardFriendCount() {
		// Counts all ids from the server, not the details loaded so far.
		return cardFriendIds.size();
	}

	/**
	 * @return the friendList
	 */
	public List<Map<String, Object>> getFriendList() {
		return friendList;
	}

	public void parseWealthRank(PhpResult result) {
		// Uses the same positional member arrays as parseFriendList, but reads usermoney at index
		// 5, tid at 19 and play_state at 20.
		clear();
		try {
			JSONObject jsonObject = result.json.getJSONObject("ret");

			JSONArray jsonArray = jsonObject.getJSONArray("list");

			int size = jsonArray.length();
			for (int i = 0; i < size; i++) {
				Map<String, Object> mapInfos = new HashMap<String, Object>();
				JSONArray member = jsonArray.getJSONArray(i);
				AppLog.logDebugMessage(this, member.getString(1));
				mapInfos.put("id", i + 1);
				mapInfos.put("uid", member.getInt(0));

				mapInfos.put("name", member.getString(1));

				mapInfos.put("usermoney", member.getLong(5));
				mapInfos.put("play_state", member.getInt(20));
				mapInfos.put("tid", member.getInt(19));
				friendList.add(mapInfos);
			}
		} catch (JSONException ex) {
			AppLog.logErrorException(this, ex);
			// On failure only the error message is set; resultCode stays as it was, unlike
			// parseFriendList, which sets -2.
			result.setErrorMessage(AppInitializer.getCallerLocation() + " parse explainGetCardFriendList");
		}
	}

	/**
	 * 解析库返回json 获取列表
	 */
	public void parseFriendListFromString(PhpResult result) {
		// Same flow and error codes as parseFriendList, but keeps only id, uid and name for each
		// member.
		clear();
		if (result != null) {
			if (result.resultCode != 0) {
				AppLog.logErrorWithTrace(this, "code:" + result.resultCode + "  josn:" + result.response);
				result.resultCode = -3;
			} else {
				try {

					JSONObject json = new JSONObject(result.response);
					JSONObject jsonObject = json.getJSONObject("ret");
					JSONArray jsonArray = jsonObject.getJSONArray("list");

					for (int i = 0; i < jsonArray.length(); i++) {
						Map<String, Object> mapInfos = new HashMap<String, Object>();
						JSONArray member = jsonArray.getJSONArray(i);

						mapInfos.put("id", i + 1);
						mapInfos.put("uid", member.getInt(0));
						mapInfos.put("name", member.getString(1));

						friendList.add(mapInfos);
					}
				} catch (JSONException ex) {
					AppLog.logErrorException(this, ex);
					result.resultCode = -2;
				}
			}
		}
	}

}
