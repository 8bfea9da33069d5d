/*
 * Stores and reads the app's local SQLite data through one DBHelper: game room definitions,
 * taotai_table rows, purchase orders, pending user orders, friend ids, medals, tongji log rows,
 * login lists, experience levels and tip strings. Every database call synchronizes on the static
 * DBHelper._writeLock, so work from any instance runs one call at a time. Most methods open the
 * database, run one statement or batch, and close it in a finally block. Writes run in a
 * transaction that is marked successful only after every statement finishes, so a thrown exception
 * rolls the batch back. Room data comes in two steps: insertGameTables stores static room rows,
 * and later loadTablesFromString or fillGameTables look those rows up by tid and merge live play,
 * state and blind values onto them, while parseTablesFromString builds the live values alone
 * without the database.
 */
package com.lanveria.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.AppLog;
import com.lanveria.common.upload.UploadRecord;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class GameDataStore {
	
	/**
	 * Holds the TaotaiRecord most recently built by readTaotai; after getTaotaiList it is the last
	 * row read, and it keeps its old value when the table is empty.
	 */
	TaotaiRecord cachedTaotai = null;
	
	/**
	 * Each instance builds its own helper from the application context, but the lock used around
	 * it is the static DBHelper._writeLock, so calls from different instances still run one at a
	 * time.
	 */
	public DBHelper dbHelper = new DBHelper(LanveriaApp.getInstance().getApplicationContext());

	public GameDataStore() {
	}

	/**
	 * Opens the writable database and closes it at once, which makes the helper create or upgrade
	 * the database file before later calls need it.
	 */
	public GameDataStore(boolean isPerformaceTest)
	{
		SQLiteDatabase readableDatabase = null;
		synchronized(DBHelper._writeLock){
			readableDatabase = dbHelper.getWritableDatabase();
			readableDatabase.close();
		}
	}
	
	/**
	 * The record's fields go to columns whose names differ from the field names, for example flag
	 * to mdid and gold to mdquality; queryMedal and getMedalsByIds read them back with the same
	 * pairing. A constraint failure from insertOrThrow reaches the caller after endTransaction
	 * rolls the row back.
	 */
	public void insertMedal(MedalRecord rd)
	{
		synchronized(DBHelper._writeLock){
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
			writableDatabase.beginTransaction();
			try {
				ContentValues values = new ContentValues();
				values.put("mdid", Integer.valueOf(rd.flag));
				values.put("mdsid", Integer.valueOf(rd.seatId));
				values.put("mdtype", Integer.valueOf(rd.rank));
				values.put("mdcount", rd.nickname);
				values.put("mdlimit1", rd.avatar);
				values.put("mdlevel", Integer.valueOf(rd.score));
				values.put("mdname", rd.tag);
				values.put("mdquality", Integer.valueOf(rd.gold));
				values.put("mddesc", rd.note);
				writableDatabase.insertOrThrow("user_medal", null, values);
				writableDatabase.setTransactionSuccessful();
			} finally {
				writableDatabase.endTransaction();
				writableDatabase.close();
			}
		}
	}
	
	/**
	 * Copies the stored columns of the cursor's current row into a new RoomInfo; play, state and
	 * blind are not columns of g_table, so callers set them afterwards from live data. The cursor
	 * must already be on a row.
	 */
	private RoomInfo readGameTable(Cursor c){
		RoomInfo gt = new RoomInfo();
		gt.setTid(c.getInt(c.getColumnIndex("tid")));
		gt.setName(c.getString(c.getColumnIndex("tname")));
		gt.setMaxPlayers(c.getInt(c.getColumnIndex("tplayermax")));
		gt.setBuyMin(c.getLong(c.getColumnIndex("tbuymin")));
		gt.setBuyMax(c.getLong(c.getColumnIndex("tbuymax")));
		gt.setTtype(c.getInt(c.getColumnIndex("ttype")));
		gt.setHasPsw(c.getInt(c.getColumnIndex("thaspsw")));
		gt.setVipLevel(c.getInt(c.getColumnIndex("tviplevel")));
		gt.setIsRank(c.getInt(c.getColumnIndex("isrank")));
		return gt;
	}
	/**
	 * Builds a TaotaiRecord from the current cursor row and also stores it in cachedTaotai, so
	 * every call replaces that field.
	 */
	private TaotaiRecord readTaotai(Cursor c){
		cachedTaotai = new TaotaiRecord();
		cachedTaotai.setTid(c.getInt(c.getColumnIndex("tatid")));
		cachedTaotai.setBlindMin(c.getInt(c.getColumnIndex("taafee")));
		cachedTaotai.setMaxRank(c.getInt(c.getColumnIndex("taservice")));
		cachedTaotai.setName(c.getString(c.getColumnIndex("taname")));
		cachedTaotai.setMaxSeats(c.getInt(c.getColumnIndex("taplayerspace")));
		cachedTaotai.setBuyMin(c.getLong(c.getColumnIndex("tabuymin")));
		cachedTaotai.setBuyMax(c.getLong(c.getColumnIndex("tabuymax")));
		cachedTaotai.setPlay(c.getInt(c.getColumnIndex("taplay")));
		cachedTaotai.setState(c.getInt(c.getColumnIndex("tastate")));
		cachedTaotai.setTtype(c.getInt(c.getColumnIndex("tatype")));
		cachedTaotai.setSeats(c.getInt(c.getColumnIndex("tplayer")));
		return cachedTaotai;
	}
	
	public void insertTaotaiList(List<TaotaiRecord> taotais){
		synchronized(DBHelper._writeLock){
			// getTaotaiList returns a list, never null, so the table is cleared on every call;
			// both nested calls take the same lock again, which Java's reentrant monitors allow,
			// and each opens and closes the database before this method opens it again.
			if (getTaotaiList() != null) {
				clearTaotai();
			}
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
			writableDatabase.beginTransaction();
			try {
				// All rows go into one transaction, so either the whole list is stored or none of
				// it.
				for (TaotaiRecord taotai : taotais) {
					ContentValues values = new ContentValues();
					values.put("tatid", taotai.getTid());
					values.put("taafee", taotai.getTblindmin());
					values.put("taservice", taotai.getMaxRank());
					values.put("taname", taotai.getName());
					values.put("taplayerspace", taotai.getMaxSeats());
					values.put("tabuymin", taotai.getTbuymin());
					values.put("tabuymax", taotai.getTbuymax());
					values.put("taplay", taotai.getPlay());
					values.put("tastate", taotai.getState());
					values.put("tatype", taotai.getTtype());
					values.put("tplayer", taotai.getSeats());
					writableDatabase.insertOrThrow("taotai_table", null, values);
				}
				// Reached only when every insert succeeded; the caught constraint exception skips
				// it, so the caller gets no error and taotai_table ends up empty, because
				// clearTaotai already committed its delete in its own transaction.
				writableDatabase.setTransactionSuccessful();
			} catch (SQLiteConstraintException sqlite_constraint_exception) {
				// a duplicate row rolls back the whole batch
			} finally {
				writableDatabase.endTransaction();
				writableDatabase.close();
			}
		}
	}
	
	/**
	 * Reads every taotai_table row through readTaotai, which leaves cachedTaotai holding the last
	 * row; an empty table gives an empty list.
	 */
	public List<TaotaiRecord> getTaotaiList() {
		synchronized(DBHelper._writeLock){
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			List<TaotaiRecord> records = new ArrayList<TaotaiRecord>();
			Cursor c = null;
			try {
				// No ORDER BY is applied, so rows come back in whatever order SQLite returns them.
				c = readableDatabase.rawQuery("SELECT * FROM taotai_table", null);
				while (c.moveToNext()) {
					TaotaiRecord r = readTaotai(c);
					if (r != null) {
						records.add(r);
					}
				}
			} finally {

				if (c != null) {
					c.close();
				}
				readableDatabase.close();

			}

			return records;
		}
	}
	
	public void clearTaotai() {
		synchronized(DBHelper._writeLock){
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				db.execSQL("delete from taotai_table");
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}
	
	/**
	 * Each map holds string values keyed by column name; tid and tname are stored as given, the
	 * small integer columns go through NumberUtil.getInt, and the buy limits through
	 * Long.parseLong.
	 */
	public void insertGameTables(ArrayList<HashMap<String, String>> tables)
	{
		synchronized(DBHelper._writeLock){
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
			writableDatabase.beginTransaction();
			try {
				Iterator<HashMap<String, String>> i = tables.iterator();
				while (i.hasNext()) {
					HashMap<String, String> gt = i.next();
					ContentValues values = new ContentValues();
					values.put("tid", gt.get("tid"));
					values.put("tname", gt.get("tname"));
					values.put("tplayermax", Integer.valueOf(NumberUtil.getInt(gt.get("tplayermax"))));
					
					// Long.parseLong throws NumberFormatException for a null or non-numeric value;
					// that exception is not caught here, so it escapes after endTransaction rolls
					// back the batch.
					values.put("tbuymin", Long.valueOf(Long.parseLong(gt.get("tbuymin"))));
					values.put("tbuymax", Long.valueOf(Long.parseLong(gt.get("tbuymax"))));
					
					values.put("ttype", Integer.valueOf(NumberUtil.getInt(gt.get("ttype"))));
					values.put("thaspsw", Integer.valueOf(NumberUtil.getInt(gt.get("thaspsw"))));
					
					values.put("tviplevel", Integer.valueOf(NumberUtil.getInt(gt.get("tviplevel"))));
					values.put("isrank", Integer.valueOf(NumberUtil.getInt(gt.get("isrank"))));
					writableDatabase.insertOrThrow("g_table", null, values);
				}
				// Only SQLiteConstraintException is swallowed; unlike insertTaotaiList this method
				// does not clear the table first, so replacing the stored rows needs a
				// clearGameTables call before this one.
				writableDatabase.setTransactionSuccessful();
			} catch (SQLiteConstraintException sqlite_constraint_exception) {
				// a duplicate row rolls back the whole batch
			}finally
			{
				writableDatabase.endTransaction();
				writableDatabase.close();
			}
		}
	}
	
	/**
	 * Empties g_table with no where clause; getGameTable and the two table loaders then find no
	 * stored rooms until insertGameTables runs again.
	 */
	public void clearGameTables()
	{
		synchronized(DBHelper._writeLock){
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
			writableDatabase.beginTransaction();
			try {
				writableDatabase.delete("g_table", null, null);
				writableDatabase.setTransactionSuccessful();
			} finally {
				writableDatabase.endTransaction();
				writableDatabase.close();
			}
		}
	}
	
	/**
	 * Returns the row for one tid, or null when no row matches or the database reports corruption;
	 * play, state and blind stay unset on the result.
	 */
	public RoomInfo getGameTable(int tid) {
		synchronized (DBHelper._writeLock) {
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			RoomInfo gt = null;
			Cursor c = null;
			try {
				c = readableDatabase.query("g_table", null, "tid=?", new String[]{String.valueOf(tid)}, null, null, null);
				if (c.moveToFirst()) {
					gt = readGameTable(c);
				}
			} catch (SQLiteDatabaseCorruptException sqlitedatabasecorruptexception) {
				sqlitedatabasecorruptexception.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				}
				readableDatabase.close();
			}
			return gt;
		}
	}
	
	/**
	 * Reads columns back with the same pairing insertOrderRecord writes: the mid column holds the
	 * product id and is_payment holds the count.
	 */
	private OrderRecord readOrderRecord(Cursor c){
		OrderRecord r = new OrderRecord();
		r.setProductId(c.getString(c.getColumnIndex("mid")));
		r.setOrderId(c.getString(c.getColumnIndex("order_id")));
		r.setTime(c.getString(c.getColumnIndex("time")));
		r.setProductName(c.getString(c.getColumnIndex("product_name")));
		r.setCount(c.getInt(c.getColumnIndex("is_payment")));
		return r;
	}
	
	public List<OrderRecord> getRecentOrders()
	{
		synchronized(DBHelper._writeLock){
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			List<OrderRecord> records = new ArrayList<OrderRecord>();
			Cursor c = null;
			try {
				// Selects this user's rows by the mid from MessageManager, newest first by the
				// time column, and limit 0,5 keeps at most five rows starting at offset 0.
				String sql = " SELECT * FROM order_record WHERE mid = " + MessageManager.getInstance().getMid()+ " order by time desc limit 0,5";
				c = readableDatabase.rawQuery(sql, null);
				while (c.moveToNext()) {
					OrderRecord r = readOrderRecord(c);
					if (r != null) {
						records.add(r);
					}
				}
			} finally {
				if (c != null) {
					c.close();
				}

				readableDatabase.close();
			}
			return records;
		}
	}
	
	/**
	 * Counts the order records of the current user.
	 */
	public int countOrders()
	{
		int count = 0;
		synchronized(DBHelper._writeLock){
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			Cursor c = null;
			try {
				// count(*) yields one row even when nothing matches, so the result is 0 in that
				// case; the ORDER BY does not change that single row.
				String str = " SELECT count(*) as count FROM order_record WHERE mid = " + MessageManager.getInstance().getMid()+ " order by time desc";
				c = readableDatabase.rawQuery(str, null);
				if (c.moveToFirst()) {
					count = c.getInt(c.getColumnIndex("count"));
				}
			} finally {
				if (c != null) {
					c.close();
				}
				readableDatabase.close();
			}
		}
		
		return count;
	}
	
	public void insertOrderRecord(OrderRecord theData)
	{
		synchronized(DBHelper._writeLock){
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
			writableDatabase.beginTransaction();
			try {
				ContentValues values = new ContentValues();
				values.put("mid", theData.getProductId());
				values.put("order_id", theData.getOrderId());
				values.put("time", theData.getTime());
				values.put("product_name", theData.getProductName());
				values.put("is_payment", Integer.valueOf(theData.getCount()));
				
				writableDatabase.insertOrThrow("order_record", null, values);
				writableDatabase.setTransactionSuccessful();
			} finally {
				writableDatabase.endTransaction();
				writableDatabase.close();
			}
		}
	}
	
	/**
	 * Looks up a pending user order by its b_order_id and returns null when absent. Its only
	 * caller is insertUserOrder, inside that method's open transaction; here the cursor is closed
	 * but the database is not.
	 */
	private UserOrderRecord findUserOrder(long bOrderId) {
		synchronized (DBHelper._writeLock) {
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			UserOrderRecord record = null;
			Cursor c = null;
    		try{
    			String sql = "SELECT * FROM user_order WHERE b_order_id = " + bOrderId;
    			c = readableDatabase.rawQuery(sql, null);
    			if (c.moveToFirst()) {
    				record = new UserOrderRecord();
    				// timestamp is filled from the argument, since it equals the b_order_id that
    				// matched.
    				record.timestamp = bOrderId;
    				record.subject = c.getString(c.getColumnIndex("g_order_id"));
    				record.data = c.getString(c.getColumnIndex("g_data"));
    				record.remark = c.getString(c.getColumnIndex("g_signature"));
    			}
			}finally{
				if(c != null){
					c.close();
				}
			}
			
			return record;
		}
	}
	
	public void insertUserOrder(UserOrderRecord rd)
	{
		synchronized(DBHelper._writeLock){
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
			writableDatabase.beginTransaction();
			try {
				// The lookup re-enters the same lock, which Java monitors allow; when a row with
				// this b_order_id already exists nothing is inserted, yet the transaction is still
				// marked successful, so a repeat call changes nothing.
				UserOrderRecord record = findUserOrder(rd.timestamp);
				if(record == null){
					ContentValues values = new ContentValues();
					values.put("b_order_id", Long.valueOf(rd.timestamp));
					values.put("g_order_id", rd.subject);
					values.put("g_data", rd.data);
					values.put("g_signature", rd.remark);
					writableDatabase.insertOrThrow("user_order", null, values);
				}
				writableDatabase.setTransactionSuccessful();
			} finally {
				writableDatabase.endTransaction();
				writableDatabase.close();
			}
		}
	}
	
	/**
	 * Removes every user_order row whose b_order_id equals the record's timestamp; no other field
	 * of the record is used.
	 */
	public void deleteUserOrder(UserOrderRecord rd)
	{
		synchronized(DBHelper._writeLock){
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
			writableDatabase.beginTransaction();
			try {
				writableDatabase.delete("user_order", "b_order_id = ?", new String[]{String.valueOf(rd.timestamp)});
				writableDatabase.setTransactionSuccessful();
			} finally {
				writableDatabase.endTransaction();
				writableDatabase.close();
			}
		}
	}
	
	/**
	 * Returns all user_order rows, with b_order_id read back as timestamp; an empty table gives an
	 * empty list.
	 */
	public List<UserOrderRecord> getUserOrders() {
		synchronized (DBHelper._writeLock) {
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			List<UserOrderRecord> records = new ArrayList<UserOrderRecord>();
			Cursor c = null;
			try {
				c = readableDatabase.rawQuery("SELECT * FROM user_order", null);
				while (c.moveToNext()) {
					UserOrderRecord record = new UserOrderRecord();
					record.timestamp = c.getLong(c.getColumnIndex("b_order_id"));
					record.subject = c.getString(c.getColumnIndex("g_order_id"));
					record.data = c.getString(c.getColumnIndex("g_data"));
					record.remark = c.getString(c.getColumnIndex("g_signature"));
					records.add(record);
				}
			} finally {
				if (c != null) {
					c.close();
				}
				if (readableDatabase != null) {
					readableDatabase.close();
				}
			}
			return records;
		}
	}
	
	/**
	 * Parses live room values from a nested-list string without touching the database. The first
	 * two and last two characters are cut off and the rest is split on "],["; for example
	 * "[[12,1,0,50],[13,0,1,100]]" becomes "12,1,0,50" and "13,0,1,100", giving tid 12 with play
	 * 1, state 0 and blind 50, and tid 13 likewise.
	 */
	public LinkedHashMap<Integer, RoomInfo> parseTablesFromString(String value) {
		// Strings shorter than five characters give null; a null argument throws
		// NullPointerException here.
		if (value.length() < 5) {
			return null;
		}
		
		LinkedHashMap<Integer, RoomInfo> tables = new LinkedHashMap<Integer, RoomInfo>();
		
		String value2 = value.substring(2, value.length() - 2);
		value2 = value2.trim();
		
		String[] array = value2.split("\\],\\[");
		if (array == null) {
			return null;
		}

		for (String table : array) {
			RoomInfo gt = new RoomInfo();
			// Every entry needs at least four comma-separated fields, or indexing ti1 throws
			// ArrayIndexOutOfBoundsException; fields past the fourth are ignored here.
			String[] ti1 = table.trim().split(",");
			int tid = NumberUtil.getInt(ti1[0]);
			gt.setTid(tid);

			int play = NumberUtil.getInt(ti1[1]);
			gt.setPlay(play);

			int state = NumberUtil.getInt(ti1[2]);
			gt.setState(state);
			
			int blind = NumberUtil.getInt(ti1[3]);
			gt.setBlindMin(blind);

			// A repeated tid replaces the earlier RoomInfo but keeps the position of its first
			// appearance, as LinkedHashMap does on re-insertion.
			tables.put(tid, gt);
		}

		return tables;
	}
	
	/**
	 * Takes the same input format as parseTablesFromString, but looks the tids up in g_table and
	 * merges the live values into the stored rooms.
	 */
	public LinkedHashMap<Integer, RoomInfo> loadTablesFromString(String value) {
		if (value.length() < 5) {
			return null;
		}

		value = value.substring(2, value.length() - 2);
		value = value.trim();

		String[] array = value.split("\\],\\[");
		if (array == null) {
			return null;
		}

		LinkedHashMap<Integer, RoomInfo> res = new LinkedHashMap<Integer, RoomInfo>();
		// Builds one ? per entry so the tids are bound as arguments: for three entries the loop
		// gives "( ?,?,?,", the trailing comma is dropped and ")" is added, giving "( ?,?,?)".
		String tids = "( ";
		String[] tidArgs = new String[array.length];
		for (int i = 0; i < array.length; i++) {
			String[] ti = array[i].trim().split(",");
			// Each tid passes through NumberUtil.getInt before binding, the same conversion used
			// for the map keys in the merge loop below.
			tidArgs[i] = String.valueOf(NumberUtil.getInt(ti[0]));
			tids += "?,";
		}
		tids = tids.substring(0, tids.length() - 1);
		tids += ")";

		synchronized (DBHelper._writeLock) {
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			Cursor c = null;
			try {
				c = readableDatabase.rawQuery(" SELECT * FROM g_table WHERE tid in " + tids, tidArgs);
				while (c.moveToNext()) {
					RoomInfo gt = readGameTable(c);
					if (gt != null) {
						res.put(gt.getTid(), gt);
					}
				}
			} catch (SQLiteDatabaseCorruptException sqlitedatabasecorruptexception) {
				sqlitedatabasecorruptexception.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				}
				readableDatabase.close();
			}
		}
		
		// The result follows the input order, not the query order, and has one key for each
		// distinct input tid.
		LinkedHashMap<Integer, RoomInfo> fixed = new LinkedHashMap<Integer, RoomInfo>();		
		for(String table: array){
			String[] ti1 = table.trim().split(",");
			int tid = NumberUtil.getInt(ti1[0]);
			
			int play = NumberUtil.getInt(ti1[1]);
			int state = NumberUtil.getInt(ti1[2]);
			int blind = NumberUtil.getInt(ti1[3]);
			RoomInfo gt = res.get(tid);
			if (gt != null) {
				gt.setPlay(play);
				gt.setState(state);
				gt.setBlindMin(blind);
				
				// A fifth field, when present, is stored as the room's flag; with only four fields
				// the flag is left untouched.
				if (ti1.length > 4) {
					int flag = NumberUtil.getInt(ti1[4]);
					gt.setFlag(flag);
				}
			}
			
			// A tid with no g_table row is still put into the map with a null value, so callers
			// must check each value before use.
			fixed.put(tid, gt);
			
		}

		return fixed;
	}
	
	/**
	 * Takes rooms that already carry live values, reloads their stored definitions from g_table,
	 * and copies play, state, blind, vip level, password flag and rank flag from the input onto
	 * them. Null or empty input returns null.
	 */
	public LinkedHashMap<Integer, RoomInfo> fillGameTables(LinkedHashMap<Integer, RoomInfo> tables) {
		if (tables == null || tables.size() <= 0) {
			return null;
		}
		
		LinkedHashMap<Integer, RoomInfo> res = new LinkedHashMap<Integer, RoomInfo>();
		String tids = "( ";
		// Unlike loadTablesFromString, the Integer keys are written straight into the SQL text;
		// for keys 5 and 9 the list becomes "( 5,9)" once the trailing comma is cut.
		for (Integer tid: tables.keySet()) {
			tids += tid + ",";
		}
		tids = tids.substring(0, tids.length() - 1);
		tids += ")";

		synchronized (DBHelper._writeLock) {
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			Cursor c = null;
			try {
				c = readableDatabase.rawQuery(" SELECT * FROM g_table WHERE tid in " + tids, null);
				while (c.moveToNext()) {
					RoomInfo gt = readGameTable(c);
					if (gt != null) {
						res.put(gt.getTid(), gt);
					}
				}
			} catch (SQLiteDatabaseCorruptException sqlitedatabasecorruptexception) {
				sqlitedatabasecorruptexception.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				}
				readableDatabase.close();
			}
		}
		
		// The returned map follows the order in which the query returned rows, and tids missing
		// from g_table are left out rather than mapped to null.
		for(Integer tid: tables.keySet()){
			RoomInfo tableInfo=tables.get(tid);
			
			int play = tableInfo.getPlay();
			int state = tableInfo.getState();
			int blind = tableInfo.getTblindmin();
			int vipLevel = tableInfo.getVipLevel();
			int hasPsw = tableInfo.getHasPsw();
			int isRank = tableInfo.getIsRank();
			RoomInfo gt = res.get(tid);
			if (gt != null) {
				gt.setPlay(play);
				gt.setState(state);
				gt.setBlindMin(blind);
				gt.setVipLevel(vipLevel);
				gt.setHasPsw(hasPsw);
				gt.setIsRank(isRank);
			}
		}

		return res;
	}
	
	/**
	 * Writes one user_friend row from the record's three counts: unread count to mid, min count to
	 * fmid and max count to isfriend, the columns queryFriendIds filters on.
	 */
	public void insertFriend(FriendRecord r) {
		synchronized (DBHelper._writeLock) {
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
			writableDatabase.beginTransaction();
			try {
				ContentValues values = new ContentValues();
				values.put("mid", Integer.valueOf(r.getUnreadCount()));
				values.put("fmid", Integer.valueOf(r.getMinCount()));
				values.put("isfriend", Integer.valueOf(r.getMaxCount()));
				writableDatabase.insertOrThrow("user_friend", null, values);

				writableDatabase.setTransactionSuccessful();
			} finally {
				writableDatabase.endTransaction();
				writableDatabase.close();
			}
		}
	}
	
	/**
	 * Returns the fmid values of the current user's rows: condition 0 keeps isfriend = 0,
	 * condition 1 keeps isfriend = 1, and any other value keeps all rows; getStrangerIds,
	 * getFriendIds and getAllFriendIds pass 0, 1 and 2.
	 */
	private ArrayList<Integer> queryFriendIds(int condition) {
		ArrayList<Integer> ids = new ArrayList<Integer>();

		synchronized (DBHelper._writeLock) {
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			String sql = "";
			if (condition == 0) {
				sql = " SELECT fmid FROM user_friend WHERE mid = " + MessageManager.getInstance().getMid() + " and isfriend =0";
			} else if (condition == 1) {
				sql = " SELECT fmid FROM user_friend WHERE mid = " + MessageManager.getInstance().getMid() + " and isfriend =1";
			} else {
				sql = " SELECT fmid FROM user_friend WHERE mid = " + MessageManager.getInstance().getMid();
			}
			
			Cursor c = null;
			try {
				c = readableDatabase.rawQuery(sql, null);
				while (c.moveToNext()) {
					ids.add(Integer.valueOf(c.getInt(c.getColumnIndex("fmid"))));
				}
			} finally {
				if (c != null) {
					c.close();
				}
				readableDatabase.close();
			}
		}

		return ids;
	}

	public ArrayList<Integer> getStrangerIds() {
		return this.queryFriendIds(0);
	}
	
	public ArrayList<Integer> getAllFriendIds() {
		return this.queryFriendIds(2);
	}
	
	public ArrayList<Integer> getFriendIds() {
		return this.queryFriendIds(1);
	}
	
	/**
	 * Deletes the rows of every mid, not only the current user's; deleteFriend is the per-user
	 * removal.
	 */
	public void clearFriends() {
		synchronized (DBHelper._writeLock) {
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
			writableDatabase.beginTransaction();
			try {
				writableDatabase.execSQL("delete  FROM user_friend");
				writableDatabase.setTransactionSuccessful();
			} finally {
				writableDatabase.endTransaction();
				writableDatabase.close();
			}
		}
	}
	
	/**
	 * Removes only the row pairing the current user's mid with this fmid.
	 */
	public void deleteFriend(int friendId) {
		synchronized (DBHelper._writeLock) {
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
			writableDatabase.beginTransaction();
			try {
				writableDatabase.execSQL(" delete  FROM user_friend WHERE mid = " + MessageManager.getInstance().getMid() + " and fmid = " + friendId);
				writableDatabase.setTransactionSuccessful();
			} finally {
				writableDatabase.endTransaction();
				writableDatabase.close();
			}
		}
	}
	
	/**
	 * Deletes every medal row, after which hasMedals returns false.
	 */
	public void clearMedals() {
		synchronized (DBHelper._writeLock) {
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
			writableDatabase.beginTransaction();
			try {
				writableDatabase.execSQL("DELETE FROM user_medal");
				writableDatabase.setTransactionSuccessful();
			} finally {
				writableDatabase.endTransaction();
				writableDatabase.close();
			}
		}
	}
	
	/**
	 * Reports whether user_medal has any row; any exception is logged and the method returns
	 * false.
	 */
	public boolean hasMedals() {
		synchronized (DBHelper._writeLock) {
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			boolean hasAny = false;
			Cursor c = null;
			try {
				c = readableDatabase.rawQuery("SELECT * FROM user_medal", null);
				if (c != null && c.moveToFirst()) {
					hasAny = true;
				}
			} catch (Exception e) {
				AppLog.logErrorTag("DEService", "getAllMedals error");
			} finally {
				if (c != null) {
					c.close();
				}
				if (readableDatabase != null) {
					readableDatabase.close();
				}
			}
			return hasAny;
		}
	}
	
	/**
	 * Returns the medal whose mdid equals medalId, or null when none matches; flag is set from the
	 * argument, since it matched mdid.
	 */
	public MedalRecord queryMedal(int medalId)
	{
		synchronized (DBHelper._writeLock) {
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			MedalRecord medal = null;
			Cursor c = null;
			try {
				String sql = "SELECT * FROM user_medal WHERE mdid = " + medalId;
				c = readableDatabase.rawQuery(sql, null);
				if (c.moveToFirst()) {
					medal = new MedalRecord();
					medal.flag = medalId;
					medal.seatId = c.getInt(c.getColumnIndex("mdsid"));
					medal.rank = c.getInt(c.getColumnIndex("mdtype"));
					medal.nickname = c.getString(c.getColumnIndex("mdcount"));
					medal.avatar = c.getString(c.getColumnIndex("mdlimit1"));
					medal.score = c.getInt(c.getColumnIndex("mdlevel"));
					medal.tag = c.getString(c.getColumnIndex("mdname"));
					medal.gold = c.getInt(c.getColumnIndex("mdquality"));
					medal.note = c.getString(c.getColumnIndex("mddesc"));
				}
			} finally {
				if (c != null) {
					c.close();
				}
				if (readableDatabase != null) {
					readableDatabase.close();
				}
			}
			return medal;
		}
	}
	
	/**
	 * ids is placed as-is inside the IN list, so it must already be a comma-separated list of
	 * numbers such as "3,7,9"; rows come back in ascending mdid order. On any exception the error
	 * is logged and the rows read so far are returned.
	 */
	public List<MedalRecord> getMedalsByIds(String ids) {
		synchronized (DBHelper._writeLock) {
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			Cursor c = null;
			List<MedalRecord> theList = new ArrayList<MedalRecord>();
			try {
				String sql = "SELECT * FROM user_medal WHERE mdid in ("+ ids +") ORDER BY mdid ASC";
				c = readableDatabase.rawQuery(sql, null);

				while (c.moveToNext()) {
					MedalRecord r = new MedalRecord();
					r.flag = c.getInt(c.getColumnIndex("mdid"));
					r.seatId = c.getInt(c.getColumnIndex("mdsid"));
					r.rank = c.getInt(c.getColumnIndex("mdtype"));
					r.nickname = c.getString(c.getColumnIndex("mdcount"));
					r.avatar = c.getString(c.getColumnIndex("mdlimit1"));
					r.score = c.getInt(c.getColumnIndex("mdlevel"));
					r.tag = c.getString(c.getColumnIndex("mdname"));
					r.gold = c.getInt(c.getColumnIndex("mdquality"));
					r.note = c.getString(c.getColumnIndex("mddesc"));

					theList.add(r);
				}
			} catch (Exception e) {
				AppLog.logErrorTag("DEService", "getAllMedals error");
			} finally {
				if (c != null) {
					c.close();
				}
				if (readableDatabase != null) {
					readableDatabase.close();
				}
			}
			return theList;
		}
	}
	
	/**
	 * Mode 1 deletes the rows with a nonzero key, the ones getTongjiLogs returns; every other mode
	 * deletes the key 0 rows that getTongjiLogJson reads.
	 */
	public void deleteTongjiLogs(int mode) {
		synchronized (DBHelper._writeLock) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				if (mode == 1) {
					db.execSQL("DELETE FROM log_tongji_table WHERE key <> 0");
				} else {
					db.execSQL("DELETE FROM log_tongji_table WHERE key == 0");
				}

				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}
	
	/**
	 * Stores all records in one transaction and returns true when it finishes; a failed insert
	 * throws after the whole batch is rolled back, so false is never returned.
	 */
	public boolean insertTongjiLogs(List<UploadRecord> logs){
			synchronized (DBHelper._writeLock) {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				try {
					for(UploadRecord log: logs){
						ContentValues values = new ContentValues();
						values.put("key", Integer.valueOf(log.key));
						values.put("etime", log.timestamp);
						// duration and value are turned into text by string concatenation, so a
						// null reference is stored as the text "null".
						values.put("ltime", log.duration + "");
						values.put("otherstr", log.value + "");
						db.insertOrThrow("log_tongji_table", null, values);
					}
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
					db.close();
				}
				
				return true;
			}
		}
	
	/**
	 * Joins the otherstr of each key 0 row into a JSON-style array, wrapping each value in braces,
	 * so otherstr is expected to hold the inside of an object; on a corruption exception the rows
	 * read so far are still returned.
	 */
	public String getTongjiLogJson() {
		synchronized (DBHelper._writeLock) {
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			StringBuffer jsonResult = new StringBuffer();
			jsonResult.append("[");
			Cursor c = null;
			try {
				c = readableDatabase.rawQuery("SELECT otherstr FROM log_tongji_table WHERE key == 0", null);
				while (c.moveToNext()) {
					jsonResult.append("{" + c.getString(c.getColumnIndex("otherstr"))).append("},");
				}
				
			} catch (SQLiteDatabaseCorruptException sqlitedatabasecorruptexception) {
				sqlitedatabasecorruptexception.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				}

				if (readableDatabase != null) {
					readableDatabase.close();
				}
			}

			String res =  jsonResult.toString();
			// Replaces the trailing comma with "]": with rows "a":1 and "b":2 the buffer is
			// [{"a":1},{"b":2}, and becomes [{"a":1},{"b":2}], while no rows leave just "[" and
			// give "[]".
			res = res.length() > 1 ? res.substring(0, res.length() - 1) + "]" : res + "]";
			return res;
		}
	}
	
	/**
	 * Returns each nonzero-key row as a map of its four columns, all as strings; the integer key
	 * is converted with String.valueOf.
	 */
	public List<HashMap<String, String>> getTongjiLogs() {
		synchronized (DBHelper._writeLock) {
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();

			Cursor c = null;
			try {
				c = readableDatabase.rawQuery("SELECT * FROM log_tongji_table WHERE key <> 0", null);
				while (c.moveToNext()) {
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("key", String.valueOf(c.getInt(c.getColumnIndex("key"))));
					item.put("etime", c.getString(c.getColumnIndex("etime")));
					item.put("ltime", c.getString(c.getColumnIndex("ltime")));
					item.put("otherstr", c.getString(c.getColumnIndex("otherstr")));

					result.add(item);
				}
			} catch (SQLiteDatabaseCorruptException ex) {
				ex.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				}

				if (readableDatabase != null) {
					readableDatabase.close();
				}
			}
			return result;
		}
	}
	
	/**
	 * Wraps every loginxml value in a LoginXmlRecord and logs each one; an empty table gives an
	 * empty list, not null.
	 */
	public ArrayList<LoginXmlRecord> getLoginXmlList(){
		synchronized(DBHelper._writeLock){
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			ArrayList<LoginXmlRecord> records = null;
			Cursor c = null;
			try {
				records = new ArrayList<LoginXmlRecord>();
				String sql = "SELECT * FROM loginxml_table";
				c = readableDatabase.rawQuery(sql, null);
				while (c.moveToNext()) {
					AppLog.logDebugMessage(this, "getLoginXml LOGINXML:" + c.getString(c.getColumnIndex("loginxml")));
					LoginXmlRecord r = new LoginXmlRecord();
					r.setUrl(c.getString(c.getColumnIndex("loginxml")));
					records.add(r);
				}
			} finally {
				
				if (c != null) {
					c.close();
				}
				readableDatabase.close();
			}
			return records;
		}
	}
	
	/**
	 * Wraps every loginurl value and its status in a LoginUrlRecord and logs both; an empty table
	 * gives an empty list, not null.
	 */
	public ArrayList<LoginUrlRecord> getLoginUrls(){
		synchronized(DBHelper._writeLock){
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			ArrayList<LoginUrlRecord> records = null;
			Cursor c = null;
			try {
				records = new ArrayList<LoginUrlRecord>();
				String sql = "SELECT * FROM loginurl_table";
				c = readableDatabase.rawQuery(sql, null);
				while (c.moveToNext()) {
					AppLog.logDebugMessage(this, "getLoginUrl LOGINURL:" + c.getString(c.getColumnIndex("loginurl")));
					AppLog.logDebugMessage(this, "getLoginUrl STATUS:" + c.getString(c.getColumnIndex("status")));
					LoginUrlRecord r = new LoginUrlRecord();
					r.setUrl(c.getString(c.getColumnIndex("loginurl")));
					r.setStatus(c.getString(c.getColumnIndex("status")));
					records.add(r);
				}
			} finally {
				
				if (c != null) {
					c.close();
				}
				readableDatabase.close();
			}
			
			return records;
		}
	}
	
	/**
	 * Finds the highest level whose explevel_exp threshold the experience in user_exp reaches, and
	 * formats it by login method.
	 */
	public String getExpLevelLabel(String level_exp,String user_exp) {
		synchronized(DBHelper._writeLock){
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			String result = null;
			Cursor c =null;
			try {
				// A null or empty string counts as 0, and a negative result is raised to 0.
				int experience = NumberUtil.getInt(user_exp == null || user_exp.equals("") ? "0" : user_exp);
				if (experience < 0) {
					experience = 0;
				}
				// Rows at or below the experience are sorted ascending by threshold and the last
				// one is taken: with thresholds 0, 100 and 300 and experience 250, rows 0 and 100
				// match and the 100 row is chosen.
				c = readableDatabase.query("exp_level_table", null, "explevel_exp<=" + experience, null, null, null, "explevel_exp");
				if (c.moveToLast()) {
					String lid = c.getString(c.getColumnIndex("explevel_lid"));
					
					// The FANTI, FB_IT, FB_PT and FB_RU login methods show "LV." with the level
					// id; all others show "LV " with the level description.
					if(LanveriaApp.getLoginMethod() == LoginMethod.FANTI || LanveriaApp.getLoginMethod() == LoginMethod.FB_IT || LanveriaApp.getLoginMethod() == LoginMethod.FB_PT || LanveriaApp.getLoginMethod() == LoginMethod.FB_RU){
						result = "LV." + lid;
					}else{
						result = "LV " + c.getString(c.getColumnIndex("explevel_desc"));
					}
				}
				
			} finally {
				if (c != null) {
					c.close();
				}
				readableDatabase.close();
			}
			
			// When no threshold is at or below the experience, for example with an empty table,
			// the result is an empty string.
			return result == null ? "":result;
		}
	}
	
	/**
	 * Uses the same threshold lookup as getExpLevelLabel, on level_exp, but returns the
	 * description alone and "0" when no level matches.
	 */
	public String getExpLevelDesc(String level_exp) {
		synchronized(DBHelper._writeLock){
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			String result = null;
			Cursor c = null;
			try {
				int experience = NumberUtil.getInt(level_exp == null || "".equals(level_exp) ? "0" : level_exp);
				if (experience < 0) {
					experience = 0;
				}
				c = readableDatabase.query("exp_level_table", null, "explevel_exp<=" + experience, null, null, null, "explevel_exp");
				if (c.moveToLast()) {
					result = c.getString(c.getColumnIndex("explevel_desc"));
				}
			} finally {
				if (c != null) {
					c.close();
				}
				readableDatabase.close();
			}

			return result == null ? "0":result;
		}
	}
	
	/**
	 * Uses the same threshold lookup and returns the level id, or null when no level matches.
	 */
	public String getExpLevelId(String level_exp) {
		synchronized(DBHelper._writeLock){
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			String result = null;
			Cursor c = null;
			try {
				int experience = NumberUtil.getInt(level_exp == null || level_exp.equals("") ? "0" : level_exp);
				if (experience < 0) {
					experience = 0;
				}
				c = readableDatabase.query("exp_level_table", null, "explevel_exp<=" + experience, null, null, null, "explevel_exp");
				if (c.moveToLast()) {
					result = c.getString(c.getColumnIndex("explevel_lid"));
				}
				
			} finally {
				if (c != null) {
					c.close();
				}
				readableDatabase.close();
			}

			return result;
		}
	}
	
	/**
	 * Returns the positive thresholds in ascending order, such as [100, 300] for a table holding
	 * 0, 100 and 300; the 0 row is left out, and an empty result gives null rather than an empty
	 * array.
	 */
	public int[] getExpLevelExps() {
		synchronized(DBHelper._writeLock){
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			Cursor c = null;
			int[] result = null;
			List<Integer> exps = null;
			try {
				exps = new ArrayList<Integer>();
				c = readableDatabase.rawQuery(" SELECT explevel_exp FROM exp_level_table WHERE explevel_exp > 0  order by explevel_exp asc", null);
				while (c.moveToNext()) {
					exps.add(Integer.valueOf(c.getInt(c.getColumnIndex("explevel_exp"))));
				}
				
				if (exps.size() > 0) {
					result = new int[exps.size()];
					for (int i = 0; i < exps.size(); i++) {
						result[i] = ((Integer) exps.get(i)).intValue();
					}
					exps.clear();
				}
			} finally {
				if (c != null) {
					c.close();
				}
				readableDatabase.close();
			}

			return result;
		}
	}
	
	/**
	 * Returns every stored tip in the order the query yields them, or null when the table is
	 * empty.
	 */
	public String[] getWaitingTips() {
		synchronized (DBHelper._writeLock) {
			SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
			Cursor c = null;
			String[] result = null;
			List<String> tips = null;
			try {
				tips = new ArrayList<String>();
				c = readableDatabase.rawQuery("SELECT * FROM waittingtips_table", null);
				while (c.moveToNext()) {
					tips.add(c.getString(c.getColumnIndex("waittingtips")));
				}
				
				if (tips.size() > 0) {
					result = new String[tips.size()];

					for (int i = 0; i < tips.size(); i++) {
						result[i] = tips.get(i);
					}

					tips.clear();
				}

			} finally {
				if (c != null) {
					c.close();
				}
				readableDatabase.close();
			}

			return result;
		}
	}
	
	/**
	 * Returns all ext_eititle values; the list is empty for an empty table and null only when the
	 * corruption exception is thrown before the list is made.
	 */
	public List<String> getExtTitles(){
		synchronized (DBHelper._writeLock) {
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		Cursor c = null;
		List<String> titles = null;
		try {
			c = readableDatabase.query("ext_table", null, null, null, null, null, null);
			if (c != null) {
				titles = new ArrayList<String>();

				while (c.moveToNext()) {
					titles.add(c.getString(c.getColumnIndex("ext_eititle")));
				}
			}
		} catch (SQLiteDatabaseCorruptException sqlitedatabasecorruptexception) {
			sqlitedatabasecorruptexception.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}

			readableDatabase.close();
		}
		return titles;
		}
	}
}
