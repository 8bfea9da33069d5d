/*
 * Decodes room side-channel packets and applies them to the shared singletons RoomState,
 * SeatManager, MatchManager and MessageManager. The packet types are hand-card guessing, rank
 * summaries, room recovery, chip top-ups, SNG table state, blind raises, stand-up results, venue
 * costs and chat. Each handler decrypts the body first, then reads fields in a fixed wire order,
 * and most stop early when the packet reports a read error. Most UI feedback is posted as task
 * objects built with this handler, so they can reach the activity later. RankPopupNotifier calls
 * getMyRank, which reads the ranks that onUserRankInfo stores.
 */
package com.dorraro.manager;

import com.lanveria.message.MessageQuota;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.db.GameDataStore;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.dorraro.RoomActivity;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;
import com.dorraro.socket.ValueResolver;
import com.dorraro.socket.NoticeType;
import com.dorraro.socket.Packet;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomExtraMessageHandler {

	/**
	 * Owning room screen. It is package-private so posted notifiers can use it for strings and
	 * popups. Its isClosing and isInRoom flags gate several handlers.
	 */
	RoomActivity activity;

	public RoomExtraMessageHandler(RoomActivity activity) {
		this.activity = activity;
	}

	/* 根据uid获取排名 */
	final int getMyRank() {
		// Looks up the local uid in MatchManager's players map under rank keys 1..N and returns
		// the first matching key, or 0 if none match.
		HashMap<Integer, SeatInfo> ranks = MatchManager.getInstance().getPlayers();
		int rank = 0;
		int uid = MessageManager.getInstance().getMyUid();

		// N is 2 in rank-two mode, 1 in rank-one mode, otherwise 3; e.g. in default mode with the
		// uid stored under key 2, the result is 2.
		int roundSum = MessageManager.getInstance().isRankTwoMode ? 2
				: (MessageManager.getInstance().isRankOneMode ? 1 : 3);
		for (int i = 1; i <= roundSum; i++) {
			SeatInfo info = ranks.get(Integer.valueOf(i));
			if (info != null && info.getUid() == uid) {
				rank = i;
				break;
			}
		}

		return rank;
	}

	private void showTip(String str) {
		// Handler tips are posted as a ShowToastTask rather than shown inline.
		new ShowToastTask(this, 2845, null, str)
				.post();
	}

	// 处理猜手牌错误返回
	public void onHandCardError(Packet packet) {
		// The guessing series is ended before the body is read, so the rounds and active flag are
		// cleared whatever the packet holds.
		new ChangeNotifyTask(this, 112, null).post();
		MessageManager.getInstance().handCardRounds = 0;
		MessageManager.getInstance().handCardActive = false;

		packet.decryptBody();
		int type = packet.readInt();

		// Error types 1 and 4 get specific tips; any other value gets the generic one.
		switch (type) {
		case 1:
			showTip(LanveriaApp.getInstance().getString(R.string.hand_card_notify4));
			break;
		case 4:
			showTip(LanveriaApp.getInstance().getString(R.string.hand_card_notify3));
			break;
		default:
			showTip(LanveriaApp.getInstance().getString(R.string.hand_card_notify5));
			break;
		}
		AppLog.logDebugTag("handcard", "错误类型" + type);
	}

	/** 处理玩家信息-小结-超时释放座位通知 */
	public void onUserRankInfo(Packet packet) {
		// Each player becomes a positional list that the round passes below read by index (1 seat
		// id, 2 rank, 3 chips as Long, 7 logout flag), so the add order must not change.
		ArrayList<ArrayList<Object>> rankInfoList = new ArrayList<ArrayList<Object>>();

		packet.decryptBody();

		// Header: the round number, then the count of player entries that follow.
		int round = ValueResolver.resolveInt(this, packet.readByte());
		if (packet.hasReadError())
			return;
		int rankSum = ValueResolver.resolveInt(this, packet.readByte());
		if (packet.hasReadError())
			return;

		for (int i = 0; i < rankSum; i++) {
			// Fields are read in exact wire order. bestChips is a 32-bit int widened to long, and
			// the second string is read only to advance past it.
			int uid = ValueResolver.resolveInt(this, packet.readInt());
			int seatID = ValueResolver.resolveIntAlt(this, packet.readInt());
			int rank = ValueResolver.resolveInt(this, packet.readInt());
			long chips = ValueResolver.resolveLong(this, packet.readInt64());
			long bestChips = ValueResolver.resolveLong(this, (long) packet.readInt());
			int winRound = ValueResolver.resolveInt(this, packet.readInt());
			int loseRound = ValueResolver.resolveInt(this, packet.readInt());
			int islogout = ValueResolver.resolveInt(this, packet.readInt());
			String userName = ValueResolver.resolveString(this, packet.readString());
			ValueResolver.resolveString(this, packet.readString());
			String sigInfo = ValueResolver.resolveString(this, packet.readString());

			JSONObject avatarInfos = JsonUtil.parse(sigInfo);
			// The avatar URL comes from the "mbig" key of the signature JSON, defaulting to empty.
			String avatarURL = JsonUtil.getString(avatarInfos, "mbig", "");

			ArrayList<Object> rankInfo = new ArrayList<Object>();
			rankInfo.add(uid);
			rankInfo.add(seatID);
			rankInfo.add(rank);
			rankInfo.add(chips);
			rankInfo.add(bestChips);
			rankInfo.add(winRound);
			rankInfo.add(loseRound);
			rankInfo.add(islogout);
			rankInfo.add(userName);
			rankInfo.add(avatarURL);
			rankInfo.add(sigInfo);

			// A seat is built only when none is registered under this seat id, so existing seats
			// are not overwritten from this packet.
			SeatInfo seat = SeatManager.getInstance().getPlayer(seatID);
			if (seat == null) {
				seat = new SeatInfo();
				seat.setUid(uid);
				seat.setUserId(seatID);
				seat.setChips(chips);
				seat.setName(userName);

				// Normalizes a null URL to empty so the equals call below cannot throw.
				if (avatarURL == null || avatarURL.equals("") == true)
					avatarURL = "";

				if (avatarURL.equals("") == false) {
					// Uses a cached bitmap when present; otherwise it posts a LoadAvatarTask, but
					// only for URLs longer than five characters.
					Bitmap avatar = SeatManager.getInstance().getBitmap(avatarURL);

					if (avatar != null)
						seat.setAvatarBitmap(avatar);
					else if (avatarURL.length() > 5)
						new LoadAvatarTask(this,
								240, null, seat,
								avatarURL).post();
				}

				// Profile fields come from the same signature JSON; if it does not parse, the seat
				// keeps only the basic fields set above.
				JSONObject userInfo = JsonUtil.parse(sigInfo);
				if (userInfo != null) {
					int exp = JsonUtil.getInt(userInfo, "userSkillExp", 0);
					seat.setExp(exp);
					GameDataStore ds = new GameDataStore();
					// The title is the level description GameDataStore returns for the experience
					// value as a string.
					String expStr = ds.getExpLevelDesc(String.valueOf(exp));

					seat.setTitle(expStr);
					String sexId = JsonUtil.getString(userInfo, "sexID", "");
					seat.setSex(sexId);
					int winCount = JsonUtil.getInt(userInfo, "winCount", 0);
					int loseCount = JsonUtil.getInt(userInfo, "loseCount", 0);
					seat.setWinLose(winCount, loseCount);

					String vipLevelString = JsonUtil.getString(userInfo,
							"vipLevel", "");
					// A missing, blank or literal "null" vipLevel means level 0; anything else is
					// parsed by NumberUtil.
					if (vipLevelString == null
							|| vipLevelString.trim().equals("")
							|| vipLevelString.trim().equals("null")) {
						seat.setVipLevel(0);
					} else {
						int tempLevel = NumberUtil.getInt(vipLevelString
								.trim());
						seat.setVipLevel(tempLevel);
					}

					String city = JsonUtil.getString(userInfo, "city", "");
					seat.setCity(city);
					long maxWinChips = JsonUtil.getLong(userInfo,
							"maxWinChips", 0L);
					seat.setMaxWin(String.valueOf(maxWinChips));

					// 获取最佳牌型字段
					String bestCardString = JsonUtil.getString(userInfo,
							"bestCards", "");
					ArrayList<Integer> cardsList = new ArrayList<Integer>();
					// bestCards must be a JSON array of exactly five entries. Any other length, or
					// any entry read as -1, leaves an empty list; e.g. an array with a -1 third
					// entry ends as [].
					if (!bestCardString.trim().equals("")) {
						JSONArray cardsArray = JsonUtil
								.parseArray(bestCardString);
						if (cardsArray != null && cardsArray.length() == 5) {
							for (int index = 0; index < 5; index++) {
								int card = JsonUtil.getInt(cardsArray, index,
										-1);
								if (-1 == card) {
									cardsList.clear();
									break;
								}
								cardsList.add(card);
							}
						}
					}
					seat.setBestCards(cardsList);
				}

				// Registers the new seat so the round passes below can find it by seat id.
				SeatManager.getInstance().putPlayer(seatID, seat);
			}

			if (LanveriaApp.getInstance().isDebug()) {
				AppLog.logInfoArgs(
						this,
						"ProcessUserRankInfo1",
						Long.valueOf(chips),
						Long.valueOf(bestChips));
			}
			rankInfoList.add(rankInfo);
		}

		if (LanveriaApp.getInstance().isDebug()) {
			AppLog.logInfoArgs(this, "ProcessUserRankInfo",
					Integer.valueOf(round), Integer.valueOf(rankInfoList.size()));
		}
		// The turn is stored for every packet that passes the header checks, but rank processing
		// runs only for match type 4.
		MatchManager.getInstance().setTurn(round);
		switch (MatchManager.getInstance().getType()) {
		case 4: {
			// Round 1: for the local player (room active and seat id equal to getStateB), the
			// reported chips become the self chip count. Seats whose logout flag is 0 get state 21
			// and both marks set to -1.
			if (round == 1) {
				for (ArrayList<Object> arr : rankInfoList) {
					int sid = (Integer) arr.get(1);

					if (RoomState.getInstance().isActive() == true
							&& sid == RoomState.getInstance().getStateB()) {
						MessageManager.getInstance().setSelfChips((Long) arr.get(3));
					}
					SeatInfo seat = SeatManager.getInstance().getPlayer(sid);
					if (seat != null) {
						// Seats are locked while mutated, matching the other handlers here that
						// change seat objects.
						synchronized (seat) {
							switch ((Integer) arr.get(7)) {
							case 0:
								seat.setState(21);
								seat.setFirstMark(-1);
								seat.setSecondMark(-1);
								break;
							default:
								break;
							}
						}
					}
				}
			} else
			// 绘制小结排行
			if (round == 2) {
				AppLog.logDebugTag("test", "arrsize:" + rankInfoList.size());
				// Round 2: seats ranked 1, 2 or 3 are stored in MatchManager's players map under
				// their rank, which getMyRank later reads. Rank 0 and anything above 3 are
				// skipped.
				for (ArrayList<Object> arr : rankInfoList) {
					int sid = (Integer) arr.get(1);

					HashMap<Integer, SeatInfo> ranks = MatchManager.getInstance()
							.getPlayers();

					SeatInfo seat = SeatManager.getInstance().getPlayer(sid);
					if (seat != null) {
						// 0 是没上榜的 1是第一 2是第二 3是第三
						int naRank = (Integer) arr.get(2);
						AppLog.logDebugTag("test", "naRank:" + naRank);
						if (naRank == 1) {
							// Stores a copy, so later changes to the seat object do not reach the
							// stored ranking.
							ranks.put(Integer.valueOf(1),
									seat.copy());
						} else if (naRank == 2) {
							ranks.put(Integer.valueOf(2),
									seat.copy());
						} else if (naRank == 3) {
							ranks.put(Integer.valueOf(3),
									seat.copy());
						}

					}

				}

				{
					// The popup is skipped while the activity is closing, but seats and room state
					// are cleared either way.
					if (!activity.isClosing)
						new RankPopupNotifier(this,
								105, null).post();

					SeatManager.getInstance().clearAll();
					RoomState.getInstance().clear(); // 注：不要在此把MatchManager也一起拖下馆
				}
			}
		}
			break;
		}

	}

	/** 处理房间恢复 */
	public void onRoomRecover(Packet packet) {
		// Runs only while login state is not 1 and the activity is in the room. The state is set
		// to 1 before the body is read, so later recover packets are ignored even if this one
		// fails to parse.
		if (MessageManager.getInstance().getLoginState() == 1) {
			return;
		}
		if (!activity.isInRoom)
			return;
		MessageManager.getInstance().setLoginState(1);

		packet.decryptBody();

		int type = packet.readInt();
		if (packet.hasReadError())
			return;

		String msg = "";

		// Types 9, 10 and 11 choose the message, and 10 and 11 also log an analytics event. Any
		// other type leaves the message empty, yet the back popup is still posted with a delay of
		// 200.
		switch (type) {
		/* 9 房主回收房间 */
		case 9:
			msg = LanveriaApp.getInstance()
					.getString(R.string.room_recover_waring_owner);
			break;
		case 10:
			msg = LanveriaApp.getInstance().getString(R.string.room_owner_out);
			MobclickAgent
					.onEvent(activity, "peron_room4",
							"其他房间被回收提示弹框确定按钮点击次数（私人房玩牌人数)");
			break;
		/* 11 10分钟内未开局房间被回收 */
		case 11:
			msg = LanveriaApp.getInstance().getString(R.string.room_time_out);
			MobclickAgent
					.onEvent(activity, "peron_room3",
							"10分钟内未开局房间被回收提示弹框确定按钮点击次数（无赖玩家）");
			break;

		default:
			break;
		}

		new BackPopupTask(this, 398, null, msg)
				.post(200);

	}

	/** 处理房间恢复 */
	public void onRoomRecoverAll(Packet packet) {
		// Same once-only guard as onRoomRecover: login state 1 and not being in the room both stop
		// it, and the state is set before parsing.
		if (MessageManager.getInstance().getLoginState() == 1) {
			return;
		}
		if (!activity.isInRoom)
			return;
		MessageManager.getInstance().setLoginState(1);

		packet.decryptBody();

		// A leading int is skipped; the type is the second int.
		packet.readInt();

		int type = packet.readInt();
		if (packet.hasReadError())
			return;

		String msg = "";

		// Types 0 and 1 choose the message and log the same analytics event; other types still
		// post the popup with an empty message.
		switch (type) {
		case 0:
			msg = LanveriaApp.getInstance()
					.getString(R.string.room_recover_waring_all);
			MobclickAgent
					.onEvent(activity, "peron_room4",
							"其他房间被回收提示弹框确定按钮点击次数（私人房玩牌人数)");
			break;
		case 1:
			msg = LanveriaApp.getInstance().getString(R.string.room_owner_out);
			MobclickAgent
					.onEvent(activity, "peron_room4",
							"其他房间被回收提示弹框确定按钮点击次数（私人房玩牌人数)");
			break;

		default:
			break;
		}

		new BackPopupAltTask(this, 399, null, msg)
				.post(200);

	}

	/** 处理自动补币返回 */
	public void onAutoBuyChips(Packet packet) {
		packet.decryptBody();
		// ret 0 means success, and only then is the bought amount read.
		int ret = packet.readInt();
		if (packet.hasReadError()) {
			return;
		}
		if (ret == 0) {
			long chips = packet.readInt64();
			// Adds to the local seat's current chips, e.g. 1000 plus a 500 top-up gives 1500.
			// AddChipsTask is posted even when that seat is missing.
			SeatInfo seatInfo = SeatManager.getInstance().getPlayer(
					RoomState.getInstance().getStateB());
			if (seatInfo != null) {
				synchronized (seatInfo) {
					seatInfo.setChips((seatInfo.getChips() + chips));
				}
			}
			new AddChipsTask(this, 432, null, chips).post();
		} else {
			if (LanveriaApp.getInstance().isDebug()) {
				AppLog.logDebugTag("test", "自动补币返回类型：" + ret);
			}
		}

	}

	/** 处理SNG桌子状态 */
	public void onSngTableState(Packet packet) {
		packet.decryptBody();

		// Only the state is stored; tableId is used only for debug logging.
		int tableId = ValueResolver.resolveInt(this, packet.readInt());
		if (packet.hasReadError())
			return;
		int state = ValueResolver.resolveInt(this, packet.readInt());
		if (packet.hasReadError())
			return;

		if (LanveriaApp.getInstance().isDebug()) {
			AppLog.logInfoArgs(this, "ProcessSngTalbeState",
					Integer.valueOf(tableId), Integer.valueOf(state));
		}
		MatchManager.getInstance().setTableState(state);
	}

	/** 处理SNG涨盲注 */
	public void onSngTimeSmallBlind(Packet packet) {
		packet.decryptBody();

		int level = ValueResolver.resolveInt(this, packet.readInt());
		if (packet.hasReadError())
			return;
		int smallBlind = ValueResolver.resolveInt(this, packet.readInt());
		if (packet.hasReadError())
			return;

		if (LanveriaApp.getInstance().isDebug()) {
			AppLog.logInfoArgs(this, "ProcessSngTimeSmallblin",
					Integer.valueOf(level), Integer.valueOf(smallBlind));
		}
		// The blind is updated before RaiseBlindNotifier is posted, so its toast reads the new
		// value. The level is only logged.
		RoomState.getInstance().setBlind(smallBlind);
		new RaiseBlindNotifier(this, 114, null).post();
	}

	/** 处理SNG玩家站起信息 */
	public void onSngUserStandInfo(Packet packet) {
		packet.decryptBody();

		int standRank = ValueResolver.resolveInt(this, packet.readByte());
		if (packet.hasReadError())
			return;
		long standChips = ValueResolver.resolveLong(this, packet.readInt64());
		if (packet.hasReadError())
			return;
		int standTime = ValueResolver.resolveInt(this, packet.readInt());
		if (packet.hasReadError())
			return;
		int standReward = ValueResolver.resolveInt(this, packet.readInt());
		if (packet.hasReadError())
			return;

		if (LanveriaApp.getInstance().isDebug()) {
			AppLog.logInfoArgs(this, "ProcessSngUserStandInfo",
					Integer.valueOf(standRank), Long.valueOf(standChips),
					Integer.valueOf(standTime), Integer.valueOf(standReward));
		}
		// The rank is recorded for every match type before any capping. For type 4, the stand flag
		// is cleared, and rank 3 or worse posts a StandRankTask with the rank capped at the room's
		// player count; e.g. rank 7 at a 6-player table shows 6.
		MatchManager.getInstance().setRank(standRank);
		switch (MatchManager.getInstance().getType()) {
		case 4:
			RoomState.getInstance().setStandFlag(0);
			if (standRank >= 3) {
				// 名次不超过玩家人数
				if (standRank > RoomState.getInstance().getPlayerCount()) {
					standRank = RoomState.getInstance().getPlayerCount();
				}
				if (!activity.isClosing) {
					new StandRankTask(this, 111, standRank).post();
				}
			}
			break;
		default:
			break;
		}
	}

	/** 处理系统给玩家补筹码 */
	public void onSysToUserChips(Packet packet) {
		packet.decryptBody();

		// Outside debug logging, only the seat id and added amount are used.
		int sid = ValueResolver.resolveIntAlt(this, packet.readByte());
		if (packet.hasReadError())
			return;
		String userName = ValueResolver.resolveString(this, packet.readString());
		if (packet.hasReadError())
			return;
		long chips = ValueResolver.resolveLong(this, packet.readInt64());
		if (packet.hasReadError())
			return;
		int addChips = ValueResolver.resolveInt(this, packet.readInt());
		if (packet.hasReadError())
			return;
		int buyType = ValueResolver.resolveInt(this, packet.readInt());
		if (packet.hasReadError())
			return;
		int buyFlag = ValueResolver.resolveInt(this, packet.readInt());
		if (packet.hasReadError())
			return;

		if (LanveriaApp.getInstance().isDebug()) {
			AppLog.logInfoArgs(this, "ProcessSysToUserChips",
					Integer.valueOf(sid), userName, Long.valueOf(chips),
					Integer.valueOf(addChips), Integer.valueOf(buyType),
					Integer.valueOf(buyFlag));
		}
		// The tip is posted only for the local seat, and not while the activity is closing.
		if (sid == RoomState.getInstance().getStateB() && !activity.isClosing) {
			new SysChipsTask(this, 109, addChips).post();
		}
	}

	/** 处理手牌猜对啦 */
	public void onGuessHandCardResult(Packet packet) {
		packet.decryptBody();
		// 1表示猜对 0表示猜错
		int result = packet.readInt();
		if (packet.hasReadError()) {
			return;
		}
		// 1表示赢 -1表示输
		int heLeJiWin = 0;
		long chips = 0;
		if (result == 1) {
			heLeJiWin = 1;
			// On a win, a byte, two ints and an int64 are read only to skip them; the next int64
			// is the payout.
			packet.readByte();
			if (packet.hasReadError()) {
				return;
			}
			packet.readInt();
			if (packet.hasReadError()) {
				return;
			}
			packet.readInt();
			if (packet.hasReadError()) {
				return;
			}
			packet.readInt64();
			if (packet.hasReadError()) {
				return;
			}

			chips = packet.readInt64();

			AppLog.logDebugTag("handcard", "赢的钱：" + chips);
			StatUploader.upload(11211, false, "赢(减去买入)="
					+ (chips - MessageManager.getInstance().handCardLastBet));

			// Money changes by the net result: payout minus the last bet, e.g. a payout of 3000 on
			// a bet of 1000 adds 2000. A loss subtracts the bet.
			MessageManager.getInstance().setMoney(
					MessageManager.getInstance().getMoney() + chips
							- MessageManager.getInstance().handCardLastBet);

			// Payouts at or above MessageQuota's offset are sent to the table as a notice whose
			// JSON body holds uid, quoted nickname and amount. This is skipped when there is no
			// socket client.
			if (chips >= MessageQuota
					.getInstance().getOffset()) {
				int tid = MessageManager.getInstance().getTid();
				int uid = MessageManager.getInstance().getMyUid();
				String nick = MessageManager.getInstance().getMnick();
				if (activity.getSocketClient() != null) {
					String s = "{\"fUid\":\"" + uid + "\",\"fName\":"
							+ JSONObject.quote(nick)
							+ ",\"winMoney\":\"" + chips + "\"}";
					activity.getSocketClient().sendNotice(
							tid,
							NoticeType.GuessHandCardRemind
									.getValue(), s);
				}
			}
			// Series winnings accumulate only while a guessing series is active.
			if (MessageManager.getInstance().handCardActive) {
				MessageManager.getInstance().guessHandcardWin += chips;
			}

			new ChipWinTask(this, 110, null,
					chips).post();

		} else if (result == 0) {
			heLeJiWin = -1;
			AppLog.logDebugTag("handcard", "输的钱：" + MessageManager.getInstance().handCardLastBet);
			StatUploader.upload(11211, false, "输="
					+ MessageManager.getInstance().handCardLastBet);
			MessageManager.getInstance().setMoney(
					MessageManager.getInstance().getMoney()
							- MessageManager.getInstance().handCardLastBet);
			new ResetChangeTask(this, 111, null)
					.post();
		}
		// History entry format: outcome|card1|card2|bet|payout, with payout 0 on a loss.
		StringBuilder builder = new StringBuilder();
		builder.append(heLeJiWin).append("|").append(RoomState.getInstance().getCard1())
				.append("|").append(RoomState.getInstance().getCard2()).append("|")
				.append(MessageManager.getInstance().handCardLastBet).append("|")
				.append(chips);
		String string = BitmapCache.getString(
				"guesshandcard user record:string", "");
		// Keeps at most ten '#'-separated entries. With more than nine stored, only the last nine
		// are kept before the new one is appended; e.g. with 12 stored, entries 4 to 12 plus the
		// new one remain.
		String[] strings = string.split("#");
		String finalString = "";
		// 只保留最近的记录
		if (strings != null && strings.length > 9) {
			int len = strings.length;
			StringBuilder sBuilder = new StringBuilder();
			for (int i = len - 9; i < len; i++) {
				sBuilder = sBuilder.append(strings[i]).append("#");
			}
			finalString = sBuilder.append(builder).toString();
		} else if (TextUtils.isEmpty(string)) {
			// An empty store starts fresh, with no leading '#'.
			finalString = builder.toString();
		} else {
			finalString = string + "#" + builder.toString();
		}
		AppLog.logDebugTag("guessRecord", finalString);
		BitmapCache.putString(
				"guesshandcard user record:string",
				finalString);
		// Counts down on every result, including unknown result values; the end tip fires only
		// when it reaches exactly 0 during a series. While rounds remain, the next one goes to the
		// table now, to be settled on the next hand's hole cards.
		MessageManager.getInstance().handCardRounds--;
		if (MessageManager.getInstance().handCardRounds == 0
				&& MessageManager.getInstance().handCardActive) {
			showTip(activity.getString(R.string.guess_handcard_end_tips));
			MessageManager.getInstance().handCardActive = false;
			new GuessEndTipTask(this, 3239, null)
					.post();
		}
		// Called after every result, including the last one of a series.
		activity.buyHandCard();

	}

	/**
	 * Packets routed here are accepted and ignored.
	 */
	public void onPlaceholder(Packet packet) {
	}

	/** 处理更新场地费用 */
	public void onVenueCosts(Packet packet) {
		packet.decryptBody();

		// The first byte is the number of per-seat entries that follow.
		int seatNum = ValueResolver.resolveInt(this, packet.readByte());

		if (packet.hasReadError())
			return;
		for (int i = 0; i < seatNum; i++) {
			int sid = ValueResolver.resolveIntAlt(this, packet.readByte());
			if (packet.hasReadError())
				return;
			int level = ValueResolver.resolveInt(this, packet.readInt());
			if (packet.hasReadError())
				return;
			long chips = ValueResolver.resolveLong(this, packet.readInt64());
			if (packet.hasReadError())
				return;
			long addChips = ValueResolver.resolveLong(this, packet.readInt64());
			if (packet.hasReadError())
				return;

			if (LanveriaApp.getInstance().isDebug()) {
				AppLog.logInfoArgs(this, "ProcessVenuecosts", Integer.valueOf(sid),
						Integer.valueOf(level), Long.valueOf(chips),
						Long.valueOf(addChips));
			}

			SeatInfo seatInfo = SeatManager.getInstance().getPlayer(sid);
			if (seatInfo != null) {
				synchronized (seatInfo) {
					// The chips are replaced with addChips rather than incremented; e.g. a seat at
					// 5000 with addChips 4800 ends at 4800. The level and chips values are only
					// logged, and unknown seat ids are skipped.
					seatInfo.setChips(addChips);
				}
			}
		}
	}

	/* 处理聊天 */
	public void onUserChat(Packet packet) {
		packet.decryptBody();

		// The first int serves as the number of chat entries that follow.
		int type = ValueResolver.resolveInt(this, packet.readInt());
		if (packet.hasReadError())
			return;

		for (int i = 0; i < type; i++) {
			int sid = ValueResolver.resolveInt(this, packet.readInt());
			if (packet.hasReadError())
				return;
			String userName = ValueResolver.resolveString(this, packet.readString());
			if (packet.hasReadError())
				return;
			String chatText = ValueResolver.resolveString(this, packet.readString());
			if (packet.hasReadError())
				return;

			if (LanveriaApp.getInstance().isDebug()) {
				AppLog.logInfoArgs(this, "ProcessUserChat",
						Integer.valueOf(sid), userName, chatText);
			}
			// Each entry appends the sender's name and text to the room's message log.
			RoomState.getInstance().addTimestampedMessage(userName,
					chatText);
		}
	}
}
