/*
 * Turns decrypted room packets of a card table into updates of shared singletons and into posted
 * UI work. The singletons are RoomState, SeatManager with its SeatInfo records, MessageManager and
 * SeatConfig. Each public on* method calls decryptBody, reads its fields in a fixed wire order
 * through ValueResolver, and hands them to a private process* method, so changing one read shifts
 * every later field. Round state lives in fields here: tableInfoCount counts pot-result packets
 * until it matches SeatManager's pot count, and then finishRound runs the end-of-round checks
 * using myChips and heguanCardLevel gathered on the way. Auto-sit seat picking is shared by
 * chooseSeatResult, processSitFailed and onRoomInfoFull, and RoomState's countD and countE ration
 * its attempts.
 */
package com.dorraro.manager;

import com.lanveria.message.MessageQuota;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lanveria.admobile.util.LanveriaADUtil;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.MedalManager;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GameConfig;
import com.lanveria.common.HandGuess;
import com.lanveria.common.PokerHands;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadConfig;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.db.GameDataStore;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.message.PayManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.share.ShareManager;
import com.solratro.NotifyingPopup;
import com.solratro.CardTypeIntroPopup;
import com.solratro.ShopRecommendPopUp;
import com.dorraro.RoomActivity;
import com.dorraro.animation.AnimationState;
import com.dorraro.animation.ChipInAnimation;
import com.dorraro.animation.CountdownBorderAnimation;
import com.dorraro.animation.DealAnimation;
import com.dorraro.animation.FoldAnimation;
import com.dorraro.animation.HandTypeAnimation;
import com.dorraro.animation.RoomAnimation;
import com.dorraro.animation.SitGuideAnimation;
import com.dorraro.animation.SmallFeeAnimation;
import com.dorraro.animation.WinEffectAnimation;
import com.dorraro.animation.WinPotsAnimation;
import com.dorraro.animation.WinnerAnimation;
import com.dorraro.config.SeatConfig;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;
import com.dorraro.socket.ValueResolver;
import com.dorraro.socket.Packet;
import com.dorraro.surface.land.LandSurface;
import com.dorraro.surface.port.SurfaceScroller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler per RoomActivity, whose methods read and write process-wide singletons, so a second
 * live handler would work on the same state. Visual work goes to task objects built with this
 * handler, an id and an optional tag, then posted, some with a delay in milliseconds.
 */
public class RoomMessageHandler {


	/**
	 * Preset chat phrases used to pick a voice clip: the first 15 entries come from the *_man
	 * string resources and the next 15 from the *_woman ones, each half in the order 1 to 15. The
	 * array is built from LanveriaApp resources when the class loads, so the application instance
	 * must exist before this class is first used.
	 */
	public static final String[] chatVoiceNames = new String[] { LanveriaApp.getInstance().getString(R.string.common_language_1_man),
		LanveriaApp.getInstance().getString(R.string.common_language_2_man),LanveriaApp.getInstance().getString(R.string.common_language_3_man),LanveriaApp.getInstance().getString(R.string.common_language_4_man), 
		LanveriaApp.getInstance().getString(R.string.common_language_5_man),LanveriaApp.getInstance().getString(R.string.common_language_6_man),LanveriaApp.getInstance().getString(R.string.common_language_7_man), 
		LanveriaApp.getInstance().getString(R.string.common_language_8_man),LanveriaApp.getInstance().getString(R.string.common_language_9_man),LanveriaApp.getInstance().getString(R.string.common_language_10_man), 
		LanveriaApp.getInstance().getString(R.string.common_language_11_man),LanveriaApp.getInstance().getString(R.string.common_language_12_man),LanveriaApp.getInstance().getString(R.string.common_language_13_man), 
		LanveriaApp.getInstance().getString(R.string.common_language_14_man),LanveriaApp.getInstance().getString(R.string.common_language_15_man),
		
		LanveriaApp.getInstance().getString(R.string.common_language_1_woman),
		LanveriaApp.getInstance().getString(R.string.common_language_2_woman),LanveriaApp.getInstance().getString(R.string.common_language_3_woman),LanveriaApp.getInstance().getString(R.string.common_language_4_woman), 
		LanveriaApp.getInstance().getString(R.string.common_language_5_woman),LanveriaApp.getInstance().getString(R.string.common_language_6_woman),LanveriaApp.getInstance().getString(R.string.common_language_7_woman), 
		LanveriaApp.getInstance().getString(R.string.common_language_8_woman),LanveriaApp.getInstance().getString(R.string.common_language_9_woman),LanveriaApp.getInstance().getString(R.string.common_language_10_woman), 
		LanveriaApp.getInstance().getString(R.string.common_language_11_woman),LanveriaApp.getInstance().getString(R.string.common_language_12_woman),LanveriaApp.getInstance().getString(R.string.common_language_13_woman), 
		LanveriaApp.getInstance().getString(R.string.common_language_14_woman),LanveriaApp.getInstance().getString(R.string.common_language_15_woman)};
	
	/**
	 * Length of each half of chatVoiceNames; playChatSound folds an index from either half onto
	 * 1..VOICE_COUNT, so this has to equal half that array's length.
	 */
	public static final int VOICE_COUNT=15;
	
	/**
	 * Holds the same value as the popup id that maybeShowLeavePopup passes literally to
	 * removePopupId and ClosePopupTask.
	 */
	private final int popupId = 1385;

	/**
	 * Owner activity, set once by the constructor, supplying the socket client, strings, popups
	 * and view refreshes that most handlers here use.
	 */
	RoomActivity roomActivity;

	public RoomMessageHandler(RoomActivity roomActivity) {
		this.roomActivity = roomActivity;
	}

	/**
	 * Plays a voice clip only when chatText exactly equals one of the preset phrases; otherwise
	 * nothing happens. The clip number comes from the match position, not from which half matched.
	 * The _woman or _man suffix comes from the speaker's sex value, where only "1" selects _woman
	 * and any other value, null included, selects _man.
	 */
	private void playChatSound(String chatText, String sex){
		int index=-1;
		for(int i=0;i<chatVoiceNames.length;i++){
			if(chatVoiceNames[i].equals(chatText)){
				index=i;
				break;
			}
		}
		
		// Worked example: a match at index 16 (second entry of the second half) gives 16 % 15 + 1
		// = 2, so the clip is common2 plus the suffix; a match at index 1 gives the same number 2.
		if(index>=0){
			index=index%VOICE_COUNT+1;
			if("1".equals(sex)){//1代表女性
				LanveriaApp.getInstance().playSound("common"+index+"_woman");
			}else{
				LanveriaApp.getInstance().playSound("common"+index+"_man");
			}
		}
	}
	
	/**
	 * 站起后找到的空座位
	 */
	int emptySeatIndex = 0;
	/**
	 * 是否显示赢牌提示动画
	 */
	boolean showWinAnimation = true;
	/**
	 * Highest handcard value read from this round's result packets. It is cleared on the first
	 * result packet of a round, and finishRound uses it to pick a sound named heguan_card_type
	 * plus (12 minus this value).
	 */
	private int heguanCardLevel = 0;
	/**
	 * Own chip count for the round: copied from the own seat on the first result packet, then
	 * raised by the pot amount of each own winning record. handleAutoAddChip and the higher-room
	 * checks compare it with blinds and with start chips.
	 */
	private long myChips;
	/**
	 * Result packets seen in the current round; reset on room enter or refresh and after
	 * finishRound, which runs when this count reaches SeatManager's pot count.
	 */
	private int tableInfoCount;
	/**
	 * Start time of the round in milliseconds, set on room enter or refresh and zeroed after the
	 * first result packet, so the round duration is reported once per round.
	 */
	private long roundStartTime = 0;
	/**
	 * Sit-down stats text built in processSitSuccess and reported by onRoomEnter while
	 * UploadConfig.sitDownShown is set.
	 */
	private StringBuilder uploadBuffer = new StringBuilder();
	/**
	 * True from the start of the own turn in processStartChipin until the next uploadChipInTime
	 * call, which reports the elapsed time once and clears it.
	 */
	private boolean chipInTiming = false;
	/**
	 * Wall-clock milliseconds when the own turn began; 0 means no measurement, and
	 * uploadChipInTime then skips the report.
	 */
	private long chipInStartTime = 0;
	// 是否已经发送过荷官对话
	private boolean dealerTalkSent = false;
	/**
	 * Only ever set to true in this class, so checkHigherRoomPopup shows its popup at most once
	 * per handler instance.
	 */
	private boolean higherRoomPopupShown = false;
	/**
	 * Deal popup tracked here; taken from roomActivity.recommendPopup when the shop popup type is
	 * 2 and dropped for any other type.
	 */
	ShopRecommendPopUp dealPopup;
	/**
	 * Chip-in popup currently tracked; filled from pendingChipInPopup when empty, and both are
	 * cleared when the chip-in popup switch is 1.
	 */
	NotifyingPopup chipInPopup;
	NotifyingPopup pendingChipInPopup;

	/**
	 * Shows the recommend popup once, when the popup switch is 1, the blind is at least
	 * PayManager's popupMinBlind and the player is seated. Example: with popupMinBlind 500, a
	 * blind of 1000 passes; at blind 200 nothing shows and the check repeats at the next round
	 * end.
	 */
	private void checkHigherRoomPopup() {
		// 查看房间弹框
		if (PayManager.getInstance().popupSwitch == 1
				&& RoomState.getInstance()
						.getBlind() >= PayManager.getInstance().popupMinBlind
				&& !higherRoomPopupShown
				&& RoomState.getInstance()
						.isPlaying()) {
			higherRoomPopupShown = true;
			roomActivity.showRecommendPopup(true, null);
		}
	}

	/**
	 * 自动补充筹码逻辑判断
	 */
	private void handleAutoAddChip() {
		// Runs only in room mode 0 while seated, and only when chips fall under ten blinds or to
		// 30% of the chips held at room entry. Example: blind 100 and start chips 20000 give
		// limits of 1000 and 6000, so 5000 chips meets the second rule but not the first.
		if (MessageManager.getInstance().getRoomMode() == 0 && RoomState.getInstance().isPlaying()
				&& (myChips < RoomState.getInstance().getBlind() * 10 || myChips <= RoomState.getInstance().startChips * 0.3)) {
			boolean autoAdd = Prefs.getBoolean("autoaddchip", Boolean.valueOf(false));
			if(autoAdd) {
				// The top-up target is the saved buy-in when nonzero, else the midpoint of the
				// buy-in range, and sitDown gets the difference. Example: min 10000, max 40000 and
				// no saved buy-in give 25000, so 5000 chips asks for 20000 more.
				long iniChips = MessageManager.getInstance().buyInChips == 0L ? (RoomState.getInstance().getMaxBuyIn() + RoomState.getInstance().getMinBuyIn()) / 2 : MessageManager.getInstance().buyInChips;
				long balance = iniChips - myChips;
				roomActivity.sitDown(balance);
			}else {
				// Without auto top-up the UI gets a hint instead. canBuyIn says whether the
				// current chips still reach the minimum buy-in, and hint 1 wins over hint 2 when
				// both rules hold.
				if (myChips >= RoomState.getInstance().getMinBuyIn()) {
					RoomState.getInstance().canBuyIn = true;
				} else {
					RoomState.getInstance().canBuyIn = false;
				}
				if (myChips < RoomState.getInstance().getBlind() * 10) {
					StatUploader.report(88819, false, "条件1按钮出现次数=1");
					RoomState.getInstance().setAddChipHint(1);
				}else if(myChips <= RoomState.getInstance().startChips * 0.3) 
				{
					StatUploader.report(88819, false, "条件2按钮出现次数=1");
					RoomState.getInstance().setAddChipHint(2);
				}
			}
		}
	}

	/**
	 * 弹出换座位提示
	 */
	private void postSeatReminder() {
		// Hands the seat-change reminder to a posted task; onRoomEnter and onRoomRefresh call it
		// when RoomState.shouldRemindSeat is true.
		new SeatReminderTask(this, 131, null).post();
	}

	/**
	 * Picks a seat for auto-sit and sends the sit request through autoChipIn in mode 0 or
	 * tryAutoSit in mode 1. Besides 0, 1 and 2, it returns 3 when countE is used up, and 4 when
	 * chips are still pending or the seat state is 0. A search that finds no seat, or another room
	 * mode, leaves 0. Each search walks the seats in ascending order, takes the first empty one
	 * allowed by the current seat state, and skips countD, the seat requested last.
	 */
	private int chooseSeatResult(){
		int result = 0; // 0：人数已满，等待；1：分配成功；2：余额不足
		// countE is set to 2 by the room-info handlers, and markSeatChosen lowers it by one per
		// request, so at most two sit requests follow one room-info packet before this returns 3.
		if(RoomState.getInstance().getCountE() > 0) {
			switch (MessageManager.getInstance().getRoomMode()) {
					case 0: // 传统场
						// A nonzero pendingChips ends the search with 4, in mode 0 only; mode 1
						// goes straight to the seat patterns.
						if(RoomState.getInstance().pendingChips > 0){
							result = 4;
							break;
						}
						if(RoomState.getInstance().getSeatState() == 5) {
							// Seat state 5 restricts the search to seats 3 through 7.
							for(int i=3; i<=7; i++) {
								if(SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = autoChipIn(i);
									break;
								}
							}
						}else if(RoomState.getInstance().getSeatState() == 0) {
							result = 4;
							break;
						}else if(RoomState.getInstance().getSeatState() == 2) {
							// Seat states 2, 3 and 4 allow only the listed seats: 4 and 6 here,
							// then 2, 5 and 8, then 1, 4, 6 and 9.
							for(int i=1; i<=9; i++) {
								if((i == 4 || i == 6) && SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = autoChipIn(i);
									break;
								}
							}
						}else if(RoomState.getInstance().getSeatState() == 3) {
							for(int i=1; i<=9; i++) {
								if((i == 2 || i == 5 || i == 8) && SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = autoChipIn(i);
									break;
								}
							}
						}else if(RoomState.getInstance().getSeatState() == 4) {
							for(int i=1; i<=9; i++) {
								if((i == 1 || i == 4 || i == 6 || i == 9) && SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = autoChipIn(i);
									break;
								}
							}
						}else if(RoomState.getInstance().getSeatState() == 6) {
							// States 6, 7 and 8 exclude seats instead: 2, 5 and 8 here, then 1 and
							// 9, then 5.
							for(int i=1; i<=9; i++) {
								if((i != 2 && i != 5 && i != 8) && SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = autoChipIn(i);
									break;
								}
							}
						}else if(RoomState.getInstance().getSeatState() == 7) {
							for(int i=1; i<=9; i++) {
								if((i != 1 && i != 9) && SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = autoChipIn(i);
									break;
								}
							}
						}else if(RoomState.getInstance().getSeatState() == 8) {
							for(int i=1; i<=9; i++) {
								if((i != 5) && SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = autoChipIn(i);
									break;
								}
							}
						}else {
							// Any other seat state allows every seat from 1 through 9.
							for(int i=1; i<=9; i++) {
								if(SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = autoChipIn(i);
									break;
								}
							}
						}
						break;
					case 1: // 比赛场
						// Same seat patterns as mode 0, but each hit calls tryAutoSit. That
						// returns 0 when the player already sits, a match is under way or the
						// activity is exiting.
						if(RoomState.getInstance().getSeatState() == 5) {
							for(int i=3; i<=7; i++) {
								if(SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = tryAutoSit(i);
									break;
								}
							}
						}else if(RoomState.getInstance().getSeatState() == 0) {
							result = 4;
							break;
						}else if(RoomState.getInstance().getSeatState() == 2) {
							for(int i=1; i<=9; i++) {
								if((i == 4 || i == 6) && SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = tryAutoSit(i);
									break;
								}
							}
						}else if(RoomState.getInstance().getSeatState() == 3) {
							for(int i=1; i<=9; i++) {
								if((i == 2 || i == 5 || i == 8) && SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = tryAutoSit(i);
									break;
								}
							}
						}else if(RoomState.getInstance().getSeatState() == 4) {
							for(int i=1; i<=9; i++) {
								if((i == 1 || i == 4 || i == 6 || i == 9) && SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = tryAutoSit(i);
									break;
								}
							}
						}else if(RoomState.getInstance().getSeatState() == 6) {
							for(int i=1; i<=9; i++) {
								if((i != 2 && i != 5 && i != 8) && SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = tryAutoSit(i);
									break;
								}
							}
						}else if(RoomState.getInstance().getSeatState() == 7) {
							for(int i=1; i<=9; i++) {
								if((i != 1 && i != 9) && SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = tryAutoSit(i);
									break;
								}
							}
						}else if(RoomState.getInstance().getSeatState() == 8) {
							for(int i=1; i<=9; i++) {
								if((i != 5) && SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = tryAutoSit(i);
									break;
								}
							}
						}else {
							for(int i=1; i<=9; i++) {
								if(SeatManager.getInstance().getPlayer(i) == null && 
										i != RoomState.getInstance().getCountD()) { // 选择一个空座位
									result = tryAutoSit(i);
									break;
								}
							}
						}
						break;
					default:
						break;
				}
		}else { // 当前无空座位
			result = 3;
		}
		return result;
	}

	/**
	 * Reports how long the own turn took, at most once per turn because chipInTiming is cleared
	 * here. Rooms whose round time is below GameConfig.fastRoomTime report seconds with one
	 * decimal; others report whole seconds, truncated. Example: 7.46 s is reported as 7.5 or as 7.
	 * It is called when any turn starts and when a round result arrives.
	 */
	private void uploadChipInTime() {
		// 打点记录玩家操作所用时间
		if (chipInTiming) {
			if (chipInStartTime != 0) {
				float diff = (System.currentTimeMillis() - chipInStartTime) / 1000f;
				if (RoomState.getInstance().getRoundTime() < GameConfig.fastRoomTime) {
					StatUploader.report(77500, false, "快速场用户操作时间分布=" + String.format("%.1f", diff));
				} else {
					StatUploader.report(77500, false, "普通场用户操作时间分布=" + (int) diff);
				}
			}
			chipInTiming = false;
		}
	}

	/**
	 * Logs in debug builds only; onSeatStateBatch calls it once after a non-empty batch.
	 */
	private void processShowPreflop() {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logDebugArgs(this, "ProcessShowPreflop");
	}

	/**
	 * Builds the notice for a failed sit by running the auto-sit search again, which can itself
	 * send a new sit request. Results 1 and 4 give an empty string, which processSitFailed treats
	 * as no notice; result 2 also counts a stat before picking its text.
	 */
	private String getSitFailedMessage() {
		String text = "";
		int result = chooseSeatResult();
		if (result == 0) {// 人数已满，等待
			text = roomActivity.getString(R.string.room_sit_failed_message1);
		} else if (result == 2) {// 余额不足
			StatUploader.reportCount(10024, false);
			text = roomActivity.getString(R.string.room_money_less2);
		} else if (result == 3) {// 房间已满
			text = roomActivity.getString(R.string.room_sit_failed_message5);
		}
		return text;
	}

	/**
	 * CardTypeIntroPopup.isActive stops a second popup from stacking.
	 */
	private void showJieDuPopup() {
		if(!CardTypeIntroPopup.isActive) {
			// Posted rather than shown at once; onChipInResult is the only caller here.
			new JieDuPopupTask(this, 562, "JieDuPopupShow").post();
		}
	}

	/**
	 * Records a new personal best: the hand type and five cards go into MessageManager. The cards
	 * are written into the array it already holds when there is one, and into a fresh five-slot
	 * array otherwise. processMarkPots calls this only after isBetterHand accepts the hand.
	 */
	private void saveBestCards(int type, int card1, int card2, int card3,
			int card4, int card5) {
		MessageManager msgManager = MessageManager.getInstance();
		msgManager.setBestCardType(type);
		int[] cards = new int[] { card1, card2, card3, card4, card5 };
		int[] bestCards = msgManager.getBestCards();
		if (null == bestCards) {
			bestCards = new int[5];
		}
		for (int i = 0; i < cards.length; i++) {
			bestCards[i] = cards[i];
		}
		msgManager.setBestCards(bestCards);
	}

	/**
	 * Applies one seat's action from onUserActionWithState. jetton is the action code, bet and
	 * chips feed the chip animation, and limitTime becomes the seat's bet for the street. An
	 * unknown seat leaves everything unchanged, while an unknown action code still records the
	 * bet.
	 */
	private void processUserAction(int seat, int jetton, int num,
			long bet, long limitTime, long chips) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logDebugArgs("test", "ProcessUserAction", seat, jetton, num, bet, limitTime, chips);
		// The turn is over, so the countdown border is removed before anything else.
		SeatManager.getInstance().setMainAnimation((CountdownBorderAnimation) null);
		SeatInfo si = SeatManager.getInstance().getPlayer(seat);
		if (si != null) {
			int state = -1;
			// The street's highest bet only rises: with a current bet of 200, a limitTime of 400
			// makes it 400, while 150 or 0 leave it at 200.
			SeatConfig.setSeatBet(seat, limitTime);
			if(limitTime != 0 && limitTime >= SeatConfig.getCurrentBet()) {
				SeatConfig.setCurrentBet(limitTime);
			}
			switch (jetton) {
			case 1: // 弃牌
				addAction("qp");
				state = 2;
				// Only the own seat resets the buttons and posts the fold task; other seats get
				// the fold animation when RoomState enables it.
				if(seat == RoomState.getInstance().getStateB()) {
					RoomState.getInstance().setButtonMode(0);
					new FoldTask(this, 676, null).post();
				}
				if(seat != RoomState.getInstance().getStateB()) {
					if(RoomState.getInstance().isFoldAnimEnabled()) {
						SeatManager.getInstance().addAnimation(new FoldAnimation(seat));
					}
				}
				
				break;
			case 2: // 看牌
				state = 4;
				addAction("kp");
				if(seat == RoomState.getInstance().getStateB()) { // 玩家座位
					new CheckTask(this, 676, null).post();
				}
				break;
			case 3: // 跟注
				// A call with bet 0 takes state 6, the same state as an all-in, and the raise case
				// below follows the same rule.
				if (bet != 0) {
					state = 3;
				} else {
					state = 6;
				}
				addAction("gz");
				ChipInAnimation cm1 = new ChipInAnimation(seat, bet, limitTime, chips);
				SeatManager.getInstance().addEffect(cm1);
				if(seat == RoomState.getInstance().getStateB()) { // 玩家座位
					new BetTask(this, 676, null).post();
				}
				break;
			case 4: // 加注
				if (bet != 0) {
					state = 5;
				} else {
					state = 6;
				}
				addAction("jz");
				ChipInAnimation cm2 = new ChipInAnimation(seat, bet, limitTime, chips);
				SeatManager.getInstance().addEffect(cm2);
				break;
			case 7: // All in
				state = 6;
				addAction("qx");
				ChipInAnimation cm7 = new ChipInAnimation(seat, bet, limitTime, chips);
				SeatManager.getInstance().addEffect(cm7);
				break;
			default:
				break;
			}

			// The state is written under the seat's lock, the same object other handlers lock
			// while reading or changing that seat.
			if (-1 != state) {
				synchronized (si) {
					si.setState(state);
				}
			}
		}
	}

	/**
	 * Handles a dealer tip, only at blinds of at least GameConfig.tipMinBlind and only when the
	 * tipper is found by user id through findPlayer; seat is the table position used by the
	 * animation. The random index i picks both the thank-you text and the sound named i followed
	 * by _other2, so the string array and those sound names must stay in step.
	 */
	private void processUserSmallfee(int seat, int seatId, long money) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessUserSmallfee", seat, seatId, money);
		final int blinds = RoomState.getInstance().getBlind();
		if (blinds >= GameConfig.tipMinBlind) {
			String[] msgs = roomActivity.getResources().getStringArray(R.array.dealer_thx_tips);
			int i = new Random().nextInt(msgs.length);
			String message = msgs[i];
			SeatInfo si = SeatManager.getInstance().findPlayer(seatId);
			if(si != null) {
				long otherChips = 0;
				synchronized (si) {
					// Chips shown after the tip: with 5000 chips and a tip of 200, the animation
					// starts from 4800. The placeholder xx in the text becomes the tipper's name.
					otherChips = si.getChips() - money;
					message = message.replace("xx", si.getName());
					new DealerTalkTask(this, 561, message).post();

				}
				if(Prefs.putBooleanObject("heguansound", Boolean.valueOf(true))) {
					SeatManager.getInstance().addAnimation(new SmallFeeAnimation(seat, otherChips, money));
					if(seatId == MessageManager.getInstance().getMid()) {
						LanveriaApp.getInstance().playSound("dealer_smallfee");
					}
					LanveriaApp.getInstance().playSound(i+"_other2");
				}

				// The thank-you line is logged under the dealer's nickname whether or not the
				// sound branch runs.
				RoomState.getInstance().addTimestampedMessage(roomActivity.getString(R.string.dealer_nickname), message);
			}
		}
	}

	/**
	 * Fills in a running table from a room-info packet. button goes to setPendingRequests,
	 * availableSeat holds up to five board cards by position with -1 for cards not yet dealt, and
	 * chips holds one amount per pot. It then starts the countdown for seat id with the call
	 * amount and raise limits, and in room mode 1 asks the server for match table info.
	 */
	private void processTableInfo(int seat, int id, long majorBlinds,
			long minorBlinds, long minChips, int button,
			ArrayList<Integer> availableSeat, ArrayList<Long> chips, int num,
			int nonseatnumber) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessTableinfo", seat, id, majorBlinds,
					minorBlinds, minChips, button, num, nonseatnumber);
		RoomState.getInstance().setPendingRequests(button);
		// Only the first five entries matter. They are mirrored into CardTypeIntroPopup and
		// SeatManager's board cards, and a -1 keeps whatever was stored before.
		for (int i = 0; i < availableSeat.size(); i++) {
			int availableSet = availableSeat.get(i);
			if (-1 != availableSet) {
				switch (i + 1) {
				case 1:
					CardTypeIntroPopup.selectedCard1 = availableSet;
					SeatManager.getInstance().boardCard1.set(availableSet);
					break;
				case 2:
					CardTypeIntroPopup.selectedCard2 = availableSet;
					SeatManager.getInstance().boardCard2.set(availableSet);
					break;
				case 3:
					CardTypeIntroPopup.selectedCard3 = availableSet;
					SeatManager.getInstance().boardCard3.set(availableSet);
					break;
				case 4:
					CardTypeIntroPopup.selectedCard4 = availableSet;
					SeatManager.getInstance().boardCard4.set(availableSet);
					break;
				case 5:
					CardTypeIntroPopup.selectedCard5 = availableSet;
					SeatManager.getInstance().boardCard5.set(availableSet);
					break;
				default:
					break;
				}
			}
		}
		// Each pot amount is added to SeatManager; their count later tells onChipInResult how many
		// result packets end the round.
		for (int i = 0; i < chips.size(); i++) {
			SeatManager.getInstance().addAmount(chips.get(i));
		}
		processStartChipin(id, majorBlinds, minorBlinds, minChips);
		if(MessageManager.getInstance().getRoomMode() == 1) { // 比赛场
			roomActivity.getSocketClient().sendSngTableInfoRequest();
		}
	}

	/**
	 * Seats a player from the private-room login or bind packets. name is a JSON array: position 0
	 * becomes the display name, 1 the portrait string, 5 the platform type, 6 the value given to
	 * setSex and 8 the vip level; other positions are read and dropped. status is the seat key,
	 * money the uid, cardType the chips, balance the street bet, protect the account money and
	 * inningId the action state.
	 */
	private void processUserSit(int status, int money, long cardType,
			long balance, String name, int seat, long protect, int inningId) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessUserSit", status, money, cardType,
					balance, name, seat, protect, inningId);
		String mbig = null;
		String sex = null;
		int platformType = 0;
		String title = null;
		String city = null;
		try {
			// When parsing fails, the stack trace is printed and the defaults stay: null strings
			// and platform type 0, so no portrait is set.
			JSONArray array = new JSONArray(name);
			if(array != null) {
				title = array.optString(6, "0");
				mbig = array.optString(0, "");
				sex = array.optString(1, "");
				array.optString(2, "0");
				array.optString(3, "0");
				array.optString(4, "0");
				platformType = Integer.parseInt(array.optString(5, "1")); // 第三方平台类型
				array.optString(7, "0");
				city = array.optString(8, "");
				array.optString(9, "");
			} else {
				title = null;
				platformType = 0;
				mbig = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// An existing seat is updated in place under its lock and keeps its avatar, vip level and
		// city; only a new seat gets those.
		SeatInfo si = SeatManager.getInstance().getPlayer(status);
		if (si != null) {
			synchronized (si) {
				if (sex != null && !"".equals(sex))
					si.setPortrait(sex);
				si.setPlatformType(platformType);
				si.setUserId(status);
				si.setName(mbig);
				si.setMoney(protect);
				si.setUid(money);
				si.setChips(cardType);
				si.setBet(balance);
				// inningId maps to a seat state. 1 clears the hand cards and gives 0, 2 gives 4, 3
				// gives 3 and 4 gives 5 unless the chips are 0, which gives 6, 5 gives 20, 6 gives
				// 19 and 7 gives 6. Any other value gives 22 when seat is nonzero.
				if(inningId == 1) { // 玩家进来
					si.setCard1(-1);
					si.setCard2(-1);
					si.setState(0);
				}
				else if(inningId == 2) { // fold状态
					si.setState(4);
				}
				else if(inningId == 3) { // call状态
					if(cardType != 0)
						si.setState(3);
					else
						si.setState(6);
				}
				else if(inningId == 4) { // raise状态
					if(cardType != 0)
						si.setState(5);
					else
						si.setState(6);
				}
				else if(inningId == 5) {
					si.setState(20);
				}
				else if(inningId == 6) {
					si.setState(19);
				}
				else if(inningId == 7) { // allin状态
					si.setState(6);
				}
				else {
					if(seat == 0) {
						if(MessageManager.getInstance().getRoomMode() == 1)
							si.setState(21);
						si.setState(0);
					}
					else {
						si.setState(22);
					}
				}
				
			}
		} else {
			// A new seat is filled without a lock and becomes visible to other code only through
			// putPlayer at the end.
			si = new SeatInfo();
			if (sex != null && !"".equals(sex))
				si.setPortrait(sex);
			si.setPlatformType(platformType);
			si.setUserId(status);
			si.setName(mbig);
			si.setMoney(protect);
			si.setUid(money);
			si.setChips(cardType);
			si.setBet(balance);
			si.setAvatarBitmap(PhpRequest.getDefaultAvatar(
					sex));
			// The vip level comes from position 8 of the array; a blank or the text null gives 0.
			if (city != null && !"".equals(city.trim()) && !"null".equals(city.trim())) {
				si.setVipLevel(NumberUtil.getInt(city.trim()));
			} else {
				si.setVipLevel(0);
			}
			// A cached bitmap replaces the default avatar. Without one, a portrait string longer
			// than five characters posts an image load into this seat record.
			Bitmap bmp = SeatManager.getInstance().getBitmap("");
			if (bmp != null) {
				si.setAvatarBitmap(bmp);
			} else {
				if(sex != null && sex.length() > 5) {
					new LoadImageTask(this, 240, null, sex, si).post();
				}
			}
			si.setActionState(inningId);
			si.setSex(title);
			if(inningId == 1) { // 玩家进来
				si.setCard1(-1);
				si.setCard2(-1);
				si.setState(0);
			}
			else if(inningId == 2) { // fold状态
				si.setState(4);
			}
			else if(inningId == 3) { // call状态
				if(cardType != 0)
					si.setState(3);
				else
					si.setState(6);
			}
			else if(inningId == 4) { // raise状态
				if(cardType != 0)
					si.setState(5);
				else
					si.setState(6);
			}
			else if(inningId == 5) {
				si.setState(20);
			}
			else if(inningId == 6) {
				si.setState(19);
			}
			else if(inningId == 7) { // allin状态
				si.setState(6);
			}
			else {
				if(seat == 0)
					si.setState(0);
				else
					si.setState(22);
			}
			SeatManager.getInstance().putPlayer(status, si);
		}

	}

	/**
	 * Seats a player with a full JSON profile; onUserSit, onSeatInfo and onRoomInfoFull call it.
	 * Their strings arrive shifted: the first one read becomes name, the second sex, the third
	 * mDiamond, the fourth the JSON profile in mName and the fifth mText. Profile fields are read
	 * with JsonUtil defaults, so a profile that does not parse leaves every default in place.
	 */
	private void processUserSitDetail(int status, int money, long cardType,
			long balance, String name, String sex, String mDiamond, String mName, String mText, int seat,
			long protect, int inningId) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessUserSit", status, money, cardType,
					balance, name, sex, mDiamond, mName, mText, seat, protect, inningId);
		int platformType = 0;
		String city = null;
		String findid = "";
		String title = null;
		int userSkillExp = 0;
		int winCount = 0;
		int loseCount = 0;
		String signature = null;
		String maxWinChips = null;
		String avatarId = null;
		String diamondnew = "";
		boolean mozhuanVip = false;
		boolean isRoomOwner = false;

		ArrayList<Integer> bestCard = new ArrayList<Integer>();
		JSONObject json = JsonUtil.parse(mName);
		if(json != null) {
			userSkillExp = JsonUtil.getInt(json, "userSkillExp", 0); // 经验值
			platformType = JsonUtil.getInt(json, "platformType", 1); // 第三方平台类型
			GameDataStore store = new GameDataStore();
			signature = store.getExpLevelDesc(String.valueOf(userSkillExp));

			avatarId = JsonUtil.getString(json, "sexID", "");
			JsonUtil.getString(json, "gameCount", ""); // 牌局数

			winCount = JsonUtil.getInt(json, "winCount", 0); // 赢局数
			loseCount = JsonUtil.getInt(json, "loseCount", 0); // 输局数
			mozhuanVip = JsonUtil.getBoolean(json, "mozhuanVip", false); // 是否vip
			title = JsonUtil.getString(json, "vipLevel", "");
			findid = JsonUtil.getString(json, "sitID", "");
			diamondnew = JsonUtil.getString(json, "diamondnew", "");
			isRoomOwner = JsonUtil.getBoolean(json, "isRoomOwner", false); // 是否约局房房主
			if(winCount + loseCount > 0) {
				new StringBuilder(String.valueOf((int)(winCount / ((loseCount + winCount) * 1.0f) * 100))).append("%").toString();
			}

			city = JsonUtil.getString(json, "city", ""); // 城市
			maxWinChips = String.valueOf(JsonUtil.getInt(json, "maxWinChips", 0)); // 最大赢取
			// Best cards are kept only as a complete set: the array must have exactly five entries
			// and none may read as -1, so [3,9,-1,4,5] leaves an empty list.
			String maxCards = JsonUtil.getString(json, "bestCards", "");
			if(!maxCards.trim().equals("")) {
				JSONArray array = JsonUtil.parseArray(maxCards);
				if(array != null && array.length() == 5) {
					for(int i = 0; i < 5; i++) {
						int val = JsonUtil.getInt(array, i, -1);
						if(-1 == val) {
							bestCard.clear();
							break;
						}
						bestCard.add(val);
					}
				}
			}
		}
		// An existing seat, under its lock, gets identity, chips, money, bet and action state. Win
		// counts, city, best cards, title, vip level and avatar are set only on a new seat.
		SeatInfo si = SeatManager.getInstance().getPlayer(status);
		if (si != null) {
			synchronized (si) {
				if(JsonUtil.getString(json, "mbig", "") != null && !JsonUtil.getString(json, "mbig", "").equals("")) {
					si.setPortrait(JsonUtil.getString(json, "mbig", ""));
				}
				si.setVip(mozhuanVip ? "1" : "0");
				si.setPlatformType(platformType);
				si.setUserId(status);
				si.setName(name);
				si.setMoney(protect);
				si.setUid(money);
				si.setChips(cardType);
				si.setExp(userSkillExp);
				si.setBet(balance);
				si.setSitId(findid);
				si.setDiamondText(diamondnew);
				si.setRoomOwner(isRoomOwner); // 是否房主
				// Same inningId to state mapping as processUserSit.
				if(inningId == 1) { // 玩家进来
					si.setCard1(-1);
					si.setCard2(-1);
					si.setState(0);
				}
				else if(inningId == 2) { // fold状态
					si.setState(4);
				}
				else if(inningId == 3) { // call状态
					if(cardType != 0)
						si.setState(3);
					else
						si.setState(6);
				}
				else if(inningId == 4) { // raise状态
					if(cardType != 0)
						si.setState(5);
					else
						si.setState(6);
				}
				else if(inningId == 5) {
					si.setState(20);
				}
				else if(inningId == 6) {
					si.setState(19);
				}
				else if(inningId == 7) { // allin状态
					si.setState(6);
				}
				else {
					if(seat == 0) {
						if(MessageManager.getInstance().getRoomMode() == 1)
							si.setState(21);
						si.setState(0);
					}
					else {
						si.setState(22);
					}
				}
			}
		} else {
			si = new SeatInfo();
			if(JsonUtil.getString(json, "mbig", "") != null && !JsonUtil.getString(json, "mbig", "").equals("")) {
				si.setPortrait(JsonUtil.getString(json, "mbig", ""));
			}
			si.setVip(mozhuanVip ? "1" : "0");
			si.setPlatformType(platformType);
			si.setExp(userSkillExp);
			si.setUserId(status);
			si.setName(name);
			si.setMoney(protect);
			si.setUid(money);
			si.setChips(cardType);
			si.setBet(balance);
			si.setSitId(findid);
			si.setDiamondText(diamondnew);
			si.setRoomOwner(isRoomOwner); // 是否房主
			// The vip level comes from the profile's vipLevel field; a blank or the text null
			// gives 0.
			if (title != null && !"".equals(title.trim()) && !"null".equals(title.trim())) {
				si.setVipLevel(NumberUtil.getInt(title.trim()));
			} else {
				si.setVipLevel(0);
			}
			// The avatar is looked up by the mbig portrait string; on a miss, a string longer than
			// five characters posts an image load for this seat.
			Bitmap bmp = SeatManager.getInstance().getBitmap(JsonUtil.getString(json, "mbig", ""));
			if (bmp != null) {
				si.setAvatarBitmap(bmp);
			} else {
				if(JsonUtil.getString(json, "mbig", "").length() > 5) {
					new LoadJsonImageTask(this, 240, null, json,  si).post();
				}
			}
			si.setWinLose(winCount, loseCount);
			si.setMaxWin(maxWinChips);
			si.setCity(city);
			si.setBestCards(bestCard);
			si.setTitle(signature);
			si.setActionState(inningId);
			si.setSex(avatarId);
			if(inningId == 1) { // 玩家进来
				si.setCard1(-1);
				si.setCard2(-1);
				si.setState(0);
			}
			else if(inningId == 2) { // fold状态
				si.setState(4);
			}
			else if(inningId == 3) { // call状态
				if(cardType != 0)
					si.setState(3);
				else
					si.setState(6);
			}
			else if(inningId == 4) { // raise状态
				if(cardType != 0)
					si.setState(5);
				else
					si.setState(6);
			}
			else if(inningId == 5) {
				si.setState(20);
			}
			else if(inningId == 6) {
				si.setState(19);
			}
			else if(inningId == 7) { // allin状态
				si.setState(6);
			}
			else {
				if(seat == 0)
					si.setState(0);
				else
					si.setState(22);
			}
			SeatManager.getInstance().putPlayer(status, si);
		}

	}

	/**
	 * Shows one winner of one pot, from onChipInResult. The arguments arrive shifted: jetton and
	 * cards1 are the two hand cards, cards2 is the hand type, and cards3 to cards6 plus message
	 * are the five best cards. betslip is the pot amount and bet the winner's chips. The seat
	 * state becomes hand type plus 7, so type 5 gives 12.
	 */
	private void processMarkPots(int inningtimes, long betslip, int id,
			int seat, long bet, int jetton, int cards1, int cards2, int cards3,
			int cards4, int cards5, int cards6, int message) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessMarkPots", inningtimes, betslip,
					id, seat, bet, jetton, cards1, cards2, cards3, cards4,
					cards5, cards6, message);
		SeatInfo si = SeatManager.getInstance().getPlayer(seat);

		if (si != null) {
			synchronized (si) {
				si.setBestCards(cards3, cards4, cards5, cards6, message);
				si.setState(cards2 + 7);// 摊牌状态
				si.setCard1(jetton);
				si.setCard2(cards1);
			}
			// Buttons are switched off and the pot animation is added for every winner; the
			// winner-label animation is added only in landscape.
			RoomState.getInstance().setButtonMode(0);
			WinPotsAnimation winPotsAn = new WinPotsAnimation(betslip, si.getUserId(), bet,
					inningtimes);
			SeatManager.getInstance().addEffect(winPotsAn);
			
			if(!LanveriaApp.getInstance().isPortraitMode()) {
				WinnerAnimation win = new WinnerAnimation(RoomState.getInstance().resolveSeat(si.getUserId()));
				SeatManager.getInstance().addEffect(win);
			}
			
			// On an own win the max win is raised, cast to int. The win animation and the sound
			// delayed by 800 ms depend on showWinAnimation. MedalManager.counter is bumped so
			// onChipInResult can tell a won pot from a lost one.
			if (RoomState.getInstance().getStateB() == seat) { // 牌局得胜
				AppLog.logWarnArgs(this, "game_win", "牌局得胜");
				if (betslip > MessageManager.getInstance().getMaxWin()) {
					MessageManager.getInstance().setMaxWin((int) betslip);
				}
				SeatManager.getInstance().forEachAnimation(new WinListener(this));
				
				if(showWinAnimation) {
					WinEffectAnimation win = new WinEffectAnimation();
					SeatManager.getInstance().addAnimation(win);
					
					new WinSoundTask(this, 125,
							null).post(800);
				}
				// showWinAnimation is set back to true after every own win, so turning it off
				// silences only the next win.
				showWinAnimation = true;
				RoomState.getInstance().setWon(true);
				MedalManager.counter++;
				AppLog.logDebugMessage(this, "processMarkPots type:" + (cards2 + 7));
				// Only seat states 12 to 18, which are hand types 5 to 11, have share text. The
				// share runs only when the do_not_share check returns false, and it picks the
				// friend share or the room invite by login method and PHPCMDConstants.CURRENT_SID.
				String shareText = getShareText(cards2 + 7);
				if(!"".equals(shareText)) {
					boolean noShare = BitmapCache.putUserBoolean("do_not_share:boolean", Boolean.valueOf(false));
					if(!noShare) {
						LoginMethod loginMethod = LanveriaApp.getLoginMethod();
						if(loginMethod.equals(LoginMethod.SINA) && PHPCMDConstants.CURRENT_SID.equals("117")) { // 新浪微博
							ShareManager.getInstance().shareRoomToFriends(roomActivity, shareText, betslip);
						}
						else if(loginMethod.canInvite() && !PHPCMDConstants.CURRENT_SID.equals("79")) {
							ShareManager.getInstance().inviteToRoom(roomActivity, shareText, betslip);
						}

					}
				}

				// isBetterHand runs before saveBestCards overwrites the stored best, so the
				// comparison is made against the previous best.
				if (isBetterHand(cards2, cards3, cards4, cards5, cards6, message)) {
					postCardPlay(cards2, cards3, cards4, cards5, cards6, message);
					saveBestCards(cards2, cards3, cards4, cards5, cards6, message);
				}
				MedalManager.getInstance().showRoomMedal(roomActivity, si.getState());
			}
		}
	}

	/**
	 * Writes one seat's chips, account money and street bet from room enter or refresh: betplus
	 * becomes the chips, bet the money and bank the street bet.
	 */
	private void processUpdateChips(int seat, long betplus, long bank,
			int chips, long bet) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessUpdataChips", seat, betplus, bank,
					chips, bet);
		SeatInfo si = SeatManager.getInstance().getPlayer(seat);
		if (si != null) {
			int blinds = RoomState.getInstance().getBlind();
			synchronized (si) {
				si.setChips(betplus);// 筹码
				si.setMoney(bet);// 账户
				si.setBet(bank);// 下注
				// The state follows the street bet compared with the blind: at blind 50, a bet of
				// 50 gives 20, 100 gives 19, and anything else, 0 included, gives 22. bank is cast
				// to int before the comparison.
				if((int)bank == blinds) {
					si.setState(20);
				}
				else if((int)bank == blinds * 2) {
					si.setState(19);
				}
				else {
					si.setState(22);
				}
			}
			// For the seated own seat, money beyond chips plus street bet counts as winnings.
			// Example: money 10000, chips 3000 and bet 100 add 6900; a result of zero or less adds
			// nothing.
			if (seat == RoomState.getInstance().getStateB() && RoomState.getInstance().isPlaying()) { // 玩家
				MessageManager.getInstance().setMoney(bet);
				if (bet - (betplus + bank) > 0) {
					MessageManager.getInstance().addWinnings(
							bet - (betplus + bank));
				}
			}

		}
	}

	/**
	 * Starts a seat's turn. count is what that seat must add to call, bank the smallest raise and
	 * bet the largest; the own-seat branch stores them as call amount, min raise and max raise.
	 * majorBlinds is the acting seat's chips and minorBlinds its bet on this street, taken from
	 * SeatConfig.
	 */
	private void processStartChipin(int id, long count, long bank, long bet) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessStartChipin", id, count, bank, bet);
		// 顶牌统计--start
		uploadChipInTime();
		// ---end
		SeatInfo si = SeatManager.getInstance().getPlayer(id);
		if (si != null) {
			int seatId = 0;
			long majorBlinds = 0;
			long minorBlinds = 0;
			// Round bets are the street's, as SeatConfig keeps them from the action packets: a seat's
			// drawn bet waits for its chips to land and keeps an earlier street's until the gather runs.
			synchronized (si) {
				seatId = si.getUserId();
				majorBlinds = si.getChips();
				minorBlinds = SeatConfig.seatBets[id];
				si.setState(1);
			}
			// currentBet is the acting seat's street total once it calls. The own call amount is
			// what the own seat would add to reach it, capped at its chips. Example: an acting
			// seat at 200 with count 100 gives 300; if the own seat has 100 in and 150 chips, 200
			// exceeds 150 and the call amount becomes 150.
			long currentBet = count + minorBlinds;
			SeatInfo dealer = SeatInfo.getSelf();
			if(dealer != null) {
				long preBetValue = 0L;
				long preRoundBet = 0L;
				synchronized (dealer) {
					preBetValue = dealer.getChips();
					preRoundBet = SeatConfig.seatBets[RoomState.getInstance().getStateB()];
					RoomState.getInstance().myChipsSnapshot = preBetValue;
				}
				// A pending bet replaces this calculation once: the call amount is zeroed and the
				// flag consumed.
				if(RoomState.getInstance().pendingBet > 0) {
					RoomState.getInstance().setCallAmount(0L);
					RoomState.getInstance().pendingBet = 0;
				}
				else {
					if (currentBet - preRoundBet > preBetValue) {
						// A preselected button state 2 is dropped whenever the call amount
						// changes, so a choice made for one amount is not applied to a different
						// one.
						if(preBetValue != RoomState.getInstance().getCallAmount() && RoomState.getInstance().getButtonState() == 2) {
							RoomState.getInstance().setButtonState(0);
						}
						RoomState.getInstance().setCallAmount(preBetValue);
					}
					else {
						if ((currentBet - preRoundBet) != RoomState.getInstance().getCallAmount() && RoomState.getInstance().getButtonState() == 2) {
							RoomState.getInstance().setButtonState(0);
						}
						RoomState.getInstance().setCallAmount(currentBet - preRoundBet);
					}
				}
			}
			// The active seat is stored by user id, while the countdown border uses the seat key.
			RoomState.getInstance().setActiveSeat(seatId);
			CountdownBorderAnimation currentAn = new CountdownBorderAnimation(id);
			SeatManager.getInstance().setMainAnimation(currentAn);
			// 轮到自己下注
			if (id == RoomState.getInstance().getStateB()) {
				chipInStartTime = System.currentTimeMillis();
				chipInTiming = true;
				
				// When the app's task is not in the foreground, a system notification with the
				// default sound is shown; tapping it reopens the activity through an immutable
				// PendingIntent.
				if (!LanveriaApp.getInstance().isTaskForeground(roomActivity.getTaskId())) {
					Intent it = new Intent(roomActivity, RoomActivity.class);
					PendingIntent pit = PendingIntent.getActivity(roomActivity, 0, it, PendingIntent.FLAG_IMMUTABLE);
					Notification notification = new Notification();
					notification.icon = R.drawable.ic_launcher;
					notification.tickerText = (roomActivity
							.getString(R.string.chip_in_notication));
					notification.when = System.currentTimeMillis();
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notification.defaults = Notification.DEFAULT_SOUND;
					notification.setLatestEventInfo(roomActivity,
							roomActivity.getString(R.string.app_name),
							roomActivity
									.getString(R.string.chip_in_notication),
							pit);
					LanveriaApp.getInstance().showNotification(1, notification);
				}

				// Posts the show tasks for popups that are already on screen when the own turn
				// begins.
				if (chipInPopup != null && chipInPopup.isPopupWindowShow()) {
					new ChipInPopupShowTask(this,
							331, null)
							.post();
				}

				if (dealPopup != null && dealPopup.isPopupWindowShow()) {
					new DealPopupShowTask(this,
							332, null).post();
				}
				// The turn alert needs the remind setting. Vibration also needs the zdms
				// preference, and with repeat index 0 the pattern repeats until it is cancelled.
				if(RoomState.getInstance().isRemindEnabled()) {
					new ChipInAlertTask(this, 141, null).post();
					if(Prefs.getBoolean("zdms", Boolean.valueOf(false))) {
						LanveriaApp.getInstance().vibrator.vibrate(new long[]{100, 100, 100, 1000}, 0);
					}

				}
				
				addAction("kdwj");

					// For the own turn the call amount is replaced by the raw count, so the capped
					// value above stands only for other seats' turns.
					RoomState.getInstance().setCallAmount(count);
					RoomState.getInstance().setMinRaiseValue(bank);
					RoomState.getInstance().setMaxRaiseValue(bet);
					// State 0 and unknown values only choose the button layout. States 1 to 3 send
					// a chip-in at once when their condition holds, then reset the state to 0 and
					// the mode to 1; without a socket client nothing is sent and the state stays.
					switch (RoomState.getInstance().getButtonState()) {
					case 0:
						// Rules are tried in order. count 0 gives 3. A min raise needing all the
						// chips, with count below them, gives 6 when count plus street bet equals
						// the max raise, else 5. count of at least the chips gives 4, and count
						// reaching the max raise gives 4. Anything else gives 2. Example: chips
						// 1000, count 200, min raise 400 and max 1000 give 2.
						if (count == 0) {
							RoomState.getInstance().setButtonMode(3);
						} else if (bank >= majorBlinds && count < majorBlinds) {
							if(count + minorBlinds == bet) {
								RoomState.getInstance().setButtonMode(6);
							}else {
								RoomState.getInstance().setButtonMode(5);
							}
						} else if (count >= majorBlinds) {
							RoomState.getInstance().setButtonMode(4);
						} else if (bank >= majorBlinds) {
							RoomState.getInstance().setButtonMode(5);
						} else if (count >= bet) {
							RoomState.getInstance().setButtonMode(4);
						} else {
							RoomState.getInstance().setButtonMode(2);
						}
						break;
	
					// State 1 sends action code 2 with amount 0 when nothing is owed and code 1
					// otherwise, both with MessageManager's mtkey.
					case 1:
						if (count == 0) {
							if (roomActivity.getSocketClient() != null) {
								roomActivity.getSocketClient().sendChipIn(
										2, 0L,
										MessageManager.getInstance().getMtkey());
								RoomState.getInstance().setButtonState(0);
								RoomState.getInstance().setButtonMode(1);
							}
						} else {
							if (roomActivity.getSocketClient() != null) {
								roomActivity.getSocketClient().sendChipIn(
										1, 0L,
										MessageManager.getInstance().getMtkey());
								RoomState.getInstance().setButtonState(0);
								RoomState.getInstance().setButtonMode(1);
							}
						}
						break;
					case 2:
						// State 2 sends code 3 with the call amount capped at the own chips, so
						// count 500 with 300 chips sends 300. With nothing owed it sends code 2
						// when count is 0, and otherwise falls back to the layout rules.
						if (RoomState.getInstance().getCallAmount() > 0) {
							if(count >= majorBlinds) {
								if (roomActivity.getSocketClient() != null) {
									roomActivity
											.getSocketClient()
											.sendChipIn(
													3,
													majorBlinds,
													MessageManager.getInstance()
															.getMtkey());
									RoomState.getInstance().setButtonState(0);
									RoomState.getInstance().setButtonMode(1);
								}
							}else {
								if(count < majorBlinds) {
									if (roomActivity.getSocketClient() != null) {
										roomActivity
												.getSocketClient()
												.sendChipIn(
														3,
														count,
														MessageManager.getInstance()
																.getMtkey());
										RoomState.getInstance().setButtonState(0);
										RoomState.getInstance().setButtonMode(1);
									}
								}
							}
						} else {
							if (count == 0) {
								String mtKey = MessageManager.getInstance()
										.getMtkey();
								if (roomActivity.getSocketClient() != null) {
									roomActivity.getSocketClient().sendChipIn(
											2,
											count, mtKey);
									RoomState.getInstance().setButtonState(0);
									RoomState.getInstance().setButtonMode(1);
								}
							} else {
								RoomState.getInstance().setButtonState(0);
								if (bank >= majorBlinds && count < majorBlinds) {
									if(count + minorBlinds == bet) {
										RoomState.getInstance().setButtonMode(6);
									}else {
										RoomState.getInstance().setButtonMode(5);
									}
								} else if (count >= majorBlinds) {
									RoomState.getInstance().setButtonMode(4);
								} else if (bank >= majorBlinds) {
									RoomState.getInstance().setButtonMode(5);
								} else if (count >= bet) {
									RoomState.getInstance().setButtonMode(4);
								} else {
									RoomState.getInstance().setButtonMode(2);
								}
							}
						}
						break;
					// State 3 works like state 2 but tests count directly rather than the stored
					// call amount.
					case 3:
						if (count == 0) {
							if (roomActivity.getSocketClient() != null) {
								roomActivity.getSocketClient().sendChipIn(
										2, 0L,
										MessageManager.getInstance().getMtkey());
								RoomState.getInstance().setButtonState(0);
								RoomState.getInstance().setButtonMode(1);
							}
						} else {
							if (count >= majorBlinds) {
								if (roomActivity.getSocketClient() != null) {
									roomActivity
											.getSocketClient()
											.sendChipIn(
													3,
													majorBlinds,
													MessageManager.getInstance()
															.getMtkey());
									RoomState.getInstance().setButtonState(0);
									RoomState.getInstance().setButtonMode(1);
								}
							} else if (count < majorBlinds) {
								if (roomActivity.getSocketClient() != null) {
									roomActivity
											.getSocketClient()
											.sendChipIn(3,
													count,
													MessageManager.getInstance()
															.getMtkey());
									RoomState.getInstance().setButtonState(0);
									RoomState.getInstance().setButtonMode(1);
								}
							}
						}
						break;
					// Unknown states use a shorter layout rule that has no mode 6 branch.
					default:
						if (count == 0) {
							RoomState.getInstance().setButtonMode(3);
						} else if (bank >= majorBlinds && count < majorBlinds) {
							RoomState.getInstance().setButtonMode(5);
						} else if (count >= majorBlinds) {
							RoomState.getInstance().setButtonMode(4);
						} else if (count >= bet) {
							RoomState.getInstance().setButtonMode(4);
						} else {
							RoomState.getInstance().setButtonMode(2);
						}
						break;
				}
			} else { // 收到的是其他人在下注
				// On another seat's turn the tracked chip-in popup falls back to the pending one,
				// switch value 1 drops both, and a pending popup that is not showing yet gets its
				// task posted.
				if (chipInPopup == null) {
					chipInPopup = pendingChipInPopup;
				}

				if ((MessageManager.getInstance().getChipInPopupSwitch() == 1)) {
					chipInPopup = null;
					pendingChipInPopup = null;
				}

				if (pendingChipInPopup != null) {
					if (!chipInPopup.isPopupWindowShow()) {
						new PendingChipInPopupTask(
								this,
								334,
								null).post();
					}
				} else {
					chipInPopup = null;
				}

				// Shop popup type 2 keeps the activity's recommend popup as the deal popup and
				// posts it while hidden; any other type drops both references.
				if (MessageManager.getInstance().getShopPopupType() == 2) {
					if (dealPopup == null) {
						dealPopup = roomActivity.recommendPopup;
					}
					if (dealPopup != null && !dealPopup.isPopupWindowShow()) {
							new DealPopupTask(this,
									333, null).post();
					}
				} else {
					if (dealPopup != null) {
						dealPopup = null;
					}
					if (roomActivity.recommendPopup != null) {
						roomActivity.recommendPopup = null;
					}
				}
			}

		}
	}

	/**
	 * Removes a seat after its player stands. For the own seat it also closes the chip-in popup
	 * and fills the stand-up stat record. In room mode 1 with match state 1 the seat stays, in
	 * state 21. Standing with 0 chips sets isTaken, which for the own seat leads to the buy-chips
	 * or bankrupt prompts.
	 */
	private void processUserStand(int id, String name, long betplus, boolean isMe) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessUserStand", id, name, betplus, isMe);
		SeatInfo si = SeatManager.getInstance().getPlayer(id);
		if (si != null) {
			long majorBlinds = 0;
			boolean hasJoin = false; // 是否是自己的座位
			synchronized (si) {
				hasJoin = SeatInfo.isCurrent(si);
				majorBlinds = si.getChips();
			}
			if(hasJoin) {
				// start_time comes from onSitDown and end_time from onRoomEnter while seated. A
				// missing end_time means no hand began since sitting down, and the message then
				// names which waiting case applied, with ret_code 1 against 0 for a played hand. A
				// missing start time falls back to the current time in seconds.
				Object startTime = UploadReporter.get(100010, "start_time", false);
				String startTimeStr = "";
				if(startTime == null) {
					startTimeStr += System.currentTimeMillis() / 1000;
				}else {
					startTimeStr += startTime;
				}
				UploadReporter.forType(100010).put(100010, "start_time", startTimeStr, false);
				UploadReporter.forType(100010).put(100010, "tbl_id", MessageManager.getInstance().getTid(), false);
				UploadReporter.forType(100010).put(100010, "blind_1", RoomState.getInstance().getBlind(), false);
				UploadReporter.forType(100010).put(100010, "inning_id", RoomState.getInstance().getInningId(), false);
				Object endTime = UploadReporter.get(100010, "end_time", true);
				String endTimeStr = "";
				if(endTime == null) {
					endTimeStr += System.currentTimeMillis() / 1000;
				}else {
					endTimeStr += endTime;
				}
				UploadReporter.forType(100010).put(100010, "end_time", endTimeStr, false);
				UploadReporter.forType(100010).put(100010, "up_time", System.currentTimeMillis() / 1000, false);
				if(endTime == null) { // 未玩牌
					if(SeatManager.getInstance().getPlayerCount() == 1) {
						UploadReporter.forType(100010).put(100010, "ret_msg", "坐下后房间没人并站起", false);
					}else {
						if(RoomState.getInstance().getPlayingCount() != 0) {
							UploadReporter.forType(100010).put(100010, "ret_msg", "房间坐下，其他人在玩牌没开局站起", false);
						}else {
							UploadReporter.forType(100010).put(100010, "ret_msg", "房间坐下，下一轮没开局站起", false);
						}
						
					}
					UploadReporter.forType(100010).put(100010, "ret_code", 1, true);
					
				}else {
					UploadReporter.forType(100010).put(100010, "ret_msg", "succ", false);
					UploadReporter.forType(100010).put(100010, "ret_code", 0, true);
				}
				
				new CloseChipinPopupTask(this, 130, "ChipinPopupClose").post();
			}
			
			// Chips read under the seat lock before the stand decide isTaken: 0 chips means
			// everything was lost.
			boolean isTaken = majorBlinds == 0 ? true : false;
			int matchType = MessageManager.getInstance().getRoomMode();
			// Match rooms keep the seat with its cards cleared; when another player stands, a
			// notice is posted unless the own seat is already in state 21.
			if (matchType == 1 && MatchManager.getInstance().getMatchState() == 1) {
				synchronized (si) {
					si.setState(21);
					si.setCard1(-1);
					si.setCard2(-1);
				}
				if (hasJoin) {
					RoomState.getInstance().setButtonMode(0);
					MessageManager.getInstance().setMoney(betplus);
					MatchManager.getInstance().setEliminated(true);
				}
				SeatInfo dealer = SeatInfo.getSelf();
				boolean isDealerStanding = false;
				if(dealer != null) {
					synchronized (dealer) {
						if(dealer.getState() == 21)
						  isDealerStanding = true;
					}
					if(!hasJoin && !isDealerStanding) {
						new MatchUserNoticeTask(this, 115, null).post();

					}
				}
			} else {// 传统场／普通房间
				// On an own stand in a chip room, the seat views reset and the profile counts move
				// back to MessageManager, with games counted as wins plus losses. RoomState is
				// then cleared and the countdown stopped.
				if (hasJoin) {
					roomActivity.resetSeatViews();
					MessageManager.getInstance().setMoney(betplus);
					MessageManager.getInstance().setTotalExp(si.getExp());
					MessageManager.getInstance().setLoseCount(si.getLoseCount());
					MessageManager.getInstance().setWinCount(si.getWinCount());
					MessageManager.getInstance().setGameCount(si.getLoseCount() + si.getWinCount());
					RoomState.getInstance().clear();

					roomActivity.closePopupWindow(132);
					SeatManager.getInstance().setMainAnimation((CountdownBorderAnimation) null);
					new ChangeNotifyAltTask(this, 112, null).post();
				}
				synchronized (si) {
					si.clearAll();
				}
				// The seat search below starts from 0, so 0 stays when no allowed seat is empty or
				// the seat state is 0.
				emptySeatIndex = 0;
				SeatManager.getInstance().removePlayer(id);
				if (hasJoin) {
					// Arguments as passed: the chips, whether they are below MessageQuota's time
					// limit, and the 0-chips flag.
					maybeShowLeavePopup(betplus, betplus < MessageQuota.getInstance().getTimeLimit(), isTaken);
				}
				if (hasJoin && isTaken) {
					StatUploader.report(18087, false, "输光一次进房间携带游戏币的次数=1");
					// Same seat patterns as chooseSeatResult, but without skipping countD and
					// without sending anything; the loops for states 2 and 3 step straight through
					// 4 and 6, and 2, 5 and 8.
					if (RoomState.getInstance().getSeatState() == 5) {
						for(int i=3; i<=7; i++) {
							if(SeatManager.getInstance().getPlayer(i) == null) { // 选择一个空座位
								emptySeatIndex = i;
								break;
							}
						}
					}else if(RoomState.getInstance().getSeatState() == 0) {
						emptySeatIndex = 0;
					}else if(RoomState.getInstance().getSeatState() == 2) {
						for(int i=4; i<=6; i+=2) {
							if(SeatManager.getInstance().getPlayer(i) == null) { // 选择一个空座位
								emptySeatIndex = i;
								break;
							}
						}
					}else if(RoomState.getInstance().getSeatState() == 3) {
						for(int i=2; i<=8; i+=3) {
							if(SeatManager.getInstance().getPlayer(i) == null) { // 选择一个空座位
								emptySeatIndex = i;
								break;
							}
						}
					}else if(RoomState.getInstance().getSeatState() == 4) {
						for(int i=1; i<=9; i++) {
							if((i == 1 || i == 4 || i == 6 || i == 9) && SeatManager.getInstance().getPlayer(i) == null) { // 选择一个空座位
								emptySeatIndex = i;
								break;
							}
						}
					}else if(RoomState.getInstance().getSeatState() == 6) {
						for(int i=1; i<=9; i++) {
							if((i != 2 && i != 5 && i != 8) && SeatManager.getInstance().getPlayer(i) == null) { // 选择一个空座位
								emptySeatIndex = i;
								break;
							}
						}
					}else if(RoomState.getInstance().getSeatState() == 7) {
						for(int i=1; i<=9; i++) {
							if((i != 1 && i != 9) && SeatManager.getInstance().getPlayer(i) == null) { // 选择一个空座位
								emptySeatIndex = i;
								break;
							}
						}
					}else if(RoomState.getInstance().getSeatState() == 8) {
						for(int i=1; i<=9; i++) {
							if((i != 5) && SeatManager.getInstance().getPlayer(i) == null) { // 选择一个空座位
								emptySeatIndex = i;
								break;
							}
						}
					}else {
						for (int i = 1; i <= 9; i++) {
							if (SeatManager.getInstance().getPlayer(i) == null) { // 选择一个空座位
								emptySeatIndex = i;
								break;
							}
						}
					}
					
					// With a free seat, chips above the limit and no match mode, the player is
					// either told the balance is below the minimum buy-in or offered the buy-chips
					// popup when enabled. Chips exactly at the limit trigger neither this nor the
					// bankrupt prompt below.
					if(emptySeatIndex != 0) {
						if (MessageManager.getInstance().getRoomMode() != 1) {
							if (!roomActivity.waitingExit && (betplus > MessageQuota.getInstance().getTimeLimit())) {
								if (MessageManager.getInstance().getMmoney() < RoomState.getInstance().getMinBuyIn()) {
									roomActivity.showBuyInInsufficient();
								}
								else {
									
									if(roomActivity.buyChipsEnabled) {
										StatUploader.report(18087, false, "输光一次携带后弹出购买游戏币的界面次数=买入坐下");
										new BuyChipsPopupTask(this, 124, null).post();
									}
								}
							}
						}
					}
					// The bankrupt prompt needs no free seat, only chips below the limit and an
					// activity that is not exiting.
					if (!roomActivity.waitingExit && betplus < MessageQuota.getInstance().getTimeLimit()) {
						StatUploader.report(18087, false, "输光一次携带后弹出购买游戏币的界面次数=破产买入");
						new BankruptTask(this,
								123, null).post();
					}
				}
			}
		}
	}

			/**
			 * Compares the chips carried last time with userchips. When they went down and isTaken
			 * is false, checkAutoRebuy decides whether the popup with id 1385 closes after 100 ms.
			 * userchips always becomes the new last-carried value, so each drop is judged once.
			 * Example: 5000 carried and 2000 now give a drop of 3000.
			 */
			private void maybeShowLeavePopup(long userchips,
					boolean isTaken, boolean isMe) {
				long tempChips = MessageManager.getInstance().getLastCarryChips();

				// processUserStand passes whether the chips are below the time limit as isTaken
				// and the 0-chips flag as isMe; onRoomEnter passes the balance with both flags
				// false.
				if (!isTaken && tempChips > userchips) {
					if (checkAutoRebuy(tempChips - userchips)) {
						roomActivity.removePopupId(1385);
						new ClosePopupTask(this, 1385, null, isMe).post(100);
					}
				}
				MessageManager.getInstance().setLastCarryChips(userchips);
			}

			// 提示配置好的更高场次
			private void checkHigherRoomGuide(long userchips) {
				// All the guards must hold: the feature is not disabled, mode 0, enterMode not 4,
				// not reconnected, seated, the round won, and bigRoomDailyCount above 0.
				// BitmapCache.checkDailyLimit then caps how often the guide shows per day.
				if((PayManager.getInstance().toastHiddenTypes == null || !PayManager.getInstance().toastHiddenTypes.contains(2))
						&& MessageManager.getInstance().getRoomMode() == 0 // 当非比赛场
						&& LanveriaApp.retryCount != 4
						&& !MessageManager.getInstance().isReconnected()
						&& RoomState.getInstance().isPlaying() // 当不是观战
						&& RoomState.getInstance().isChipRoom()
						&& MessageManager.getInstance().bigRoomDailyCount > 0
						&& !MessageManager.getInstance().autoAdding){
					
					// Opening the table list is the guide itself; the two BitmapCache keys hold
					// the day and the count that the limit check uses.
					if(isHigherRoomCondition(userchips))
						if(BitmapCache.isUnderDailyLimit("higher room guide date record:string", "higher room guide time record:int", MessageManager.getInstance().bigRoomDailyCount)){
							
							// 显示窗口
							roomActivity.requestTableList();
						}
				}
			}
			
			// 是否满足提示条件
			private boolean isHigherRoomCondition(long userchips){
				// Any one rule is enough. Example: bigRoomBlindMoney 200 at blind 50 triggers once
				// the round gain reaches 10000.
				if(userchips >= MessageManager.getInstance().bigRoomBlindMoney * RoomState.getInstance().getBlind())
					return true;
				
				// Second rule: total mode-0 winnings reach the sit-down chips times
				// bigRoomWinRuleCount, so sitChips 10000 and a count of 3 need 30000.
				if(MessageManager.getInstance().totalWin >= MessageManager.getInstance().sitChips * MessageManager.getInstance().bigRoomWinRuleCount)
					return true;
				
				// Third rule needs at least bigRoomGameCount hands and a win rate in percent at or
				// above bigRoomWinProb, where 12 won of 20 played is 60. Checking playedCount
				// first avoids a division by zero.
				if(MessageManager.getInstance().playedCount > 0) {
					float winRate = (float)MessageManager.getInstance().wonCount/MessageManager.getInstance().playedCount;
					if(MessageManager.getInstance().playedCount >= MessageManager.getInstance().bigRoomGameCount
							&& winRate * 100 >= MessageManager.getInstance().bigRoomWinProb)
						return true;
				}
				
				// Fourth rule: any entry whose money key is below myChips and whose blind is not
				// below the current blind. HashMap order does not matter, since one hit returns
				// true. It compares the field myChips, not the userchips argument.
				HashMap<Long, Integer> roomData = MessageManager.getInstance().bigRoomMoneyBlinds;
				
				if(roomData != null){
					for(Long money : roomData.keySet()){
						if(myChips > money){
							int blindBet = roomData.get(money);
							if(RoomState.getInstance().getBlind() <= blindBet){ // 存在更高场次
								return true;
							}
						}
					}
				}
				
				return false;
			}
			

			/**
			 * Auto rebuy fires once. With the setting at 1, no match mode and no pending exit, a
			 * loss larger than buy-in base times rebuy ratio returns true and switches the setting
			 * to 0. A base of 0 falls back to the last carried chips. Example: base 10000 and
			 * ratio 0.5 give 5000, so a loss of 6000 passes and 5000 does not.
			 */
			private boolean checkAutoRebuy(long money) {
				long buyInBase = MessageManager.getInstance().getBuyInBase();
				if (buyInBase == 0) {
					buyInBase = MessageManager.getInstance().getLastCarryChips();
				}
				long shouldBuyInVal = (long) (buyInBase * MessageManager
						.getInstance().getRebuyRatio());
				if (MessageManager.getInstance().getAutoRebuy() == 1
						&& MessageManager.getInstance().getRoomMode() != 1
						&& !roomActivity.waitingExit
						&& money > shouldBuyInVal
						&& shouldBuyInVal > 0) {
					MessageManager.getInstance().setAutoRebuy(0);
					return true;
				}
				return false;
			}


	/**
	 * A non-positive roomId keeps the current room type. The dealing flag in RoomState is set only
	 * when the player is seated, while LandSurface.dealing is always set.
	 */
	private void processStartDealCard(int dealer, int roomId) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessStartDealCard", dealer, roomId);
		if (roomId > 0) {
			RoomState.getInstance().setRoomType(roomId);
		}
		// onRoomEnter passes roomId 0, so its room type stays; onRoomRefresh passes its first
		// header int.
		RoomState.getInstance().setPendingRequests(dealer);
		LandSurface.dealing = true;
		if (RoomState.getInstance().getStateB() != 0){
			RoomState.getInstance().setDealing(true);
		}
	}

	/**
	 * Applies one seat's shown or hidden hole cards from onSeatStateBatch; bFree is the seat key.
	 * Any shown hand sets CardTypeIntroPopup.hasChanged, which onChipInResult needs before
	 * offering the hand-reading popup. Other players who do not show get cards 0 and lose their
	 * has-cards flag, while the own seat keeps the received cards either way.
	 */
	private void processAddShowPreflop(int bFree, int card1, int card2,
			boolean isShow) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessAddShowPreflop", bFree, card1,
					card2, isShow);
		SeatInfo si = SeatManager.getInstance().getPlayer(bFree);
		if (si != null) {
			synchronized (si) {
				boolean isMe = SeatInfo.isCurrent(
						si);
				if (isShow) {
					CardTypeIntroPopup.hasChanged = true;
					si.setShowCards(true);// 是否显示
				} else {
					si.setShowCards(false);
				}
				if (!isMe && !isShow) { // 如果是其他玩家，并且没有亮牌
					si.setHasCards(false);
					si.setCard1(0);
					si.setCard2(0);
				}
				else {
					si.setCard1(card1);
					si.setCard2(card2);
				}
			}
		}
	}

	/**
	 * Same table fill as processTableInfo without the match table-info request; the private-room
	 * login and bind packets use it.
	 */
	private void processTableInfoSimple(int seat, int id, long majorBlinds,
			long minorBlinds, long minChips, int button,
			ArrayList<Integer> availableSeat, ArrayList<Long> chips, int num,
			int nonseatnumber) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessTableinfo", seat, id, majorBlinds,
					minorBlinds, minChips, button, num, nonseatnumber);
		RoomState.getInstance().setPendingRequests(button);
		for (int i = 0; i < availableSeat.size(); i++) {
			int availableSet = availableSeat.get(i);
			if (-1 != availableSet) {
				switch (i + 1) {
				case 1:
					CardTypeIntroPopup.selectedCard1 = availableSet;
					SeatManager.getInstance().boardCard1.set(availableSet);
					break;
				case 2:
					CardTypeIntroPopup.selectedCard2 = availableSet;
					SeatManager.getInstance().boardCard2.set(availableSet);
					break;
				case 3:
					CardTypeIntroPopup.selectedCard3 = availableSet;
					SeatManager.getInstance().boardCard3.set(availableSet);
					break;
				case 4:
					CardTypeIntroPopup.selectedCard4 = availableSet;
					SeatManager.getInstance().boardCard4.set(availableSet);
					break;
				case 5:
					CardTypeIntroPopup.selectedCard5 = availableSet;
					SeatManager.getInstance().boardCard5.set(availableSet);
					break;
				default:
					break;
				}
			}
		}
		for (int i = 0; i < chips.size(); i++) {
			SeatManager.getInstance().addAmount(chips.get(i));
		}
		processStartChipin(id, majorBlinds, minorBlinds, minChips);
	}
	
	/**
	 * A hand counts as better when its type is higher than the stored best, or when the type is
	 * equal and its first card is higher after both are reduced modulo 256. Type 0 never counts,
	 * and only the first card breaks ties, so equal first cards return false. Example: a stored
	 * first card of 270 gives 14 and a new 271 gives 15, so the new hand is better.
	 */
	private boolean isBetterHand(int type, int card1, int card2, int card3, int card4, int card5) {
		MessageManager msgManager = MessageManager.getInstance();
		if(0 == type)
			return false;
		if(type < msgManager.getBestCardType())
			return false;
		if(type > msgManager.getBestCardType()) {
			return true;
		}else if(type == msgManager.getBestCardType()) {
			int[] cards = new int[]{ card1%256, card2%256, card3%256, card4%256, card5%256 };
			int[] bestCards = msgManager.getBestCards();
			// 牌型相同时比较第一张牌的大小
			if (bestCards != null && bestCards.length >= 5 &&
					0 < cards.length && cards[0] > bestCards[0]%256) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The task takes the five cards first and the type last, the reverse of this method's order.
	 */
	private void postCardPlay(int type, int card1, int card2, int card3,
			int card4, int card5) {
		new CardPlayTask(this, 220, null, card1, card2,
				card3, card4, card5, type).post();
	}

	/**
	 * The chat line is logged even when no seat matches. The voice clip plays only when src is
	 * android_common and the text equals a preset phrase, using the seat's sex value.
	 */
	private void processUserChat(int seat, String name, String chattext, String src) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessUserChat", seat, name, chattext);
		RoomState.getInstance().addTimestampedMessage(name, chattext);
		SeatInfo si = SeatManager.getInstance().findPlayer(seat);
		if (si != null) {
			synchronized (si) {
				int id = si.getUserId();
				new ChatTask(this, 104, chattext, id).post();
				if("android_common".equals(src)){
					playChatSound(chattext, si.getSex());
				}
			}
		}
	}

	/**
	 * Passes an action tag to SeatManager.add; callers use qp, kp, gz, jz, qx and kdwj.
	 */
	private void addAction(String action) {
		SeatManager.getInstance().add(action);
	}

	/**
	 * Picks one element uniformly with a fresh Random; an empty array makes nextInt throw
	 * IllegalArgumentException.
	 */
	private String pickRandom(String[] array){
		Random r = new Random();
		int index = r.nextInt(array.length);
		return array[index];
	}

	// 本局所有奖池处理完后的收尾
	private void finishRound(int button) {
		// Runs once per round, after the last pot result. It plays the best-hand sound when a
		// level was seen and button is at least 2 (level 3 plays heguan_card_type9), and updates
		// hand and win counts in mode 0 when seated and not in state 0. Then come the top-up
		// check, the popup countdown and both higher-room checks. The guide gets the chips gained
		// since room entry: 26000 now against 20000 at entry gives 6000.
		if(heguanCardLevel != 0 && button >= 2) {
			LanveriaApp.getInstance().playSound("heguan_card_type" + (12 - heguanCardLevel)); // 播放最大牌型音效
		}
		if(MessageManager.getInstance().getRoomMode() == 0 && RoomState.getInstance().isPlaying()
				&& SeatInfo.getSelf().getState() != 0) {
			MessageManager.getInstance().playedCount++;
			if(RoomState.getInstance().isChipRoom()) {
				MessageManager.getInstance().wonCount++;
			}
		}
		handleAutoAddChip();
		if(RoomState.getInstance().isPlaying()) {
			roomActivity.popupCountdown--;
		}
		checkHigherRoomGuide(myChips - RoomState.getInstance().startChips);
		checkHigherRoomPopup();
	}

	/**
	 * Sends a mode-0 sit request for seat and returns 1, or returns 2 when the balance is under
	 * the minimum buy-in. A balance of at least the buy-in midpoint sits with the saved buy-in or
	 * the midpoint, plus the auto-add preference. A smaller balance that still reaches the minimum
	 * sits with the saved buy-in or the whole balance, with auto-add off. Example: min 10000, max
	 * 40000, balance 18000 and no saved buy-in sit with 18000.
	 */
	private int autoChipIn(int seat) {
		int result = 1;
		if (MessageManager.getInstance().getMmoney() >= (RoomState.getInstance().getMaxBuyIn() + RoomState.getInstance().getMinBuyIn()) / 2L) {
			roomActivity.getSocketClient().sendSitRequest(seat,
					MessageManager.getInstance().buyInChips == 0L
					? (RoomState.getInstance().getMaxBuyIn() + RoomState.getInstance().getMinBuyIn()) / 2L : MessageManager.getInstance().buyInChips,
					Prefs.getBoolean("autoaddchip", Boolean.valueOf(false)) ? 1 : 0);
			markSeatChosen(seat);
		} else if (MessageManager.getInstance().getMmoney() >= RoomState.getInstance().getMinBuyIn()) {
			roomActivity.getSocketClient().sendSitRequest(seat,
					MessageManager.getInstance().buyInChips == 0L ? MessageManager.getInstance().getMmoney()
					: MessageManager.getInstance().buyInChips, 0);
			markSeatChosen(seat);
		} else {
			result = 2;
		}
		return result;
	}

	/**
	 * Match-room sit, only when not seated, match state 0 and not exiting; otherwise 0, which
	 * getSitFailedMessage shows as the waiting notice. The entry fee is bet plus reward, so 1000
	 * and 100 give 1100, and the balance must cover it.
	 */
	private int tryAutoSit(int seat) {
		int result = 0;
		if (!RoomState.getInstance().isPlaying() && MatchManager.getInstance().getMatchState() == 0 && !roomActivity.waitingExit) {
			MatchManager match = MatchManager.getInstance();
			long fee = match.getBet() + match.getReward();
			if (MessageManager.getInstance().getMmoney() >= fee) {
				roomActivity.getSocketClient().sendSitRequest(seat, fee, 0);
				markSeatChosen(seat);
				result = 1;
			} else {
				result = 2;
			}
		}
		return result;
	}

	/**
	 * Remembers the requested seat, so the next search skips it, and uses up one of the attempts
	 * counted in countE.
	 */
	private void markSeatChosen(int seat) {
		RoomState.getInstance().setCountD(seat);
		RoomState.getInstance().setCountE(RoomState.getInstance().getCountE() - 1);
	}

	/**
	 * Maps seat states 12 to 18 from processMarkPots to share text resources; any other value
	 * gives an empty string, which skips sharing.
	 */
	private String getShareText(int type) {
		String text = "";
		switch (type) {
			case 12:
				text = roomActivity.getString(R.string.user_st);
				break;
			case 13:
				text = roomActivity.getString(R.string.user_sz);
				break;
			case 14:
				text = roomActivity.getString(R.string.user_th);
				break;
			case 15:
				text = roomActivity.getString(R.string.user_hl);
				break;
			case 16:
				text = roomActivity.getString(R.string.user_sty);
				break;
			case 17:
				text = roomActivity.getString(R.string.user_ths);
				break;
			case 18:
				text = roomActivity.getString(R.string.user_hjths);
				break;
			default:
				break;
		}
		return text;
	}

	/**
	 * Stops the countdown border once a pot is settled; onChipInResult calls it after each result
	 * packet.
	 */
	private void processPotsMove(int button) {
		SeatManager.getInstance().setMainAnimation((CountdownBorderAnimation) null);
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessPotsMove", button);
	}

	/**
	 * Shows why a sit failed. Codes 1 and 5 rerun the auto-sit search, which may send another
	 * request; 2 and 3 also count a stat; 7 and unknown codes give no text. The sit stat record is
	 * always closed with ret_code 1 and the code and text. A notice is posted after 300 ms only
	 * for non-empty text while not exiting, and the saved buy-in is then cleared.
	 */
	private void processSitFailed(int errorCode) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessSitFailed", errorCode);
		String text;
		switch (errorCode) {
			case 1:
				text = getSitFailedMessage();
				break;
			case 2:
				StatUploader.reportCount(10025, false);
				text = roomActivity.getString(R.string.room_sit_failed_message2);
				break;
			case 3:
				StatUploader.reportCount(10024, false);
				text = roomActivity.getString(R.string.room_sit_failed_message3);
				break;
			case 4:
				text = roomActivity.getString(R.string.room_sit_failed_message4);
				break;
			case 5:
				text = getSitFailedMessage();
				break;
			case 6:
				text = roomActivity.getString(R.string.room_sit_failed_message6);
				break;
			case 7:
				text = "";
				break;
			default:
				text = "";
				break;
		}
		UploadReporter.forType(100009).put(100009, "end_time", System.currentTimeMillis() / 1000, false);
		UploadReporter.forType(100009).put(100009, "ret_code", 1, false);
		UploadReporter.forType(100009).put(100009, "ret_msg", "server error type=" + errorCode + "," + text, true);
		if (!roomActivity.waitingExit && !text.equals("")) {
			new SitFailedNoticeTask(this, 104, text).post(300);
			MessageManager.getInstance().buyInChips = 0L;
		}
	}

	/**
	 * A table with fewer than two players or a negative button triggers only the match table-info
	 * request, in room mode 1.
	 */
	private void processEmptyTableInfo(int dealer, int emptyseat, int num) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessEmptyTableinfo", dealer, emptyseat, num);
		if (MessageManager.getInstance().getRoomMode() == 1) {
			roomActivity.getSocketClient().sendSngTableInfoRequest();
		}
	}

	/**
	 * Stores the own hole cards. While handCardRounds is not positive it appends a guess record,
	 * 0|card1|card2|0|0, to a history separated by # that keeps at most ten entries. Example:
	 * twelve saved entries keep the last nine plus the new one.
	 */
	private void processDealFlop(int seat, int card1, int card2) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessDealFlop", card1, card2, seat);
		RoomState.getInstance().setHandCard1(card1);
		RoomState.getInstance().setHandCard2(card2);
		if (MessageManager.getInstance().handCardRounds <= 0) {
			StringBuilder record = new StringBuilder("0|");
			record.append(card1).append("|").append(card2).append("|0|0");
			String saved = BitmapCache.getString("guesshandcard user record:string", "");
			String[] records = saved.split("#");
			String value;
			// 只保留最近的记录
			if (records != null && records.length > 9) {
				int length = records.length;
				StringBuilder recent = new StringBuilder();
				for (int i = length - 9; i < length; i++) {
					recent.append(records[i]).append("#");
				}
				value = recent.append(record).toString();
			} else if (TextUtils.isEmpty(saved)) {
				// Reached for an empty saved string, because splitting it gives a single empty
				// entry and never passes the length test above.
				value = record.toString();
			} else {
				value = saved + "#" + record.toString();
			}
			AppLog.logDebugArgs("guessRecord", value);
			BitmapCache.putString("guesshandcard user record:string", value);
		}
		// The reminder is limited per calendar day in the default time zone. A new date resets the
		// count, and at most MessageQuota's max count reminders are posted that day. Each one
		// needs a hand HandGuess rates as good at a blind of at least the min count.
		if (RoomState.getInstance().getBlind() >= MessageQuota.getInstance().getMinCount() && MessageManager.getInstance().handCardRounds <= 0
				&& HandGuess.getInstance().isGoodHand(card1, card2)) {
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			if (!BitmapCache.getString("guesshandcard remind date record:string", "").equals(today)) {
				BitmapCache.putString("guesshandcard remind date record:string", today);
				BitmapCache.putInt("guesshandcard remind time record:int", 0);
			}
			int times = BitmapCache.getInt("guesshandcard remind time record:int", 0);
			if (times < MessageQuota.getInstance().getMaxCount()) {
				times++;
				BitmapCache.putInt("guesshandcard remind time record:int", times);
				new GuessHandRemindTask(this, 6040, null).post();
			}
		}
	}

	/**
	 * Seats a player from a single seat-info packet with bet 0, seat flag 0 and action state 0, so
	 * processUserSitDetail's fallback gives state 0. The packet's first int64 becomes the account
	 * money and the second the chips.
	 */
	public void onSeatInfo(Packet data) {
		data.decryptBody();

		int seat = ValueResolver.resolveIntAlt(this, data.readByte());
		int id = ValueResolver.resolveInt(this, data.readInt());
		long balance = ValueResolver.resolveLong(this, data.readInt64());
		String sex = ValueResolver.resolveString(this, data.readString());
		String vip = ValueResolver.resolveString(this, data.readString());
		String name = ValueResolver.resolveString(this, data.readString());
		String findid = ValueResolver.resolveString(this, data.readString());
		String diamond = ValueResolver.resolveString(this, data.readString());
		processUserSitDetail(seat, id, ValueResolver.resolveLong(this, data.readInt64()), 0L, sex, vip, name,
				findid, diamond, 0, balance, 0);
	}

	/**
	 * 站起
	 *
	 * @param data
	 */
	public void onUserStand(Packet data) {
		data.decryptBody();
		int id = ValueResolver.resolveIntAlt(this, data.readByte());
		String name = ValueResolver.resolveString(this, data.readString());
		long betplus = ValueResolver.resolveLong(this, data.readInt64());
		// isMe is passed as true for every stand packet; processUserStand finds the own seat
		// itself through SeatInfo.isCurrent.
		processUserStand(id, name, betplus, true);
	}

	/**
	 * 进入房间
	 *
	 * @param data
	 */
	public void onRoomEnter(Packet data) {
		// Starts a new hand: resets the add-chip hint, records the own chips as start chips and
		// clears per-round counters before reading. The packet holds a skipped byte, the inning
		// id, a dealer value and a count, then one record per seat of key, chips, street bet and
		// money.
		RoomState.getInstance().setAddChipHint(0); // 初始化的时候
		SeatInfo dealer = SeatInfo.getSelf();
		if(dealer != null) {
			long dealerBetValue = 0;
			synchronized(dealer) {
				dealerBetValue = dealer.getChips();
			}
			// Read before this packet's seat records are applied, so it holds the chips from
			// before them.
			RoomState.getInstance().startChips = dealerBetValue;
		}

		// 清空候选牌
		if (null != PokerHands.candidateCards) {
			PokerHands.candidateCards.clear();
		}

		tableInfoCount = 0;
		// 牌局时间统计--start
		roundStartTime = System.currentTimeMillis();
		// ---end

		data.decryptBody();
		// The street's highest bet starts again at 0 for the new hand.
		SeatConfig.setCurrentBet(0L);
		dealerTalkSent = false;
		ValueResolver.resolveInt(this, data.readByte());
		int tblid = ValueResolver.resolveInt(this, data.readInt());
		RoomState.getInstance().setInningId(tblid);
		// 为了统计用，记录每轮开局的inning_id ---start
		UploadReporter.forType(100006).put(100006, "tbl_id", MessageManager.getInstance().getTid(), false);
		UploadReporter.forType(100006).put(100006, "pname", "房间类型：" + MessageManager.getInstance().getRoomName(), false);
		UploadReporter.forType(100006).put(100006, "inning_id", tblid, true);
		// --- end
		if (UploadConfig.feedPending && RoomState.getInstance().isPlaying()) { // 快速开始--有玩牌行为
			StatUploader.report(16260, false, "玩牌漏斗=快速开始—有玩牌行为");
			UploadConfig.feedPending = false;
		}
		if (UploadConfig.gamehallShown && RoomState.getInstance().isPlaying()) { // 游戏大厅--有玩牌行为
			StatUploader.report(16270, false, "玩牌漏斗=游戏大厅-有玩牌行为");
		}

		int tableNumber = ValueResolver.resolveIntAlt(this, data.readByte());
		final int rounds = ValueResolver.resolveInt(this, data.readByte());
		// SeatManager is cleared and the won flag reset before the seat records below are applied.
		SeatManager.getInstance().clear();
		RoomState.getInstance().setWon(false);
		if(MessageManager.getInstance().oldUser) {
			// 老房客有进房间
			StatUploader.reportCount(10086, true);
		}
		// Popup 144, when showing, gets a close task after 5000 ms; otherwise
		// CardTypeIntroPopup.isDismissed is reset.
		if(roomActivity.getPopupWindow(144) != null &&
				roomActivity.getPopupWindow(144).isPopupWindowShow()) {
			new ClosePopupTask(this, 563, null).post(5000);
		}
		else {
			CardTypeIntroPopup.isDismissed = false;
		}
		// With an own card from the last hand still set, the buttons return to mode 1 and any
		// preselected action is dropped.
		if(RoomState.getInstance().getCard1() > 0) {
			RoomState.getInstance().setButtonMode(1);
			RoomState.getInstance().setButtonState(0);
		}
		RoomState.getInstance().setRoundOver(false);
		int key = 0;
		for (int i = 0; i < rounds; i++) { // 进房间座位玩家
			key = data.readByte();
			long seatId = ValueResolver.resolveLong(this, data.readInt64());
			long seatChips = ValueResolver.resolveLong(this, data.readInt64());
			long banlance = ValueResolver.resolveLong(this, data.readInt64());
			// The street bet goes into SeatConfig before processUpdateChips, so later turn
			// calculations read this hand's bets.
			SeatConfig.setSeatBet(key, seatChips);
			processUpdateChips(key, seatId, seatChips, tblid, banlance);
		}

		// Dealing starts only with at least two seat records and a non-negative dealer value, with
		// roomId 0 so the room type is kept.
		if (rounds >= 2 && tableNumber >= 0) {
			processStartDealCard(tableNumber, 0);// 发牌
		}
		SeatManager.getInstance().forEachAnimation(new RoomRefreshListener(this));
		
		LanveriaApp.getInstance().playSound("heguan_perflop");
		SeatManager.getInstance().addAnimation(
				new DealAnimation(roomActivity, RoomState.getInstance().getCard1(), RoomState.getInstance().getCard2()));
		AnimationState.setSharedFlag(false);
		if(RoomState.getInstance().shouldRemindSeat()){ // 提示换座位
			postSeatReminder();
		}
		if (UploadConfig.sitDownShown) {
			StatUploader.report(10109, true, uploadBuffer.toString());
			UploadConfig.sitDownShown = false;
		}
		// The current balance is compared with the last carried chips, with both flags false.
		maybeShowLeavePopup(MessageManager.getInstance().getMmoney(), false, false);
		if(RoomState.getInstance().isPlaying()) { // 玩牌行为
			// end_time is set here while seated; processUserStand reads it to tell whether a hand
			// was played since sitting down.
			UploadReporter.set(100010, "end_time", System.currentTimeMillis() / 1000, true);
			UploadReporter.forType(100010).put(100010, "tbl_id", MessageManager.getInstance().getTid(), false);
			UploadReporter.forType(100010).put(100010, "blind_1", RoomState.getInstance().getBlind(), false);
			UploadReporter.forType(100010).put(100010, "inning_id", tblid, false);
		}
		if(UploadConfig.authPending && RoomState.getInstance().isPlaying()) { // 点击互动-有玩牌行为
			StatUploader.report(13061, false, "点击互动=有玩牌行为");
			UploadConfig.authPending = false;
		}

	}

	/**
	 * 房间刷新
	 *
	 * @param data
	 */
	public void onRoomRefresh(Packet data) {
		// 清空候选牌
		if (null != PokerHands.candidateCards) {
			// Restarts the hand view after a refresh, with the same per-seat records as
			// onRoomEnter, but the header holds two ints and the first is passed as roomId, so a
			// positive value changes the room type. Start chips, the add-chip hint and
			// dealerTalkSent are not reset here, and the refresh task is posted before the packet
			// is read.
			PokerHands.candidateCards.clear();
		}
		tableInfoCount = 0;

		// 牌局时间统计--start
		roundStartTime = System.currentTimeMillis();
		// ---end
		new RoomRefreshTask(this, 150, null).post();
		SeatConfig.setCurrentBet(0L);
		
		data.decryptBody();

		int roundCount = ValueResolver.resolveInt(this, data.readInt());
		int realRoundCount = ValueResolver.resolveInt(this, data.readInt());
		int tableNumber = ValueResolver.resolveIntAlt(this, data.readByte());
		int seatCount = ValueResolver.resolveInt(this, data.readByte());

		SeatManager.getInstance().clear();
		RoomState.getInstance().setWon(false);
		// Button reset depends on being seated here, rather than on an own card as in onRoomEnter.
		if(RoomState.getInstance().getStateB() > 0) {
			RoomState.getInstance().setButtonMode(1);
			RoomState.getInstance().setButtonState(0);
		}
		RoomState.getInstance().setRoundOver(false);
		int key = 0;
		for (int i = 0; i < seatCount; i++) { // 进房间游戏玩家
			key = data.readByte();
			long seatId = ValueResolver.resolveLong(this, data.readInt64());
			long seatChips = ValueResolver.resolveLong(this, data.readInt64());
			long totalChips = ValueResolver.resolveLong(this, data.readInt64());
			SeatConfig.setSeatBet(key, seatChips);
			processUpdateChips(key, seatId, seatChips, realRoundCount,
					totalChips);
		}
		if (seatCount >= 2 && tableNumber >= 0) {
			processStartDealCard(tableNumber, roundCount);// 发牌
		}
		LanveriaApp.getInstance().playSound("heguan_perflop");
		SeatManager.getInstance().addAnimation(
				new DealAnimation(roomActivity, RoomState.getInstance().getCard1(), RoomState.getInstance().getCard2()));

		if (RoomState.getInstance().shouldRemindSeat()) { // 提示换座位
			postSeatReminder();
		}
		if(UploadConfig.authPending && RoomState.getInstance().isPlaying()) { // 点击互动-有玩牌行为
			StatUploader.report(13061, false, "点击互动=有玩牌行为");
			UploadConfig.authPending = false;
		}
	}

	/**
	 * 筹码结果
	 *
	 * @param data
	 */
	public void onChipInResult(Packet data) {
		// One packet arrives per pot. The first of a round clears heguanCardLevel and copies the
		// own chips into myChips; later packets only add to them.
		if(tableInfoCount == 0) { // 牌局初始化
			heguanCardLevel = 0;
			SeatInfo dealer = SeatInfo.getSelf();
			if(dealer != null) {
				synchronized(dealer) {
					myChips = dealer.getChips();
				}
			}
		}
		// 牌局时间统计--start
		if (roundStartTime != 0) {
			// The round duration is reported once, since roundStartTime is zeroed below and set
			// again only by room enter or refresh.
			if (RoomState.getInstance().getRoundTime() < GameConfig.fastRoomTime) { // 快速场
				StatUploader.report(77110, false,
						"牌局时间(快速场)=" + (System.currentTimeMillis() - roundStartTime) / 1000 + "s");
			} else {
				StatUploader.report(77110, false,
						"牌局时间(普通场)=" + (System.currentTimeMillis() - roundStartTime) / 1000 + "s");
			}
		}
		// ---end
		roundStartTime = 0l;

		// 顶牌统计--start
		uploadChipInTime();
		// ---end

		data.decryptBody();

		// Header: a value passed on as inningtimes, the pot amount, the button value and the
		// number of winner records that follow.
		int roomType = ValueResolver.resolveInt(this, data.readByte());
		long roomJetton = ValueResolver.resolveLong(this, data.readInt64());
		int button = ValueResolver.resolveIntAlt(this, data.readByte());
		int playNumber = ValueResolver.resolveInt(this, data.readByte());
		new CloseChipinOnResultTask(this, 130,
				"ChipinPopupClose").post();

		// The round is marked over in RoomState and MessageManager before the winners are
		// processed.
		RoomState.getInstance().setRoundOver(true);

		MessageManager.getInstance().setRoundFinished(true);
        SeatInfo dealer = SeatInfo.getSelf();
		// In portrait, holding two own cards starts the auto-turn when it is not already turning.
		if(LanveriaApp.getInstance().isPortraitMode()) {
			if(dealer != null) {
				if(dealer.getCard1() > 0 && dealer.getCard2() > 0) {
					if(!SurfaceScroller.isTurning()) {
						SurfaceScroller.startAutoTurn();
					}
				}
			}
		}


		// MedalManager.counter before the loop. processMarkPots raises it on an own win, so an
		// unchanged value afterwards means the own seat won nothing from this pot.
		int cardNumber = MedalManager.counter;
		for (int i = 0; i < playNumber; i++) {
			int seat = ValueResolver.resolveIntAlt(this, data.readByte());
			long betplus = ValueResolver.resolveLong(this, data.readInt64());
			int rank = ValueResolver.resolveIntOther(this, data.readShort());
			int bankrupt = ValueResolver.resolveIntOther(this, data.readShort());
			int handcard = ValueResolver.resolveInt(this, data.readByte());
			// Tracks the highest handcard over all records of the round, for finishRound's sound.
			if(handcard > heguanCardLevel) {
				heguanCardLevel = handcard;
			}
			int cards1 = ValueResolver.resolveIntOther(this, data.readShort());
			int cards2 = ValueResolver.resolveIntOther(this, data.readShort());
			int cards3 = ValueResolver.resolveIntOther(this, data.readShort());
			int cards4 = ValueResolver.resolveIntOther(this, data.readShort());
			int mesageLengh = ValueResolver.resolveIntOther(this, data.readShort());
			// Below button 2 the hand type is forced to 0, so the state becomes 7, no share text
			// applies and isBetterHand rejects it; the level above is taken before this.
			if (button < 2) {
				handcard = 0;
			}

			processMarkPots(roomType, roomJetton, button, seat, betplus, rank,
					bankrupt, handcard, cards1, cards2, cards3, cards4, mesageLengh);
			// Each own record adds this packet's pot amount to myChips, and in mode-0 rooms to
			// totalWin for the higher-room rule.
			if(seat == RoomState.getInstance().getStateB()) {
				myChips += roomJetton;
				if(MessageManager.getInstance().getRoomMode() == 0) { // 传统场
					MessageManager.getInstance().totalWin += roomJetton;
				}
			}
		}
		// 输牌音效
		if(cardNumber == MedalManager.counter && RoomState.getInstance().getStateB() > 0) {
			// A lost pot plays the fail sound matching the player's sex, but only for a seated own
			// seat not in state 0.
			SeatInfo mySeat = SeatManager.getInstance().getPlayer(RoomState.getInstance().getStateB());
			if(mySeat != null) {
				int state = 0;
				synchronized(mySeat) {
					state = mySeat.getState();
				}
				if(state != 0) {
					if(MessageManager.getInstance().getSex().equals("1")) { // 女士
						LanveriaApp.getInstance().playSound("fail_woman");// 牌局输
					}
					else {
						LanveriaApp.getInstance().playSound("fail_man");
					}
				}
			}
		}
        // 牌型解读提示
		if(dealer != null && RoomState.getInstance().isPlaying() && dealer.getState() != 0
				&& dealer.getState() != 2
				&& CardTypeIntroPopup.hasChanged
				&& (RoomState.getInstance().roomCategory == 1 || MessageManager.getInstance().getRoomKind() == 1)
				&& !BitmapCache.putUserBoolean("is cardtype jiedu ontips:boolean", Boolean.valueOf(false))
				&& CardTypeIntroPopup.selectedCard5 != -1) {
			// The hand-reading popup needs a seated own seat not in state 0 or 2, a shown hand,
			// roomCategory 1 or room kind 1, the tips check returning false, and the fifth board
			// card dealt.
			showJieDuPopup();
		}

		// 对话
		if(cardNumber == MedalManager.counter) {
			// Losing resets MedalManager.counter to 0, while a win leaves it counting. Both paths
			// show at most one dealer hint per room enter, in roomCategory 1 while seated, with xx
			// replaced by the own nickname.
			AppLog.logWarnArgs(this, "game_lose", "牌局输局");
			MedalManager.counter = 0;
			if(RoomState.getInstance().roomCategory == 1 && RoomState.getInstance().isPlaying() && !dealerTalkSent) {
				String[] tips = roomActivity.getResources().getStringArray(R.array.newcomer_field_userlose_dealerTalk);
				String message = pickRandom(tips).replace("xx", MessageManager.getInstance().getMnick());
				roomActivity.showDealerHint(message);
				dealerTalkSent = true;
			}
		}
		else {
			LanveriaApp.getInstance().playSound("victory");
			if(RoomState.getInstance().roomCategory == 1 && RoomState.getInstance().isPlaying() && !dealerTalkSent) {
				String[] tips = roomActivity.getResources().getStringArray(R.array.newcomer_field_userwin_dealerTalk);
				String message = pickRandom(tips).replace("xx", MessageManager.getInstance().getMnick());
				roomActivity.showDealerHint(message);
				dealerTalkSent = true;
			}
		}


		// After the pot, the buttons refresh and the count of processed pots is compared with
		// SeatManager's pot count. With two pots, finishRound runs on the second packet and the
		// counter restarts at 0.
		processPotsMove(button);
		roomActivity.refreshButtons();
		
		tableInfoCount++;
		if(SeatManager.getInstance().getAmountCount() == tableInfoCount) {
			tableInfoCount = 0;
			finishRound(button);
		}
		
	}

	/**
	 * Another turn starts: a seat byte, then call amount, minimum raise and maximum raise for
	 * processStartChipin.
	 */
	public void onUserActionPacket(Packet data) {
		data.decryptBody();
		int id = ValueResolver.resolveIntAlt(this, data.readByte());
		long rank = ValueResolver.resolveLong(this, data.readInt64());
		long betplus = ValueResolver.resolveLong(this, data.readInt64());
		long bank = ValueResolver.resolveLong(this, data.readInt64());

		processStartChipin(id, rank, betplus, bank);
	}

	/**
	 * A seat acted. The second byte is the action code processUserAction switches on, and the int
	 * is passed as num. The three int64 values become bet, the street bet and chips.
	 */
	public void onUserActionWithState(Packet data) {
		data.decryptBody();
		int id = ValueResolver.resolveIntAlt(this, data.readByte());
		int isAllin = ValueResolver.resolveInt(this, data.readByte());
		int nButton = ValueResolver.resolveInt(this, data.readInt());
		long rank = ValueResolver.resolveLong(this, data.readInt64());
		long betplus = ValueResolver.resolveLong(this, data.readInt64());
		long bank = ValueResolver.resolveLong(this, data.readInt64());

		processUserAction(id, isAllin, nButton, rank, betplus, bank);
	}

	/**
	 * Batch of hand reveals: per seat a key, two cards and a show byte, where any positive byte
	 * means shown.
	 */
	public void onSeatStateBatch(Packet data) {
		data.decryptBody();
		int num = ValueResolver.resolveInt(this, data.readByte());
		for (int i = 0; i < num; i++) {
			int key = ValueResolver.resolveIntAlt(this, data.readByte());
			int betChips = ValueResolver.resolveIntOther(this, data.readShort());
			int bankrupt = ValueResolver.resolveIntOther(this, data.readShort());
			int bFree = data.readByte();

			processAddShowPreflop(key, betChips, bankrupt, bFree > 0);
		}
		if (num > 0) {
			processShowPreflop();
		}
	}

	/**
	 * 坐下
	 *
	 * @param data
	 */
	public void onUserSit(Packet data) {
		data.decryptBody();
		int key = ValueResolver.resolveIntAlt(this, data.readByte());
		int seatId = ValueResolver.resolveInt(this, data.readInt());
		long balance = ValueResolver.resolveLong(this, data.readInt64());
		String sex = ValueResolver.resolveString(this, data.readString());
		String vip = ValueResolver.resolveString(this, data.readString());
		String name = ValueResolver.resolveString(this, data.readString());
		String findid = ValueResolver.resolveString(this, data.readString());
		String diamond = ValueResolver.resolveString(this, data.readString());
				long brenchip = data.readInt64();
		long tbetch = ValueResolver.resolveLong(this, data.readInt64());
		int state = ValueResolver.resolveInt(this, data.readByte());
		int inningId = ValueResolver.resolveInt(this, data.readByte());

		AppLog.logDebugArgs(this, "reciveRoomUserSit", key, seatId, brenchip,
				tbetch, sex, vip, name, findid, diamond, state, balance, inningId);
		// The strings shift as described at processUserSitDetail; state becomes the seat flag and
		// balance the account money.
		processUserSitDetail(key, seatId, brenchip, tbetch, sex, vip, name, findid, diamond, state,
				balance, inningId);
	}
	/**
	 * 接受到房间
	 *
	 * @param data
	 */
	public void onRoomInfo(Packet data) {
		// Room info without player records: a stat and a posted task come first. Then come the
		// capacity from the second byte, the pot list, the board cards, and the turn values when
		// the short id is nonzero.
		StatUploader.reportCount(10021, true);
		new RoomInfoTask(this, 122, null).post();
		data.decryptBody();

		int seat = ValueResolver.resolveInt(this, data.readByte());// 总座位
		int emptyseat = ValueResolver.resolveInt(this, data.readByte());
		RoomState.getInstance().setCapacity(emptyseat);
		int num = ValueResolver.resolveInt(this, data.readInt());
		int blind = ValueResolver.resolveInt(this, data.readByte());
		int dealer = ValueResolver.resolveInt(this, data.readByte());
		int paichimax = ValueResolver.resolveIntAlt(this, data.readByte());
		ArrayList<Long> paichi_round = new ArrayList<Long>();
		// paichimax counts from zero: a value of 0 reads one pot amount and 2 reads three.
		for (int i = 0; i <= paichimax; i++) {
			paichi_round.add(ValueResolver.resolveLong(this, data.readInt64()));
		}

		ArrayList<Integer> seatlist = new ArrayList<Integer>();
		for (int i = 0; i < seat; i++) {
			seatlist.add(-1);
		}
		// Board cards are sent only when the first byte is 3, 4 or 5; for any other value every
		// position stays -1.
		if (seat >= 3 && seat <= 5) {
			for (int i = 0; i < seat; i++) {
				int nSeat = data.readShort();
				seatlist.set(i, nSeat);
			}
		}

		short ragnkruptId = data.readShort();
		long add = 0;
		long bblind = 0;
		long mindMoney = 0;
		// A zero id skips the three turn values, which stay 0.
		if(ragnkruptId!=0){
			add =  ValueResolver.resolveLong(this, data.readInt64());
			bblind = 	ValueResolver.resolveLong(this, data.readInt64());
			mindMoney = 	ValueResolver.resolveLong(this, data.readInt64());
		}
		// When not seated, not in a match and not exiting, the chosen-seat memory is cleared and
		// two auto-sit attempts are allowed.
		if(!roomActivity.waitingExit && !RoomState.getInstance().isPlaying() && MatchManager.getInstance().getMatchState() == 0) {
			RoomState.getInstance().setCountD(0);
			RoomState.getInstance().setCountE(2);
		}
		AppLog.logDebugArgs(this, "reciveRoominfo", dealer, seat, ragnkruptId,
				add, bblind, mindMoney, blind, seatlist, paichi_round, emptyseat, num);
		// Two or more players and a non-negative button fill the running table; otherwise only the
		// empty-table path runs.
		if(dealer >= 2 && blind >= 0){
			processTableInfo(seat, ragnkruptId, add, bblind, mindMoney, blind,
					seatlist, paichi_round, emptyseat, num);
		}else{
			processEmptyTableInfo(dealer, emptyseat, num);
		}
		
	}

	public void onRoomInfoFull(Packet data) {
		// Full room info: the same layout as onRoomInfo plus one sit record per player, and it may
		// start auto-sit. The panel height is raised to at least 390 scaled units in portrait, or
		// 475 in landscape, before reading.
		if (LanveriaApp.getInstance().isPortraitMode()) {
			if (MessageManager.getInstance().getPanelHeight() < NumberUtil
					.scaleY(390)) {
				MessageManager.getInstance().setPanelHeight(
						NumberUtil
								.scaleY(390));
			}
		}
		else if (MessageManager.getInstance().getPanelHeight() < NumberUtil
				.scaleX(475)) {
			MessageManager.getInstance().setPanelHeight(
					NumberUtil
							.scaleX(475));

		}
		StatUploader.reportCount(10021, true);
		MessageManager.getInstance().roomInfoReceived = true;
		// roomInfoReceived is set and the follow-up task is delayed by 200 ms.
		new RoomInfoFullTask(this, 122, null).post(200);
		data.decryptBody();

		int seat = ValueResolver.resolveInt(this, data.readByte());// 总座位
		int emptyseat = ValueResolver.resolveInt(this, data.readByte());
		RoomState.getInstance().setCapacity(emptyseat);
		int num = ValueResolver.resolveInt(this, data.readInt());
		int blind = ValueResolver.resolveInt(this, data.readByte());
		int dealer = ValueResolver.resolveInt(this, data.readByte());
		int paichimax = ValueResolver.resolveIntAlt(this, data.readByte());
		ArrayList<Long> paichi_round = new ArrayList<Long>();
		for (int i = 0; i <= paichimax; i++) {
			paichi_round.add(ValueResolver.resolveLong(this, data.readInt64()));
		}

		ArrayList<Integer> seatlist = new ArrayList<Integer>();
		for (int i = 0; i < seat; i++) {
			seatlist.add(-1);
		}
		if (seat >= 3 && seat <= 5) {
			for (int i = 0; i < seat; i++) {
				int nSeat = data.readShort();
				seatlist.set(i, nSeat);
			}
		}

		short ragnkruptId = data.readShort();
		long add = 0;
		long bblind = 0;
		long mindMoney = 0;
		if(ragnkruptId!=0){
			add =  ValueResolver.resolveLong(this, data.readInt64());
			bblind = 	ValueResolver.resolveLong(this, data.readInt64());
			mindMoney = 	ValueResolver.resolveLong(this, data.readInt64());
		}
		// Each record holds seat, uid, account money, five strings, chips, street bet, seat flag
		// and action state, passed to processUserSitDetail with the same string shift as
		// onUserSit.
		List<Integer> sitResult = new ArrayList<Integer>();
		for (int i = 0; i < dealer; i++) {
			int sitId = ValueResolver.resolveIntAlt(this, data.readByte());
			int money = ValueResolver.resolveInt(this, data.readInt());
			long seatId = ValueResolver.resolveLong(this, data.readInt64());
			String sex = ValueResolver.resolveString(this, data.readString());
			String vip = ValueResolver.resolveString(this, data.readString());
			String name = ValueResolver.resolveString(this, data.readString());
			String findId = ValueResolver.resolveString(this, data.readString());
			String diamond = ValueResolver.resolveString(this, data.readString());
			long chips = data.readInt64();
			long staticChip = ValueResolver.resolveLong(this, data.readInt64());
			int state = ValueResolver.resolveInt(this, data.readByte());
			int inningId = ValueResolver.resolveInt(this, data.readByte());
			sitResult.add(sitId);
			processUserSitDetail(sitId, money, chips, staticChip, sex, vip, name, findId,
					diamond, state, seatId, inningId);
		}

		// The room counts as full when the capacity byte equals the player count.
		if(emptyseat == dealer) {
			UploadReporter.forType(100005).put(100005, "is_full", 1, false);
		}else{
			UploadReporter.forType(100005).put(100005, "is_full", 0, false);
		}

		if(!roomActivity.waitingExit && !RoomState.getInstance().isPlaying() && MatchManager.getInstance().getMatchState() == 0) {
			RoomState.getInstance().setCountD(0);
			RoomState.getInstance().setCountE(2);
			// Auto-sit runs right after the counters reset: result 0 posts the waiting notice, 2
			// opens the insufficient-balance dialog, and 1, 3 and 4 show nothing here.
			if(MessageManager.getInstance().isAutoSit()) {
				int result = chooseSeatResult();
				String message = "";
				if (result == 0) { // 人数已满，等待
					message = roomActivity.getString(R.string.room_sit_failed_message1);
				} else if (result == 2) { // 余额不足
					roomActivity.showBuyInInsufficient();
				}
				if (!message.equals("")) {
					new SitFailedTask(this, 125, message).post();
				}
			}
		}
		if(dealer >= 2 && blind >= 0){
			processTableInfo(seat, ragnkruptId, add, bblind, mindMoney, blind,
					seatlist, paichi_round, emptyseat, num);
		}else{
			processEmptyTableInfo(dealer, emptyseat, num);
		}
		
	}

	public void onChat(Packet data) {
		data.decryptBody();
		// Chat: an int seat value, the sender name, the text and a source tag.
		int key = ValueResolver.resolveInt(this, data.readInt());
		String name = ValueResolver.resolveString(this, data.readString());
		String chatto = ValueResolver.resolveString(this, data.readString());
		String src = ValueResolver.resolveString(this, data.readString());

		processUserChat(key, name, chatto, src);
		
	}

	/**
	 * Reads a seat, a user id and an amount, skips an int64, and passes them to
	 * processUserSmallfee.
	 */
	public void onSitSucceeded(Packet data) {
		data.decryptBody();
		int key = ValueResolver.resolveIntAlt(this, data.readByte());
		int seatId = ValueResolver.resolveInt(this, data.readInt());
		long balance = ValueResolver.resolveLong(this, data.readInt64());
		ValueResolver.resolveLong(this, data.readInt64());
		processUserSmallfee(key, seatId, balance);
	}

	/**
	 * Own sit confirmed: seat, nickname and chips go to onSitSuccess, and the sit stat record is
	 * closed as successful. The first-sit timers start once for old users, and start_time is saved
	 * for processUserStand.
	 */
	public void onSitDown(Packet data) {
		data.decryptBody();
		int key = ValueResolver.resolveIntAlt(this, data.readByte());
		String name = ValueResolver.resolveString(this, data.readString());
		long betplus = ValueResolver.resolveLong(this, data.readInt64());
		onSitSuccess(key, name, betplus);
		UploadReporter.forType(100009).put(100009, "end_time", System.currentTimeMillis() / 1000, false);
		UploadReporter.forType(100009).put(100009, "ret_code", 0, false);
		UploadReporter.forType(100009).put(100009, "ret_msg", "坐下成功", true);
		if(MessageManager.getInstance().oldUser) { // 老房客坐下成功
			if(MessageManager.getInstance().oldUserFirstSit) {
				StatUploader.startTiming(10086);
				StatUploader.startTiming(10087);
				StatUploader.startTiming(10088);
				StatUploader.startTiming(10089);
				StatUploader.startTiming(10090);
				StatUploader.startTiming(10091);
				MessageManager.getInstance().oldUserFirstSit = false;

			}
		}
		UploadReporter.set(100010, "start_time", System.currentTimeMillis() / 1000, true);

	}

	/**
	 * The error code picks the notice text in processSitFailed.
	 */
	public void onSitFailed(Packet data) {
		data.decryptBody();
		int errorCode = ValueResolver.resolveInt(this, data.readInt());
		processSitFailed(errorCode);
	}

	/**
	 * Own hole cards: a seat byte, then the two cards as shorts.
	 */
	public void onDealFlop(Packet data) {
		data.decryptBody();
		int nSeat = ValueResolver.resolveIntAlt(this, data.readByte());
		int nCardOne = ValueResolver.resolveIntOther(this, data.readShort());
		int nCardTwo = ValueResolver.resolveIntOther(this, data.readShort());
		processDealFlop(nSeat, nCardOne, nCardTwo);
	}
	/**
	 * 接收对手牌型
	 * @param data
	 */
	public void onPlayerHandTypes(Packet data) {
		data.decryptBody();
		// The string carries seat:type_power pairs separated by commas, with one delimiter
		// character at each end that is stripped. Example body 3:5_120,7:2_40: the best type is 5,
		// seat 3 gets power 120 and one more win, and seat 7 gets power 40 and one more loss.
		String msg = data.readString();
		if (msg.length() > 0) {
			msg = msg.substring(1, msg.length() - 1);
			String sp[] = msg.split(",");
			int seats[] = new int[sp.length];
			int handTypes[] = new int[sp.length];
			int powers[] = new int[sp.length];

			int bestType = 0;
			for (int i = 0, length = sp.length; i < length; i++) {
				String sp1[] = sp[i].split(":");
				// An entry without exactly one colon is skipped, leaving seat, type and power 0 at
				// its index; those zeros still go to the animation.
				if(sp1!=null && sp1.length == 2 ) {
					int seat = NumberUtil.getInt(sp1[0]);
					String sp2[] = sp1[1].split("_");
					seats[i] = seat;
					handTypes[i] = NumberUtil.getInt(sp2[0]);
					powers[i] = NumberUtil.getInt(sp2[1]);
					if (handTypes[i] > bestType)
						bestType = handTypes[i];
				}
			}
			// Outside room kind 1 every listed seat is scored against the best type, and all equal
			// types count a win. In room kind 1 only the first entry is scored: a win at type 6, a
			// loss below it, and no change above it.
			if(MessageManager.getInstance().getRoomKind() != 1) {
				for (int i = 0; i < seats.length; i++) {
					int seat = seats[i];
					SeatInfo si = SeatManager.getInstance().findPlayer(seat);
					if(si != null) {
						synchronized (si) {
							si.setExp(powers[i]);
							if (handTypes[i] == bestType)
								si.setWinLose(si.getWinCount()+1, si.getLoseCount());
							else if(handTypes[i] < bestType)
								si.setWinLose(si.getWinCount(), si.getLoseCount()+1);
						}
					}
				}
			}else {
				if(seats.length > 0 && powers.length > 0) {
					int seat = seats[0];
					SeatInfo si = SeatManager.getInstance().findPlayer(seat);
					if(si != null) {
						synchronized (si) {
							si.setExp(powers[0]);
							if (handTypes[0] == 6)
								si.setWinLose(si.getWinCount()+1, si.getLoseCount());
							else if(handTypes[0] < 6)
								si.setWinLose(si.getWinCount(), si.getLoseCount()+1);
						}
					}
				}
			}
			SeatManager.getInstance().addAnimation(new HandTypeAnimation(seats, handTypes));
		}

		
	}

	public void onLoginSuccess(Packet data) {
		// reconnectHandled is set for every room kind; the rest runs only for room kind 1 and
		// raises the panel height to at least 260 scaled units in portrait or 330 in landscape.
		MessageManager.getInstance().reconnectHandled = true;
		if(MessageManager.getInstance().getRoomKind() == 1){ // 约局房
			MessageManager.getInstance().setPrivateRoomState(0);
			if(LanveriaApp.getInstance().isPortraitMode()) {
				if (MessageManager.getInstance().getPanelHeight() <= NumberUtil
						.scaleY(260)) {
					MessageManager.getInstance().setPanelHeight(
							NumberUtil
									.scaleY(260));
				}
			}
			else {
				if (MessageManager.getInstance().getPanelHeight() <= NumberUtil
						.scaleX(330)) {
					MessageManager.getInstance().setPanelHeight(
							NumberUtil
									.scaleX(330));

				}
			}
			
			new LoginSuccessTask(this, 122, null).post(200);
			data.decryptBody();
			// Each header field is followed by a read-error check that returns early; the table
			// part after the room type has no such checks.
			int playerseat = ValueResolver.resolveInt(this, data.readInt());
			if(data.hasReadError()){
				return;
			}
			long money = ValueResolver.resolveLong(this, data.readInt64());

			if(data.hasReadError()){
				return;
			}
			long basemoney = ValueResolver.resolveLong(this, data.readInt64());

			if(data.hasReadError()){
				return;
			}
			String key = ValueResolver.resolveString(this, data.readString());

			if(data.hasReadError()){
				return;
			}
			long puncard = ValueResolver.resolveLong(this, data.readInt64());

			if(data.hasReadError()){
				return;
			}
			int roomtype = ValueResolver.resolveInt(this, data.readInt());

			if(data.hasReadError()){
				return;
			}
			if (LanveriaApp.getInstance().isDebug())
				AppLog.logInfoArgs(this, "ProcessLoginSuccess", playerseat, money,
						basemoney, key, puncard, roomtype);
			// The first int is stored as the room type, the first int64 as carry chips and the
			// second as base chips; puncard is only logged.
			RoomState.getInstance().setRoomKey(key);//约局key
			RoomState.getInstance().setRoomType(playerseat);//房间類型
			RoomState.getInstance().setBaseChips(basemoney);
			RoomState.getInstance().setCarryChips(money);
			roomActivity.updateTableName();
			RoomState.getInstance().setPrivateRoomType(roomtype);
			
			int seat = ValueResolver.resolveInt(this, data.readByte());// 总座位
			int emptyseat = ValueResolver.resolveInt(this, data.readByte());
			RoomState.getInstance().setCapacity(emptyseat);
			int num = ValueResolver.resolveInt(this, data.readInt());
			int blind = ValueResolver.resolveInt(this, data.readByte());//按钮的位置
			int dealer = ValueResolver.resolveInt(this, data.readByte());//玩家人数
			int paichimax = ValueResolver.resolveIntAlt(this, data.readByte());
			ArrayList<Long> paichi_round = new ArrayList<Long>();
			for (int i = 0; i <= paichimax; i++) {
				paichi_round.add(ValueResolver.resolveLong(this, data.readInt64()));
			}

			ArrayList<Integer> seatlist = new ArrayList<Integer>();
			for (int i = 0; i < seat; i++) {
				seatlist.add(-1);
			}
			if (seat >= 3 && seat <= 5) {
				for (int i = 0; i < seat; i++) {
					int nSeat = data.readShort();
					seatlist.set(i, nSeat);
				}
			}

			short ragnkruptId = data.readShort();

			long add = 0;
			long bblind = 0;
			long mindMoney = 0;
			if(ragnkruptId!=0){
				add =  ValueResolver.resolveLong(this, data.readInt64());
				bblind = 	ValueResolver.resolveLong(this, data.readInt64());
				mindMoney = 	ValueResolver.resolveLong(this, data.readInt64());
			}
			List<Integer> sitResult = new ArrayList<Integer>();
			// Player records here carry a JSON array profile and go to processUserSit: seat, uid,
			// account money, profile, chips, street bet, seat flag and action state.
			for (int i = 0; i < dealer; i++) {
				int sitId = ValueResolver.resolveIntAlt(this, data.readByte());
				int money2 = ValueResolver.resolveInt(this, data.readInt());
				long message1 = ValueResolver.resolveLong(this, data.readInt64());
				String message = ValueResolver.resolveString(this, data.readString());
				long message2 = ValueResolver.resolveLong(this, data.readInt64());
				long message3 = ValueResolver.resolveLong(this, data.readInt64());
				int message4 = ValueResolver.resolveInt(this, data.readByte());
				int message5 = ValueResolver.resolveInt(this, data.readByte());
				sitResult.add(sitId);
				processUserSit(sitId, money2, message2, message3,
						message, message4, message1, message5);
			}

			// Only the FANTI login method carries a trailing free-time int after the player
			// records.
			if(LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
				int freeLifeTime = data.readInt();
				MessageManager.getInstance().setFreeTime(freeLifeTime);
			}


			if(!roomActivity.waitingExit && !RoomState.getInstance().isPlaying() && MatchManager.getInstance().getMatchState() == 0) {
				RoomState.getInstance().setCountD(0);
				RoomState.getInstance().setCountE(2);
			}
			if(dealer >= 2 && blind >= 0){
				processTableInfoSimple(seat, ragnkruptId, add, bblind, mindMoney, blind,
						seatlist, paichi_round, emptyseat, num);
			}else{
				processEmptyTableInfo(dealer, emptyseat, num);
			}
			
		}
	}

	public void onBindSuccess(Packet data) {
		// Works like onLoginSuccess, but clears the seats and room state when the room view
		// exists, and may seat the own player from the packet.
		MessageManager.getInstance().reconnectHandled = true;
		if(MessageManager.getInstance().getRoomKind() == 1){ // 约局房
			MessageManager.getInstance().setPrivateRoomState(0);
			if(LanveriaApp.getInstance().isPortraitMode()) {
				if (MessageManager.getInstance().getPanelHeight() <= NumberUtil
						.scaleY(260)) {
					MessageManager.getInstance().setPanelHeight(
							NumberUtil
									.scaleY(260));
				}
			}
			else {
				if (MessageManager.getInstance().getPanelHeight() <= NumberUtil
						.scaleX(330)) {
					MessageManager.getInstance().setPanelHeight(
							NumberUtil
									.scaleX(330));

				}
			}
			

			new BindSuccessTask(this, 122, null).post(200);
			roomActivity.resetSeatViews();
			if(roomActivity.getRoomView() != null) {
				SeatManager.getInstance().clearAll();
				RoomState.getInstance().clear();
			}
			
			data.decryptBody();
			int playerseat = ValueResolver.resolveInt(this, data.readInt());
			if(data.hasReadError()){
				return;
			}
			long money = ValueResolver.resolveLong(this, data.readInt64());

			if(data.hasReadError()){
				return;
			}
			long basemoney = ValueResolver.resolveLong(this, data.readInt64());

			if(data.hasReadError()){
				return;
			}
			String key = ValueResolver.resolveString(this, data.readString());

			if(data.hasReadError()){
				return;
			}
			long puncard = ValueResolver.resolveLong(this, data.readInt64());

			if(data.hasReadError()){
				return;
			}
			// A nonzero viewbig means the own player is already seated: two more shorts follow and
			// the treasure countdown restarts.
			int viewbig = ValueResolver.resolveIntAlt(this, data.readShort());
			if(data.hasReadError()){
				return;
			}
			int small =0;
			int seat = 0;
			if(viewbig!= 0) {
				small = ValueResolver.resolveIntOther(this, data.readShort());
				seat = ValueResolver.resolveIntOther(this, data.readShort());
				roomActivity.showTreasureCountdown(0);
			}

			int roomtype = data.readInt();
			if (LanveriaApp.getInstance().isDebug())
				AppLog.logInfoArgs(this, "ProcessBindSuccess", key,
						playerseat, money,
						basemoney, puncard, viewbig, small, seat, roomtype);
			RoomState.getInstance().setRoomKey(key);//约局key
			RoomState.getInstance().setRoomType(playerseat);//房間類型
			RoomState.getInstance().setBaseChips(basemoney);
			RoomState.getInstance().setCarryChips(money);
			roomActivity.updateTableName();
			RoomState.getInstance().setPrivateRoomType(roomtype);

			int seat1 = ValueResolver.resolveInt(this, data.readByte());// 总座位
			int emptyseat = ValueResolver.resolveInt(this, data.readByte());
			RoomState.getInstance().setCapacity(emptyseat);
			if(viewbig!= 0) {
				// Seats the own player at seat viewbig with chips of money times 10, so money 200
				// gives 2000, and stores small and seat as the two card values. It runs between
				// the capacity and num fields and reads nothing from the packet.
				this.processSitSuccess(viewbig, "", money*10, small, seat);
			}
			int num = ValueResolver.resolveInt(this, data.readInt());
			int blind = ValueResolver.resolveInt(this, data.readByte());//按鈕的位置
			int dealer = ValueResolver.resolveInt(this, data.readByte());//玩家人數
			int paichimax = ValueResolver.resolveIntAlt(this, data.readByte());
			ArrayList<Long> paichi_round = new ArrayList<Long>();
			for (int i = 0; i <= paichimax; i++) {
				paichi_round.add(ValueResolver.resolveLong(this, data.readInt64()));
			}

			ArrayList<Integer> seatlist = new ArrayList<Integer>();
			for (int i = 0; i < seat1; i++) {
				seatlist.add(-1);
			}
			if (seat1 >= 3 && seat1 <= 5) {
				for (int i = 0; i < seat1; i++) {
					int nSeat = data.readShort();
					seatlist.set(i, nSeat);
				}
			}

			short ragnkruptId = data.readShort();

			long add = 0;
			long bblind = 0;
			long mindMoney = 0;
			if(ragnkruptId!=0){
				add =  ValueResolver.resolveLong(this, data.readInt64());
				bblind = 	ValueResolver.resolveLong(this, data.readInt64());
				mindMoney = 	ValueResolver.resolveLong(this, data.readInt64());
			}
			List<Integer> sitResult = new ArrayList<Integer>();
			for (int i = 0; i < dealer; i++) {
				int sitId = ValueResolver.resolveIntAlt(this, data.readByte());
				int money2 = ValueResolver.resolveInt(this, data.readInt());
				long message1 = ValueResolver.resolveLong(this, data.readInt64());
				String message = ValueResolver.resolveString(this, data.readString());
				long message2 = ValueResolver.resolveLong(this, data.readInt64());
				long message3 = ValueResolver.resolveLong(this, data.readInt64());
				int message4 = ValueResolver.resolveInt(this, data.readByte());
				int message5 = ValueResolver.resolveInt(this, data.readByte());
				sitResult.add(sitId);
				processUserSit(sitId, money2, message2, message3,
						message, message4, message1, message5);
			}
			if(!roomActivity.waitingExit && !RoomState.getInstance().isPlaying() && MatchManager.getInstance().getMatchState() == 0) {
				RoomState.getInstance().setCountD(0);
				RoomState.getInstance().setCountE(2);
			}
			if(dealer >= 2 && blind >= 0){
				processTableInfoSimple(seat1, ragnkruptId, add, bblind, mindMoney, blind,
						seatlist, paichi_round, emptyseat, num);
			}else{
				processEmptyTableInfo(dealer, emptyseat, num);
			}
			
		}
	}

	public void onUserInfo(Packet data) {
		// Profile update for a private-room player: seat key byte, uid int and JSON profile
		// string. An existing seat gets only profile fields; a missing seat is created with the
		// profile and seat key but no chips or state.
		if(MessageManager.getInstance().getRoomKind() == 1){ // 约局房
			data.decryptBody();
			int key = ValueResolver.resolveInt(this, data.readByte());
			int seatId = ValueResolver.resolveInt(this, data.readInt());
			String name = ValueResolver.resolveString(this, data.readString());

			int platformType = 0;
			String city = null;
			String findid = "";
			String title = null;
			int userSkillExp = 0;
			int winCount = 0;
			int loseCount = 0;
			String signature = null;
			String maxWinChips = null;
			String avatarId = null;
			String diamondnew = "";
			boolean mozhuanVip = false;

			ArrayList<Integer> bestCard = new ArrayList<Integer>();
			JSONObject json = JsonUtil.parse(name);
			if(json != null) {
				userSkillExp = JsonUtil.getInt(json, "userSkillExp", 0); // 经验值
				platformType = JsonUtil.getInt(json, "platformType", 1); // 第三方平台类型
				GameDataStore store = new GameDataStore();
				signature = store.getExpLevelDesc(String.valueOf(userSkillExp));

				avatarId = JsonUtil.getString(json, "sexID", "");

				winCount = JsonUtil.getInt(json, "winCount", 0); // 赢局数
				loseCount = JsonUtil.getInt(json, "loseCount", 0); // 输局数
				mozhuanVip = JsonUtil.getBoolean(json, "mozhuanVip", false); // 是否vip
				title = JsonUtil.getString(json, "vipLevel", "");
				findid = JsonUtil.getString(json, "sitID", "");
				diamondnew = JsonUtil.getString(json, "diamondnew", "");

				city = JsonUtil.getString(json, "city", ""); // 城市
				maxWinChips = String.valueOf(JsonUtil.getInt(json, "maxWinChips", 0)); // 最大赢取
				String maxCards = JsonUtil.getString(json, "bestCards", "");
				if(!maxCards.trim().equals("")) {
					JSONArray array = JsonUtil.parseArray(maxCards);
					if(array != null && array.length() == 5) {
						for(int i = 0; i < 5; i++) {
							int val = JsonUtil.getInt(array, i, -1);
							if(-1 == val) {
								bestCard.clear();
								break;
							}
							bestCard.add(val);
						}
					}
				}
			}
			SeatInfo si = SeatManager.getInstance().getPlayer(key);
				if (si != null) {
					synchronized (si) {
						if(JsonUtil.getString(json, "mbig", "") != null && !JsonUtil.getString(json, "mbig", "").equals("")) {
							si.setPortrait(JsonUtil.getString(json, "mbig", ""));
						}
						si.setVip(mozhuanVip ? "1" : "0");
						si.setPlatformType(platformType);
						si.setUid(seatId);
						si.setExp(userSkillExp);
						si.setSitId(findid);
						si.setDiamondText(diamondnew);
						si.setWinLose(winCount, loseCount);
						si.setMaxWin(maxWinChips);
						si.setCity(city);
						si.setBestCards(bestCard);
						si.setTitle(signature);
						si.setSex(avatarId);
					}
				} else {
					si = new SeatInfo();
					if(JsonUtil.getString(json, "mbig", "") != null && !JsonUtil.getString(json, "mbig", "").equals("")) {
						si.setPortrait(JsonUtil.getString(json, "mbig", ""));
					}
					si.setVip(mozhuanVip ? "1" : "0");
					si.setPlatformType(platformType);
					si.setExp(userSkillExp);
					si.setUserId(key);
					si.setUid(seatId);
					si.setSitId(findid);
					si.setDiamondText(diamondnew);
					if (title != null && !"".equals(title.trim()) && !"null".equals(title.trim())) {
						si.setVipLevel(NumberUtil.getInt(title.trim()));
					} else {
						si.setVipLevel(0);
					}
					Bitmap bmp = SeatManager.getInstance().getBitmap(JsonUtil.getString(json, "mbig", ""));
					if (bmp != null) {
						si.setAvatarBitmap(bmp);
					} else {
						if(JsonUtil.getString(json, "mbig", "").length() > 5) {
							new UserInfoImageTask(this, 240, null, json,  si).post();
						}
					}
					si.setWinLose(winCount, loseCount);
					si.setMaxWin(maxWinChips);
					si.setCity(city);
					si.setBestCards(bestCard);
					si.setTitle(signature);
					si.setSex(avatarId);
					SeatManager.getInstance().putPlayer(key, si);
				}

		}
	}
	public void onAiRoomExit(Packet data) {
		data.decryptBody();
		// Exit type 1 sets LanveriaApp.retryCount to 3, and type 2 only changes the texts. Any
		// other type still posts the task, with an empty title and message.
		int outRoom = ValueResolver.resolveInt(this, data.readInt());
		AppLog.logDebugMessage(this, "模拟场退出提示类型" + outRoom);
		String title = "";
		String message = "";
		if(outRoom == 1) {
			title = roomActivity.getString(R.string.aiRoom_msg1);
			message = roomActivity.getString(R.string.aiRoom_msg3);
			LanveriaApp.retryCount = 3;
		}else if(outRoom == 2) {
			title = roomActivity.getString(R.string.aiRoom_msg2);
			message = roomActivity.getString(R.string.aiRoom_msg4);
		}

		new AiRoomExitTask(this, 335, null, title,
				message).post();
		
	}
	public void onSitSuccess(int seatId, String nickName, long seatChips) {
		// 顶牌统计--坐下
		StatUploader.reportCount(10022, false);
		if(UploadConfig.feedPending) {// 快速开始--坐下成功
			StatUploader.report(16260, false, "玩牌漏斗=快速开始—坐下成功");
		}
		if(UploadConfig.gamehallShown) { // 游戏大厅--坐下成功
			StatUploader.report(16270, false, "玩牌漏斗=游戏大厅-坐下成功");
		}
		// viewbig and viewseat are 0 for a normal sit, so the own seat starts with both card
		// values 0.
		processSitSuccess(seatId, nickName, seatChips, 0, 0);
	}

	/**
	 * Builds the own SeatInfo from MessageManager's profile and puts it at seat, replacing any
	 * record there. sitChips feeds the higher-room win rule, autoAdding is cleared, and ad push
	 * failures are swallowed so seating continues.
	 */
	public void processSitSuccess(int seat, String key, long seatTotalChip, int viewbig, int viewseat) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessSitSuccess", seat, key,
					seatTotalChip);
		MessageManager.getInstance().sitChips = seatTotalChip;
		MessageManager.getInstance().autoAdding = false;
		try{
			LanveriaADUtil.push(roomActivity, LanveriaApp.getInstance().buildPaymentParams(
					"4"), 4);
		}catch(Exception e){

		}

		SeatInfo seatinfo = new SeatInfo();
		seatinfo.setUserId(seat);
		seatinfo.setCard1(viewbig);
		seatinfo.setCard2(viewseat);
		seatinfo.setUid(MessageManager.getInstance().getMid());
		seatinfo.setName(MessageManager.getInstance().getMnick());
		seatinfo.setVip(MessageManager.getInstance().isVip() ? "1" : "0");
		seatinfo.setChips(seatTotalChip);
		seatinfo.setExp(MessageManager.getInstance().getExp());
		GameDataStore store = new GameDataStore();
		String signature = store.getExpLevelDesc(String.valueOf(MessageManager.getInstance().getExp()));
		seatinfo.setTitle(signature);
		seatinfo.setWinLose(MessageManager.getInstance().getWinCount(), MessageManager.getInstance().getLoseCount());
		seatinfo.setCity(MessageManager.getInstance().getCity());
		seatinfo.setMaxWin(String.valueOf(MessageManager.getInstance().getMaxWin()));
		seatinfo.setVipLevel(MessageManager.getInstance().getMvip());
		ArrayList<Integer> bestCard = new ArrayList<Integer>();
		if(MessageManager.getInstance().getBestCards() != null && MessageManager.getInstance().getBestCards().length > 0) {
			int[] maxCards = MessageManager.getInstance().getBestCards();
			for(int card : maxCards) {
				bestCard.add(card);
			}
		}
		seatinfo.setBestCards(bestCard);
		RoomState.getInstance().setActive(true); // 表明当前是玩家坐下
		RoomState.getInstance().setStateB(seat); // 记录本人的座位索引
		seatinfo.setMoney(MessageManager.getInstance().getMmoney());
		seatinfo.setSex(MessageManager.getInstance().getSex());
		seatinfo.setState(0);
		seatinfo.setAvatarBitmap(MessageManager.getInstance().getAvatar());
		seatinfo.setDiamondText(MessageManager.getInstance().getDiamond());
		// The offset makes resolveSeat(seat) plus offset equal 5, so a resolved seat of 2 gives an
		// offset of 3.
		RoomState.getInstance().setOffset(5 - RoomState.getInstance().resolveSeat(seat));
		RoomState.getInstance().setEnabled(true);
		SeatManager.getInstance().setMainAnimation((CountdownBorderAnimation) null);
		// An animation plays only when the seat was empty before. Seat 5 gets the sit guide in
		// landscape mode-0 rooms; any other seat gets the orientation's sit-down animation, with
		// RoomState visibility off.
		if (SeatManager.getInstance().getPlayer(seat) == null) {
			if (seat != 5) {
				RoomState.getInstance().setVisible(false);// 赋值为否
				RoomAnimation reg = null;
				if(LanveriaApp.getInstance().isPortraitMode()) {
					reg = new com.dorraro.animation.port.SitDownAnimation();
				}
				else {
					reg = new com.dorraro.animation.land.SitDownAnimation();
				}
				SeatManager.getInstance().addAnimation(reg);
			} else if(MessageManager.getInstance().getRoomMode() == 0 && !LanveriaApp.getInstance().isPortraitMode()) {
				RoomState.getInstance().sitGuidePending = true;
				SeatManager.getInstance().addAnimation(new SitGuideAnimation());
			}
		}
		SeatManager.getInstance().putPlayer(seat, seatinfo);
		if(MessageManager.getInstance().getRoomMode() == 0) {
			roomActivity.showTreasureCountdown(0);
		}


		// Sit stats text: player count, blind and the furthest board card dealt as 5, 4, 3 or 0,
		// so a table with only the first three board cards records 3.
		if(UploadConfig.sitDownShown) {
			StatUploader.startTiming(10109);
			uploadBuffer = new StringBuilder();
			uploadBuffer.append("gamenumber=").
					append(SeatManager.getInstance().getPlayerCount()).
					append("#");
			uploadBuffer.append("gamesblind=")
					.append(RoomState.getInstance().getBlind())
					.append("#");
			uploadBuffer
					.append("gamepro=");
			if(SeatManager.getInstance().boardCard5.get() > -1) {
				uploadBuffer.append(5);
			}else if(SeatManager.getInstance().boardCard4.get() > -1) {
				uploadBuffer.append(4);
			}else if(SeatManager.getInstance().boardCard3.get() > -1) {
				uploadBuffer.append(3);
			}else {
				uploadBuffer.append(0);
			}
		}

		roomActivity.refreshButtons();
	}

	/**
	 * The first int, once resolved, selects stored text under the key interactive followed by that
	 * value. The second int gives how many entries follow, each with an index. The stored value
	 * has the form delay*content, so 1500*hello posts hello with delay 1500. Every entry reads the
	 * same key, so all of them get the same text.
	 */
	public void onAiRoomChat(Packet data) {
		data.decryptBody();
		int viewtype  = data.readInt();
		AppLog.logDebugMessage(this, "模拟场机器人发言" + viewtype);
		int money = ValueResolver.resolveInt(this, viewtype);

		int value = ValueResolver.resolveInt(this, data.readInt());
		for(int i = 0; i < value; i++){
			int index = ValueResolver.resolveInt(this, data.readInt());
			String content = null;
			int delay = 0;
				try{
				content = Prefs
						.getString(
								"interactive"
										+ money, "");
				
				// 延迟时间
				delay = Integer.parseInt(content.substring(0, content.indexOf("*")));
				// 实际内容
				content = content.substring(content.indexOf("*") + 1);
				}catch(Exception e){
					e.printStackTrace();
				}
			// An empty stored value stops the loop. A value without a * arrives here unchanged
			// with delay 0, because the failed delay parse is caught.
			if(content == null || "".equals(content)){
				break;
			}
			new InteractiveChatTask(this, 104, null, index, content, delay).post();
		}
	}

	public void onAiRoomAddChips(Packet data) {
		data.decryptBody();
		// The amount read is handed to the posted task.
		long value = ValueResolver.resolveLong(this, data.readInt64());
		AppLog.logDebugMessage(this, "模拟场给玩家补币" + value);
		new AiRoomChipTask(this, 336, null, value).post();
	}

	public void onChipsChanged(Packet data) {
		data.decryptBody();
		// Adds a chip change to the seat found by user id; id 0 or a read error drops the packet.
		// The int64 is read before the seat lookup result is checked, and a negative value lowers
		// the chips. Example: 3000 chips and 500 give 3500.
		int id = data.readInt();
		if(!data.hasReadError() && id != 0){
			SeatInfo si = SeatManager.getInstance().findPlayer(id);
			long perfChips = data.readInt64();
			if(si != null) {
				synchronized(si) {
					SeatInfo.isCurrent(si);
					long curChip = si.getChips(); // 当前筹码
					long newChip = perfChips+curChip; // 最新筹码
					si.setChips(newChip);
				}
			}
		}
	}

}
