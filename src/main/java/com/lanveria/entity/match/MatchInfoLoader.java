/*
 * Parses the match-info JSON reply into a fresh MatchInfo and starts the background request for
 * it. parseMatchInfo reads ret.info for the description, status, name, gifts and config id lists,
 * and reads ret.other.isfast into the shared MessageManager enabled flag. Any exception stops
 * parsing and makes it return false. requestMatchInfo hands a ReputationInfoTask built from this
 * loader to TipsTaskLauncher.
 */
package com.lanveria.entity.match;

import com.lanveria.TaskCallback;
import com.lanveria.php.JsonUtil;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.message.MessageManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MatchInfoLoader {

	private LanveriaActivity mActivity;

	public MatchInfo matchInfo;

	public MatchInfoLoader(final LanveriaActivity activity) {
		mActivity = activity;
	}

	final boolean parseMatchInfo(final String jsonString) {
		boolean success = true;

		try {
			// matchInfo is replaced before parsing starts, so a failed parse leaves a partly
			// filled object in it.
			matchInfo = new MatchInfo(this);
			final JSONObject json = new JSONObject(jsonString);
			final JSONObject ret = json.getJSONObject("ret");
			final JSONObject info = ret.getJSONObject("info");
			// Runs of backslashes that sit directly before a double quote are removed, leaving
			// only the quote.
			matchInfo.description = info.optString("desc", "").replaceAll("\\\\+\"", "\"");
			matchInfo.status = info.optInt("reputation", 0);
			matchInfo.name = info.optString("notice");

			final JSONArray giftList = info.optJSONArray("gifts");
			if (null != giftList) {
				matchInfo.items = new ArrayList<>();
				for (int i = 0; i < giftList.length(); i++) {
					// Each gift is a positional array: id, cost, title, type, amount, then an
					// optional icon URL. If one of the first five is missing or has the wrong
					// type, an exception is thrown and the whole parse fails.
					final JSONArray item = giftList.getJSONArray(i);
					ChangeIntegralItem giftItem = new ChangeIntegralItem(this);
					giftItem.id = item.getInt(0);
					giftItem.cost = item.getInt(1);
					giftItem.title = item.getString(2);
					giftItem.type = item.getInt(3);
					giftItem.amount = item.getInt(4);
					giftItem.iconUrl = item.optString(5);
					matchInfo.items.add(giftItem);
				}
			}

			final JSONObject config = info.optJSONObject("config");
			if (null != config) {
				final JSONArray idList = config.optJSONArray("interval");
				if (null != idList) {
					matchInfo.playerIds = new ArrayList<Integer>();
					final int count = idList.length();
					for (int i = 0; i < count; i++) {
						// Entries are read as strings and parsed with Integer.valueOf, so 5 and
						// "5" both work but 5.5 throws; the base and multiple lists behave the
						// same way.
						matchInfo.playerIds.add(Integer.valueOf(idList.getString(i)));
					}
				}

				final JSONArray rankList = config.optJSONArray("base");
				if (null != rankList) {
					matchInfo.rankIds = new ArrayList<Integer>();
					final int count = rankList.length();
					for (int i = 0; i < count; i++) {
						matchInfo.rankIds.add(Integer.valueOf(rankList.getString(i)));
					}
				}

				final JSONArray rewardList = config.optJSONArray("multiple");
				if (null != rewardList) {
					matchInfo.rewardIds = new ArrayList<Integer>();
					final int count = rewardList.length();
					for (int i = 0; i < count; i++) {
						matchInfo.rewardIds.add(Integer.valueOf(rewardList.getString(i)));
					}
				}
			}

			final JSONObject changeTableIn = JsonUtil.getJSONObject(ret, "other");
			final int changeTableNew = JsonUtil.getInt(changeTableIn, "isfast", 0);
			// Only an isfast of 1 sets the global flag; any other value clears it. This runs on
			// every parse that gets this far.
			if (changeTableNew == 1) {
				AppLog.logDebugTag("test", "truetrue");
				MessageManager.getInstance().enabled = true;
			} else {
				AppLog.logDebugTag("test", "falsefalse");
				MessageManager.getInstance().enabled = false;
			}

		} catch (final Exception e) {
			AppLog.logErrorException(this, e);
			success = false;
		}

		return success;
	}

	public void requestMatchInfo(final TaskCallback callback, final long matchId, final boolean loading, final int... isFast) {
		// A loading text is passed only when loading is true; otherwise null is passed.
		final String strLoading = loading ? mActivity.getString(R.string.loading_data) : null;
		TipsTaskLauncher.executeWithTips(mActivity, strLoading, false, new ReputationInfoTask(this, matchId, isFast, callback));
	}

}
