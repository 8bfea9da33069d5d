package com.lanveria.common;

import com.lanveria.login.LoginMethod;

public class GameConfig {

	public static final String SEPARATOR_DOLLAR = "$";
	public static final String SEPARATOR_SLASH = "/";
	public static final String SEPARATOR_DASH = "-";
	public static final String SEPARATOR_HASH = "#";
	public static final String SEPARATOR_SPACE = " ";
	public static final String SEPARATOR_COLON = ":";
	
	public static final String NEWLINE = "\n";
	public static final String COMMON_TAG = "android_common";
	public static String channel = "tencent";
	 /**
	  * The static block below replaces these defaults unconditionally, except LOG_VERSION and
	  * MAX_RETRY.
	  */
	 public static long RETRY_DELAY = 20 * 1000;	
	 public static long MAX_FILE_SIZE = 5000 * 1000;
	 public static long MAX_DISK_SIZE = MAX_FILE_SIZE * 5;	
	 public static long MAX_TOTAL_SIZE = MAX_FILE_SIZE * 60;	
	 public static long MIN_FREE_SPACE = 500 * 1000;	
	 public static long POLL_INTERVAL = 1000;     		
	 public static long SPLIT_THRESHOLD = 10000;
	 public static long BUFFER_LIMIT = 200000; 
	 public static long LOG_VERSION = 201;
	 public static int MAX_COUNT = 500;
	 public static int MAX_RETRY = 16;
	 /**
	  * Groups digits in threes for strings of up to 15 characters. For example, 1234567 gives
	  * "1,234,567". Longer strings come back unchanged.
	  */
	 public static String formatWithCommas( long value ){
		 StringBuilder sb = new StringBuilder(value+"");
		 int stringToInt_len = sb.length();
		 int tmpMod = stringToInt_len % 3;
		 int tmpDivid = stringToInt_len/3;
		 if(tmpDivid==1 && tmpMod!=0){
			 sb = sb.insert(sb.length()-3, ",");
		 }else if(tmpDivid==2){
			 sb = sb.insert(sb.length()-3, ",");
			 if(tmpMod!=0)
				 sb =sb.insert(sb.length()-4-3, ",");
		 }else if(tmpDivid==3){			 
			 sb = sb.insert(sb.length()-3, ",");
			 sb = sb.insert(sb.length()-4-3, ",");
			 if(tmpMod!=0)
				 sb = sb.insert(sb.length()-4-4-3, ",");
		 }else if(tmpDivid==4){
			 sb = sb.insert(sb.length()-3, ",");
			 sb = sb.insert(sb.length()-4-3, ",");
			 sb = sb.insert(sb.length()-4-4-3, ",");
			 if(tmpMod!=0)
				 sb = sb.insert(sb.length()-4-4-4-3, ",");
		 }
		 return sb.toString();
	 }
	 
	
	
	static{
		// Runs at class initialization, so LanveriaApp.getLoginMethod() must be usable the first time
		// GameConfig is touched.
		LoginMethod loginMethod=LanveriaApp.getLoginMethod();
		if(true){
			 RETRY_DELAY = 20;	
			 MAX_FILE_SIZE = 6000;
			 MAX_DISK_SIZE = 25000;
			 MAX_TOTAL_SIZE = 300000;
			 MIN_FREE_SPACE = 500;
			 POLL_INTERVAL = 1;
			 SPLIT_THRESHOLD = 50;
			 BUFFER_LIMIT = 500; 
			 MAX_COUNT = 500;	
		}
		// After initialization channel is always "androidmarket", replacing "tencent".
		if(loginMethod == LoginMethod.FANTI)
			channel = "androidmarket";
		else 
			channel = "androidmarket";
	}

	/** Money from which quick start asks for a table tier ("ttype"); below it the server picks. */
	public static long ZONE_MIN_MONEY = 1000;
	/** Upper bound (exclusive) of quick start tier 0. */
	public static long ZONE_LOW_LIMIT = 10000;
	/** Upper bound (exclusive) of quick start tier 1. */
	public static long ZONE_MIDDLE_LIMIT = 100000;
	/** Upper bound (exclusive) of quick start tier 2; above it tier 3. */
	public static long ZONE_HIGH_LIMIT = 1000000;
	/** A table whose turn time (s) is below this is a fast table. */
	public static int fastRoomTime = 15;
	/** Blind below which the chip-in stats count a table as fast. */
	public static long fastRoomThreshold = 100;
	/** Smallest blind at which a dealer tip is thanked with chat, sound and animation. */
	public static int tipMinBlind = 10;
}
