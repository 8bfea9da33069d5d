/*
 * Names the user_medal table and its nine columns and builds the CREATE TABLE statement that
 * DBHelper runs on create; DBHelper drops this table on upgrade.
 */
package com.lanveria.db;

/**
 * Title: UserMedalSchema
 * Description: 用户勋章表字段定义
 * @ClassName UserMedalSchema
 *
 */
public class UserMedalSchema {
	/** 勋章信息表名 */
	public static final String TABLE_USER_MEDAL = "user_medal";
	
	///////////////////////////////////
	// Column 定义
	///////////////////////////////////
	public static final String COL_MD_ID = "mdid";
	/**
	 * No column is a key, so the table accepts duplicate medal rows.
	 */
	public static final String COL_MD_SID = "mdsid";
	public static final String COL_MD_TYPE = "mdtype";
	/**
	 * mdcount and mdlimit1 are declared varchar(100), so values written to them come back as text.
	 */
	public static final String COL_MD_COUNT = "mdcount";
	public static final String COL_MD_LIMIT1 = "mdlimit1";
	public static final String COL_MD_LEVEL = "mdlevel";
	public static final String COL_MD_NAME = "mdname";
	public static final String COL_MD_QUALITY = "mdquality";
	/**
	 * SQLite does not enforce varchar lengths, so mddesc text longer than 256 characters is still
	 * stored.
	 */
	public static final String COL_MD_DESC = "mddesc";
		
	/** BEGIN block For Medal Table */
	/**  创建勋章信息表 */
	public static final String SQL_CREATE_USER_MEDAL = 
			"create table " + TABLE_USER_MEDAL + "(" +
					COL_MD_ID + " int," + 
					COL_MD_SID + " int," + 
					COL_MD_TYPE + " int," +
					COL_MD_COUNT + " varchar(100)," + 
					COL_MD_LIMIT1 + " varchar(100)," +
					COL_MD_LEVEL + " int," +
					COL_MD_NAME + " varchar(45)," +
					COL_MD_QUALITY + " int," + 
					COL_MD_DESC + " varchar(256)" + 
					")";

}
