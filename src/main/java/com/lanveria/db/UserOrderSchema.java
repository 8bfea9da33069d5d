package com.lanveria.db;

/**
 * Title: UserOrderSchema
 * Description: 用户订单表字段定义
 * @ClassName UserOrderSchema
 *
 */
public class UserOrderSchema {
	/** 用户订单表名 */
	public static final String TABLE_USER_ORDER = "user_order";
	
	///////////////////////////////////
	// Column 定义
	///////////////////////////////////
	/** 用户订单ID字段 */
	public static final String COL_B_ORDER_ID = "b_order_id";
	/**
	 * b_order_id uses type number, which SQLite gives numeric affinity, so numeric ids come back
	 * as numbers while this id is text.
	 */
	public static final String COL_G_ORDER_ID = "g_order_id";
	/**
	 * SQLite does not enforce the 4000 limit.
	 */
	public static final String COL_G_DATA = "g_data";
	public static final String COL_G_SIGNATURE = "g_signature";

	/** BEGIN block For User Order Table */
	/**  创建用户订单表 */
	public static final String SQL_CREATE_USER_ORDER = 
			"create table " + TABLE_USER_ORDER + "(" + 
					COL_B_ORDER_ID + " number," + 
					COL_G_ORDER_ID + " varchar(45)," + 
					COL_G_DATA + " varchar(4000)," +
					COL_G_SIGNATURE + " varchar(256)" + 
					")";
	
	/** END block For User Order Table */
}
