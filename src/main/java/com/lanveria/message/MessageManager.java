package com.lanveria.message;

import android.graphics.Bitmap;

import com.dorraro.message.SeatInfo;
import com.lanveria.entity.huodong.HuodongGalleryInfo;

import com.lanveria.php.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The signed-in user's and the current game's state, shared by every screen. It is filled from
 * the login reply (SessionManager.parseUserInfo), from System.loadInit and Misc.getConfig
 * (PhpHelper), and by the screens themselves. The session keys (mid, mtkey) stay in
 * SessionManager; this class reads them from there.
 */
public class MessageManager {
	private static MessageManager instance;

	public static MessageManager getInstance() {
		if (instance == null) {
			instance = new MessageManager();
		}
		return instance;
	}
	public boolean autoAdding;
	public Object autoEnter;
	public boolean autoEnterTeachRoom;
	public boolean avatarLoaded;
	public int bigRoomBlindMoney;
	public int bigRoomDailyCount;
	public int bigRoomFoldCount;
	public int bigRoomGameCount;
	public int bigRoomHour;
	public int bigRoomInterval;
	public int bigRoomMinMoney;
	public HashMap<Long,Integer> bigRoomMoneyBlinds = new HashMap<Long,Integer>();
	public String bigRoomTips = "";
	public int bigRoomWinProb;
	public int bigRoomWinRuleCount;
	public long buyInChips;
	public boolean canLottery;
	public JSONObject comebackReward;
	public int comebackRewardOp;
	public boolean enabled;
	public String entranceFrom = "";
	public boolean extraStatEnabled;
	public boolean giftPackShown;
	public boolean giftShown;
	public boolean groupMatch;
	public long guessHandcardWin;
	public int guideBlindTimes;
	public int guideLimit;
	public int guideShowSeconds;
	public boolean guideShown;
	public String guideTitle = "";
	public int hallBetAmount;
	public boolean handCardActive;
	public long handCardBet;
	public long handCardLastBet;
	public int handCardRounds;
	public boolean hasBoughtVip;
	public boolean hasPendingTip;
	public boolean hasRecharged;
	public HashMap<Long,Integer> higherRooms = new HashMap<Long,Integer>();
	public String huodongNotice = "";
	public JSONArray huodongRet;
	public long idleTime;
	public boolean inGuide;
	public boolean inMarket;
	public boolean inRoom;
	public boolean inTutorial;
	public String info = "";
	public boolean isBusy;
	public boolean isRankOneMode;
	public boolean isRankTwoMode;
	public String jumpTarget = "";
	public boolean loadingRoom;
	public String lotteryPos = "";
	public String lotteryPrizeId = "";
	public String lotteryTip = "";
	public String marketEntrance = "";
	public String marketSource = "";
	public String marketTag = "";
	public boolean matchFlag;
	public int minPlayedCount;
	public boolean needRefresh;
	public boolean newUser;
	public boolean oldUser;
	public boolean oldUserFirstSit;
	public String pageTitle = "";
	public String payEntrance = "";
	public boolean payGuideShown;
	public int payGuideType;
	public String payMethodName = "";
	public String payScene = "";
	public String paySource = "";
	public String payTag = "";
	public boolean payTypeReportPending;
	public int pendingLoad;
	public boolean pendingMallEntry;
	public boolean pendingPayItems;
	public boolean pendingPropsEntry;
	public String pendingTip = "";
	public int playedCount;
	public String propEntrance = "";
	public boolean propLoadReportPending;
	public boolean propPageActive;
	public boolean propPageOpened;
	public int prosecuteTimes;
	public boolean reconnectHandled;
	public boolean registered;
	public boolean reportLoadTime;
	public String rewardDesc = "";
	public boolean roomGuideShown;
	public boolean roomInfoReceived;
	public boolean roomNoticeShown;
	public boolean roomRewardShown;
	public int savedBetAmount;
	public long selectedHandcardAmount;
	public boolean showDec;
	public long sitChips;
	public boolean statEnabled;
	public String statKey = "";
	public boolean statTracking;
	public int tigerBet;
	public long tigerMinMoney;
	public String tigerTip = "";
	public boolean timeAwardShown;
	public long totalWin;
	public boolean trackMarketLoad;
	public boolean trackStoreLoad;
	public String uploadDec = "";
	public int uploadPhoto;
	public boolean useRoomMoney;
	public int winBlindTimes;
	public float winRateThreshold;
	public int wonCount;

	private String mnick = "";
	private String micon = "";
	private long mmoney;
	private int mvip;
	private String mlevel = "";
	private long vipTime;
	private int isFirstLogin;
	private String sitemid = "";
	private int tableId;
	private int jumpTid;
	private String sex = "";
	private String cserverIp = "";
	private int cserverPort;
	private long coin;
	private long selfChips;
	private Bitmap avatar;
	private String bestCardsText = "";
	private boolean bubbleVisible;
	private HashMap<String,Integer> propMap = new HashMap<String,Integer>();
	private String toolUnused = "";
	private String diamondNew = "";
	private boolean actJump;
	private boolean activityOpen;
	private int activityState;
	private int aiTable;
	private String area = "";
	private boolean autoBuyIn;
	private int autoRebuy;
	private boolean autoRefresh;
	private boolean autoSit;
	private int babyFace;
	private HashMap<Integer,Long> banMap = new HashMap<Integer,Long>();
	private HashMap<Integer,Long> bannedUsers = new HashMap<Integer,Long>();
	private int bestCardType;
	private int[] bestCards;
	private String bigIcon = "";
	private String billboardContent = "";
	private int bindPop;
	private HashMap<Integer,Long> blackList = new HashMap<Integer,Long>();
	private int blind;
	private long buyInBase;
	private Object buyZoom;
	private int cardRoomDisplayState;
	private int cashBalance;
	private String channel = "";
	private String chargeStatKey = "";
	private int chatMode;
	private int chipInPopupSwitch;
	private String city = "";
	private boolean closePcLogin;
	private String configActionName = "";
	private int configActionSwitch;
	private String configActionValue = "";
	private int continuousFlag;
	private int count;
	private boolean defaultAvatar;
	private int delayedGiftFlag;
	private boolean displayRoomShop;
	private boolean doubleBonus;
	private boolean easy2PayEnabled;
	private boolean easy2PaySdk;
	private long emotionLimitTime;
	private int enterMode;
	private long enterTime;
	private boolean enteringRoom;
	private String entranceType = "";
	private int everyDayAcca;
	private int exchangeState;
	private boolean exchanged;
	private int exitMode;
	private int exp;
	private int expressionMode;
	private int feedbackCount;
	private int firstPayEntranceSecondValue;
	private boolean firstRechargeBonus;
	private boolean flagA;
	private boolean flagB;
	private long fortuneMoney;
	private int freeExpression;
	private int freeTime;
	private boolean fromHornBuy;
	private boolean fromProp;
	private int gameCount;
	private int gameCountToday;
	private int gameMode;
	private int gameState;
	private int giftFlag;
	private int giftPackState;
	private int giftPackSwitch;
	private int giftSkipFlag;
	private int goldBoxMode;
	private int goldBoxState;
	private ArrayList goodsList = new ArrayList();
	private HashMap goodsMap = new HashMap();
	private boolean goodsOutdated;
	private ArrayList goodsTypes = new ArrayList();
	private int guideLevel;
	private int guideStep;
	private int h5StartTime;
	private int h5Type;
	private boolean hasCharged;
	private boolean hasPaid;
	private int hasPassword;
	private int havePromo;
	private int helpState;
	private int hideInvite;
	private int htmlActFlag;
	private int huodongCount;
	private List<HuodongGalleryInfo> huodongGalleryList;
	private int huodongMode;
	private int idLengthType;
	private String interactMsg = "";
	private int interactMsgCount;
	private int interactiveMode;
	private int inviteSwitch;
	private int isXBackIn;
	private boolean jumpToProp;
	private Bitmap largeHeadBitmap;
	private int lastActionTime;
	private long lastCarryChips;
	private int lastLevel;
	private long lastMoney;
	private int lastTid;
	private int loginPayFlag;
	private int loginState;
	private int loseCount;
	private ArrayList marketGoods = new ArrayList();
	private int marketingPushSwitch;
	private int matchMode;
	private int matchType;
	private int maxOwnChips;
	private int maxWin;
	private long maxWinChips;
	private double maypayPer;
	private String medalMessage = "";
	private int messageIndicator;
	private Object min;
	private ArrayList missionList = new ArrayList();
	private boolean missionLoaded;
	private int mode;
	private Object moneyAll;
	private int mpamount;
	private boolean mpay;
	private Object mrate;
	private Object mzone;
	private int newPlayerGuideStep;
	private int newYearFace;
	private Object newtuhaoConfig;
	private int noticeNum;
	private int notifyState;
	private boolean openCoinTab;
	private String orderId = "";
	private boolean owner;
	private String ownerName = "";
	private boolean paid;
	private int paidRecomGoods;
	private int panelHeight;
	private int payAction;
	private int payChannel;
	private int payCount;
	private int payEntranceValue;
	private boolean payFlag;
	private int paySceneValue;
	private int paySourceValue;
	private int payState;
	private int payType;
	private boolean paymentFlag;
	private int pcLoginBanLockState;
	private int pcLoginMoneyFlag;
	private int pcLoginSwitch;
	private int pendingCount;
	private String phoneNumber = "";
	private String photoUrl = "";
	private int playType;
	private int playerNum;
	private ArrayList players = new ArrayList();
	private int playingState;
	private int popupOffset;
	private int popupState;
	private boolean privateEnter;
	private boolean privateRoom;
	private String privateRoomId = "";
	private int privateRoomState;
	private int privilege;
	private long propLimitSeconds;
	private int pushPayEntrance;
	private int pushPayFlag;
	private int pushPayState;
	private int quickPayScene;
	private int quickPayShown;
	private String quickPayTag = "";
	private boolean quickStart;
	private Object reMoney;
	private double rebuyRatio;
	private int receiveCount;
	private boolean recharged;
	private boolean reconnected;
	private int regGiftFlag;
	private int restrictFlag;
	private int resultFlag;
	private boolean returnToRoom;
	private int reward;
	private ArrayList rewardList = new ArrayList();
	private int rewardState;
	private int robotState;
	private int roomFlag;
	private int roomKind;
	private int roomLevel;
	private int roomLogicType;
	private String roomMessage = "";
	private String roomName = "";
	private boolean roomNoticeEnabled;
	private boolean roomOwner;
	private String roomPassword = "";
	private int roomPayFlag;
	private boolean roomShown;
	private String roomTitle = "";
	private int roomType;
	private boolean roundFinished;
	private int savedRewardType;
	private int seatState;
	private String sendPhone = "";
	private int sendSms;
	private int settingEntry;
	private int shopClosed;
	private int shopNumber;
	private int shopPopupType;
	private boolean showCoinTab;
	private int showMaypay;
	private Object showNum;
	private boolean showRoomNotice;
	private int showSales;
	private int showUnpay;
	private int skillExp;
	private String smsContent = "";
	private int sngLoseCount;
	private int sngSub;
	private int sngWinCount;
	private int speakerChips;
	private int speakerCount;
	private String speakerMessage = "";
	private String speakerSuffix = "";
	private String speakerText = "";
	private long speechLimitTime;
	private String statLabel = "";
	private String statPrefix = "";
	private String statTag = "";
	private int status;
	private int superPlayerFlag;
	private int[] supportPayTypes;
	private boolean switching;
	private int tableMode;
	private int tableType;
	private boolean taskBlindJump;
	private ArrayList taskList = new ArrayList();
	private boolean taskListDirty;
	private boolean teachSkipped;
	private int[] thirdPayTypes;
	private int tipMode;
	private int todayContinue;
	private int totalCount;
	private Object totalExp;
	private int totalOnline;
	private int ttype;
	private boolean tutorialFinished;
	private int unpaidPushSwitch;
	private int unreadCount;
	private int userMessageNum;
	private int userSkillExp;
	private boolean webPayMode;
	private int winCount;

	public String getMnick() {
		return mnick;
	}

	public String getNickName() {
		return mnick;
	}

	public void setMnick(String mnick) {
		this.mnick = mnick;
	}

	public void setNick(String mnick) {
		this.mnick = mnick;
	}

	public String getIcon() {
		return micon;
	}

	public String getAvatarUrl() {
		return micon;
	}

	public void setMicon(String micon) {
		this.micon = micon;
	}

	public void setIcon(String micon) {
		this.micon = micon;
	}

	public long getMmoney() {
		return mmoney;
	}

	public long getMoney() {
		return mmoney;
	}

	public long getCurrencyCode() {
		return coin;
	}

	public void setMmoney(long mmoney) {
		this.mmoney = mmoney;
	}

	public void setMoney(long mmoney) {
		this.mmoney = mmoney;
	}

	public void updateMoney(long mmoney) {
		this.mmoney = mmoney;
	}

	public void update(long mmoney) {
		this.mmoney = mmoney;
	}

	public int getMvip() {
		return mvip;
	}

	public int getVip() {
		return mvip;
	}

	public void setMvip(int mvip) {
		this.mvip = mvip;
	}

	public void setVip(int mvip) {
		this.mvip = mvip;
	}

	public void setMlevel(String mlevel) {
		this.mlevel = mlevel;
	}

	public void setLevel(String mlevel) {
		this.mlevel = mlevel;
	}

	public long getVipTime() {
		return vipTime;
	}

	public long getVipExpireTime() {
		return vipTime;
	}

	public void setVipTime(long vipTime) {
		this.vipTime = vipTime;
	}

	public void setMvipTime(long vipTime) {
		this.vipTime = vipTime;
	}

	public int getIsFirstLogin() {
		return isFirstLogin;
	}

	public int getFirstLoginFlag() {
		return isFirstLogin;
	}

	public void setIsFirstLogin(int isFirstLogin) {
		this.isFirstLogin = isFirstLogin;
	}

	public void setFirstLogin(int isFirstLogin) {
		this.isFirstLogin = isFirstLogin;
	}

	public String getSitemid() {
		return sitemid;
	}

	public String getSiteId() {
		return sitemid;
	}

	public void setSitemid(String sitemid) {
		this.sitemid = sitemid;
	}

	public void setSiteMid(String sitemid) {
		this.sitemid = sitemid;
	}

	public int getTid() {
		return tableId;
	}

	public void setTableId(int tableId) {
		this.tableId = tableId;
	}

	public String getSex() {
		return sex;
	}

	public String getGender() {
		return sex;
	}

	public String getMgender() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setMgender(String sex) {
		this.sex = sex;
	}

	public String getHost() {
		return cserverIp;
	}

	public String getHostInfo() {
		return cserverIp;
	}

	public String getCurrentHost() {
		return cserverIp;
	}

	public void setCserverIp(String cserverIp) {
		this.cserverIp = cserverIp;
	}

	public int getPort() {
		return cserverPort;
	}

	public void setCserverPort(int cserverPort) {
		this.cserverPort = cserverPort;
	}

	public long getCoin() {
		return coin;
	}

	public long getLanveriaCoins() {
		return coin;
	}

	public long getCoinBalance() {
		return coin;
	}

	/** The player's own chips at the table: his seat's, else what a match's ranking gave. */
	public long getChips() {
		SeatInfo self = SeatInfo.getSelf();
		return self != null ? self.getChips() : selfChips;
	}

	public void setSelfChips(long selfChips) {
		this.selfChips = selfChips;
	}

	public void setChips(long selfChips) {
		this.selfChips = selfChips;
	}

	public Bitmap getAvatar() {
		return avatar;
	}

	public Bitmap getHeadBitmap() {
		return avatar;
	}

	public Bitmap getUserPhoto() {
		return avatar;
	}

	public void setAvatar(Bitmap avatar) {
		this.avatar = avatar;
	}

	public void setHeadBitmap(Bitmap avatar) {
		this.avatar = avatar;
	}

	public void setUserBitmap(Bitmap avatar) {
		this.avatar = avatar;
	}

	public void saveAvatar(Bitmap avatar) {
		this.avatar = avatar;
	}

	public void onBitmapLoaded(Bitmap avatar) {
		this.avatar = avatar;
	}

	public void setBestCardsText(String bestCardsText) {
		this.bestCardsText = bestCardsText;
	}

	public void setBestCardsData(String bestCardsText) {
		this.bestCardsText = bestCardsText;
	}

	public boolean showShopBubble() {
		return bubbleVisible;
	}

	public void setBubbleVisible(boolean bubbleVisible) {
		this.bubbleVisible = bubbleVisible;
	}

	public HashMap<String,Integer> getPropMap() {
		return propMap;
	}

	public HashMap<String,Integer> getProps() {
		return propMap;
	}

	public HashMap<String,Integer> getProperties() {
		return propMap;
	}

	public HashMap<String,Integer> getItemCounts() {
		return propMap;
	}

	public HashMap<String,Integer> getPropCounts() {
		return propMap;
	}

	public String getToolUnused() {
		return toolUnused;
	}

	public String getPropState() {
		return toolUnused;
	}

	public void setToolUnused(String toolUnused) {
		this.toolUnused = toolUnused;
		parseToolUnused(toolUnused);
	}

	public String getDiamond() {
		return diamondNew;
	}

	public void setDiamondNew(String diamondNew) {
		this.diamondNew = diamondNew;
	}

	public int getActivityState() {
		return activityState;
	}

	public int getAutoRebuy() {
		return autoRebuy;
	}

	public HashMap<Integer,Long> getBanMap() {
		return banMap;
	}

	public HashMap<Integer,Long> getBannedUsers() {
		return bannedUsers;
	}

	public int getBestCardType() {
		return bestCardType;
	}

	public int[] getBestCards() {
		return bestCards;
	}

	public String getBillboardContent() {
		return billboardContent;
	}

	public HashMap<Integer,Long> getBlackList() {
		return blackList;
	}

	public long getBuyInBase() {
		return buyInBase;
	}

	public int getCardRoomDisplayState() {
		return cardRoomDisplayState;
	}

	public String getChannel() {
		return channel;
	}

	public String getChargeStatKey() {
		return chargeStatKey;
	}

	public int getChatMode() {
		return chatMode;
	}

	public int getChipInPopupSwitch() {
		return chipInPopupSwitch;
	}

	public String getCity() {
		return city;
	}

	public String getConfigActionName() {
		return configActionName;
	}

	public int getConfigActionSwitch() {
		return configActionSwitch;
	}

	public String getConfigActionValue() {
		return configActionValue;
	}

	public int getContinuousFlag() {
		return continuousFlag;
	}

	public int getDelayedGiftFlag() {
		return delayedGiftFlag;
	}

	public long getEmotionLimitTime() {
		return emotionLimitTime;
	}

	public long getEnterTime() {
		return enterTime;
	}

	public String getEntranceType() {
		return entranceType;
	}

	public int getEveryDayAcca() {
		return everyDayAcca;
	}

	/** 1 when the table reply marks the room as locked (haspsd, setHasPassword). */
	public int getExchangeState() {
		return hasPassword;
	}

	public int getExitMode() {
		return exitMode;
	}

	public int getExp() {
		return exp;
	}

	public int getExpressionMode() {
		return expressionMode;
	}

	public long getForbidTime() {
		return gagCountdown.matches("\\d+") ? Long.parseLong(gagCountdown) : 0L;
	}

	public long getFortuneMoney() {
		return fortuneMoney;
	}

	public int getFreeExpression() {
		return freeExpression;
	}

	public int getGameCount() {
		return gameCount;
	}

	public int getGameMode() {
		return gameMode;
	}

	public int getGameState() {
		return gameState;
	}

	public int getGiftPackState() {
		return giftPackState;
	}

	public int getGiftPackSwitch() {
		return giftPackSwitch;
	}

	public int getGiftSkipFlag() {
		return giftSkipFlag;
	}

	public int getGoldBoxMode() {
		return goldBoxMode;
	}

	public int getGoldBoxState() {
		return goldBoxState;
	}

	public ArrayList getGoodsList() {
		return goodsList;
	}

	public HashMap getGoodsMap() {
		return goodsMap;
	}

	public ArrayList getGoodsTypes() {
		return goodsTypes;
	}

	public int getGuideLevel() {
		return guideLevel;
	}

	public int getHelpState() {
		return helpState;
	}

	public int getHornCount() {
		return speakerCount;
	}

	public long getHornPrice() {
		return speakerChips;
	}

	public int getHtmlActFlag() {
		return htmlActFlag;
	}

	public int getHuodongCount() {
		return huodongCount;
	}

	public List<HuodongGalleryInfo> getHuodongList() {
		return huodongGalleryList;
	}

	public int getHuodongMode() {
		return huodongMode;
	}

	public int getIdLengthType() {
		return idLengthType;
	}

	public String getInteractMsg() {
		return interactMsg;
	}

	public int getInteractMsgCount() {
		return interactMsgCount;
	}

	public int getInteractiveMode() {
		return interactiveMode;
	}

	public int getInviteSwitch() {
		return inviteSwitch;
	}

	public long getJumpBlind() {
		return guideLevel;
	}

	public int getJumpTid() {
		return jumpTid;
	}

	public long getLastCarryChips() {
		return lastCarryChips;
	}

	public int getLastLevel() {
		return lastLevel;
	}

	public long getLastMoney() {
		return lastMoney;
	}

	public int getLoginState() {
		return loginState;
	}

	public int getLoseCount() {
		return loseCount;
	}

	public ArrayList getMarketGoods() {
		return marketGoods;
	}

	public int getMarketingPushSwitch() {
		return marketingPushSwitch;
	}

	public int getMatchMode() {
		return matchMode;
	}

	public int getMatchType() {
		return matchType;
	}

	public int getMaxWin() {
		return maxWin;
	}

	public String getMedalMessage() {
		return medalMessage;
	}

	public int getMessageIndicator() {
		return messageIndicator;
	}

	public ArrayList getMissionList() {
		return missionList;
	}

	public int getMode() {
		return mode;
	}

	public int getMpamount() {
		return mpamount;
	}

	public String getOrderId() {
		return orderId;
	}

	public long getPaidCount() {
		return speakerCount;
	}

	public int getPanelHeight() {
		return panelHeight;
	}

	public int getPayChannel() {
		return payChannel;
	}

	public int getPayCount() {
		return payCount;
	}

	public int getPayScene() {
		return paySceneValue;
	}

	public long getPayThreshold() {
		return speakerChips;
	}

	public int getPayType() {
		return payType;
	}

	public int getPcLoginBanLockState() {
		return pcLoginBanLockState;
	}

	public int getPendingCount() {
		return pendingCount;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public int getPlayType() {
		return playType;
	}

	public int getPlayerNum() {
		return playerNum;
	}

	public ArrayList getPlayers() {
		return players;
	}

	public int getPlayingState() {
		return playingState;
	}

	public int getPopupOffset() {
		return popupOffset;
	}

	public int getPopupState() {
		return popupState;
	}

	public String getPrivateRoomId() {
		return privateRoomId;
	}

	public int getPrivilege() {
		return privilege;
	}

	public long getPropLimitSeconds() {
		return propLimitSeconds;
	}

	public int getPushPayFlag() {
		return pushPayFlag;
	}

	public int getQuickPayScene() {
		return quickPayScene;
	}

	public String getQuickPayTag() {
		return quickPayTag;
	}

	public double getRebuyRatio() {
		return rebuyRatio;
	}

	public int getReceiveCount() {
		return receiveCount;
	}

	public int getRestrictFlag() {
		return restrictFlag;
	}

	public int getResultFlag() {
		return resultFlag;
	}

	public ArrayList getRewardList() {
		return rewardList;
	}

	public int getRobotState() {
		return robotState;
	}

	public int getRoomFlag() {
		return roomFlag;
	}

	public int getRoomKind() {
		return roomKind;
	}

	public int getRoomLogicType() {
		return roomLogicType;
	}

	public int getRoomMode() {
		return roomType;
	}

	public long getRoomMoney() {
		return mmoney;
	}

	public String getRoomName() {
		return roomName;
	}

	public String getRoomTitle() {
		return roomTitle;
	}

	public int getRoomType() {
		return roomType;
	}

	public int getSavedRewardType() {
		return savedRewardType;
	}

	public int getSeatState() {
		return seatState;
	}

	public int getShopClosed() {
		return shopClosed;
	}

	public int getShopPopupType() {
		return shopPopupType;
	}

	public long getSpeakerCost() {
		return speakerChips;
	}

	public String getSpeakerSuffix() {
		return speakerSuffix;
	}

	public long getSpeechLimitTime() {
		return speechLimitTime;
	}

	public String getStatLabel() {
		return statLabel;
	}

	public String getStatPrefix() {
		return statPrefix;
	}

	public String getStatTag() {
		return statTag;
	}

	public int getStatus() {
		return status;
	}

	public int getSuperPlayerFlag() {
		return superPlayerFlag;
	}

	public int[] getSupportPayTypes() {
		return supportPayTypes;
	}

	public int getTableMode() {
		return tableMode;
	}

	public ArrayList getTaskList() {
		return taskList;
	}

	public int getTipMode() {
		return tipMode;
	}

	public int getTtype() {
		return ttype;
	}

	public int getUnpaidPushSwitch() {
		return unpaidPushSwitch;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public int getWinCount() {
		return winCount;
	}

	public boolean isActJump() {
		return actJump;
	}

	public boolean isActivityOpen() {
		return activityOpen;
	}

	public boolean isAutoSit() {
		return autoSit;
	}

	public boolean isDoubleBonus() {
		return doubleBonus;
	}

	public boolean isEasy2PayEnabled() {
		return easy2PayEnabled;
	}

	public boolean isEasy2PaySdk() {
		return easy2PaySdk;
	}

	public boolean isExchanged() {
		return exchanged;
	}

	public boolean isFirstRechargeBonus() {
		return firstRechargeBonus;
	}

	public boolean isFlagA() {
		return flagA;
	}

	public boolean isFlagB() {
		return flagB;
	}

	public boolean isGoodsOutdated() {
		return goodsOutdated;
	}

	public boolean isOpenCoinTab() {
		return openCoinTab;
	}

	public boolean isOwner() {
		return owner;
	}

	public boolean isPcLoginBan() {
		return closePcLogin;
	}

	public boolean isPcLoginClosed() {
		return closePcLogin;
	}

	public boolean isPrivateRoom() {
		return privateRoom;
	}

	public boolean isReconnected() {
		return reconnected;
	}

	/** Whether a shop screen opened now is to return to the room; the request is taken, so it holds once. */
	public boolean takeReturnToRoom() {
		boolean taken = returnToRoom;
		returnToRoom = false;
		return taken;
	}

	public boolean isRoomOwner() {
		return roomOwner;
	}

	public boolean isShowCoinTab() {
		return showCoinTab;
	}

	public boolean isTaskBlindJump() {
		return taskBlindJump;
	}

	public boolean isTaskListDirty() {
		return taskListDirty;
	}

	public void setAiTable(int aiTable) {
		this.aiTable = aiTable;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAutoBuyIn(boolean autoBuyIn) {
		this.autoBuyIn = autoBuyIn;
	}

	public void setAutoRebuy(int autoRebuy) {
		this.autoRebuy = autoRebuy;
	}

	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	public void setAutoSit(boolean autoSit) {
		this.autoSit = autoSit;
	}

	public void setAutomatic(boolean automatic) {
		setAutoSit(automatic);
	}

	public void setBabyFace(int babyFace) {
		this.babyFace = babyFace;
	}

	public void setBestCardType(int bestCardType) {
		this.bestCardType = bestCardType;
	}

	public void setBestCards(int[] bestCards) {
		this.bestCards = bestCards;
	}

	public void setBigIcon(String bigIcon) {
		this.bigIcon = bigIcon;
	}

	public void setBindPop(int bindPop) {
		this.bindPop = bindPop;
	}

	public void setBlind(int blind) {
		this.blind = blind;
	}

	public void setBuyZoom(Object buyZoom) {
		this.buyZoom = buyZoom;
	}

	public void setByCoins(int byCoins) {
		this.coin = byCoins;
	}

	public void setCashBalance(int cashBalance) {
		this.cashBalance = cashBalance;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setClosePcLogin(boolean closePcLogin) {
		this.closePcLogin = closePcLogin;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDefaultAvatar(boolean defaultAvatar) {
		this.defaultAvatar = defaultAvatar;
	}

	public void setDisplayRoomShop(boolean displayRoomShop) {
		this.displayRoomShop = displayRoomShop;
	}

	public void setDoubleBonus(boolean doubleBonus) {
		this.doubleBonus = doubleBonus;
	}

	public void setEnterMode(int enterMode) {
		this.enterMode = enterMode;
	}

	public void setEnterRoomId(int enterRoomId) {
		this.tableId = enterRoomId;
	}

	public void setEnteringRoom(boolean enteringRoom) {
		this.enteringRoom = enteringRoom;
	}

	public void setEveryDayAcca(int everyDayAcca) {
		this.everyDayAcca = everyDayAcca;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public void setFeedbackCount(int feedbackCount) {
		this.feedbackCount = feedbackCount;
	}

	public void setFieldIndex(int fieldIndex) {
		this.ttype = fieldIndex;
	}

	/** Misc.getConfig's firstPayEntrance[0], the first-pay gift pack's switch (getGiftPackSwitch). */
	public void setFirstPayEntrance(int firstPayEntrance) {
		this.giftPackSwitch = firstPayEntrance;
	}

	public void setFirstPayEntranceFirstValue(int firstPayEntranceFirstValue) {
		this.giftPackSwitch = firstPayEntranceFirstValue;
	}

	public void setFirstPayEntranceSecondValue(int firstPayEntranceSecondValue) {
		this.firstPayEntranceSecondValue = firstPayEntranceSecondValue;
	}

	public void setFirstRechargeBonus(boolean firstRechargeBonus) {
		this.firstRechargeBonus = firstRechargeBonus;
	}

	public void setFlagA(boolean flagA) {
		this.flagA = flagA;
	}

	public void setFlagB(boolean flagB) {
		this.flagB = flagB;
	}

	public void setFortuneMoney(long fortuneMoney) {
		this.fortuneMoney = fortuneMoney;
	}

	public void setFreeTime(int freeTime) {
		this.freeTime = freeTime;
	}

	public void setFromHornBuy(boolean fromHornBuy) {
		this.fromHornBuy = fromHornBuy;
	}

	public void setFromProp(boolean fromProp) {
		this.fromProp = fromProp;
	}

	public void setGameCount(int gameCount) {
		this.gameCount = gameCount;
	}

	public void setGameCountToday(int gameCountToday) {
		this.gameCountToday = gameCountToday;
	}

	public void setGiftFlag(int giftFlag) {
		this.giftFlag = giftFlag;
	}

	public void setGuideStep(int guideStep) {
		this.guideStep = guideStep;
	}

	public void setH5StartTime(int h5StartTime) {
		this.h5StartTime = h5StartTime;
	}

	public void setH5Type(int h5Type) {
		this.h5Type = h5Type;
	}

	public void setHasCharged(boolean hasCharged) {
		this.hasCharged = hasCharged;
	}

	public void setHasPaid(boolean hasPaid) {
		this.hasPaid = hasPaid;
	}

	public void setHasPassword(int hasPassword) {
		this.hasPassword = hasPassword;
	}

	public void setHavePromo(int havePromo) {
		this.havePromo = havePromo;
	}

	public void setHideInvite(int hideInvite) {
		this.hideInvite = hideInvite;
	}

	public void setHuodongGalleryList(List<HuodongGalleryInfo> huodongGalleryList) {
		this.huodongGalleryList = huodongGalleryList;
	}

	/** The login's "isfirstin": the first-login flag the hall reads. */
	public void setIsFirstIn(int isFirstIn) {
		this.isFirstLogin = isFirstIn;
	}

	public void setIsXBackIn(int isXBackIn) {
		this.isXBackIn = isXBackIn;
	}

	public void setJumpToProp(boolean jumpToProp) {
		this.jumpToProp = jumpToProp;
	}

	public void setLargeHeadBitmap(Bitmap largeHeadBitmap) {
		this.largeHeadBitmap = largeHeadBitmap;
	}

	public void setLastActionTime(int lastActionTime) {
		this.lastActionTime = lastActionTime;
	}

	public void setLastCarryChips(long lastCarryChips) {
		this.lastCarryChips = lastCarryChips;
	}

	public void setLastMoney(long lastMoney) {
		this.lastMoney = lastMoney;
	}

	public void setLastTid(int lastTid) {
		this.lastTid = lastTid;
	}

	public void setLoginPayFlag(int loginPayFlag) {
		this.loginPayFlag = loginPayFlag;
	}

	public void setLoginState(int loginState) {
		this.loginState = loginState;
	}

	public void setLoseCount(int loseCount) {
		this.loseCount = loseCount;
	}

	public void setMaxOwnChips(int maxOwnChips) {
		this.maxOwnChips = maxOwnChips;
	}

	public void setMaxWin(int maxWin) {
		this.maxWin = maxWin;
	}

	public void setMaxWinChips(long maxWinChips) {
		this.maxWinChips = maxWinChips;
	}

	public void setMaypayPer(double maypayPer) {
		this.maypayPer = maypayPer;
	}

	public void setMin(Object min) {
		this.min = min;
	}

	public void setMissionList(ArrayList missionList) {
		this.missionList = missionList;
	}

	public void setMissionLoaded(boolean missionLoaded) {
		this.missionLoaded = missionLoaded;
	}

	public void setMoneyAll(Object moneyAll) {
		this.moneyAll = moneyAll;
	}

	public void setMpamount(int mpamount) {
		this.mpamount = mpamount;
	}

	public void setMpay(boolean mpay) {
		this.mpay = mpay;
	}

	public void setMrate(Object mrate) {
		this.mrate = mrate;
	}

	public void setMzone(Object mzone) {
		this.mzone = mzone;
	}

	public void setNewPlayerGuideStep(int newPlayerGuideStep) {
		this.newPlayerGuideStep = newPlayerGuideStep;
	}

	public void setNewYearFace(int newYearFace) {
		this.newYearFace = newYearFace;
	}

	public void setNewtuhaoConfig(Object newtuhaoConfig) {
		this.newtuhaoConfig = newtuhaoConfig;
	}

	public void setNoticeNum(int noticeNum) {
		this.noticeNum = noticeNum;
	}

	public void setNotifyState(int notifyState) {
		this.notifyState = notifyState;
	}

	public void setOpenCoinTab(boolean openCoinTab) {
		this.openCoinTab = openCoinTab;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void setPaidRecomGoods(int paidRecomGoods) {
		this.paidRecomGoods = paidRecomGoods;
	}

	public void setPanelHeight(int panelHeight) {
		this.panelHeight = panelHeight;
	}

	public void setPayAction(int payAction) {
		this.payAction = payAction;
	}

	public void setPayEntrance(int payEntranceValue) {
		this.payEntranceValue = payEntranceValue;
	}

	public void setPayFlag(boolean payFlag) {
		this.payFlag = payFlag;
	}

	public void setPayScene(int paySceneValue) {
		this.paySceneValue = paySceneValue;
	}

	public void setPaySource(int paySourceValue) {
		this.paySourceValue = paySourceValue;
	}

	public void setPayState(int payState) {
		this.payState = payState;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setPaymentFlag(boolean paymentFlag) {
		this.paymentFlag = paymentFlag;
	}

	public void setPcLoginClosed(boolean pcLoginClosed) {
		this.closePcLogin = pcLoginClosed;
	}

	public void setPcLoginMoneyFlag(int pcLoginMoneyFlag) {
		this.pcLoginMoneyFlag = pcLoginMoneyFlag;
	}

	public void setPcLoginSwitch(int pcLoginSwitch) {
		this.pcLoginSwitch = pcLoginSwitch;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setPopupOffset(int popupOffset) {
		this.popupOffset = popupOffset;
	}

	public void setPopupState(int popupState) {
		this.popupState = popupState;
	}

	public void setPrivateEnter(boolean privateEnter) {
		this.privateEnter = privateEnter;
	}

	public void setPrivateRoomState(int privateRoomState) {
		this.privateRoomState = privateRoomState;
	}

	public void setPrivateTid(int privateTid) {
		this.tableId = privateTid;
	}

	public void setPushPayEntrance(int pushPayEntrance) {
		this.pushPayEntrance = pushPayEntrance;
	}

	public void setPushPayState(int pushPayState) {
		this.pushPayState = pushPayState;
	}

	public void setQuickPayScene(int quickPayScene) {
		this.quickPayScene = quickPayScene;
	}

	public void setQuickPayShown(int quickPayShown) {
		this.quickPayShown = quickPayShown;
	}

	public void setQuickStart(boolean quickStart) {
		this.quickStart = quickStart;
	}

	public void setReMoney(Object reMoney) {
		this.reMoney = reMoney;
	}

	public void setReceiveCount(int receiveCount) {
		this.receiveCount = receiveCount;
	}

	public void setRecharged(boolean recharged) {
		this.recharged = recharged;
	}

	public void setRegGiftFlag(int regGiftFlag) {
		this.regGiftFlag = regGiftFlag;
	}

	public void setReturnToRoom(boolean returnToRoom) {
		this.returnToRoom = returnToRoom;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

	public void setRewardState(int rewardState) {
		this.rewardState = rewardState;
	}

	public void setRoomId(int roomId) {
		this.tableId = roomId;
	}

	public void setRoomLevel(int roomLevel) {
		this.roomLevel = roomLevel;
	}

	public void setRoomMessage(String roomMessage) {
		this.roomMessage = roomMessage;
	}

	public void setRoomMoney(long roomMoney) {
		this.mmoney = roomMoney;
	}

	public void setRoomNoticeEnabled(boolean roomNoticeEnabled) {
		this.roomNoticeEnabled = roomNoticeEnabled;
	}

	public void setRoomPassword(String roomPassword) {
		this.roomPassword = roomPassword;
	}

	public void setRoomPayFlag(int roomPayFlag) {
		this.roomPayFlag = roomPayFlag;
	}

	public void setRoomShown(boolean roomShown) {
		this.roomShown = roomShown;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public void setRoundFinished(boolean roundFinished) {
		this.roundFinished = roundFinished;
	}

	public void setSavedRewardType(int savedRewardType) {
		this.savedRewardType = savedRewardType;
	}

	public void setSeatState(int seatState) {
		this.seatState = seatState;
	}

	public void setSendPhone(String sendPhone) {
		this.sendPhone = sendPhone;
	}

	public void setSendSms(int sendSms) {
		this.sendSms = sendSms;
	}

	public void setSettingEntry(int settingEntry) {
		this.settingEntry = settingEntry;
	}

	public void setShopNumber(int shopNumber) {
		this.shopNumber = shopNumber;
	}

	public void setShowCoinTab(boolean showCoinTab) {
		this.showCoinTab = showCoinTab;
	}

	public void setShowMaypay(int showMaypay) {
		this.showMaypay = showMaypay;
	}

	public void setShowNum(Object showNum) {
		this.showNum = showNum;
	}

	public void setShowRoomNotice(boolean showRoomNotice) {
		this.showRoomNotice = showRoomNotice;
	}

	public void setShowSales(int showSales) {
		this.showSales = showSales;
	}

	public void setShowUnpay(int showUnpay) {
		this.showUnpay = showUnpay;
	}

	public void setSkillExp(int skillExp) {
		this.skillExp = skillExp;
	}

	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}

	public void setSngLoseCount(int sngLoseCount) {
		this.sngLoseCount = sngLoseCount;
	}

	public void setSngSub(int sngSub) {
		this.sngSub = sngSub;
	}

	public void setSngWinCount(int sngWinCount) {
		this.sngWinCount = sngWinCount;
	}

	/** Misc.getConfig's spkChips, a speaker's price: getHornPrice, getPayThreshold and getSpeakerCost read it. */
	public void setSpeakerChips(int speakerChips) {
		this.speakerChips = speakerChips;
	}

	/** Gifts.sendSpeaker's count, the horns the player still holds: getHornCount and getPaidCount read it. */
	public void setSpeakerCount(int speakerCount) {
		this.speakerCount = speakerCount;
	}

	public void setSpeakerMessage(String speakerMessage) {
		this.speakerMessage = speakerMessage;
	}

	public void setSpeakerText(String speakerText) {
		this.speakerText = speakerText;
	}

	public void setSwitchRoomId(int switchRoomId) {
		this.jumpTid = switchRoomId;
	}

	public void setSwitching(boolean switching) {
		this.switching = switching;
	}

	public void setTableType(int tableType) {
		this.tableType = tableType;
	}

	public void setTargetTid(int targetTid) {
		this.tableId = targetTid;
	}

	public void setTeachSkipped(boolean teachSkipped) {
		this.teachSkipped = teachSkipped;
	}

	public void setThirdPayTypes(int[] thirdPayTypes) {
		this.thirdPayTypes = thirdPayTypes;
	}

	public void setTodayContinue(int todayContinue) {
		this.todayContinue = todayContinue;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setTotalExp(Object totalExp) {
		this.totalExp = totalExp;
	}

	public void setTotalOnline(int totalOnline) {
		this.playerNum = totalOnline;
	}

	public void setTrackTableId(int trackTableId) {
		this.tableId = trackTableId;
	}

	public void setTutorialFinished(boolean tutorialFinished) {
		this.tutorialFinished = tutorialFinished;
	}

	public void setUserMessageNum(int userMessageNum) {
		this.userMessageNum = userMessageNum;
	}

	public void setUserSkillExp(int userSkillExp) {
		this.userSkillExp = userSkillExp;
	}

	public void setWebPayMode(boolean webPayMode) {
		this.webPayMode = webPayMode;
	}

	public void setWinCount(int winCount) {
		this.winCount = winCount;
	}

	private final ArrayList<String> speakerMessages = new ArrayList<String>();
	private HashMap<String, Object> webParams = new HashMap<String, Object>();
	private int gagType;
	private String gagCountdown = "";
	private boolean hasRoomNotice;
	private long lastSendMoneyTime;
	private long lastTopToastTime;
	private int guideCount;
	private int savedTableId;
	private String matchTypes = "";
	private int rewardMoney;

	public int getMid() {
		return SessionManager.getInstance().getMid();
	}

	public String getMtkey() {
		return SessionManager.getInstance().getMtkey();
	}

	public boolean isVip() {
		return mvip > 0;
	}

	/**
	 * Takes the user fields of a reply's "aUser" (or "ret") object. Nick and icon change only when
	 * given; the table the user sits at is kept as the saved table id. Returns false for no user.
	 */
	public boolean processSelfInfo(JSONObject user) {
		if (user == null) {
			return false;
		}
		String nick = user.optString("mnick", "");
		if (!nick.equals("")) {
			mnick = nick;
		}
		String icon = user.optString("micon", "");
		if (!icon.equals("")) {
			micon = icon;
		}
		if (user.has("mmoney")) {
			mmoney = user.optLong("mmoney", mmoney);
		}
		if (user.has("mvip")) {
			mvip = user.optInt("mvip", mvip);
		}
		if (user.has("mlevel")) {
			mlevel = user.optString("mlevel", mlevel);
		}
		if (user.has("isFirstLogin")) {
			isFirstLogin = user.optInt("isFirstLogin", isFirstLogin);
		}
		if (user.has("tid")) {
			savedTableId = user.optInt("tid", 0);
		}
		JSONObject mvars = user.optJSONObject("mvars");
		if (mvars != null) {
			everyDayAcca = mvars.optInt("everyDayAcca", everyDayAcca);
			vipTime = mvars.optLong("mviptime", vipTime);
			coin = mvars.optLong("mbycoins", coin);
		}
		JSONObject mother = user.optJSONObject("mother");
		if (mother != null) {
			city = mother.optString("city", city);
			if (mother.has("sexID")) {
				sex = mother.optInt("sexID", 0) + "";
			}
			winCount = mother.optInt("winCount", winCount);
			loseCount = mother.optInt("loseCount", loseCount);
			gameCount = mother.optInt("gameCount", gameCount);
		}
		return true;
	}

	public boolean updateUserInfo(JSONObject user) {
		return processSelfInfo(user);
	}

	public boolean updateUser(JSONObject user) {
		return processSelfInfo(user);
	}

	public boolean setUserInfo(JSONObject user) {
		return processSelfInfo(user);
	}

	public boolean setUserData(JSONObject user) {
		return processSelfInfo(user);
	}

	public boolean applyUserInfo(JSONObject user) {
		return processSelfInfo(user);
	}

	public boolean loadInitData(JSONObject user) {
		return processSelfInfo(user);
	}

	public int getSavedTableId() {
		return savedTableId;
	}

	public void addSpeakerMessage(String message) {
		synchronized (speakerMessages) {
			speakerMessages.add(message);
		}
	}

	public ArrayList<String> getSpeakerMessages() {
		return speakerMessages;
	}

	public void addWinnings(long amount) {
		totalWin += amount;
	}

	/**
	 * A send is allowed when minInterval ms have passed since the last allowed one (now 0 means
	 * the current time); an allowed send is remembered.
	 */
	public boolean canSendMoney(long now, long minInterval) {
		if (now == 0L) {
			now = System.currentTimeMillis();
		}
		if (now - lastSendMoneyTime < minInterval) {
			return false;
		}
		lastSendMoneyTime = now;
		return true;
	}

	public void setLastSendMoneyTime(long time) {
		lastSendMoneyTime = time;
	}

	public void setGagStatus(int type, String countdown) {
		gagType = type;
		gagCountdown = countdown;
	}

	public void clearGag() {
		gagType = 0;
		gagCountdown = "";
	}

	public boolean hasRoomNotice() {
		return hasRoomNotice;
	}

	public void setHasRoomNotice(boolean hasRoomNotice) {
		this.hasRoomNotice = hasRoomNotice;
	}

	public void notifyTypes(String response) {
		matchTypes = response;
	}

	public void putWebParam(String key, String value) {
		webParams.put(key, value);
	}

	/** Adds params (the signed session fields) to the web page parameters. */
	public void setWebParams(Map<String, Object> params) {
		webParams.putAll(params);
	}

	public HashMap<String, Object> getWebParams() {
		return webParams;
	}

	public void recordGuide() {
		guideCount++;
	}

	public void saveTopToastTime() {
		lastTopToastTime = System.currentTimeMillis();
	}

	public long getLastTopToastTime() {
		return lastTopToastTime;
	}

	public void showRewardMoney(int money) {
		rewardMoney = money;
	}

	public void setRewardMoney(int money) {
		rewardMoney = money;
	}

	/** the match chosen in the match list, for the room screen */
	public Object matchData;
	public boolean specialMatch;
	private int systemMessageCount;
	private int userMessageCount;
	private int enterRoomFrom;
	private boolean chatRoomOnly;

	public int getUserMid() {
		return getMid();
	}

	public int getSystemMessageCount() {
		return systemMessageCount;
	}

	public void setSystemMessageCount(int count) {
		systemMessageCount = count;
	}

	public int getUserMessageCount() {
		return userMessageCount;
	}

	public void setUserMessageCount(int count) {
		userMessageCount = count;
	}

	public void setEnterRoomFrom(int from) {
		enterRoomFrom = from;
	}

	public int getEnterRoomFrom() {
		return enterRoomFrom;
	}

	public void setChatRoomOnly(boolean chatRoomOnly) {
		this.chatRoomOnly = chatRoomOnly;
	}

	public boolean isChatRoomOnly() {
		return chatRoomOnly;
	}

	/** seconds counted by StartTimeTask since this state was created; hold startTimeLock to read */
	public int startTime;
	public final Object startTimeLock = new Object();

	private MessageManager() {
		new Timer("StartTimeTask", true).schedule(new StartTimeTask(this), 1000, 1000);
	}

	public int getMemberId() {
		return getMid();
	}

	/**
	 * Reads the unused-prop list (a JSON object of prop id to count) into the prop map.
	 */
	public void parseToolUnused(String toolUnused) {
		JSONObject tools = JsonUtil.parse(toolUnused);
		if (tools == null) {
			return;
		}
		HashMap<String, Integer> props = new HashMap<String, Integer>();
		Iterator<String> keys = tools.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			props.put(key, tools.optInt(key, 0));
		}
		propMap = props;
	}

	public void updateTools(String toolUnused) {
		parseToolUnused(toolUnused);
	}

	public void updatePropState(String toolUnused) {
		parseToolUnused(toolUnused);
	}

	public int getUid() {
		return getMid();
	}

	public int getUserId() {
		return getMid();
	}

	public int getMyUid() {
		return getMid();
	}

	public int getLoginId() {
		return getMid();
	}

	/** the level as a number (mlevel is kept as the server sent it) */
	public int getLevel() {
		try {
			return Integer.parseInt(mlevel.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** the smallest blind whose tables show the billboard */
	public int billboardMinBlind;


	public void setPlayerNum(int playerNum) {
		this.playerNum = playerNum;
	}

	/** The hall's second button bubble has been shown to this user. */
	public boolean bannerTwoShown;

	public int getSettingEntry() {
		return settingEntry;
	}

	public boolean isMissionLoaded() {
		return missionLoaded;
	}

	public int getBindPop() {
		return bindPop;
	}

	public void setGuideLevel(int guideLevel) {
		this.guideLevel = guideLevel;
	}
}
