/*
 * Stores and reads resumable-download state in three SQLite tables, each keyed by url: per-thread
 * byte ranges and completed sizes in download_info, one progress value in downProcess_info and one
 * main size in downMess_info. Each table has an existence count check, a list read, an update of
 * one value and a batch insert, and only download_info also has a delete. Every method takes the
 * class-wide _writeLock, opens a database from the helper, runs one statement or loop, and closes
 * the database in finally. So no connection is kept between calls, and calls from different
 * threads run one at a time.
 */
package com.lanveria.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanveria.DBHelper.DBHelper;
import com.lanveria.entity.DownMessInfo;
import com.lanveria.entity.DownProcessInfo;
import com.lanveria.entity.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库访问接口，封装数据库的增删改查操作
 */
public class DownloadDao {
	private DBHelper dbHelper;
	/**
	 * Static, so it serializes every instance of this DAO, not just one. It is a different object
	 * from the _writeLock declared in com.lanveria.db.DBHelper, so holding one does not block the
	 * other.
	 */
	public static final byte[] _writeLock = new byte[0];

	public DownloadDao(Context context) {
		dbHelper = new DBHelper(context);
	}

	/**
	 * 判断文件是否已经存在
	 */
	public boolean isDownloadInfoAbsent(String url) {
		// count(*) always yields exactly one row, so moveToFirst succeeds and getInt(0) reads how
		// many rows carry this url. The method returns true only when that number is 0, for
		// example right after deleteDownloadInfo(url).
		synchronized(_writeLock){
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = null;
			int count = -1;
			try{
				cursor = db.rawQuery("select count(*)  from download_info where url=?", new String[] { url });
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}finally{
				cursor.close();
				db.close();
			}
			return count == 0;	
		}

	}
	
	/**
	 * 判断文件主体是否已经存在
	 */
	public boolean isDownMessAbsent(String url){
		// Same single-row count(*) check as isDownloadInfoAbsent, run against downMess_info.
		synchronized(_writeLock){
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = null;
			int count = -1;
			try{
				cursor = db.rawQuery("select count(*)  from downMess_info where url=?", new String[] { url });
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}finally{
				cursor.close();
				db.close();
			}
			return count == 0;
		}
	}
	
	/**
	 * 判断进度条记录是否已经存在
	 */
	public boolean isDownProcessAbsent(String url){
		// Same single-row count(*) check, run against downProcess_info.
		synchronized(_writeLock){
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = null;
			int count = -1;
			try{
				cursor = db.rawQuery("select count(*)  from downProcess_info where url=?", new String[] { url });
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}finally{
				cursor.close();
				db.close();
			}
			return count == 0;
		}
	}

	/**
	 * 获取每条线程已经下载的文件长度
	 */
	public List<DownloadInfo> getDownloadInfos(String url) {
		synchronized(_writeLock){
			List<DownloadInfo> list = new ArrayList<DownloadInfo>();
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = null;
			try{
				// The selected column order must match the DownloadInfo constructor: a row (thread
				// 1, start 1024, end 2047, done 300, url) becomes new DownloadInfo(1, 1024, 2047,
				// 300, url). A url with no rows gives an empty list, not null.
				cursor = db.rawQuery("select thread_id, start_pos, end_pos,compelete_size,url from download_info where url=?", new String[] { url });
				while(cursor.moveToNext()) {
					list.add(new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),cursor.getInt(3),cursor.getString(4)));
				}
			}finally{
				cursor.close();
				db.close();
			}
			return list;
		}
	}
	
	/**
	 * 获取更目录进度条
	 */
	public List<DownProcessInfo> getDownProcesses(String url){
		synchronized(_writeLock){
			List<DownProcessInfo> list = new ArrayList<DownProcessInfo>();
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = null;
			try{
				// Returns every row stored for the url, so inserting the same url twice yields two
				// entries here.
				cursor = db.rawQuery("select process,url from downProcess_info where url=?", new String[] { url });
				while(cursor.moveToNext()){
					list.add(new DownProcessInfo(cursor.getInt(0), cursor.getString(1)));
				}
			}finally{
				cursor.close();
				db.close();
			}
			return list;
		}
	}
	
	/**
	 * 获取更目录主体大小
	 */
	public List<DownMessInfo> getDownMesses(String url){
		synchronized(_writeLock){
			List<DownMessInfo> list = new ArrayList<DownMessInfo>();
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = null;
			try{
				cursor = db.rawQuery("select mainsize,url from downMess_info where url=?", new String[] { url });
				while(cursor.moveToNext()){
					list.add(new DownMessInfo(cursor.getInt(0), cursor.getString(1)));
				}
			}finally{
				cursor.close();
				db.close();
			}
			return list;
		}
	}

	/**
	 * 删除数据库中对于的配置信息
	 */
	public void deleteDownloadInfo(String url){
		synchronized(_writeLock){
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			try{
				// Removes every thread row for the url, so a later isDownloadInfoAbsent(url)
				// returns true. Rows for the url in downProcess_info and downMess_info are left as
				// they are.
				db.delete("download_info", "url=?", new String[]{ url });
			}finally{
				db.close();
			}
		}
	}
	 

	/**
	 * 更新数据库中的下载信息
	 */
	public void updateCompleteSize(int threadId, int completeSize, String url) {
		synchronized(_writeLock){
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			try{
				// Matches on both thread_id and url, so only that one thread's row changes. If
				// insertDownloadInfos has not stored that row yet, the update touches nothing and
				// the size is not kept.
				db.execSQL("update download_info set compelete_size=? where thread_id=? and url=?", new Object[]{ completeSize, threadId, url });
			}finally{
				db.close();
			}
		}
	}
	
	/**
	 * 更新数据库中的下载进度信息
	 */
	public void updateProcess(int processSize, String url){
		synchronized(_writeLock){
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			try{
				// Sets process on every downProcess_info row with this url, not on just one.
				db.execSQL("update downProcess_info set process=? where url=?", new Object[]{ processSize, url});
			}finally{
				db.close();
			}
		}
	}
	
	/**
	 * 更新数据库中的下载文件主体信息
	 */
	public void updateMainSize(int mainSize, String url){
		synchronized (_writeLock){
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			try{
				// Like updateProcess, this sets mainsize on every downMess_info row with this url.
				db.execSQL("update downMess_info set mainsize=? where url=?", new Object[]{ mainSize, url});
			}finally{
				db.close();
			}
		}
	}

	/**
	 * 保存DownloadInfo
	 */
	public void insertDownloadInfos(List<DownloadInfo> infos) {
		synchronized(_writeLock){
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			try{
				// One insert per list element with no transaction around the loop, so each row is
				// committed on its own and an exception mid-list leaves the earlier rows stored.
				// An empty list writes nothing. No existence check happens here;
				// isDownloadInfoAbsent answers that separately.
				for(DownloadInfo info : infos) {
					db.execSQL("insert into download_info(thread_id, start_pos, end_pos, compelete_size, url) values (?,?,?,?,?)", 
							new Object[]{ info.getThreadId(), info.getStartPos(), info.getEndPos(), info.getCompeleteSize(), info.getUrl() });
				}
			}finally{
				db.close();
			}
		}
	}
	
	/**
	 * 保存DownProcessInfo
	 */
	public void insertDownProcesses(List<DownProcessInfo> infos){
		synchronized(_writeLock){
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			try{
				// Same per-row insert loop as insertDownloadInfos, writing one downProcess_info
				// row per element.
				for(DownProcessInfo info : infos) {
					db.execSQL("insert into downProcess_info(process,url) values (?,?)", 
							new Object[]{ info.getProcessSize(), info.getUrl() });
				}
			}finally{
				db.close();
			}
		}
	}
	
	/**
	 * 保存DownMessInfo
	 */
	public void insertDownMesses(List<DownMessInfo> infos){
		synchronized(_writeLock){
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			try{
				// Same per-row insert loop, writing one downMess_info row per element.
				for(DownMessInfo info : infos){
					db.execSQL("insert into downMess_info(mainsize,url) values (?,?)", 
							new Object[]{ info.getMainSize(), info.getUrl() });
				}
			}finally{
				db.close();
			}
		}
	}
}
