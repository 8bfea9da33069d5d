/*
 * Stores report records in a local SQLite table named httpdata and reads them back, implementing
 * the report DAO. One instance, created on the first getInstance call, owns one AdDbHelper. Insert
 * and delete hold both the instance lock and the helper's shared write lock, and each runs its
 * write inside a transaction before closing the database. queryReportData turns every row back
 * into a BasicMessageData, matching columns by name. Exceptions are printed, not thrown, and
 * become false or a shorter list.
 */
package com.lanveria.admobile.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanveria.admobile.dao.IHttpDataReportDao;
import com.lanveria.admobile.entity.BasicMessageData;
import com.lanveria.admobile.util.BDebug;

import java.util.ArrayList;
import java.util.List;

public class AdDataBaseManager implements IHttpDataReportDao {
	private static final String TAG = "AdDataBaseManager";
	private AdDbHelper helper;
	/**
	 * Single shared instance, created lazily by getInstance and never replaced afterwards.
	 */
	private static AdDataBaseManager manager;

	private AdDataBaseManager(Context mContext) {
		helper = new AdDbHelper(mContext);
	}

	/**
	 * The context only matters on the first call, because later calls return the instance already
	 * built.
	 */
	public static AdDataBaseManager getInstance(Context mCon) {
		if (manager == null) {
			manager = new AdDataBaseManager(mCon);
		}
		return manager;
	}

	/**
	 * Returns true only when at least one row with this recordId was removed, so an unknown or
	 * already deleted id gives false.
	 */
	public synchronized boolean delete(String recordId) {
		int result = 0;
		boolean flag = false;
		// Locking on AdDbHelper._writeLock as well as this object serialises the write with any
		// other code that locks the same object.
		synchronized (AdDbHelper._writeLock) {
			SQLiteDatabase db = helper.getWritableDatabase();
			db.beginTransaction();
			try {
				result = db.delete("httpdata", "recordId=?",
						new String[] { recordId });
				// If db.delete throws, this line is skipped and endTransaction rolls back; result
				// then stays 0, so the method returns false.
				db.setTransactionSuccessful();
			} catch (Exception e) {

				e.printStackTrace();
			} finally {
				db.endTransaction();
				db.close();
			}
		}

		if (result > 0) {
			flag = true;
		}

		BDebug.d(TAG, String.valueOf(flag));
		return flag;
	}

	/**
	 * Copies each field into its column and inserts one row. Some column names differ from the
	 * field names, for example clientIp goes to ip and netServicePro goes to isp.
	 */
	public synchronized boolean insert(BasicMessageData msgData) {
		long result = 0;
		synchronized (AdDbHelper._writeLock) {
			SQLiteDatabase db = helper.getWritableDatabase();
			db.beginTransaction();
			try {
				ContentValues values = new ContentValues();
				values.put("lts_at", msgData.triggerTimestamp);
				values.put("sig", msgData.sig);
				values.put("device_id", msgData.deviceId);
				values.put("uid", msgData.uid);
				values.put("server_url", msgData.serverUrl);
				values.put("event_type", msgData.eventType);
				values.put("platform_uid", msgData.platformUid);
				values.put("ip", msgData.clientIp);
				values.put("cli_verinfo", msgData.appVersion);
				values.put("cli_os", msgData.appOs);
				values.put("device_type", msgData.deviceType);

				values.put("pixel_info", msgData.pixelInfo);
				values.put("isp", msgData.netServicePro);
				values.put("nw_type", msgData.connNetType);
				values.put("amount", msgData.amount);
				values.put("rate", msgData.rate);
				values.put("pmode", msgData.pmode);

				values.put("httpRef", msgData.httpRef);
				values.put("recordId", msgData.recordId);

				values.put("cli_api", msgData.api);

				values.put("androidId", msgData.androidId);
				values.put("mac", msgData.macAddress);
				values.put("gameTime", msgData.gameTime);

				// SQLiteDatabase.insert returns the new row id, or -1 on failure instead of
				// throwing, so the test result > 0 at the end decides success.
				result = db.insert("httpdata", null, values);

				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
				db.close();
			}
		}

		BDebug.d(TAG, String.valueOf(result));
		return (result > 0) ? true : false;
	}

	/**
	 * Returns an empty list when the table has no rows. If an exception occurs, it returns the
	 * rows read before the failure.
	 */
	public synchronized List<BasicMessageData> queryReportData() {
		List<BasicMessageData> msgDatas = new ArrayList<BasicMessageData>();
		SQLiteDatabase db = helper.getReadableDatabase();
		db.beginTransaction();
		Cursor cursor = null;
		try {
			// The query has no ORDER BY, so row order is whatever
			// SQLite returns.
			cursor = db.rawQuery("select * from httpdata", null);
			if (cursor != null) {
				int colNum = cursor.getColumnCount();

				// Every column is looked up by name, so this mapping keeps working if the table's
				// column order changes.
				while (cursor.moveToNext()) {

					BasicMessageData msgData = new BasicMessageData();
					msgData.amount = cursor.getString(cursor.getColumnIndex("amount"));
					msgData.triggerTimestamp = cursor.getString(cursor.getColumnIndex("lts_at"));
					msgData.sig = cursor.getString(cursor.getColumnIndex("sig"));

					msgData.eventType = cursor.getString(cursor.getColumnIndex("event_type"));
					msgData.uid = cursor.getString(cursor.getColumnIndex("uid"));
					msgData.deviceId = cursor.getString(cursor.getColumnIndex("device_id"));
					msgData.platformUid = cursor.getString(cursor.getColumnIndex("platform_uid"));
					
					msgData.clientIp = cursor.getString(cursor.getColumnIndex("ip"));
					msgData.appVersion = cursor.getString(cursor.getColumnIndex("cli_verinfo"));
					msgData.appOs = cursor.getString(cursor.getColumnIndex("cli_os"));
					msgData.deviceType = cursor.getString(cursor.getColumnIndex("device_type"));

					msgData.pixelInfo = cursor.getString(cursor.getColumnIndex("pixel_info"));
					msgData.netServicePro = cursor.getString(cursor.getColumnIndex("isp"));
					msgData.connNetType = cursor.getString(cursor.getColumnIndex("nw_type"));

					msgData.rate = cursor.getString(cursor.getColumnIndex("rate"));
					msgData.pmode = cursor.getString(cursor.getColumnIndex("pmode"));

					msgData.httpRef = cursor.getString(cursor.getColumnIndex("httpRef"));
					msgData.recordId = cursor.getString(cursor.getColumnIndex("recordId"));
					msgData.api = cursor.getString(cursor.getColumnIndex("cli_api"));
					msgData.serverUrl = cursor.getString(cursor.getColumnIndex("server_url"));
					
					msgData.gameTime = cursor.getString(cursor.getColumnIndex("gameTime"));
					msgData.macAddress = cursor.getString(cursor.getColumnIndex("mac"));
					msgData.androidId=cursor.getString(cursor.getColumnIndex("androidId"));

						msgDatas.add(msgData);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			// The transaction is never marked successful, but the block only reads, so ending it
			// discards no changes.
			db.endTransaction();
			db.close();
		}
		return msgDatas;
	}

}
