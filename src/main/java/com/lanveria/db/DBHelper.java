/*
 * Owns the app's SQLite file. On first open it creates twelve tables in one transaction and seeds
 * game data; on a version change it drops the same twelve tables and rebuilds them, losing their
 * rows. The database handed to onCreate, or reopened by the clear methods, is kept in the
 * package-visible database field, which LoginXmlHandler writes through while holding the static
 * _writeLock. clearLoginTables and clearGameTables empty their tables, then reload data through
 * LoginUrlLoader or GameDataLoader, and close the connection.
 */
package com.lanveria.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;

/**
 * Title: DBHelper
 * Description: 数据库连接类
 * @ClassName DBHelper
 *
 */
public class DBHelper extends SQLiteOpenHelper {
	
	/** Context对象 */
	private Context context;
	/**
	 * Static and shared with LoginXmlHandler. Java monitors are reentrant, so code on the same
	 * thread that is already inside one of these blocks can take the lock again without blocking.
	 */
	public static final byte[] _writeLock = new byte[0]; //更新锁
	/**
	 * Stays null until onCreate runs or a clear method opens it. It is closed again at the end of
	 * each clear method.
	 */
	SQLiteDatabase database;
	
	public DBHelper(Context context) {
        // The version is read from LanveriaApp at construction time. When it is higher than the
        // stored version, SQLiteOpenHelper calls onUpgrade on the next open.
        super(context, DbSchema.DB_NAME, null, LanveriaApp.getInstance().dbVer);
		this.context = context;
	}
	
	/**
	 * @Title: reloadXmlData
	 * @Description:  载入登录登录模块xml串数据
	 * @return void 
	 */
	public void reloadXmlData(boolean first) {
		new LoginUrlLoader(DBHelper.this).parseLoginConfig(this.context, first);
	}
	
	/**
	 * @Title: clearLoginTables
	 * @Description:  清空登录数据表并重新载入
	 * @param first
	 * @return void 
	 */
	public void clearLoginTables(boolean first) {
		synchronized (_writeLock) {
			// 连接已被关闭时重新打开
			if (database == null || !database.isOpen()) {
				database = getWritableDatabase();
			}
			if(database.isOpen()){
				database.beginTransaction();
				try {
					database.execSQL("DELETE FROM " + DbSchema.TABLE_LOGIN_URL);
					database.execSQL("DELETE FROM " + DbSchema.TABLE_LOGIN_XML);	
					database.setTransactionSuccessful();
				} catch (Exception e) {
					AppLog.logErrorTag("DBHelper", "upXML() error");
				} finally {
					database.endTransaction();
					// The reload sits in finally after endTransaction, so it runs even when the
					// deletes failed and were rolled back, and its writes are not part of the
					// delete transaction. close comes after it, so the database field stays open
					// while the reload runs.
					reloadXmlData(first);
					database.close();
				}
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Stored before the transaction starts so that code given this helper can write through
		// the database field while seedData runs.
		this.database = database;
		synchronized (_writeLock) {
			database.beginTransaction();
			try {			
				// 房间列表表
				database.execSQL(DbSchema.SQL_CREATE_G_TABLE);
				// 游戏升级图标表
				database.execSQL(DbSchema.SQL_CREATE_EXT);				
				// 经验等级表
				database.execSQL(DbSchema.SQL_CREATE_EXP_LEVEL);
				// 临时订单记录表
				database.execSQL(DbSchema.SQL_CREATE_ORDER_RECORD);
				// 好友
				database.execSQL(DbSchema.SQL_CREATE_USER_FRIEND);
				// 创建勋章信息表
				database.execSQL(UserMedalSchema.SQL_CREATE_USER_MEDAL);
				// 创建淘汰赛场次表
				database.execSQL(DbSchema.SQL_CREATE_TAOTAI);
				// 支付订单
				database.execSQL(UserOrderSchema.SQL_CREATE_USER_ORDER);
				// 统计表
				database.execSQL(DbSchema.SQL_CREATE_LOG_TONGJI);
				// 等待提示
				database.execSQL(DbSchema.SQL_CREATE_WAITTING_TIPS);
				// 登录url
				database.execSQL(DbSchema.SQL_CREATE_LOGIN_URL);
				// 登录配置xml
				database.execSQL(DbSchema.SQL_CREATE_LOGIN_XML);
				// Seeding runs inside the create transaction, so a failure here also rolls back
				// the table creation. The exception is only printed, and onCreate then returns
				// normally.
				seedData();
				database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				database.endTransaction();
			}				
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		synchronized (_writeLock) {
			database.beginTransaction();
			try {
				// 如果表存在 则将其删除
				database.execSQL("DROP TABLE IF EXISTS " + DbSchema.TABLE_G);
				database.execSQL("DROP TABLE IF EXISTS " + DbSchema.TABLE_EXP_LEVEL);
				database.execSQL("DROP TABLE IF EXISTS " + DbSchema.TABLE_EXT);
				database.execSQL("DROP TABLE IF EXISTS " + DbSchema.TABLE_ORDER_RECORD);
				database.execSQL("DROP TABLE IF EXISTS " + DbSchema.TABLE_USER_FRIEND);
				database.execSQL("DROP TABLE IF EXISTS " + UserMedalSchema.TABLE_USER_MEDAL);
				database.execSQL("DROP TABLE IF EXISTS " + DbSchema.TABLE_TAOTAI);
				database.execSQL("DROP TABLE IF EXISTS " + UserOrderSchema.TABLE_USER_ORDER);
				database.execSQL("DROP TABLE IF EXISTS " + DbSchema.TABLE_LOG_TONGJI);
				database.execSQL("DROP TABLE IF EXISTS " + DbSchema.TABLE_WAITTING_TIPS);
				database.execSQL("DROP TABLE IF EXISTS " + DbSchema.TABLE_LOGIN_URL);
				database.execSQL("DROP TABLE IF EXISTS " + DbSchema.TABLE_LOGIN_XML);
				database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				database.endTransaction();
			}						
		}
		// Called outside the synchronized block, but onCreate takes _writeLock itself. It runs
		// even when the drops above failed.
		onCreate(database);
	}
	
	/**
	 * @Title: seedData
	 * @Description:  载入游戏数据
	 * @return void 
	 */
	public void seedData() {
		new GameDataLoader(DBHelper.this).fetchCurrentData(this.context);
	}
	
	/**
	 * @Title: clearGameTables
	 * @Description:  清空游戏数据表
	 * @return void 
	 */
	public void clearGameTables() {
		synchronized (_writeLock) {
			// 连接已被关闭时重新打开
			if (database == null || !database.isOpen()) {
				database = getWritableDatabase();
			}
			if(database.isOpen()){
				database.beginTransaction();
				try {
					database.execSQL("DELETE FROM " + DbSchema.TABLE_EXP_LEVEL);
					database.execSQL("DELETE FROM " + DbSchema.TABLE_WAITTING_TIPS);
					database.setTransactionSuccessful();
				} catch (Exception e) {
					AppLog.logErrorTag("DBHelper", "upXML() error");
				} finally {
					database.endTransaction();
					// Same finally pattern as clearLoginTables: game data is reseeded even when
					// the deletes rolled back, and the connection is closed afterwards.
					seedData();
					database.close();
				}
			}
		}
	}

	/**
	 * Called when the server says its login-URL configuration changed: reloads the login tables.
	 */
	public void setEnabled(boolean first) {
		clearLoginTables(first);
	}
}
