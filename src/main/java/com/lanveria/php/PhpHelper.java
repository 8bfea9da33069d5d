/*
 * Fetches settings, table servers, user state and payment orders from the backend, and copies the
 * results into shared singletons used across the app. Each call builds a TreeMap of parameters and
 * sends it through PhpRequest with zero retries. The caller reads the filled PhpResult right after
 * send returns, so these calls block and belong off the UI thread. The apply methods take a
 * PhpResult that a finished request has already filled, unwrap its "ret" object, and on a missing
 * field record an error message through setErrorMessage and return false. The order builders
 * report a sequence of fields under upload event 100014, from "platform_uid" and "start_time"
 * through "ret_code", so each order attempt is logged as one start-to-end record. Several public
 * methods only hand a task object to TipsTaskLauncher.
 */
package com.lanveria.php;

import android.text.TextUtils;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppInitializer;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.UploadConfig;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.PhoneUtils;
import com.lanveria.common.utils.Prefs;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.message.PayManager;
import com.lanveria.message.SessionManager;
import com.lanveria.protobuf.LoadInit$loadInitRequest;
import com.lanveria.protobuf.LoadInit$loadInitRequest$Builder;
import com.lanveria.protobuf.LoadInit$loadInitResponse;
import com.lanveria.protobuf.LoadInit$loadInitResponse$otherInfo;
import com.lanveria.protobuf.LoadInit$loadInitResponse$results;
import com.lanveria.protobuf.LoadInit$loadInitResponse$userInfo;
import com.lanveria.protobuf.LoadInit$loadInitResponse$varibles;
import com.lanveria.quickpay.QuickPayUtils;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dorraro.message.RoomState;
import com.dorraro.socket.SocketConfig;
import com.dorraro.socket.CommandCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and keeps no state of its own. All shared state lives in MessageManager,
 * PayManager, SessionManager, SocketConfig, CommandCode and Prefs.
 */
public class PhpHelper {

	/**
	 * Makes a blocking "Icon.getProsecut" call with a 10-second timeout. Only when resultCode is 0
	 * does it hand the result to applyTimesAndDays. On failure the stored values are left
	 * unchanged.
	 */
	public static void fetchProsecut() {
		PhpResult result = new PhpResult();
		PhpRequest request = new PhpRequest();
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		// Zero retries means one failed attempt ends the call. No loop here tries again.
		request.setRetryCount(0);

		request.send(result, "Icon.getProsecut", params, 10000);

		if (result.resultCode == 0) {
			applyTimesAndDays(result);
		}
	}

	/**
	 * Runs ConfigTask through TipsTaskLauncher with no activity and no tips text. It returns at
	 * once; the work happens inside the task.
	 */
	public static void startLoading() {
		TipsTaskLauncher.executeWithTips(null, null, false, new ConfigTask());
	}

	/**
	 * Lighter config fetch that only updates the chat server address. It sends fields=128, while
	 * applyFullConfig sends its own two-element fields array.
	 */
	public static void applyConfigServers() {
		PhpResult result = new PhpResult();
		PhpRequest request = new PhpRequest();
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("fields", 128);
		request.setRetryCount(0);
		request.send(result, "Misc.getConfig", params, 15000);

		if (result.resultCode == 0) {

			// The code treats a null return as a missing "ret" object, records the caller's
			// location plus " null ret", and stops before touching any settings.
			JSONObject json = JsonUtil.getJSONObject(result.json, "ret");
			if (json == null) {
				result.setErrorMessage(new StringBuilder()
						.append(AppInitializer.getCallerLocation()).append(" null ret")
						.toString());
				return;
			}

			try {

				JSONArray cservers = JsonUtil.getJSONArray(json, "cservers");
				// The array needs at least two entries: index 0 is the IP and index 1 is the port
				// as a string, for example ["host", "9000"]. An array with one entry is ignored
				// completely.
				if (null != cservers && cservers.length() > 1) {
					
					String cserverIP = cservers.getString(0);
					String cserverPort = cservers.getString(1);
					
					if (!TextUtils.isEmpty(cserverIP)) {
						MessageManager.getInstance().setCserverIp(cserverIP);
					}
					if (!TextUtils.isEmpty(cserverPort)) {
						// The port arrives as text and is parsed here. An empty string leaves the
						// previously set port in place.
						MessageManager.getInstance().setCserverPort(Integer.parseInt(cserverPort));
					}

				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}
	}
	
	/**
	 * Full config fetch. It applies dozens of feature switches from one "Misc.getConfig" response
	 * into MessageManager, PayManager, Prefs and CommandCode. Settings are written in sequence, so
	 * a JSONException partway through leaves the earlier ones applied and the later ones at their
	 * old values.
	 */
	public static void applyFullConfig() {

		PhpResult result = new PhpResult();
		PhpRequest request = new PhpRequest();
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("isHtml", 1);
		// The two integers are sent exactly as written, as the "fields" value of the request.
		int[] fields = { 1079866791, 42467328 };
		params.put("fields", fields);
		// SIM country and operator go into the request only when a SIM card is present. Otherwise
		// the server sees neither key.
		if (PhoneUtils.hasSimCard()) {
			params.put("simContry", PhoneUtils.getSimCountryIso());
			params.put("simCode", PhoneUtils.getSimOperator());
		}
		request.setRetryCount(0);
		// 15-second timeout with no retries, the same as applyConfigServers.
		request.send(result, "Misc.getConfig", params, 15000);

		if (result.resultCode == 0) {

			JSONObject json = JsonUtil.getJSONObject(result.json, "ret");
			if (json == null) {
				result.setErrorMessage(new StringBuilder()
						.append(AppInitializer.getCallerLocation()).append(" null ret")
						.toString());
				return;
			}

			try {

				// The return value is discarded, so the "switches" entry has no effect on any
				// setting.
				JsonUtil.getJSONArray(json, "switches");
				JSONArray cservers = JsonUtil.getJSONArray(json, "cservers");
				if (null != cservers && cservers.length() > 1) {
					
					String cserverIP = cservers.getString(0);
					String cserverPort = cservers.getString(1);
					
					if (!TextUtils.isEmpty(cserverIP)) {
						MessageManager.getInstance().setCserverIp(cserverIP);
					}
					if (!TextUtils.isEmpty(cserverPort)) {
						MessageManager.getInstance().setCserverPort(Integer.parseInt(cserverPort));
					}

				}
				 // isH5 controls the web-page setup below. Only the value 1 stores the start time
				 // and builds the web parameter map; any other value is only saved as the H5 type.
				 int type=JsonUtil.getInt(json, "isH5", 0);
				 MessageManager.getInstance().setH5Type(type);
				 if (type==1) {
					 String rawUrl =JsonUtil.getString(json, "actListUrl", "");
					 int lTime = JsonUtil.getInt(json, "h5Stime", 0);
					 MessageManager.getInstance().setH5StartTime(lTime);
					 // A "#" is always appended to the list URL, so an empty or missing actListUrl
					 // is stored as "#".
					 MessageManager.getInstance().putWebParam("actListUrl", rawUrl+"#");
					 MessageManager.getInstance().putWebParam("api_url", PHPCMDConstants.CURRENT_URL);
					 // The web parameters get the current API URL and a fresh request signature.
					 // They are then passed to SessionManager.buildParams, whose map replaces the
					 // web params in MessageManager.
					 MessageManager.getInstance().putWebParam("sig", PhpRequestHelper.getInstance().requestSignature());
					 Map<String, Object> extras=SessionManager.getInstance().buildParams(null, "WebParams");

					 MessageManager.getInstance().setWebParams(extras);
				 }
				 String SpeakerMessage = JsonUtil.getString(json, "spkmsg",LanveriaApp.getInstance().getString(R.string.xiaolb_hello));
				 MessageManager.getInstance().setSpeakerMessage(SpeakerMessage);
				 double maypayPer = JsonUtil.getDouble(json, "maypayPer", 0);
				 MessageManager.getInstance().setMaypayPer(maypayPer);
				 int showUnpay = JsonUtil.getInt(json, "unpay", 0);
				 MessageManager.getInstance().setShowUnpay(showUnpay);
				 int showSales = JsonUtil.getInt(json, "sales", 0);
				 MessageManager.getInstance().setShowSales(showSales);
				 int showMaypay = JsonUtil.getInt(json, "maypay", 0);
				 MessageManager.getInstance().setShowMaypay(showMaypay);
				 int rewardVal = JsonUtil.getInt(json, "reward", 0);
				 MessageManager.getInstance().setReward(rewardVal);
				 int hideInvite = JsonUtil.getInt(json, "hideInvite", 0);
				 MessageManager.getInstance().setHideInvite(hideInvite);
				 // Only positions 0 and 1 are read. For example, [1, 0] sets the first-pay
				 // entrance to 1 and the push-pay entrance to 0. Extra entries are looped over but
				 // ignored, and a one-element array sets only the first value.
				 JSONArray firstPayEntrance = JsonUtil.getJSONArray(json,"firstPayEntrance");
				 if(firstPayEntrance != null){
					 int entNum = firstPayEntrance.length();
					 for(int i = 0; i< entNum; i++){
						 if(i == 0){
							 int firstPay = firstPayEntrance.getInt(i);
							 MessageManager.getInstance().setFirstPayEntrance(firstPay);
						 }
						 if(i == 1){
							 int pushPay = firstPayEntrance.getInt(i);
							 MessageManager.getInstance().setPushPayEntrance(pushPay);
						 }
					 }
				 }
				 String area = JsonUtil.getString(json, "area", "");
				 MessageManager.getInstance().setArea(area);
				 //获取充值界面是否需要加背景推荐标志
				 int hasPaidRecom = JsonUtil.getInt(json, "paidRecomGoods", 0);
				 MessageManager.getInstance().setPaidRecomGoods(hasPaidRecom);
				 // 小喇叭花费的乐币
				int spkChips = JsonUtil.getInt(json, "spkChips", 88888);
				MessageManager.getInstance().setSpeakerChips(spkChips);
				// 是否显示老虎机，1显示
				Prefs.showSlots = JsonUtil.getInt(json, "slots_switche", 1) == 1;
				// 短代计费的url
				Prefs.webPayUrl = JsonUtil.getString(json, "webPayUrl", "");
				// 取消计费提示
				Prefs.cancelPayTips = JsonUtil.getString(json, "cancelPayTips", "");
				// thirdPay and the other flags here become true only when the server value equals
				// exactly 1. The defaults decide the result when a key is absent: 0 for thirdPay
				// and 1 for slots_switche and E2PActOPen.
				Prefs.thirdPay = JsonUtil.getInt(json, "thirdPay", 0) == 1;
				//（新用户）计费页促销显示标志
				Prefs.payPromoEnabled = JsonUtil.getInt(json, "E2PActOPen", 1) == 1;
				// All bigroom values default to 0 when their keys are missing, but they are
				// written only if the bigroom object itself exists.
				JSONObject bigroom = JsonUtil.getJSONObject(json,"bigroom");
				if (bigroom != null) {
					int DTInterval = JsonUtil.getInt(bigroom, "lcount", 0);
					MessageManager.getInstance().bigRoomInterval = DTInterval;  //打印间隔（秒）
					int DTHour = JsonUtil.getInt(bigroom, "ltime", 0);
					MessageManager.getInstance().bigRoomHour = DTHour; //每天打印时间点
					int DTCount = JsonUtil.getInt(bigroom, "lbli", 0);
					MessageManager.getInstance().bigRoomDailyCount = DTCount; //每天打印条数
					int Blind2Money = JsonUtil.getInt(bigroom, "lmoney", 0);
					MessageManager.getInstance().bigRoomBlindMoney = Blind2Money; //每天小于打印可打印大盲
					int DTmoney = JsonUtil.getInt(bigroom, "money", 0);
					MessageManager.getInstance().bigRoomMinMoney = DTmoney; //打印金额下限
					int DTwnmr = JsonUtil.getInt(bigroom, "lwmrate", 0);
					MessageManager.getInstance().bigRoomWinRuleCount = DTwnmr; //必赢公式个数
					int DTGameCount = JsonUtil.getInt(bigroom, "lgc", 0);
					MessageManager.getInstance().bigRoomGameCount = DTGameCount; //德州盖帽盒子个数
					int DTWningCount = JsonUtil.getInt(bigroom, "tgc", 0);
					MessageManager.getInstance().bigRoomFoldCount = DTWningCount; //德州盖帽盒子翻牌前弃牌个数下线
					int DTWningProb = JsonUtil.getInt(bigroom, "wgc", 0);
					MessageManager.getInstance().bigRoomWinProb = DTWningProb; //德州必赢部分概率
					// Builds a map from money threshold to blind. If two entries share the same
					// money value, the later one wins. The whole map replaces the previous one
					// only when "lcond" is present.
					JSONArray var = JsonUtil.getJSONArray(bigroom, "lcond");
					if(var!=null){
						HashMap<Long, Integer> MoneyBlindGroup = new HashMap<Long, Integer>();
						for(int i=0;i<var.length();i++){
							JSONObject jsonObject = JsonUtil.getJSONObject(var, i);
							long money = JsonUtil.getLong(jsonObject, "money", 0);
							int blind = JsonUtil.getInt(jsonObject, "blind", 0);
							MoneyBlindGroup.put(money, blind);
						}
						MessageManager.getInstance().bigRoomMoneyBlinds = MoneyBlindGroup;
					}
					String Dtips = JsonUtil.getString(bigroom, "ltips","");
					MessageManager.getInstance().bigRoomTips = Dtips;
				}
				JSONObject roomTopBoard = JsonUtil.getJSONObject(json,"roomtopboard");
				if (roomTopBoard != null) {
					int blistart = JsonUtil.getInt(roomTopBoard, "blistart",0);
					MessageManager.getInstance().billboardMinBlind = blistart; //是否进入后立即显示龙虎榜，0表示不立即显示
					int autoreq = JsonUtil.getInt(roomTopBoard, "autoreq",0);
					PayManager.getInstance().topBoardAutoRequest = autoreq; //房间是否定时向服务器拉取龙虎榜数据，0表示不拉取
				}
				JSONObject roomToast = JsonUtil.getJSONObject(json, "roomtoast");
				if (roomToast != null) {
					int time = JsonUtil.getInt(roomToast, "time",0);
					PayManager.getInstance().toastInterval = time;//房间龙虎榜弹出提示条的时间间隔，0表示不弹出提示条
					int num = JsonUtil.getInt(roomToast, "num",0);
					PayManager.getInstance().toastDailyLimit = num;//房间弹出龙虎榜提示，每天显示的限制次数
					// Collects the toast types to hide. A type is hidden only when its value is 0;
					// missing keys default to 1, which keeps it shown. For example, {"2":0,"3":1}
					// gives the list [2].
					JSONObject types = JsonUtil.getJSONObject(roomToast, "types");
					if (types != null) {
						List<Integer> toastsTypes = new ArrayList<Integer>();
						int user =JsonUtil.getInt(types, "2", 1);
						if(user == 0){
							toastsTypes.add(2);
						}
						int emoji = JsonUtil.getInt(types, "3", 1);
						if(emoji == 0){
							toastsTypes.add(3);
						}
						PayManager.getInstance().toastHiddenTypes = toastsTypes;//房间弹出龙虎榜，不同的数据类型，0为不显示
					}
				}
				// 获取短代计费模式
				JSONArray payModes = JsonUtil.getJSONArray(json,"thirdPay_types");
				if (null != payModes) {
					int len = payModes.length();
					int[] pms = new int[len];
					for (int i = 0; i < len; i++) {
						pms[i] = payModes.getInt(i);
					}
					MessageManager.getInstance().setThirdPayTypes(pms);
				}
				// 重回奖励
				JSONObject comebackrew = JsonUtil.getJSONObject(json,"comebackrew");
				if(comebackrew!=null){
					MessageManager.getInstance().comebackReward = comebackrew;
					MessageManager.getInstance().comebackRewardOp = JsonUtil.getInt(comebackrew, "op", 0);
				}
				// 新手任务悬浮框显示时间(秒),初始5
				Prefs.taskShowTime = JsonUtil.getInt(json, "taskshowtime", 5) * 1000;
				
				//房间socket
				String serverversion = JsonUtil.getString(json, "serverversion", "");
				// serverversion is a JSON string nested inside the response and is parsed again
				// here. A malformed string throws a JSONException, which the catch below handles.
				// Any missing "ver" or "subver" falls back to 2.
				if(!"".equals(serverversion)){
					JSONObject obj = new JSONObject(serverversion);
					if(obj!=null){
						CommandCode.protocolMajor = obj.optInt("ver", 2);
						CommandCode.protocolMinor = obj.optInt("subver", 2);
					}
				}
				// 电脑登录相关信息
				JSONObject pcLoginObj = JsonUtil.getJSONObject(json,"pcLogin");
				if(pcLoginObj!=null){
					//关闭电脑登录提示：1表示 游戏关闭电脑登录提示 0表示 游戏开启电脑登录提示
					int closePcLogin = JsonUtil.getInt(pcLoginObj, "closePcLogin",0);
					//切入桌面时仅允许电脑登录的提示  0提示 1不提示
					int moneyFlag = JsonUtil.getInt(pcLoginObj, "moneyFlag",0);
					//游戏内开关，防重复提示  0提示 1不提示
					int pcLoginSwitch = JsonUtil.getInt(pcLoginObj, "pcLoginSwitch",0);
					// Only closePcLogin is turned into a boolean (1 means true). The other two
					// values are stored as raw integers.
					com.lanveria.message.MessageManager.getInstance().setClosePcLogin(closePcLogin==1);
					com.lanveria.message.MessageManager.getInstance().setPcLoginMoneyFlag(moneyFlag);
					com.lanveria.message.MessageManager.getInstance().setPcLoginSwitch(pcLoginSwitch);
				}
				// Unlike the JsonUtil lookups above, org.json's getJSONObject throws a
				// JSONException when the key is absent. Control then goes to the catch, with every
				// earlier setting already stored.
				JSONObject cdkeyConf = json.getJSONObject("cdkeyConf");
				if (cdkeyConf == null) {
					result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" no cdkeyConf").toString());
				} else {
					Prefs.HUODONG_DUIJIANG = JsonUtil.getInt(cdkeyConf, "switch", 0);
					AppLog.logInfoArgs("GameSetting.HUODONG_DUIJIANG", Prefs.HUODONG_DUIJIANG);
					Prefs.duijiangDesc = JsonUtil.getString(cdkeyConf, "desc", LanveriaApp.getInstance().getString(R.string.duijiang_desc_default));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Reads a table-server reply wrapped in an outer object: "result", "haspsd", "ownerName" and
	 * "ttype" sit at the top, while the server details sit in "info". It returns true only after
	 * the socket host, port and proxy mode are all set. applyTableInfo does the same for a flat
	 * reply.
	 */
	public static boolean applyTableServer(PhpResult result) {
		boolean ok = false;
		JSONObject json = JsonUtil.getJSONObject(result.json, "ret");
		if (json == null) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" null ret").toString());
			return ok;
		}
		// The result value picks the path. -100 marks a server refusal and shows its "desc" as the
		// message, 1 continues, and anything else records " 1!=ret".
		int ret = JsonUtil.getInt(json, "result", 0);
		if (ret == -100) {
			// Setting resultCode to 1 here turns a transport success into a failure for the
			// caller, with the server's desc as the message.
			result.resultCode = 1;
			result.message = JsonUtil.getString(json, "desc", "");
			return ok;
		}
		if (1 == ret) {
			int haspsd = JsonUtil.getInt(json, "haspsd", 0);
			MessageManager.getInstance().setHasPassword(haspsd);

			String ownerName = JsonUtil.getString(json, "ownerName", "");
			MessageManager.getInstance().setOwnerName(ownerName);

			JSONObject info = JsonUtil.getJSONObject(json, "info");
			if (info == null) {
				result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" null info").toString());
				return ok;
			}
			
			int id = JsonUtil.getInt(info, "tid", 0);
			// -10 serves as the "absent" marker, so the stored table type changes only when the
			// server sends nfttype.
			int tableType = JsonUtil.getInt(info, "nfttype", -10);
			if (tableType != -10) {
				MessageManager.getInstance().setTableType(tableType);
			}
			int ttype = JsonUtil.getInt(json, "ttype", 0);
			// ttype 14 marks an AI table. For these, a table id of 0 is accepted: ttype 14 with id
			// 0 passes, ttype 3 with id 0 fails, and any negative id fails.
			MessageManager.getInstance().setAiTable(ttype == 14 ? 1 : 0);
			if ((ttype != 14 && id <= 0) || (ttype == 14 && id < 0)) {
				result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append("aiserver").toString());
				return ok;
			}

			MessageManager.getInstance().setTableId(id);

			String ip = JsonUtil.getString(info, "svip", "");
			if (null==ip || ip.length() == 0) {
				result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" null svip").toString());
				return ok;
			}

			int port = JsonUtil.getInt(info, "svport", -1);
			if (-1 == port) {
				result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" error svport").toString());
				return ok;
			}

			// The server IP and port are committed before the proxy fields are checked, so a later
			// proxy problem only changes the mode and never undoes these.
			SocketConfig.setServerIp(ip);
			SocketConfig.setServerPort(port);

		
			// Mode selection: a "tgw" array gives type 2; without it the type is 1 and "proxy" is
			// tried. If whichever array was found has an empty first entry or port 0, the type
			// drops to 0. For example, tgw ["gw", 8000] gives type 2 with extraHost "gw" and
			// extraPort 8000, and no array at all gives type 0.
			JSONArray obj = JsonUtil.getJSONArray(info, "tgw");
			if (obj == null) {
				// can use proxy as backup
				SocketConfig.type = 1;
				// check proxy
				obj = JsonUtil.getJSONArray(info, "proxy");
			} else {
				SocketConfig.type = 2;
			}
			if (obj != null) {
				String proxyIp = obj.optString(0);
				int proxyPort = obj.optInt(1);

				if ("".equals(proxyIp) || 0 == proxyPort) {
					SocketConfig.type = 0;
				} else {
					SocketConfig.extraHost = proxyIp;
					SocketConfig.extraPort = proxyPort;
				}
			} else {
				SocketConfig.type = 0;
			}
			// The protocolType value is read but not used.
			JsonUtil.getInt(json, "protocolType", 0);
			SocketConfig.setAiMode(ttype == 14 ? 1 : 0);
			ok = true;
		} else {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" 1!=ret").toString());
		}
		return ok;
	}

	/**
	 * Flat version of applyTableServer. tid, svip, svport, tgw and proxy all sit directly in
	 * "ret", and there is no result code, password or owner handling. It also stores ttype in
	 * RoomState.
	 */
	public static boolean applyTableInfo(PhpResult result) {
		boolean ok = false;

		JSONObject json = JsonUtil.getJSONObject(result.json, "ret");
		if (json == null) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" null ret").toString());
			return ok;
		}
		// The table id is reported and stored before it is validated, so a rejected id of -1 (the
		// default) still ends up in MessageManager and in the upload record.
		int id = JsonUtil.getInt(json, "tid", -1);
		UploadReporter.forEvent(100005).record(100005, "tbl_id", id, false);
		MessageManager.getInstance().setTableId(id);
		int tableType = JsonUtil.getInt(json, "nfttype", -10);
		if (tableType != -10) {
			MessageManager.getInstance().setTableType(tableType);
		}
		int ttype = JsonUtil.getInt(json, "ttype", 0);
		RoomState.getInstance().tableType = ttype;
		MessageManager.getInstance().setAiTable(ttype == 14 ? 1 : 0);
		// Same acceptance rule as applyTableServer: ttype 14 accepts id 0, every other type needs
		// a positive id.
		if ((ttype != 14 && id <= 0) || (ttype == 14 && id < 0)) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" id<=0").toString());
			return ok;
		}

		String ip = JsonUtil.getString(json, "svip", "");
		if (null==ip || ip.length() == 0) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" null svip").toString());
			return ok;
		}

		int port = JsonUtil.getInt(json, "svport", -1);
		if (-1 == port) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" error svport").toString());
			return ok;
		}

		SocketConfig.setServerIp(ip);
		SocketConfig.setServerPort(port);

		JSONArray obj = JsonUtil.getJSONArray(json, "tgw");
		if (obj == null) {
			// can use proxy as backup
			SocketConfig.type = 1;
			// check proxy
			obj = JsonUtil.getJSONArray(json, "proxy");
		} else {
			SocketConfig.type = 2;
		}
		if (obj != null) {
			String proxyIp = obj.optString(0);
			int proxyPort = obj.optInt(1);

			if ("".equals(proxyIp) || 0 == proxyPort) {
				SocketConfig.type = 0;
			} else {
				SocketConfig.extraHost = proxyIp;
				SocketConfig.extraPort = proxyPort;
			}
		} else {
			SocketConfig.type = 0;
		}
		JsonUtil.getInt(json, "protocolType", 0);
		SocketConfig.setAiMode(ttype == 14 ? 1 : 0);
		ok = true;
		return ok;
	}

	/**
	 * Passes ret.aUser to MessageManager.processSelfInfo and returns its verdict. A missing ret, a
	 * missing aUser or a false verdict each record their own error text.
	 */
	public static boolean applyUserInfo(PhpResult result) {
		boolean ok = false;
		JSONObject json = JsonUtil.getJSONObject(result.json, "ret");
		if (json == null) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" null ret").toString());
			return ok;
		}
		json = JsonUtil.getJSONObject(json, "aUser");
		if (json == null) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" null aUser").toString());
		} else {
			// ok comes straight from processSelfInfo, so a partial parse there still reports false
			// to the caller.
			ok = MessageManager.getInstance().processSelfInfo(json);
			if (!ok) {
				result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" processSelfInfo").toString());
			}
		}
		return ok;
	}
	
	/**
	 * Like applyUserInfo, but aUser is parsed by SessionManager.parseSessionInfo. A non-empty
	 * "sitemid" is stored first.
	 */
	public static boolean applyUserInfoWithSite(PhpResult result) {
		boolean ok = false;
		JSONObject json = JsonUtil.getJSONObject(result.json, "ret");
		if (json == null) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" null ret").toString());
			return ok;
		}
		json = JsonUtil.getJSONObject(json, "aUser");
		// sitemid is read before aUser is checked for null, and an empty value leaves the stored
		// site id unchanged.
		String siteMid = JsonUtil.getString(json, "sitemid", "");
		if (!siteMid.equals("")) {
			MessageManager.getInstance().setSitemid(siteMid);
		}
		
		if (json == null) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" null aUser").toString());
		} else {
			ok = SessionManager.getInstance().parseSessionInfo(json);
		}
		return ok;
	}
	
	/**
	 * Hands the whole "ret" object, rather than an aUser child, to
	 * SessionManager.parseSessionInfo.
	 */
	public static boolean applyAccountInfo(PhpResult result) {
		boolean ok = false;
		JSONObject json = JsonUtil.getJSONObject(result.json, "ret");
		if (json == null) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" null ret").toString());
		} else {
			ok = SessionManager.getInstance().parseSessionInfo(json);
		}
		return ok;
	}

	/**
	 * Succeeds only when the user info parses and a saved table id other than 0 exists. The saved
	 * id then becomes the current table id. If applyUserInfo fails, the saved id is not checked.
	 */
	public static boolean applyUserInfoAndTable(PhpResult result) {
		boolean ok = false;
		if (applyUserInfo(result) && 0 != MessageManager.getInstance().getSavedTableId()) {
			MessageManager.getInstance().setTableId(MessageManager.getInstance().getSavedTableId());
			ok = true;
		}
		return ok;
	}

	/**
	 * Needs ret, aUser and aUser.mvars. The daily and VIP-time fields from mvars are stored before
	 * processSelfInfo runs on the whole aUser, and stay stored even if that parse then fails.
	 */
	public static void applyUserVars(PhpResult result) {
		JSONObject json = JsonUtil.getJSONObject(result.json, "ret");
		if (json == null) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" null ret{}").toString());
			return;
		}

		json = JsonUtil.getJSONObject(json, "aUser");
		if (json == null) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" null aUser").toString());
			return;
		}

		JSONObject mvars = JsonUtil.getJSONObject(json, "mvars");
		if (mvars == null) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" null mvars").toString());
			return;
		}
		
		int everyDayAcca = JsonUtil.getInt(mvars, "everyDayAcca", 0);
		int mviptime = JsonUtil.getInt(mvars, "mviptime", 0);
		com.lanveria.message.MessageManager msg = com.lanveria.message.MessageManager.getInstance();
		msg.setEveryDayAcca(everyDayAcca);
		msg.setVipTime(mviptime);
		
		boolean ok = MessageManager.getInstance().processSelfInfo(json);
		if (!ok) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append(" processSelfInfo").toString());
		}
	}

	//获取可以曝光的次数和天数
	private static void applyTimesAndDays(PhpResult result) {
		// This uses optJSONObject directly instead of JsonUtil. Missing "times" or "days" become
		// 0, and a missing "dec" becomes an empty string.
		JSONObject json = result.json.optJSONObject("ret");
		if (json == null) {
			result.setErrorMessage(new StringBuilder().append(AppInitializer.getCallerLocation()).append("null ret").toString());
			return;
		}
		int times = json.optInt("times");
		int days = json.optInt("days");
		String dec = json.optString("dec");

		MessageManager msg = MessageManager.getInstance();
		msg.prosecuteTimes = times;
		msg.uploadPhoto = days;
		// The description flag is only ever switched on here. An empty dec leaves showDec and
		// uploadDec as they were.
		if (null!=dec && !dec.equals("")) {
			 msg.showDec = true;
			 msg.uploadDec = dec;
		}
	}
	
	// 解析使用道具的返回信息
	private static String parseUsePropertyResult(PhpResult result) {
		// Returns null when the request failed, when ret is missing, or when a success reply
		// carries no positive balance. Otherwise it returns the server's "desc" text, or the fixed
		// relief message for card 33.
		if (result == null) {
			return null;
		}
		if (result.resultCode != 0) {
		    AppLog.logErrorTag("PHP", "code:" + result.resultCode + "  josn:" + result.response);
			return null;
		}

		JSONObject json = result.json;
		AppLog.logInfoTag("PHP", "解析获取使用道具的返回信息 result----------------->" + json.toString());

		json = JsonUtil.getJSONObject(json, "ret");
		if (json == null) {
			return null;
		}
		// result 1成功 其它失败
		int flag = JsonUtil.getInt(json, "result", 0);
		if (1 == flag) {
			// 成功
			long money = JsonUtil.getLong(json, "mmoney", 0);
			// A success reply with mmoney at 0 or below is discarded entirely: neither the balance
			// nor the item count is touched, and null is returned.
			if (money <= 0) {
				// 如果获取的总金额小于或者等于0 则不是正确的返回信息
				return null;
			}
			// 保存总乐币
			MessageManager.getInstance().setMoney(money);

			// The item map uses string keys, so the card number is turned into text. When ddcard
			// is absent, the key is "2147483647". A count is lowered only when it is above 0, so
			// it never goes negative.
			int ddcard = JsonUtil.getInt(json, "ddcard", Integer.MAX_VALUE);
			//该道具减一
			Map<String, Integer> prpList = MessageManager.getInstance().getProperties();
			if (prpList!=null&&prpList.containsKey(""+ddcard)) {
				int num = prpList.get(ddcard+"");
				if (num>0) {
					prpList.put(""+ddcard, num-1);
				}
			}
			if (ddcard == 33) {
				return LanveriaApp.getInstance().getString(R.string.relieve_getmoney);
			}
		}
		// 提示信息
		return JsonUtil.getString(json, "desc", "");
	}

	/**
	 * Sends a protobuf "System.loadInit" request, whose header is built from an empty parameter
	 * map, with a 20-second timeout and no retries. It returns 0 on success and -3 when there is
	 * no reply body, the body fails to parse, or the chosen apply method finds no user.
	 */
	public static int loadInit(PhpRequest request, boolean full) {

		int ret = 0;
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		LoadInit$loadInitRequest$Builder builder = LoadInit$loadInitRequest.newBuilder();
		builder.setHeader(PhpRequestHelper.getInstance().buildRequestHeader(params, "System.loadInit"));
		request.setRetryCount(0);
		byte[] data = request.sendProtobuf(builder.build(), "System.loadInit",
				20000, false);
		if (data != null) {
			try {
				LoadInit$loadInitResponse resp = LoadInit$loadInitResponse.parseFrom(data);
				if (resp != null) {
					// full chooses between the complete profile copy and the brief update of VIP
					// time, VIP level and money.
					ret = full ? applyLoadInitFull(resp) : applyLoadInitBrief(resp);
				}
			} catch (InvalidProtocolBufferException e) {
				AppLog.logErrorTagException("PROTOBUF", e);
				ret = -3;
			}

		} else {
			ret = -3;
		}
		return ret;
	}
	
	// 作为登录成功后的第一个请求，获取用户信息
	private static int applyLoadInitFull(LoadInit$loadInitResponse resp) {
		// The result starts at -3 and becomes 0 only once a user record is reached and copied.
		int ret = -3;
		if (LanveriaApp.getInstance().isDebug()) {
			AppLog.logDebugTag("DEBUG", resp.toString());
		}
		MessageManager msg = MessageManager.getInstance();
		LoadInit$loadInitResponse$results result = resp.getRet();
		if (result != null) {
			LoadInit$loadInitResponse$userInfo aUser = result.getAUser();
			if (aUser != null) {
				msg.setFirstLogin(aUser.getIsFirstLogin());
				int sid = aUser.getSid();
				// The session id is stored as a decimal string in a shared constant and is used by
				// later requests.
				PHPCMDConstants.CURRENT_SID = sid + "";
				LoadInit$loadInitResponse$varibles mvars = aUser.getMvars();
				msg.setEveryDayAcca(mvars.getEveryDayAcca());
				// The VIP time and several other counters arrive as wider numbers and are narrowed
				// with an int cast. Values beyond the int range wrap around.
				msg.setVipTime((int)mvars.getVipTime());
				/* 用户一些基本信息 */
				String nick = aUser.getMnick();
				if (!nick.equals("")) {
					msg.setNick(nick);
				}
				String uId = aUser.getMicon();
				if (!uId.equals("")) {
					msg.setIcon(uId);
				}
				msg.setVip(aUser.getMvip());
				msg.setSngSub((int)aUser.getSngsub());
				msg.setLevel(aUser.getMlevel() + "");
				msg.setMoney(aUser.getMmoney());
				msg.setTableId(aUser.getTid());
				LoadInit$loadInitResponse$otherInfo mother = aUser.getMother();
				String city = mother.getCity();
				if (!city.equals("")) {
					msg.setCity(city);
				}
				String todayReturn = mother.getDiamondnew();
				if (todayReturn != null && !"".equals(todayReturn)) {
					msg.setDiamondNew(todayReturn);
				}

				String uId_BIG = mother.getMbig();
				if (uId_BIG != null && !uId_BIG.equals("")) {
					// 设置大头像地址
					msg.setBigIcon(uId_BIG);
				}

				msg.setSex(mother.getSexID() + "");
				msg.setSkillExp((int)mother.getUserSkillExp());
				msg.setMaxOwnChips((int)mother.getMaxOwnChips());
				msg.setMaxWinChips(mother.getMaxWinChips());
				msg.setBestCardType(mother.getBestCardType());
				msg.setGameCount(mother.getGameCount());
				msg.setGameCountToday(mother.getGameCountToday());
				msg.setWinCount(mother.getWinCount());
				msg.setLoseCount(mother.getLoseCount());
				msg.setSngWinCount(mother.getSngAllWinCount());
				msg.setSngLoseCount(mother.getSngAllLoseCount());

				// 最大牌
				String bestCards = mother.getBestCards();
				// Parses the best-hand string as a JSON array only if its trimmed length is at
				// least 5, then reads five entries. An entry that fails to read stays 0 in the
				// card array, and the array is stored anyway.
				if (!bestCards.equals("") && bestCards.trim().length() >= 5) {
					int[] card = new int[5];
					JSONArray jsonArray = JsonUtil.parseArray(bestCards
							.toString());
					for (int i = 0; i < 5; i++) {
						try {
							card[i] = jsonArray.getInt(i);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
					msg.setBestCards(card);
				}
				// The raw text is stored twice, under two setters, whether or not it was parsed
				// into cards.
				msg.setBestCardsText(bestCards);

				msg.setByCoins(mvars.getMbycoins());
				msg.setBestCardsData(bestCards);
				
				ret = 0;
			}
		}
		return ret;
	}

	/**
	 * Creates an order through createPayOrderString with no entrance text, so the statistics fall
	 * back to payEntrance or to an empty entrance.
	 */
	public static String createPayOrderTo(TreeMap<String, Object> pcenterData,
			String id, String requestTo) {
		return createPayOrderString(pcenterData, id, requestTo, null);
	}

	/**
	 * Goes through createPayOrderFull with no stat data, no requestTo and a blind of 0, which
	 * leaves out the "blind" stat.
	 */
	public static String createPayOrder(TreeMap<String, Object> pcenterData,
			String id, int position, String enterTrance) {
		return createPayOrderFull(pcenterData, null, id, null, position, 0,
				enterTrance);
	}

	/**
	 * Same as createPayOrder, but the caller's stat data is copied into the order statistics.
	 */
	public static String createPayOrderWithBlind(
			TreeMap<String, Object> pcenterData,
			TreeMap<String, Object> statData, String id, int position,
			String enterTrance) {
		return createPayOrderFull(pcenterData, statData, id, null, position, 0,
				enterTrance);
	}

	/**
	 * Variant with requestTo and a blind but no entrance text. A positive blind is added to the
	 * stats.
	 */
	public static String createPayOrderWithBlind(
			TreeMap<String, Object> pcenterData,
			TreeMap<String, Object> statData, String id, String requestTo,
			int position, int blind) {
		return createPayOrderFull(pcenterData, statData, id, requestTo,
				position, blind, null);
	}

	/**
	 * Sends "Payment.andrCreateOrder" and returns the "data" field of ret as a string, or "" on
	 * any failure. The stats are built from the copied statData, the position, the entrance, a
	 * one-time UploadConfig.tag and the split entrance pair. Every exit writes "order_id" and
	 * finally "ret_code", 0 for success and 1 for failure, under event 100014.
	 */
	public static String createPayOrderFull(
			TreeMap<String, Object> pcenterData,
			TreeMap<String, Object> statData, 
			String id,
			String requestTo, 
			int position, 
			int blind, 
			String mEnterTrance) {
		
        UploadReporter.forEvent(100014).
        record(100014, "platform_uid", MessageManager.getInstance().getSitemid(), false);
        UploadReporter.forEvent(100014).
        record(100014, "start_time", System.currentTimeMillis()/1000, false);
        
		PhpResult result = new PhpResult();

        TreeMap<String, Object> params = new TreeMap<String, Object>();

		TreeMap<String, Object> stats = new TreeMap<String, Object>();

		// The caller's map is copied into a fresh one, so the keys added below never change
		// statData.
		if (statData != null) {
			copyMap(stats, statData);
		}
       
        if (id != null) {
			params.put("id", id);
		}
        
		params.put("pcenterData", pcenterData);

		if (requestTo != null) {
           params.put("requestTo", requestTo);
           UploadReporter.forEvent(100014).record(100014, "url", requestTo, false);
		}else{
			UploadReporter.forEvent(100014).record(100014, "url", "http://pay.example/pay_order.php", false);
		}
		stats.put("position", position);
		// A non-empty payEntrance always wins over the entrance text passed in. The passed text is
		// still written below as its own key and value.
		if(!"".equals(MessageManager.getInstance().payEntrance)){
		    stats.put("entrance",MessageManager.getInstance().payEntrance);
		}else{
			stats.put("entrance", splitEntrance(mEnterTrance)[0]);
		}
		// The tag is used once: it is added as a key with value "1" and then cleared, so the next
		// order does not carry it.
		if(!"".equals(UploadConfig.tag)){
			stats.put(UploadConfig.tag,"1");
			UploadConfig.tag = "";
		}
		// With "room:5" this adds the key "room" with the value "5". With null or malformed text
		// it adds an empty key with an empty value.
		stats.put(splitEntrance(mEnterTrance)[0], splitEntrance(mEnterTrance)[1]);
		if (blind > 0) {
			stats.put("blind", blind);
		}
		params.put("statData", stats);
		params.put("payScene", Prefs.currentRoomName);
		// The room title is sent split on "-", so "A-B" becomes ["A", "B"].
		params.put("payPayty", Prefs.currentRoomTitle.split("-"));
	    PhpRequest request = new PhpRequest();
		request.setRetryCount(0);
		// The extra arguments pass event id 100014 on to PhpRequest along with two flags.
		request.send(result, "Payment.andrCreateOrder", params,
				15000, true, false, 100014);

        UploadReporter.forEvent(100014).
        record(100014, "end_time", System.currentTimeMillis()/1000, false);

		// The room name is restored right after the request, before the reply is checked, so it is
		// reset on success and on failure alike.
		Prefs.restoreRoomName();

		JSONObject json = null;
		if (result.resultCode == 0) {
			json = JsonUtil.getJSONObject(result.json, "ret");
			if (json == null) {
				result.setErrorMessage(new StringBuilder()
						.append(AppInitializer.getCallerLocation()).append(" null ret")
						.toString());
		        UploadReporter.forEvent(100014).record(100014, "order_id", "", false);
		        UploadReporter.forEvent(100014).record(100014, "ret_code", 1, true);
				return "";
			}
		} else {
	        UploadReporter.forEvent(100014).record(100014, "ret_msg", result.response, false, 1);
	        UploadReporter.forEvent(100014).record(100014, "order_id", "", false);
	        UploadReporter.forEvent(100014).record(100014, "ret_code", 1, true);
			return "";
		}

		try {       
			// json.getJSONObject("data") throws when data is missing or is not an object. The
			// catch then reports ret_code 1 and "" is returned, even though the request itself
			// succeeded.
			UploadReporter.forEvent(100014).record(100014, "order_id", json.getJSONObject("data").optString("ORDER",""), false);
	        UploadReporter.forEvent(100014).record(100014, "ret_code", 0, true);
			return json.optString("data", "");
		} catch (Exception e) {
			e.printStackTrace();
			UploadReporter.forEvent(100014).record(100014, "ret_msg", e.toString(), false, 1);
	        UploadReporter.forEvent(100014).record(100014, "order_id", "", false);
	        UploadReporter.forEvent(100014).record(100014, "ret_code", 1, true);
		}

		return "";
	}
	
	/**
	 * Shortcut to createPropertyOrderFull with no entrance text.
	 */
	public static JSONObject createPropertyOrder(int did, String id,
			String mCost, String ptype, TreeMap<String, Object> pcenterData,
			String requestTo) {
		return createPropertyOrderFull(did, id, mCost, ptype, pcenterData,
				requestTo, null);
	}
	
	/**
	 * Unlike the pay-order builders, this one returns the whole ret object, or null on failure. It
	 * also sends the item as an mlist entry mapping the numeric id as text to the given id, along
	 * with the amount and an optional ptype.
	 */
	public static JSONObject createPropertyOrderFull(int did, String id,
			String mCost, String ptype, TreeMap<String, Object> pcenterData,
			String requestTo, String enterTrance) {
		
        UploadReporter.forEvent(100014).
        record(100014, "platform_uid", MessageManager.getInstance().getSitemid(), false);
        UploadReporter.forEvent(100014).
        record(100014, "start_time", System.currentTimeMillis()/1000, false);
		
		PhpResult result = new PhpResult();
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		// The mlist entry is added even when id is null. Only the top-level "id" parameter is
		// skipped in that case.
		TreeMap<String, Object> mlist = new TreeMap<String, Object>();
		mlist.put(did + "", id);
		if (id != null) {
			params.put("id", id);
		}
		params.put("pamount", mCost);

		if (ptype != null) {
			params.put("ptype", ptype);
		}
		params.put("mlist", mlist);

		params.put("pcenterData", pcenterData);

		TreeMap<String, Object> stats = new TreeMap<String, Object>();
		if(!"".equals(MessageManager.getInstance().payEntrance)){
		    stats.put("entrance",MessageManager.getInstance().payEntrance);
		}else{
			stats.put("entrance", splitEntrance(enterTrance)[0]);
		}
		if(!"".equals(UploadConfig.tag)){
			stats.put(UploadConfig.tag,"1");
			UploadConfig.tag = "";
		}
		stats.put(splitEntrance(enterTrance)[0], splitEntrance(enterTrance)[1]);

		params.put("statData", stats);

		if (requestTo != null) {
			params.put("requestTo", requestTo);
	        UploadReporter.forEvent(100014).record(100014, "url", requestTo, false);
		}else{
			UploadReporter.forEvent(100014).record(100014, "url", "http://pay.example/pay_order.php", false);
		}
		params.put("payScene", Prefs.currentRoomName);
		params.put("payPayty", Prefs.currentRoomTitle.split("-"));
	    PhpRequest request = new PhpRequest();
		request.setRetryCount(0);
		// The request sits inside the try, so an exception from send skips restoreRoomName and
		// goes straight to the failure report.
		try {
			request.send(result, "Payment.andrCreateOrder",
					params, 15000, true, false, 100014);
			Prefs.restoreRoomName();
			JSONObject ret = null;
			if (result.resultCode == 0) {
				ret = JsonUtil.getJSONObject(result.json, "ret");
				if (ret == null) {
					result.setErrorMessage(new StringBuilder()
							.append(AppInitializer.getCallerLocation()).append(" null ret")
							.toString());
			        UploadReporter.forEvent(100014).record(100014, "order_id", "", false);
			        UploadReporter.forEvent(100014).record(100014, "ret_code", 1, true);
					return null;
				} else {
			        UploadReporter.forEvent(100014).record(100014, "order_id", 
			        		        		ret.getJSONObject("data").optString("ORDER",""), false);
			        UploadReporter.forEvent(100014).record(100014, "ret_code", 0, true);
					return ret;
				}
			} else {
		        UploadReporter.forEvent(100014).record(100014, "order_id", "", false);
		        UploadReporter.forEvent(100014).record(100014, "ret_msg", result.response, false, 1);
		        UploadReporter.forEvent(100014).record(100014, "ret_code", 1, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			UploadReporter.forEvent(100014).record(100014, "ret_msg", e.toString(), false, 1);
	        UploadReporter.forEvent(100014).record(100014, "order_id", "", false);
	        UploadReporter.forEvent(100014).record(100014, "ret_code", 1, true);
		}
		return null;
	}
	
	/**
	 * Runs BubbleTask with the activity and callback. Like the other launchers below, it returns
	 * at once.
	 */
	public static void showLoadingThen(LanveriaActivity act, int type,
			TaskCallback cb) {
		TipsTaskLauncher.executeWithTips(act, null, true, new BubbleTask(type,
				act, cb));
	}

	public static void showLoadingMessage(LanveriaActivity act, String url) {
		TipsTaskLauncher.executeWithTips(act, null, true, new UrlTask(url));
	}

	/**
	 * Shows the speaker-sending tips text while SendSpeakerTask sends the given level and message.
	 */
	public static void sendLoadingMessage(LanveriaActivity act, String level,
			String msg, TaskCallback cb) {
		TipsTaskLauncher.executeWithTips(act, LanveriaApp.getInstance().getString(R.string.load_sendmsg_xlb),
				false, new SendSpeakerTask(level, msg, act, cb));
	}

	/**
	 * When showTips is true, the market loading text is shown. Every callback passed in goes to
	 * one InitTask.
	 */
	public static void runAfterLoading(LanveriaActivity act, boolean showTips,
			TaskCallback... cbs) {
		TipsTaskLauncher.executeWithTips(act, showTips ? LanveriaApp.getInstance().getString(
				R.string.php_loading_market) : null, true, new InitTask(cbs));
	}

	/**
	 * Copies entries one at a time, using each key's toString() for both the lookup and the stored
	 * key.
	 */
	private static void copyMap(TreeMap<String, Object> dest,
			TreeMap<String, Object> source) {
		for (Object key : source.keySet()) {
			String s = key.toString();
			dest.put(s, source.get(s));
		}
	}

	/**
	 * Clears the current quick-pay channel, then asks QuickPayUtils to load goods with type 3.
	 * QuickPayAdapter forwards the outcome to the given callbacks.
	 */
	public static void showQuickPay(final SuccessCallback... cb) {
		PayManager.getInstance().setQuickPayChannel(null);
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("type", 3);
		if (!PhoneUtils.hasSimCard()) {
			// The filter {-1} is added only on devices without a SIM. With a SIM, the request has
			// no filter key.
			int[] filter = { -1 };
			params.put("filter", filter);
		}
		QuickPayUtils.loadGoods(
				null,
				params,
				new QuickPayAdapter(cb), 
				false);
	}
	
	/**
	 * Brief counterpart of applyLoadInitFull. It updates only the VIP time, VIP level and money,
	 * and returns 0 once a user record is present.
	 */
	public static int applyLoadInitBrief(LoadInit$loadInitResponse resp) {
		int ret = -3;
		if (LanveriaApp.getInstance().isDebug()) {
			AppLog.logDebugTag("DEBUG", resp.toString());
		}

		MessageManager msg = MessageManager.getInstance();
		LoadInit$loadInitResponse$results result = resp.getRet();
		if (result != null) {
			LoadInit$loadInitResponse$userInfo aUser = result.getAUser();
			if (aUser != null) {
				LoadInit$loadInitResponse$varibles mvars = aUser.getMvars();
				msg.setVipTime((int)mvars.getVipTime());
				msg.setVip(aUser.getMvip());
				msg.setMoney(aUser.getMmoney());
				ret = 0;
			}
		}
		return ret;
	}
	
	/**
	 * Same flow as createPayOrderFull, but without statData, position or blind, and without
	 * restoring the room name after the request.
	 */
	public static String createPayOrderString(TreeMap<String, Object> pcenterData,
			String id, String requestTo, String enterTrance) {
		
        UploadReporter.forEvent(100014).
        record(100014, "platform_uid", MessageManager.getInstance().getSitemid(), false);
        UploadReporter.forEvent(100014).
        record(100014, "start_time", System.currentTimeMillis()/1000, false);
        
		PhpResult result = new PhpResult();

        TreeMap<String, Object> params = new TreeMap<String, Object>();

        if (id != null) {
			params.put("id", id);
		}

		params.put("pcenterData", pcenterData);

		if (requestTo != null) {
            params.put("requestTo", requestTo);
            UploadReporter.forEvent(100014).record(100014, "url", requestTo, false);
		}else{
			UploadReporter.forEvent(100014).record(100014, "url", "http://pay.example/pay_order.php", false);
		}

		TreeMap<String, Object> stats = new TreeMap<String, Object>();
		if(!"".equals(MessageManager.getInstance().payEntrance)){
		    stats.put("entrance",MessageManager.getInstance().payEntrance);
		}else{
			stats.put("entrance", splitEntrance(enterTrance)[0]);
		}
		// Same one-time tag rule as the other builders: the tag is added once and then cleared.
		if(!"".equals(UploadConfig.tag)){
			stats.put(UploadConfig.tag,"1");
			UploadConfig.tag = "";
		}
		// The entrance text is split three times. Each split gives the same pair, so the key and
		// value always come from the same parse.
		stats.put(splitEntrance(enterTrance)[0], splitEntrance(enterTrance)[1]);

		params.put("statData", stats);

		params.put("payScene", Prefs.currentRoomName);
		params.put("payPayty", Prefs.currentRoomTitle.split("-"));
	    PhpRequest request = new PhpRequest();
		request.setRetryCount(0);
		request.send(result, "Payment.andrCreateOrder", params,
				15000, true, false, 100014);

        UploadReporter.forEvent(100014).
        record(100014, "end_time", System.currentTimeMillis()/1000, false);

		JSONObject json = null;
		if (result.resultCode == 0) {
			json = JsonUtil.getJSONObject(result.json, "ret");
			if (json == null) {
				result.setErrorMessage(new StringBuilder()
						.append(AppInitializer.getCallerLocation()).append(" null ret")
						.toString());
		        UploadReporter.forEvent(100014).record(100014, "order_id", "", false);
		        UploadReporter.forEvent(100014).record(100014, "ret_code", 1, true);
				return "";
			}
		} else {
			UploadReporter.forEvent(100014).record(100014, "ret_msg", result.response, false, 1);
	        UploadReporter.forEvent(100014).record(100014, "order_id", "", false);
	        UploadReporter.forEvent(100014).record(100014, "ret_code", 1, true);
			return "";
		}

		try {       
			UploadReporter.forEvent(100014).record(100014, "order_id", json.getJSONObject("data").optString("ORDER",""), false);
	        UploadReporter.forEvent(100014).record(100014, "ret_code", 0, true);
			return json.optString("data", "");
		} catch (Exception e) {
	        UploadReporter.forEvent(100014).record(100014, "ret_msg", e.toString(), false, 1);
	        UploadReporter.forEvent(100014).record(100014, "order_id", "", false);
	        UploadReporter.forEvent(100014).record(100014, "ret_code", 1, true);
			e.printStackTrace();
		}

		return "";
	}
	
	/**
	 * Shortest entry point: no requestTo and no entrance text.
	 */
	public static String createPayOrderSimple(TreeMap<String, Object> pcenterData, String id) {
		return createPayOrderTo(pcenterData, id, null);
	}
	
	/**
	 * Splits entrance text of the form "key:value" into exactly two parts. "hall:3" gives {"hall",
	 * "3"}, while null, "hall" or "a:b:c" gives {"", ""}. Callers can therefore always read
	 * indexes 0 and 1.
	 */
	private static String[] splitEntrance(String enterTrance) {
		String[] entr = {"",""};
		if(enterTrance==null){
			return entr;
		}
		entr = enterTrance.split(":");
		if (entr.equals(null) || entr.length != 2) {
			entr = new String[] {"", ""};
		}
		return entr;
	}

	/**
	 * Blocking "Gifts.useProperty" call with a 10-second timeout and no retries. It logs the raw
	 * response, then returns whatever parseUsePropertyResult returns: a message, or null.
	 */
	public static String useProperty(int ddcard) {
		PhpResult result = new PhpResult();
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("ddcard", ddcard);
	    PhpRequest request = new PhpRequest();
		request.setRetryCount(0);
		request.send(result, "Gifts.useProperty", params, 10000);
		AppLog.logInfoTag("PHP", "获取使用选中的道具 method--------------------->Gifts.useProperty");
		AppLog.logInfoTag("PHP", "获取使用选中的道具 result------------->" + result.response.toString());
		return parseUsePropertyResult(result);
	}
}
