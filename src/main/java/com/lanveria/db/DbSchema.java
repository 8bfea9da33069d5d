/*
 * Names the database file, its tables and their columns, and builds the CREATE TABLE statements
 * that DBHelper runs in onCreate. Several statements use column constants that are declared
 * further down. This compiles only because they are written as DbSchema.NAME: a qualified constant
 * string may be read before its declaration and its value is inlined, whereas an unqualified
 * forward reference is a compile error. Two column constants share the text mid, one used for
 * order_record and one for user_friend. ID_LIST holds room ids as a single comma-separated string
 * with no spaces.
 */
package com.lanveria.db;

/**
 * Title: DbSchema
 * Description: 表及表字段定义
 * @ClassName DbSchema
 *
 */
public class DbSchema {
	/** 数据库名 */
	public static final String DB_NAME = "texas.db";
	
	//////////////////////////////
	// Table 定义
	//////////////////////////////
	/** 游戏表名 */
	public static final String TABLE_G = "g_table";
	/** 等级经验表名 */
	public static final String TABLE_EXP_LEVEL = "exp_level_table";
	/** 订单表名 */
	public static final String TABLE_ORDER_RECORD = "order_record";
	/** 好友表 */
	public static final String TABLE_USER_FRIEND = "user_friend";
	/** 淘汰赛场次表 */
	public static final String TABLE_TAOTAI = "taotai_table";
	/** 统计信息表 */
	public static final String TABLE_LOG_TONGJI = "log_tongji_table";
	/** 提示等待协议表 */
	public static final String TABLE_WAITTING_TIPS = "waittingtips_table";
	/** 游戏等级表 */
	public static final String TABLE_EXT = "ext_table";
	/** 登录url表 */
	public static final String TABLE_LOGIN_URL = "loginurl_table";
	/** 登录xml表 */
	public static final String TABLE_LOGIN_XML = "loginxml_table";
	
	///////////////////////////////////
	// Column 定义
	///////////////////////////////////
	/** tid字段 */ 
	public static final String COL_TID = "tid";
	/** isfriend字段 */
	public static final String COL_IS_FRIEND = "isfriend";
	/** waittingtips字段 */
	public static final String COL_WAITTING_TIPS = "waittingtips";
	/** loginurl字段 */
	public static final String COL_LOGIN_URL = "loginurl";
	/** status字段 */
	public static final String STATUS = "status";
	/** loginxml字段 */
	public static final String COL_LOGIN_XML = "loginxml";

	/** 淘汰赛id字段 */
	public static final String COL_TAT_ID = "tatid";
	/** 淘汰赛费用字段 */
	public static final String COL_TA_AFEE = "taafee";
	/** 淘汰赛服务费字段 */
	public static final String COL_TA_SERVICE = "taservice";
	/** 淘汰赛名称字段 */
	public static final String COL_TA_NAME = "taname";
	/** 淘汰赛人头费字段 */
	public static final String COL_TA_PLAYER_SPACE = "taplayerspace";
	/** 淘汰赛最小充值额 */
	public static final String COL_TA_BUY_MIN = "tabuymin";
	/** 淘汰赛最大充值额 */
	public static final String COL_TA_BUY_MAX = "tabuymax";
	/** 淘汰赛是否使用VIP金额 */
	public static final String COL_TA_TYPE = "tatype";
	/** 淘汰赛最小开始人数 */
	public static final String COL_TA_PLAY = "taplay";
	/** 淘汰赛状态 */
	public static final String COL_TA_STATE = "tastate";
	/** 淘汰赛场次最小开赛人数 */
	public static final String COL_T_PLAYER = "tplayer";
	
		
	/** BEGIN block For G Table */
	/**  创建游戏数据表 */
	public static final String SQL_CREATE_G_TABLE = 
			"create table " + TABLE_G + " (" + 
					COL_TID + " integer primary key," + 
					DbSchema.COL_T_NAME + " text," + 
					DbSchema.COL_T_PLAYER_MAX + " integer," + 
					DbSchema.COL_T_BUY_MIN + " integer," + 
					DbSchema.COL_T_BUY_MAX + " integer," + 
					DbSchema.COL_T_TYPE + " integer," +
					DbSchema.COL_T_HAS_PSW + " integer," +
					DbSchema.COL_T_VIP_LEVEL + " integer," +
					DbSchema.COL_IS_RANK + " integer" + ")";	
	/** 游戏数据字段: tname */
	public static final String COL_T_NAME = "tname";
	/** 游戏数据字段: tplayermax */
	public static final String COL_T_PLAYER_MAX = "tplayermax";
	/** 游戏数据字段: tbuymin */
	public static final String COL_T_BUY_MIN = "tbuymin";
	/** 游戏数据字段: tbuymax */
	public static final String COL_T_BUY_MAX = "tbuymax";
	/** 游戏数据字段: ttype */
	public static final String COL_T_TYPE = "ttype";
	/** 游戏数据字段: thaspsw */
	public static final String COL_T_HAS_PSW = "thaspsw";	
	/** 游戏数据字段: tviplevel */
	public static final String COL_T_VIP_LEVEL = "tviplevel";	
	/** 游戏数据字段: isrank */
	public static final String COL_IS_RANK = "isrank";
	/** 所有字段列表 */
	public static final String[] COL_G_TABLE_COLUMNS = {
			COL_TID, COL_T_NAME, COL_T_PLAYER_MAX, COL_T_BUY_MIN, 
				COL_T_BUY_MAX, COL_T_TYPE, COL_T_HAS_PSW, COL_T_VIP_LEVEL, COL_IS_RANK
	};
	
	/** BEGIN block For LOG TongJi Table 统计数据表 */
	/** key字段 */
	public static final String COL_KEY = "key";
	/** etime字段 */
	public static final String COL_ETIME = "etime";
	/** ltime字段 */
	public static final String COL_LTIME = "ltime";
	/** otherstr字段 */
	public static final String COL_OTHER_STR = "otherstr";
	
	/** 创建统计数据表 */
	public static final String SQL_CREATE_LOG_TONGJI =   "create table " + TABLE_LOG_TONGJI + "(" + 
																					   COL_KEY + " integer," +
																					   COL_ETIME + " text," + 
																					   COL_LTIME + " text," + 
																					   COL_OTHER_STR + " text" +  ")";
	
	/** END block For LOG TongJi Table */
	
	/** BEGIN block For Expand Table */
	
	/** 创建经验等级数据表 */
	public static final String SQL_CREATE_EXP_LEVEL = 
			"create table " + TABLE_EXP_LEVEL + "(" +
					DbSchema.COL_EXPLEVEL_LID + " varchar(10) primary key," + 
					DbSchema.COL_EXPLEVEL_EXP + " integer," + 
					DbSchema.COL_EXPLEVEL_DESC + " varchar(30)" +
					")";
	/** 经验等级数据表字段 */
	public static final String COL_LEVEL_LID = "level_lid";
	/**
	 * These level_ names share their prefix with COL_LEVEL_LID. The exp level table created above
	 * uses the separate explevel_ names instead, so queries against that table must not use the
	 * two groups interchangeably.
	 */
	public static final String COL_LEVEL_LPID = "level_lpid";
	public static final String COL_LEVEL_LLEVEL = "level_llevel";
	public static final String COL_LEVEL_LNAME = "level_lname";
	public static final String COL_LEVEL_LCHIPS = "level_lchips";
	/**
	 * This is the key column of SQL_CREATE_EXP_LEVEL, declared varchar(10) primary key, so levels
	 * are keyed by text and inserting the same id twice fails the primary key constraint.
	 */
	public static final String COL_EXPLEVEL_LID = "explevel_lid";
	/**
	 * Declared integer in the create statement, so compare and sort by it as a number.
	 */
	public static final String COL_EXPLEVEL_EXP = "explevel_exp";
	/**
	 * Declared varchar(30), but SQLite does not enforce the length, so longer text is still
	 * stored.
	 */
	public static final String COL_EXPLEVEL_DESC = "explevel_desc";
	
	/** 创建扩展数据表 */
	public static final String SQL_CREATE_EXT = 
			"create table " + TABLE_EXT + "(" +
					DbSchema.COL_EXT_EID + " integer primary key autoincrement," + 
					DbSchema.COL_EXT_TITLE + " varchar(30)," + 
					DbSchema.COL_EXT_CATE + " integer" +
					")";
	/** 扩展数据表字段 */
	public static final String COL_EXT_EID = "ext_eid";
	/**
	 * The ext table's key ext_eid is integer primary key autoincrement, so inserts may omit it and
	 * SQLite assigns the next id. These title and category columns are the only other two columns.
	 */
	public static final String COL_EXT_TITLE = "ext_eititle";
	/**
	 * Declared integer in SQL_CREATE_EXT.
	 */
	public static final String COL_EXT_CATE = "ext_eicate";
	
	/** END block For Expand Table */
	
	/** BEGIN block For Order Record Table */
	
	/** 创建订单记录数据表 */
	public static final String SQL_CREATE_ORDER_RECORD = 
			"create table " + TABLE_ORDER_RECORD + "(" +
					DbSchema.COL_MID + " varchar(15)," + 
					DbSchema.COL_ORDER_ID + " varchar(30)," + 
					DbSchema.COL_TIME + " varchar(30)," + 
					DbSchema.COL_PRODUCT_NAME + " varchar(30)," + 
					DbSchema.COL_IS_PAYMENT + " int" + 
					")";
	
	/** 订单记录数据表字段 */
	public static final String COL_MID = "mid";
	/**
	 * order_record has no primary key, so nothing stops two rows with the same order_id. mid is
	 * varchar(15) and order_id is varchar(30), so both are kept as text.
	 */
	public static final String COL_ORDER_ID = "order_id";
	/**
	 * Stored as varchar(30) text, so ordering by this column compares strings, not numbers.
	 */
	public static final String COL_TIME = "time";
	public static final String COL_PRODUCT_NAME = "product_name";
	/**
	 * Declared int, the only numeric column of order_record.
	 */
	public static final String COL_IS_PAYMENT = "is_payment";
	
	/** END block For Order Record Table */
	
	/** BEGIN block For User Friend Table */
	
	/** 创建好友数据表 */
	public static final String SQL_CREATE_USER_FRIEND = 
			"create table " + TABLE_USER_FRIEND + "(" +
					DbSchema.COL_MID_ALIAS + " int," + 
					DbSchema.COL_FRIEND_MID + " int," + 
					COL_IS_FRIEND + " int" + 
					")";
	
	/** 创建等待提示消息表 */
	public static final String SQL_CREATE_WAITTING_TIPS = 
			"create table " + TABLE_WAITTING_TIPS + "(" +
					COL_WAITTING_TIPS + " text" + 
					")";
	
	/** 创建登录url表 */
	public static final String SQL_CREATE_LOGIN_URL = 
			"create table " + TABLE_LOGIN_URL + "(" + 
					COL_LOGIN_URL + " text," +
					STATUS + " text" +
					")";
	
	/** 创建登录xml表 */
	public static final String SQL_CREATE_LOGIN_XML = 
			"create table " + TABLE_LOGIN_XML + "(" +
					COL_LOGIN_XML + " text" + 
					")";
	
	/** 好友数据表字段 */
	public static final String COL_MID_ALIAS = "mid";
	/**
	 * user_friend pairs an int mid with this int fmid plus an int isfriend flag. It has no key, so
	 * the same pair can be stored more than once.
	 */
	public static final String COL_FRIEND_MID = "fmid";
	
	/** END block For User Friend Table */
	
	/** BEGIN block For 创建淘汰赛场次数据表 */
	/** 创建淘汰赛场次数据表 */
	public static final String SQL_CREATE_TAOTAI = 
			"create table " + TABLE_TAOTAI + " (" + 
					COL_TAT_ID + " integer primary key," + 
					COL_TA_AFEE + " integer," + 
					COL_TA_SERVICE + " integer," + 
					COL_TA_NAME + " text," + 
					COL_TA_PLAYER_SPACE + " integer," + 
					COL_TA_BUY_MIN + " integer," + 
					COL_TA_BUY_MAX + " integer," + 
					COL_TA_PLAY + " integer," +
					COL_TA_STATE + " integer," +
					COL_TA_TYPE + " integer," +
					COL_T_PLAYER + " integer" +	")";
	/** END block For 创建淘汰赛场次数据表 */
	
	/** 包含的房间ID列表 */
	public static final String ID_LIST = "1,4,7,10,13,16,19,35,37,40,43,44,45,78,72,71,73,74,75,76,77,79,84";
	
}
