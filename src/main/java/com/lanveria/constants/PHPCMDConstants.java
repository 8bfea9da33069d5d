/*
 * Collects constants for calling the server API: "Module.method" name strings, timeouts in
 * milliseconds, bit masks for user fields, config fields and feature switches, and endpoint values
 * per login method. The static initializer calls init with LanveriaApp's login method. init fills
 * the mutable CURRENT_* fields, LOGIN_URL and VERSION by building constant names from the method's
 * name and reading them through ConstantLookup, then lets a system property redirect the URLs.
 * Those mutable fields are process-wide state that each later init call overwrites.
 */
package com.lanveria.constants;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.ConstantLookup;
import com.lanveria.common.utils.VersionUtils;
import com.lanveria.login.LoginMethod;

/**
 * Static final String and int fields with constant initializers are compile-time constants copied
 * into the classes that use them, so changing one means recompiling those classes; the non-final
 * statics are read at run time.
 */
public class PHPCMDConstants {

    // 常量区域
    public static final String GAME = "tx"; // 产品英文简称

    /**
     * Apart from USER_FIELD_CONTINUE, each USER_FIELD_* mask is one distinct bit, bits 0 to 16 and
     * then 22 and 27, so masks combine with | and are tested with &, e.g. MID | NICK | MONEY = 1 +
     * 2 + 4 = 7.
     */
    public static final int USER_FIELD_MID = 1 << 0;

    public static final int USER_FIELD_NICK = 1 << 1;

    public static final int USER_FIELD_MONEY = 1 << 2;

    public static final int USER_FIELD_ICON = 1 << 3;

    public static final int USER_FIELD_WIN_COUNT = 1 << 4;

    public static final int USER_FIELD_GAME_COUNT = 1 << 5;

    public static final int USER_FIELD_OTHER_BIG = 1 << 6;

    public static final int USER_FIELD_PLAY_STATUS = 1 << 7;

    public static final int USER_FIELD_TABLE_TYPE = 1 << 8;

    public static final int USER_FIELD_TABLE_ID = 1 << 9;

    public static final int USER_FIELD_SKILL_EXP = 1 << 10;

    public static final int USER_FIELD_VIP = 1 << 11;

    public static final int USER_FIELD_BABY_FACE = 1 << 12;

    public static final int USER_FIELD_XMAS_FACE = 1 << 13;

    public static final int USER_FIELD_GENDER = 1 << 14;

    public static final int USER_FIELD_NEW_YEAR_FACE = 1 << 15;

    public static final int USER_FIELD_TOOL_UNUSED = 1 << 16;

    public static final int USER_FIELD_VIP_TIME = 1 << 22;

    /**
     * Adding distinct bits equals OR-ing them: 4194304 + 4 = 4194308, the same value as
     * USER_FIELD_VIP_TIME | USER_FIELD_MONEY.
     */
    public static final int USER_FIELD_CONTINUE = (1 << 22)
            + (1 << 2);

    public static final int USER_FIELD_PAY = 1 << 27;

    public static final int GETUSERPAYMENT_TAG = 1002;

    public static final int SENDFEETBACK_TAG = 1001;

    public static final int CURRENT_TAG = 1000;

    /**
     * 增强版配置字段
     */
    public static final int CONFIG_FIELD2_HALL_BUBBLE = 1 << 4;
    /**
     * The CONFIG_FIELD2_* masks sit on bits 4, 19, 23 and 25, one each, e.g. 1 << 25 = 33554432.
     */
    public static final int CONFIG_FIELD2_THX_FEEDBACK = 1 << 19;// 反馈意见
    public static final int CONFIG_FIELD2_TOP_TOAST = 1 << 25; // 冠军提示
    public static final int CONFIG_FIELD2_ROOM_TOP_BOARD = 1 << 23; // 房间排行榜

    /**
     * 服务器版本号
     */
    public static final int CONFIG_SERVER_VERSION = 1 << 1;
    /**
     * CONFIG_WEBPAY and CONFIG_SERVER_VERSION take bits 0 and 1, the same as USER_FIELD_MID and
     * USER_FIELD_NICK, so a value must be tested with masks from its matching group.
     */
    public static final int CONFIG_WEBPAY = 1 << 0;

    public static final int PC_LOGIN_SWITCH = 1 << 14; // 产品登录开关

    public static final int HIGHER_ROOM = 1 << 12;// 高级场开关

    public static final String Misc_sendFcWin = "Misc.sendFcWin";

    public static final int FTYPE = 1;
    public static final String Bankrupt_show = "Bankrupt.show";// 破产统计信息
    public static final String Bankrupt_dole = "Bankrupt.dole";// 破产领取救济金
    public static final String Bankrupt_save = "Bankrupt.save";// 设置存档点
    /**
     * 5 * 3 * 1000 = 15000 ms, the same value as LONG_TIMEOUT; the other 5 * 3 * 1000 timeouts in
     * this class also come to 15000 ms.
     */
    public static final int Bankrupt_save_TIMEOUT = 5 * 3 * 1000;
    public static final String Bankrupt_useSave = "Bankrupt.useSave";// 使用存档点
    public static final int Bankrupt_useSave_TIMEOUT = 5 * 3 * 1000;
    public static final String Bankrupt_getSavechannel = "Bankrupt.getSavechannel";
    public static final int Bankrupt_getSavechannel_TIMEOUT = 5 * 3 * 1000;
    public static final String Members_getUserNewInfo = "Members.getUserNewInfo";// 获取新版单个用户信息
    public static final int Members_getUserNewInfo_TIMEOUT = 5 * 3 * 1000;

    /** 游戏开关*/
    public static final int SLOTS_SWITCHE = 1 << 13;// 老虎机
    /**
     * The switch masks from SLOTS_SWITCHE to HALL_HUODONG_GALLERY use bits 13, 16, 10, 5, 7, 8,
     * 22, 29, 2, 18 and 30, one each, so all of them fit in one int.
     */
    public static final int E2P_ACT_SWITCH = 1 << 16;// E2P活动开关
    public static final int HUODONG_CENTER = 1 << 10;// 活动中心
    public static final int HUODONG_DUIJIANG = 1 << 5;// 奖励兑奖
    public static final int XLB_SOCKETIPPORT = 1 << 7;// ip与端口
    public static final int XLB_DEFAULTMSG = 1 << 8;// 默认参数
    public static final int INVITE_FRINEDS = 1 << 22;// 邀请朋友信息
    public static final int LUCK_TASK = 1 << 29;// 每日任务系统
    public static final int FB_MARKET_THIRD_PAY = 1 << 2;
    public static final int PUSH_PAY = 1 << 18;// 支付支持推送
    /**
     * 1 << 30 = 1073741824 is the highest single bit that stays positive in an int; 1 << 31 would
     * give Integer.MIN_VALUE.
     */
    public static final int HALL_HUODONG_GALLERY = 1 << 30;// 活动大厅

    public static final String Gifts_getUserFaces = "Gifts.getUserFaces";// 获取经验头像
    /**
     * 10 * 2 * 1000 = 20000 ms, longer than LONG_TIMEOUT; System_fresh_TIMEOUT and
     * Gifts_getTencet_TIMEOUT (5 * 4 * 1000) also come to 20000 ms.
     */
    public static final int System_loadInit_TIMEOUT = 10 * 2 * 1000;
    public static final String System_loadInit = "System.loadInit";// 获取系统初始化数据
    public static final String System_fresh = "System.fresh"; // 获取热更新
    public static final int System_fresh_TIMEOUT = 10 * 2 * 1000;// 获取热更新
    public static final String Gifts_getUserPropList = "Gifts.getUserPropList";// 用户道具列表
    public static final int Gifts_getUserPropList_TIMEOUT = 5 * 3 * 1000;
    public static final String CAN_USE_INTERRPROP = "Gifts.useInterProp";
    public static final int Gifts_getTencet_TIMEOUT = 5 * 4 * 1000;
    public static final int Gifts_getUserPropList_unuse_type = 0;// 未使用道具
    public static final int Gifts_getUserPropList_useing_type = 1;// 已使用道具
    public static final int Gifts_getUserPropList_pg = 1;
    public static final String Gifts_getCardList = "Gifts.getCardList";
    public static final int Gifts_getCardList_TIMEOUT = 5 * 3 * 1000;
    public static final String Act_lotteryStart = "Act.lotteryStart";// 抽奖开始
    /**
     * SHORT_TIMEOUT, MIDDLE_TIMEOUT and LONG_TIMEOUT are 5000, 10000 and 15000 ms; many later
     * timeouts are defined from them, so changing one moves all of those.
     */
    public static final int SHORT_TIMEOUT = 5 * 1000; // 5秒超时
    public static final int MIDDLE_TIMEOUT = 10 * 1000; // 10秒超时
    public static final int LONG_TIMEOUT = 15 * 1000; // 15秒超时
    /**
     * Same value as MIDDLE_TIMEOUT but used as a multiplier, e.g. Members_OneKeyLogin_TIMEOUT = 1
     * * TIMEOUT_UNIT = 10000 ms.
     */
    public static final int TIMEOUT_UNIT = 10 * 1000; // 10秒超时(单位)
    public static final int Act_lotteryStart_TIMEOUT = MIDDLE_TIMEOUT;
    public static final int Act_getLotteryInfo_TIMEOUT = MIDDLE_TIMEOUT;
    public static final String Act_getLotteryInfo = "Act.getLotteryInfo";
    public static final String Act_getAward = "Act.getAward";// 返回奖励结果
    public static final int Act_getAward_TIMEOUT = 2 * 5 * 1000;
    public static final String Gifts_useProperty = "Gifts.useProperty";// 使用道具
    public static final int Gifts_useProperty_TIMEOUT = 2 * 5 * 1000;
    public static final String Tables_getTablesInfo = "Tables.getTablesInfo";// 获取服务器列表
    public static final String Members_prelogin = "Members.prelogin";// 预登录
    public static final int Members_prelogin_TIMEOUT = SHORT_TIMEOUT;
    public static final String Members_getNoticeNum = "Members.getNoticeNum";// 推送消息条数
    public static final String Act_buyhandCard = "Act.getBuyHancard";// 购买联盟参赛卡
    public static final String Act_getHancardList = "Act.getHancardList";// 联盟活动参赛列表
    public static final String Act_getNowAct = "Act.getNowAct";// 月活跃活动信息
    public static final int Act_getNowAct_TIMEOUT = 2 * 5 * 1000;// 月活跃活动信息
    public static final String Act_saveAnswer = "Act.saveAnswer";// 小问答结束后调用
    public static final int Act_saveAnswer_TIMEOUT = 2 * 5 * 1000;// 小问答结束后调用
    public static final String Act_actHtml = "Act.actHtml";
    public static final int Act_actHtml_TIMEOUT = 2 * 5 * 1000;
    /**
     * The FB_TL_* group holds the values init reads for LoginMethod.FB_TL: its URL, DATA, SID,
     * API, UNID, KEY and FAQ_APPID entries match the suffixes init appends, so renaming one breaks
     * that lookup.
     */
    public static final String FB_TL_UNID = "377";
    public static final String FB_TL_DATA = "http://android-poker-th.example/texas/data/system_tl.gz";
    public static final String FB_TL_URL = "http://mvfbtlpk01-static.example/texas/api/api.php";
    public static final String FB_TL_SID = "57";
    public static final String FB_TL_API = "167";
    public static final String FB_TL_KEY = "A";
    public static final int FB_TL_FAQ_APPID = 4004;
    /**
     * Not final, so it can be reassigned at run time; init never reads it, because none of the
     * suffixes init appends is _URL_CESHI.
     */
    public static String FB_TL_URL_CESHI = "http://texas-demo-57.example/texas/api/api.php";
    public static final String FB_TL_URL_NO3 = "http://tltexasdemo.example/demo/api/api.php";
    /**
     * The FANTI_* group is the set init reads for LoginMethod.FANTI, e.g. "FANTI" + "_SID"
     * resolves to FANTI_SID; the _URL_CESHI and _URL_NO3 variants fall outside that lookup.
     */
    public static final String FANTI_UNID = "134";
    public static final String FANTI_DATA = "http://android-poker-tw.example/texas/data/system_th.gz";
    public static final String FANTI_URL = "http://android-poker-tw.example/texas/api/api.php";
    public static final String FANTI_URL_CESHI = "http://texas-demo-13.example/texas/api/api.php";
    public static final int FANTI_FAQ_APPID = 4001;
    public static final String FANTI_SID = "13";
    public static final String FANTI_API = "22";
    public static final String FANTI_KEY = "I";
    public static final String E2PAY_URL = "http://pay.example/card_create_order.php"; // E2PAY的支付路径
    public static final String FANTI_URL_NO3 = "http://twtexasdemo.example/demo/api/api.php";
    /**
     * Assigned only in init and only for FANTI and FB_TL; it is null until one of those runs.
     */
    public static String LOGIN_URL;
    public static final String LOCAL_146_URL = "http://local146.example/texas/api/api.php";
    public static final String GETUSERPAYMENT_URL = "http://local38.example/texas/api/api.php";
    public static final String SENDFEETBACK_URL = "http://feedback.example/api/api.php";
    public static final int SENDFEEDBACKMETHOD_TIMEOUT = 10 * 1000;
    public static final int MGETFEEDBACKMETHOD_TIMEOUT = 15 * 1000;
    public static final String PAYMENT_URL = "http://pay.example/pay_order.php";// 支付路径
    public static final String SINA_PAYMENT_URL = "http://pay.example/pay_order_alipay.php";// 新浪支付路径
    public static final int Members_TIMEOUT = MIDDLE_TIMEOUT;
    public static final String Members_Create = "Members.Create";// 用户注册接口
    public static final int Members_Create_TIMEOUT = LONG_TIMEOUT;
    public static final String Members_OneKeyLogin = "Members.oneKeyLogin";// 一键登录
    public static final int Members_OneKeyLogin_TIMEOUT = 1 * TIMEOUT_UNIT;
    public static final String Tables_getOneGameZone = "Tables.getOneGameZone";// 获取一个场信息接口
    public static final String Tables_getOneGameZoneSng = "Tables.getOneGameZoneSng";// 获取阶段旋转一个场信息接口
    public static final String Members_earnMedal = "Members.earnMedal";// 添加徽章
    public static final String Members_medalCount = "Members.medalCount";// 得到徽章数量
    public static final String Members_getMedal = "Members.getMedal";// 得到徽章列表
    public static final String Members_phoneContinuous = "Members.phoneContinuous";// 连续登录天数
    public static final String Members_getContinuousConf = "Members.getContinuousConf";// 签到页面得到配置
    public static final String Feedback_sendFeedBackPicture = "Feedback.mSendFeedBackPicture";// 图片上传
    public static final String Members_addFriend = "Members.addFriend";// 加好友
    public static final int Members_addFriend_TIMEOUT = SHORT_TIMEOUT;
    public static final String OnlineReward = "Members.onlineReward";// 在线时长的请求地址url
    public static final int OnlineReward_TIMEOUT = LONG_TIMEOUT;
    public static final String RewardExp = "Members.rewardExp";
    public static final int RewardExp_TIMEOUT = LONG_TIMEOUT;
    public static final String Stats_countInstallInfo = "Stats.countInstallInfo";// 安装统计的请求地址url
    public static final String Stats_countStartInfo = "Stats.countStartInfo";// 启动统计的请求地址url
    public static final String Tables_getOnlineInfo = "Tables.getOnlineInfo";// 获取服务器在线人数的请求地址
    public static final int Tables_getOnlineInfo_TIMEOUT = MIDDLE_TIMEOUT;
    public static final int Stats_countInstallInfo_TIMEOUT = 1 * TIMEOUT_UNIT;
    public static final int Stats_countStartInfo_TIMEOUT = 1 * TIMEOUT_UNIT;
    public static final String Topboard_get = "Topboard.get";// 获取本地排行榜（显示本地排行）
    public static final int Topboard_get_TIMEOUT = SHORT_TIMEOUT;
    public static final String Topboard_getRoomRank = "Topboard.getRoomRank";// 获取全球排行榜
    public static final String Topboard_getSummary = "Topboard.getSummary";// 获取本地排行榜（排行重算接口）
    /**
     * FIRST_PAYGIFT and PAY_RETAIN are masks placed amid the method names; bit 19 is also
     * CONFIG_FIELD2_THX_FEEDBACK and INVITE_FRINEDS's bit 22 is USER_FIELD_VIP_TIME, so equal
     * values do not make these flags interchangeable.
     */
    public static final int FIRST_PAYGIFT = 1 << 20;// 首冲礼包
    public static final int PAY_RETAIN = 1 << 19;// 充值挽留
    /**
     * Written as the literal 10000; it equals MIDDLE_TIMEOUT but does not follow that constant if
     * it changes.
     */
    public static final int Members_getCon_TIMEOUT = 10000;

    /**
     * 好友请求
     */
    public static final String Members_friendRequest = "Members.friendRequest";
    public static final String Members_getFriendList = "Members.getFriendList";
    public static final String Slots_playSlots = "Slots.playSlots";
    public static final String Slots_initSlots = "Slots.initSlots";
    public static final String Slots_setLuckyIcon = "Slots.setLuckyIcon";
    public static final String Slots_getRewardList = "Slots.getRewardList";
    public static final String Slots_getLogs = "Slots.getLogs";
    /**
     * The trailing space is part of the value, so text appended to it needs no separator of its
     * own.
     */
    public static final String MNick_Prefix = "Guest: ";// 游客昵称前缀
    public static final String Tables_getGameZoneTables = "Tables.getGameZoneTables";// 普通-获取场中的桌子列表
    public static final int Tables_getGameZoneTables_TIMEOUT = 5 * 3 * 1000;
    public static final String Tables_getMatchZoneTables = "Tables.getMatchZoneTables";// 比赛场-获取场中的桌子列表
    public static final int Tables_getMatchZoneTables_TIMEOUT = 5 * 2 * 1000;

    public static final String Goods_get = "Goods.get";// 获取商品信息
    public static final int Goods_get_TIMEOUT = 5 * 3 * 1000;

    public static final String Tables_getRecomTable = "Tables.getRecomTable";// 获取推荐桌列表
    public static final String Table_getTableConf = "Tables.getTableConf";// 获取桌子配置
    public static final String Members_getNoticeForPhone = "Members.getNoticeForPhone";// 推送消息
    public static final String Missions_getById = "Missions.getById";
    public static final String Members_getRegGifts = "Members.getRegGifts";// 注册赠送
    public static final int Members_phone_TIMEOUT = 1 * TIMEOUT_UNIT;
    public static final String Members_getWin = "Members.getWin";
    public static final int Members_getWin_TIMEOUT = LONG_TIMEOUT;
    public static final String Expression_DownLoad = "Gifts.EmotionDownload";

    /** Lbs */
    public static final String Lbs_getTogether = "Lbs.getTogether";// lbs发送登录信息

    /**
     * Constant names do not always match their values: this one holds "Gifts.playTask" and
     * Expression_DownLoad holds "Gifts.EmotionDownload", so trace a server method by the string
     * value.
     */
    public static final String Tutorial_getReward = "Gifts.playTask";// 给去完成新手教程的玩家加金币

    public static final int Tutorial_getReward_TIMEOUT = 5 * 3 * 1000;

    public static final String Presents_post = "Presents.post";

    public static final String Presents_get = "Presents.get";
    /** Lbs */
    public static final String Lbs_getTogetherKey = "Lbs.getTogetherKey";// lbs请求获取回调参数

    public static final String Members_setCols = "Members.setCols";// 存金币

    public static final int Members_setCols_TIMEOUT = MIDDLE_TIMEOUT;

    public static final String Members_setMoney = "Members.setMoney";// 取金币

    public static final int Members_setMoney_TIMEOUT = LONG_TIMEOUT;
    // 拍照上传
    public static final String Members_PhotoUpload = "Members.PhotoUpload";

    public static final int Members_PhotoUpload_TIMEOUT = MIDDLE_TIMEOUT;

    public static final int Members_getNoticeForPhone_TIMEOUT = LONG_TIMEOUT;

    public static final String Tables_getGameZoneInfo = "Tables.getGameZoneInfo";

    /**
     * Unlike its neighbours this timeout is not final: code can change it at run time, and readers
     * see the current value instead of an inlined 15000.
     */
    public static int Tables_getOneGameZone_TIMEOUT = 15000;

    public static final int Tables_getOneGameZoneSng_TIMEOUT = LONG_TIMEOUT;

    public static final String Payment_pushPay = "payment.pushPay";

    public static final String Payment_getUserPayment = "Payment.getUserPayment";

    public static final int Payment_getUserPayment_TIMEOUT = LONG_TIMEOUT;

    public static final int Tables_getGameZoneInfo_TIMEOUT = LONG_TIMEOUT;

    public static final int Members_getNoticeNum_TIMEOUT = LONG_TIMEOUT;

    public static final java.lang.String Gifts_buyCard = "Gifts.buyCard";// 点卡兑换

    public static final String Missions_shareForPhone = "Missions.shareForPhone";

    public static final String Misc_getAward = "Misc.getAward";

    public static final String Icon_getProsecut = "Icon.getProsecut";// 问题册

    public static final String Icon_prosecutImg = "Icon.prosecutImg";// 问题册

    public static final String Goods_getCoinGoods = "Goods.getCoinGoods";

    public static final int Goods_getCoinGoods_TIMEOUT = LONG_TIMEOUT;

    public static final String Feedback_replyCount = "Feedback.replyCount";

    public static final int Feedback_replyCount_TIMEOUT = SHORT_TIMEOUT;

    public static final String SENDFEEDBACKMETHOD = "Feedback.sendFeedBack";

    public static final String Presents_del = "Presents.del";

    public static final String MGETFEEDBACKMETHOD = "Feedback.mGetFeedback";

    public static final String Misc_setUserField = "Misc.setUserField";// 设置用户某个属性

    public static final int Misc_setUserField_TIMEOUT = MIDDLE_TIMEOUT;

    public static final String Misc_getUserField = "Misc.getUserField";// 获取用户某个属性

    public static final int Misc_getUserField_TIMEOUT = MIDDLE_TIMEOUT;

    public static final String Presents_receivable = "Presents.receivable";

    public static final String Invite_sendInvite = "Invite.sendInvite";

    /**
     * 上传日志
     */
    public static final String Misc_saveErrorLogs = "Misc.saveErrorLogs";

    public static final int Misc_saveErrorLogs_TIMEOUT = MIDDLE_TIMEOUT;

    public static final String Presents_lists = "Presents.lists";

    public static final String Presents_count = "Presents.count";

    public static final String Tables_getServersInfoByTid = "Tables.getServersInfoByTid";

    public static final int Tables_getServersInfoByTid_TIMEOUT = LONG_TIMEOUT;

    public static final String Tables_getSngtablesInfo = "Tables.getSngtablesInfo"; // 获取到场中的桌子列表

    public static final int Tables_getSngtablesInfo_TIMEOUT = LONG_TIMEOUT;

    public static final int Tables_getTablesInfo_TIMEOUT = MIDDLE_TIMEOUT;

    public static final String Invite_getConfig = "Invite.getConfig";

    /**
     * 20 * 1000 = 20000 ms, the same as System_loadInit_TIMEOUT.
     */
    public static final int QQ_get_Message = 20 * 1000;

    public static final String CURRENT_GET_KEY = "YOUR_GET_KEY";

    // /////////////////////////////////////////////////////变量///////////////////////////////////////////

    /** 动态变量 **/
    public static String VERSION;

    /** 产品版本 */
    public static final int VERSION_INT = 30;

    /**
     * Fixed value that init leaves alone, unlike CURRENT_SID, which init overwrites from the
     * <method>_SID constant.
     */
    public static final String CURRENT_SID_GUEST = "79";

    /**
     * init assigns this field and the ones below up to CURRENT_FAQ_APPID on every call, so their
     * values follow the login method given to the latest call.
     */
    public static String CURRENT_SID;

    public static String CURRENT_API;

    public static String CURRENT_DATA;

    public static String CURRENT_URL;

    public static String CURRENT_KEY;

    public static String CURRENT_UNID;

    public static int CURRENT_FAQ_APPID;

    /**
     * init never assigns it, so it stays 114 unless other code changes it.
     */
    public static int CURRENT_PAY_ID = 114;

    public static final int APPID_FAQ = 4000;

    static {
        // Runs once, when the class is first initialised, with the login method LanveriaApp
        // reports at that moment; a later change of login method needs an explicit init call. The
        // constants init reads by name, and PHP_URL_SETTING declared below, are compile-time
        // constants set before any static initializer code, so their place relative to this block
        // does not matter.
        init(LanveriaApp.getLoginMethod());
    }

    /**
     *
     * 根据登录方式不同，切换数据.
     *
     */
    public static final String PHP_URL_SETTING = "lanveria.php.url";

    /**
     * Public, so it can be called again to switch data sets; method must not be null, since
     * method.name() is called first. Example: LoginMethod.FANTI gives methodName "FANTI", so
     * CURRENT_URL comes from FANTI_URL and CURRENT_FAQ_APPID from FANTI_FAQ_APPID.
     */
    public static void init(final LoginMethod method) {
        String methodName = method.name();
        // This choice reads LanveriaApp.getLoginMethod(), not the method argument, so LOGIN_URL
        // follows the app's current login method while the lookups below follow the argument; for
        // any other method LOGIN_URL keeps its earlier value.
        if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
            LOGIN_URL = "http://cdn5-i.example/mobile_xml/mobilewebcfg_22.xml";
        } else if (LanveriaApp.getLoginMethod() == LoginMethod.FB_TL) {
            LOGIN_URL = "http://pkec13.example/mobile_xml/mobilewebcfg_29.xml";
        }
        // 按 "<登录方式>_<后缀>" 查找本类中同名常量
        CURRENT_URL = ConstantLookup.getStaticString(PHPCMDConstants.class, methodName
                + "_URL");
        CURRENT_DATA = ConstantLookup.getStaticString(PHPCMDConstants.class, methodName
                + "_DATA");
        CURRENT_SID = ConstantLookup.getStaticString(PHPCMDConstants.class, methodName
                + "_SID");
        CURRENT_API = ConstantLookup.getStaticString(PHPCMDConstants.class, methodName
                + "_API");
        CURRENT_UNID = ConstantLookup.getStaticString(PHPCMDConstants.class, methodName
                + "_UNID");
        CURRENT_KEY = ConstantLookup.getStaticString(PHPCMDConstants.class, methodName
                + "_KEY");
        // Uses the int lookup, since FANTI_FAQ_APPID and FB_TL_FAQ_APPID are int constants.
        CURRENT_FAQ_APPID = ConstantLookup.getStaticInt(PHPCMDConstants.class, methodName
                + "_FAQ_APPID");

        // The setting PHP_URL_SETTING (a system property) points the PHP API at another server;
        // when that URL has an /api/ segment, the data file and the login-URL list are then
        // fetched from that server too.
        String phpUrl = System.getProperty(PHP_URL_SETTING);
        // The property is read on each init call, so it only takes effect if set before init runs;
        // System.getProperty returns null when it is absent, and then the looked-up values stand.
        if (phpUrl != null && phpUrl.length() > 0) {
            // Example: for "a/b/api/api.php", lastIndexOf("/api/") is 3, so base is "a/b/"; a
            // value without "/api/" gives -1 + 1 = 0 and an empty base, which still replaces
            // CURRENT_URL but skips both rewrites below.
            String base = phpUrl.substring(0, phpUrl.lastIndexOf("/api/") + 1);
            CURRENT_URL = phpUrl;
            if (CURRENT_DATA != null && base.length() > 0) {
                // Keeps only the file name after the last '/', e.g. ".../x.gz" with base "a/b/"
                // becomes "a/b/data/x.gz"; a null CURRENT_DATA from the lookup is skipped.
                CURRENT_DATA = base + "data/" + CURRENT_DATA.substring(CURRENT_DATA.lastIndexOf('/') + 1);
            }
            if (LOGIN_URL != null && base.length() > 0) {
                // The same rewrite under "mobile_xml/"; if no FANTI or FB_TL value was ever set,
                // LOGIN_URL is null here and stays as it is.
                LOGIN_URL = base + "mobile_xml/" + LOGIN_URL.substring(LOGIN_URL.lastIndexOf('/') + 1);
            }
        }

        // VERSION is overwritten on each init call, after the URL handling, with what
        // VersionUtils.getVersionName returns.
        VERSION = VersionUtils.getVersionName(); // 更新版本号

    }
}
