package com.lanveria.admobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ad event store: table httpdata holds the events not yet sent.
 */
public class AdDbHelper extends SQLiteOpenHelper {
	/** shared by every writer of the store */
	public static final Object _writeLock = new Object();
	private static final String DB_NAME = "admobile.db";
	private static final int DB_VERSION = 1;

	public AdDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS httpdata (_id INTEGER PRIMARY KEY AUTOINCREMENT, lts_at TEXT, sig TEXT,"
				+ " device_id TEXT, uid TEXT, server_url TEXT, event_type TEXT, platform_uid TEXT, ip TEXT,"
				+ " cli_verinfo TEXT, cli_os TEXT, device_type TEXT, pixel_info TEXT, isp TEXT, nw_type TEXT,"
				+ " amount TEXT, rate TEXT, pmode TEXT, httpRef TEXT, recordId TEXT, cli_api TEXT, androidId TEXT,"
				+ " mac TEXT, gameTime TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS httpdata");
		onCreate(db);
	}
}
