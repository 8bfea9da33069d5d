/*
 * Stores per-URL downloaded byte counts in a private SQLite table. Each method reopens the handle
 * through ensureOpen and closes it in finally, so no connection stays open between calls.
 * saveProgress inserts a row, updateProgress rewrites the rows for a path, deleteProgress removes
 * them, and getDownloadLength reads them. Callers delete before saving to keep one row per URL.
 */
package com.lanveria.entity.sound;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanveria.common.AppLog;

public class DownloadDatabase {
	private SQLiteDatabase database;
	private String dbName = "downloadb";
	private String tableName = "filedownlog";
	private String createTableSql = "CREATE TABLE IF NOT EXISTS "
			+ tableName
			+ " (id integer primary key autoincrement, downpath varchar(100), downlength INTEGER)";
	private Context mContext;
	private static final String TAG = "DownloadDatabase1";

	/**
	 * Creates the table on first use; the handle stays open until the first method call closes it.
	 */
	public DownloadDatabase(Context context) {
		mContext = context;
		database = mContext.openOrCreateDatabase(dbName,
				Context.MODE_PRIVATE, null);
		database.execSQL(createTableSql);
	}

	/**
	 * Saves the downloaded length for a path.
	 */
	public void saveProgress(String downpath, int downlength) {
		AppLog.logDebugTag(TAG, "save():path = " + downpath + ", length = " + downlength);
		ensureOpen();
		// The insert commits only if it does not throw; on failure the error is logged and no row
		// is written.
		database.beginTransaction();
		try {
			database.execSQL("insert into "
					+ tableName
					+ " (downpath, downlength) values (?,?)",
					new Object[] { downpath, downlength });
			database.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			database.endTransaction();
			closeDatabase();
		}
		closeDatabase();
	}

	/**
	 * Changes every row with this path; if none exists nothing changes and no error is raised, so
	 * saveProgress must have run first.
	 */
	public void updateProgress(String downpath, int downlength) {
		AppLog.logDebugTag(TAG, "update():path = " + downpath + ", pos = " + downlength);
		try {
			ensureOpen();
			database.execSQL("update " + tableName
					+ " set downlength=? where downpath=?", new Object[] {
					downlength, downpath });
			closeDatabase();

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			closeDatabase();
		}
	}

	public void deleteProgress(String downpath) {
		AppLog.logDebugTag(TAG, "delete():path = " + downpath);
		// A null path is ignored without opening the database.
		if (downpath != null) {
			try {
				ensureOpen();
				database.execSQL("delete from " + tableName + " where downpath=?",
						new Object[] { downpath });
				closeDatabase();
			} catch (IllegalStateException ex) {
				ex.printStackTrace();
			} catch (NullPointerException ex) {
			} finally {
				closeDatabase();
			}
		}
	}

	public int getDownloadLength(String downpath) {
		// Stays 0 when no row matches or the query throws.
		int length = 0;
		try {
			ensureOpen();
			Cursor cursor = database.rawQuery("select downlength from "
					+ tableName + " where downpath=?", new String[] { downpath });
			// The loop keeps the last row the cursor returns, so if a path has duplicate rows the
			// final one wins.
			while (cursor.moveToNext()) {
				int downlength = cursor.getInt(cursor
						.getColumnIndexOrThrow("downlength"));
				length = downlength;
			}
			cursor.close();
			closeDatabase();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			closeDatabase();
		}

		AppLog.logDebugTag(TAG, "getData():downloadLength = " + length);
		return length;
	}

	public void closeDatabase() {
		if (database != null) {
			database.close();
		}
	}
	
	/**
	 * Reopens with the same name and mode after a closeDatabase call; needed because every method
	 * closes the handle on exit.
	 */
	public void ensureOpen() {
		if (!database.isOpen()) {
			database = mContext.openOrCreateDatabase(dbName,
					Context.MODE_PRIVATE, null);
		}
	}
}
