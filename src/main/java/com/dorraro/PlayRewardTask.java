/*
 * Claims a play reward through Members.playReward. onThreadRun sends the request with no
 * parameters and keeps the ret object and its result value. Unless the activity is finishing,
 * onAfterUIRun applies the reward to local money and goods counts, restarts the gold-box
 * countdown, resets the box and reward state and shows a toast. Result 1 adds money and reads
 * nextTime, result 2 reads only remainTime, and type 1 picks different toast texts from other
 * types.
 */
package com.dorraro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.message.RoomState;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

class PlayRewardTask extends BackgroundTask {

	final ClaimRewardMsg owner;

	private final int type;
	PhpResult phpResult = new PhpResult();
	String method = "Members.playReward";
	String string = "";
	/**
	 * Stays 0 unless the request succeeds with a ret object; onAfterUIRun treats 0 as no reward.
	 */
	int result = 0;
	JSONObject retJson;

	PlayRewardTask(ClaimRewardMsg owner, int type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void onAfterUIRun() {
		// Returning here also skips resetting the box and reward state.
		if (owner.activity.isFinishing()) {
			return;
		}
		if (result == 0) {
			phpResult.setErrorMessage("result is 0");
		} else {
			int money = JsonUtil.getInt(retJson, "money", 0);
			int goodsId = JsonUtil.getInt(retJson, "ddcard", 0);
			String goodsName = "";
			// Goods id 10053 raises the Mpamount count by one. Any other id is counted in the
			// goods map under its string key, starting at 1 when absent, and is not counted when
			// the map is null.
			if (0 != goodsId) {
				goodsName = JsonUtil.getString(retJson, "ddname", "");
				Map mGoodsList = MessageManager.getInstance().getGoodsMap();
				if (goodsId == 10053) {
					int mpoint = MessageManager.getInstance().getMpamount() + 1;
					MessageManager.getInstance().setMpamount(mpoint);
				} else if (mGoodsList != null
						&& mGoodsList.containsKey(goodsId + "")) {
					int num = (Integer) mGoodsList.get(goodsId + "") + 1;
					mGoodsList.put(goodsId + "", num);
				} else if (mGoodsList != null
						&& !mGoodsList.containsKey(goodsId + "")) {
					mGoodsList.put(goodsId + "", 1);
				}
			}
			long nextTime = 0;
			// Money is added only for result 1 and only when it is 0 or more. The toast names the
			// goods when goodsName is set, and otherwise shows the amount.
			if (result == 1) {
				nextTime = JsonUtil.getLong(retJson, "nextTime", 0);
				if (money >= 0) {
					long mmoney = MessageManager.getInstance().getMmoney() + money;
					MessageManager.getInstance().setMmoney(mmoney);
					if (type == 1) {
						if (goodsName != null && !"".equals(goodsName)) {
							string = LanveriaApp.getInstance().getString(
									R.string.tutorial_done1)
									+ goodsName
									+ LanveriaApp.getInstance().getString(
											R.string.market_prop_btntx);
						} else {
							string = LanveriaApp.getInstance().getString(
									R.string.tutorial_done1)
									+ money
									+ LanveriaApp.getInstance().getString(
											R.string.match_result_win_4);
						}
					} else {
						if (goodsName != null && !"".equals(goodsName)) {
							string = LanveriaApp.getInstance().getString(
									R.string.tutorial_done3)
									+ goodsName
									+ LanveriaApp.getInstance().getString(
											R.string.market_prop_btntx);
						} else {
							string = LanveriaApp.getInstance().getString(
									R.string.tutorial_done3)
									+ money
									+ LanveriaApp.getInstance().getString(
											R.string.match_result_win_4);
						}
					}
					if (owner.activity.getRewardView() != null) {
						owner.activity.getRewardView().refresh();
					}
				}
			} else if (result == 2) {// 等待领取时间
				nextTime = JsonUtil.getLong(retJson, "remainTime", 0);
			}
			// The server gives seconds, converted here to milliseconds: nextTime 30 gives a 30000
			// ms countdown ticking every 1000 ms, replacing any running timer.
			long endTime = nextTime * 1000;
			if (endTime > 0) {
				// 开启一个倒计时
				if (owner.activity.countdownTimer != null) {
					owner.activity.countdownTimer.cancel();
					owner.activity.countdownTimer = null;
				}
				owner.activity.countdownTimer = new GoldBoxCountDownTimer(owner.activity,
						endTime, 1000);
				owner.activity.countdownTimer.start();
				RoomState.getInstance().setGoldBoxText("00 00");
				owner.activity.callPopRefresh(7777);
			}
		}
		// The box stops counting whatever the result, so the next claim can go out.
		RoomState.getInstance().setBoxCounting(false);
		RoomState.getInstance().setRewardState(0);
		// On a failed request, type 1 always shows net_timeout; other types show get_bag_fail only
		// while the app is not paused.
		if (phpResult.resultCode != 0) {
			// 请求错误
			if (type == 1) {
				string = LanveriaApp.getInstance().getString(R.string.net_timeout);
			} else {
				if (!LanveriaApp.getInstance().isPaused) {
					string = LanveriaApp.getInstance().getString(
							R.string.get_bag_fail);
				}
			}
		} else {
			if (owner.activity.rewardPanel != null) {
				owner.activity.rewardPanel.refresh();
			}
		}
		// An empty string means no toast, for example a paused failure of a non-1 type.
		if (!string.equals("")) {
			LanveriaApp.getInstance().showToast(string);
		}
	}

	@Override
	public void onThreadRun() {
		// Runs off the UI thread; retJson and result are read later by onAfterUIRun.
		TreeMap requestParams = new TreeMap();
		PhpRequest post = new PhpRequest();
		post.setRetryCount(0);
		post.request(phpResult, method, requestParams,
				15000);
		if (phpResult.resultCode == 0) {
			retJson = JsonUtil.getJSONObject(phpResult.json, "ret");
			if (retJson == null) {
				phpResult.setErrorMessage("ret is null");
				return;
			}
			result = JsonUtil.getInt(retJson, "result", 0);
		}
	}

	/**
	 * A back press neither aborts the request nor notifies anyone.
	 */
	@Override
	public void onUIBackPressed() {
		
	}
}
