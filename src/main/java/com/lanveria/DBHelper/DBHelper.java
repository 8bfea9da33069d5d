package com.lanveria.DBHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of multi-thread downloads that DownloadDao keeps: each thread's range and how much
 * of it is done, the progress shown, and the total size, all keyed by the download url.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "download.db";

	private static final int VERSION = 1;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, "
				+ "start_pos integer, end_pos integer, compelete_size integer, url char)");
		db.execSQL("create table downProcess_info(_id integer PRIMARY KEY AUTOINCREMENT, process integer, url char)");
		db.execSQL("create table downMess_info(_id integer PRIMARY KEY AUTOINCREMENT, mainsize integer, url char)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists download_info");
		db.execSQL("drop table if exists downProcess_info");
		db.execSQL("drop table if exists downMess_info");
		onCreate(db);
	}
}
