package com.lanveria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.LogConfig;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpModel;
import com.dorraro.message.RoomState;

/**
 * <p>The cached prefs of the application.</p>
 * <p> - Every cached entry can carry meta info (duration, client and server
 * modification) stored under suffixed keys.</p>
 */
public class Prefs {
	// //////////////////////////////////////////////////////////////////////////

	// KEYS
	public static final String debugLoginMethodKey = "debug_login_method";

	public static final String bankruptTimeKey = "bankrupttime";

	public static final String remainTimeKey = "remaintime";

	/**
	 * All values and their meta entries live in this one private SharedPreferences file; every
	 * read and write in this class opens it by this name.
	 */
	public static final String soundPrefsName = "SOUND";

	public static final int defaultColorValue = 0xfffffe;

	public static final String zdmsKey = "zdms";
	
	public static final String sdmsKey = "sdms";
	
	public static final String jymsKey = "jyms";

	public static final String heguanSoundKey = "heguansound";
	
	public static final String plmsKey = "plms";

	public static final String automaticKey = "automatic";

	public static final String autoAddChipKey = "autoaddchip";

	public static final String autoTuisongKey = "autotuisong";

	public static final String openCardTypeKey = "opencardtype";

	public static final String isNinePeoKey = "is_nine_peo";
	
	public static final String hiddenManMatchKey = "hidden_man_match";

	public static final String hiddenKongMatchKey = "hidden_kong_match";

	public static final String isSixPeoKey = "is_six_peo";

	public static final String hiddenManKey = "hidden_man";
	public static final String hiddenKongKey = "hidden_kong";
	public static final String hiddenPrivateRoomKey = "hidden_privateroom";

	public static final String commonTableKey = "common_table";

	public static final String isFiveRoomKey = "is_five_room";
	
	public static final String isOtherRoomKey = "is_other_room";

	public static final String sqlDataTimeKey = "sqldatatime";

	public static final String xinShouChangKey = "xinshouchang";

	public static final String chuJiChangKey = "chujichang";

	public static final String zhongJiChangKey = "zhongjichang";

	public static final String gaoJiChangKey = "gaojichang";

	public static final String shangChengDaoJuKey = "shangchengdaoju";

	public static final String shangChengChangeTimeKey = "shangchengchangetime";

	public static final String shangChengDaoJuFbKey = "shangchengdaoju_fb";

	public static final String shangChengDaoJuQqKey = "shangchengdaoju_qq";
	public static final String shangChengDaoJuYkKey = "shangchengdaoju_YK";

	public static final String shangChengChangeTimeFbKey = "shangchengchangetime_fb";

	public static final String shangChengChangeTimeQqKey = "shangchengchangetime_qq";
	
	public static final String shangChengChangeTimeYkKey = "shangchengchangetime_yk";

	public static final String huodongVersionKey = "huodong_version";

	public static final String huodongMidKey = "huodong_mid";

	public static final String marketTipTimeKey = "markettiptime";

	public static final String tomorrowTipsKey = "tomorrowtips";

	public static final String volumeKey = "volume";

	public static final String musicKey = "music";

	public static final String newGiftBagTomorrowTipsKey = "newGiftBag_tomorrowtips";
	public static final String newGiftBagFirstDayMoneyKey = "newGiftBag_firstday_givemoney";

	public static final String splashScreenTimeKey = "splashscreentime";

	public static final String setYinxiaoKey = "setyinxiao";

	public static final String yinxiaoTempKey = "yinxiaotemp";

	public static final String heguanTempKey = "heguantemp";

	// KEYS SUFFIX
	private static final String durationSuffix = "___DURATION";

	/**
	 * Meta entries sit beside each value in the same file under key plus suffix, e.g.
	 * "volume___CLIENTLASTMODIFIED". A value key that itself ends in one of these suffixes would
	 * share a slot with another key's meta.
	 */
	private static final String clientModifiedSuffix = "___CLIENTLASTMODIFIED";

	private static final String serverModifiedSuffix = "___SERVERLASTMODIFIED";

	// KEY PREFIX
	public static final String phpPojoPrefix = "prefix_php_pojo_";
	// //////////////////////////////////////////////////////////////////////////

	public final static String emptyValue = "";

	public static String lastTag = "";
	public static String lastName = "";
	public static int defaultTimeout = 5 * 1000;
	public static boolean autoPlayEnabled = false;
	public static boolean musicEnabled = true;
	public static int retryCount = 0;
	public static boolean effectsEnabled = true;
	public static boolean vibrateEnabled = true;
	public static int lastResult = -1;
	
	
	/**
	 * Every prefs access here synchronizes on this lock. It also keeps the user section set by
	 * selectSection from changing between selecting it and using it. saveMeta re-enters the lock
	 * from writeCached, which Java monitors allow.
	 */
	public final static byte[] _writeLock = new byte[0];
	public static boolean roomFlagA = false;
	public static boolean roomFlagB = false;
	public static boolean roomFlagC = false;
	public static boolean roomFlagD = false;

	public static String createShortcutKey = "create_shortcut";

	// //////////////////////////////////////////////////////////////////////////
	public static final String gameResultTipKey = "gameresulttip";
	public static final String gameLocalTipKey = "gamelocalzetip";
	public static final String sysInfoTimeKey = "sysinfotime";
	public static final String webVersionKey = "webversion";

	/** Whether to open interactive emotion interface */
	public static final String interactiveKey = "interactive";
	/** Last randomly generated guest id */
	public static final String randomGuestIdFlagKey = "randomguestidflag";
	/** Whether to open tigerMachine first time */
	public static final String tigerMachineFirstOpenKey = "is_tigermachine_first_open";
	public static final String roomTigerMachineFirstOpenKey = "is_room_tigermachine_first_open";
	public static final String gameLanguageTypeRecordKey = "game_language_type_record";
	/** Times is open happysquare */
	public static final String happySquareOpenedTimesKey = "happysquare_opened_times";
	/** Whether to show room QR code first time */
	public static final String roomQrCodeFirstSeeKey = "is_room_qr_code_first_see";
	/** Whether the room billboard has been shown */
	public static final String roomBillboardShownKey = "had_room_billboard_shown";
	/** Whether this device has been logined before */
	public static final String deviceExistAccountKey = "is_device_exist_account";
	/** Record latest forced push date **/
	public static final String forcePushDateRecordKey = "force_push_date_record";
	/** Record forced push times **/
	public static final String forcePushTimesRecordKey = "force_push_times_record";
	/** Record force push last time **/
	public static final String forcePushLatestTimeKey = "force_push_latest_time";
	/** Record force push last content **/
	public static final String forcePushLatestContentKey = "force_push_latest_content";
	public static final String huodongZhuanpanKey = "huodong_zhuanpan";
	/** Save the user message */
	public static final String userMessageKey = "user_message";
	/** Save the message of the system */
	public static final String sysMessageKey = "sys_message";
	/** save UserMid */
	public static final String userMidKey = "usermid";
	/** 请求成就版本号 */
	public static final String chengjiuVerKey = "chengjiu_ver";
	/** 请求成就url */
	public static final String chengjiuUrlKey = "chengjiu_url";
	/** Save FAQ & Guide data */
	public static final String helpFaqKey = "help_faq";
	/** Save help history data */
	public static final String helpHistoryKey = "help_history";
	/** Save vip data */
	public static final String marketVipKey = "market_vip";
	public static final String roomFlagDataKey = "room_flag_data";
	public static final String roomFlagVerKey = "room_flag_ver";
	public final static String pointerArrowKey = "pointer_arrow";
	/** save the room notice string */
	public final static String roomNoticeKey = "room_notice";
	/** save the string when open wazi */
	public final static String waziOpenKey = "wazi_open";
	/** save the string when close wazi */
	public final static String waziCloseKey = "wazi_close";
	/** save the game open times */
	public final static String openTimesKey = "open_times";
	/** whether show tips of hand card */
	public final static String handCardTipsKey = "handcard_tips";
	/** 手机号码 */
	public static final String phoneNumberKey = "phonenumber";
	/** 运营商 */
	public static final String operatorKey = "operator";
	
	public static int HUODONG_DUIJIANG = 0;

	/** The code typed into the confirm-code dialog. */
	public static String pendingKey = "";
	
	public static String defaultVersion = "XXX";
	public static int defaultLevel = 1;

	public static String extraValue = null;
	public static boolean extraFlag = false;

	public static String currentRoomName = "";
	/**
	 * Same placeholder that updateRoomTitle uses when no room title applies.
	 */
	public static String currentRoomTitle = "*-*-0";
	public static String roomName = "";

	// //////////////////////////////////////////////////////////////////////////
	/**
	 * Read integer from preferences.
	 * 
	 * The default value is returned when the cached entry has expired
	 * or its server version has changed.
	 * 
	 * @param key			the name of the preference to read
	 * @param defaultValue	the value to return if the cached entry is not valid
	 * @param info			meta info of the entry
	 * @return 				the preference value, or defaultValue.
	 */
	public static int readInt(final String key, final int defaultValue, final CacheInfo info) {
		// A null or empty key makes readCached return null, and this unboxing then throws a
		// NullPointerException instead of returning defaultValue. The same holds for readLong and
		// readBoolean.
		return readCached(key, Integer.valueOf(defaultValue), info, new GetIntPref(key, defaultValue)).intValue();
	}
	
	/**
	 * Read long from preferences.
	 * 
	 * The default value is returned when the cached entry has expired
	 * or its server version has changed.
	 * 
	 * @param key			the name of the preference to read
	 * @param defaultValue	the value to return if the cached entry is not valid
	 * @param info			meta info of the entry
	 * @return 				the preference value, or defaultValue.
	 */
	public static long readLong(final String key, final long defaultValue, final CacheInfo info) {
		return readCached(key, Long.valueOf(defaultValue), info, new GetLongPref(key, defaultValue)).longValue();
	}
	
	/**
	 * Read bitmap from preferences.
	 * 
	 * Null is returned when the cached entry has expired
	 * or its server version has changed.
	 * 
	 * @param key			the name of the preference to read
	 * @param info			meta info of the entry
	 * @return 				the bitmap, or null.
	 */
	public static Bitmap readBitmap(final String key, final int width, final int height, final CacheInfo info) {
		// Width and height go to the image loader. The entry passes the same expiry and version
		// checks as any other value.
		return readCached(key, null, info, new BitmapPrefLoader(key, width, height));
	}
	
	/**
	 * Load bitmap asynchronously. If not found on disk, use a background task.
	 * 
	 * @param key 					the name of the preference
	 * @param listener 				the callback listener of bitmap task
	 * @return						the bitmap found on disk, or null.
	 */
	public static Bitmap loadBitmapAsync(String key, BitmapLoadListener listener){
		// Null comes back both when this key is already loading and when it has to be fetched in
		// the background, so null alone does not mean failure.
		SoftCache loader = SoftCache.getInstance();
		if(loader.isLoading(key)){
			return null;
		}
		// The key is marked before the disk lookup, so a second call for the same key returns null
		// meanwhile instead of starting another load.
		loader.addLoadingKey(key);
		Bitmap bitmap = loadBitmapFromDisk(key);
		if(bitmap != null){
			// On a disk hit the listener runs synchronously on the caller's thread, before this
			// method returns.
			if(listener != null)
				listener.onSuccess(bitmap);
			loader.removeLoadingKey(key);
		}else{
			// On a miss the key stays marked while the task runs, and the loader is handed to the
			// task.
			new BitmapLoadTask(key, listener, loader).execute();
		}
		return bitmap;
	}
	
	/**
	 * Fetch a model, from the cache if it is valid, else from the API.
	 * @param <T>			the type of the model
	 * @param model 		the type of the model to fetch
	 * @param key 			the cache variant of the model
	 * @param job			meta info of the entry
	 * @param callback 		the callback listener of the fetch result
	 * @param requestType	the type of the request
	 * @return 				the cached model, or null if none
	 * 						 exist.
	 */
	public static <T extends PhpModel> T fetchModel(Class<T> model, int key, CacheInfo job, ModelCallback<T> callback, int requestType) {
		// A cache hit is both returned and delivered to the callback. With a null callback only
		// the cache is read and no request is made.
		T result = loadModelFromCache(model, job, key);
		
		if (callback != null) {
			CacheInfo info = new CacheInfo();
			
			if (result != null) {
				// On a hit the callback gets enabled false and no request is sent.
				info.enabled = false;
				callback.onSuccess(result, info);
			} else if ((job != null && job.enabled) || result == null) {
				
				// for statistics
				if(model.getName().contains("Goods")){
					StatUploader.startTimedRecord(10033);
					StatUploader.startTimedRecord(10034);
				}
				
				// This is reached on every cache miss, whatever job says, and the request runs
				// with the callback's own dialog text and cancelable flag.
				TipsTaskLauncher.executeWithTips(callback.host,
						(result != null && job.enabled) ? "" : callback.dialogText,
						(result != null && job.enabled) ? false : callback.dialogCancelable,
						new PhpModelTask(model, callback, result, requestType, info, job, key));
				
			}
		}
		
		return result;
	}
	
	/**
	 * Load model from cache
	 * 
	 * @param model		type of model
	 * @param info		meta info of the entry
	 * @param key		the cache variant of the model
	 * @return			the model from cache, or null
	 */
	public static <T extends PhpModel> T loadModelFromCache(Class<T> model, CacheInfo info, int key) {
		PhpModel result = null;
		try {
			// The model needs a no-argument constructor. A failed instantiation, a parse that
			// throws, or a parse returning false all give null.
			result = (PhpModel) model.newInstance();
			// getCacheKey is called on a fresh, unparsed instance. An expired or version-changed
			// entry reaches parse as null, which must fail for a miss to be reported.
			if (!result.parse(readString(result.getCacheKey(key), null, info))) {
				result = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return (T) result;
	}

	/**
	 * Returns whether the server version of the entry differs from the given one,
	 * or null if neither version is known.
	 */
	public static Boolean isServerModified(String key, CacheInfo info, SharedPreferences prefrences) {
		// Neither version known gives null. A stored version that is empty while info has one
		// gives true, and two present but different versions give true. Otherwise the result is
		// false, including when one is stored but info has none. Example: stored "3", info "4"
		// gives true; stored "3", info null gives false.
		Boolean ret = null;
		SharedPreferences p = (prefrences == null) ? LanveriaApp.getInstance().getSharedPreferences(soundPrefsName, Context.MODE_PRIVATE) : prefrences;
		String system_version = p.getString(buildKey(key, serverModifiedSuffix), null);
		if ((info != null && !EmptyChecks.isNullOrEmpty(info.svVersion)) || !EmptyChecks.isNullOrEmpty(system_version)) {
			if (EmptyChecks.isNullOrEmpty(system_version)) {
				ret = true;
			} else if ((info != null && !EmptyChecks.isNullOrEmpty(info.svVersion)) && !info.svVersion.equals(system_version)) {
				ret = true;
			} else {
				ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * Load cached preference by the key
	 * @param <T>			the type of the preference
	 * @param key 			the name of the preference
	 * @param defaultValue	the default value for the preference
	 * @param info			meta info of the entry
	 * @param reader 		the getter of preference value
	 * @return 				the preference value, or defaultValue if the
	 * 						 cached entry is not valid.
	 */
	public static <T> T readCached(final String key, final T defaultValue, final CacheInfo info, final PrefAction<T> reader) {
		T result = null;
		// A null or empty key yields null, not defaultValue, and never touches the prefs.
		if (EmptyChecks.isNullOrEmpty(key)) {
			result = null;
		} else {
			synchronized (_writeLock) {
				// The key's user section is set in LogConfig before the reader runs.
				selectSection(key);
				SharedPreferences p = LanveriaApp.getInstance().getSharedPreferences(
					soundPrefsName, Context.MODE_PRIVATE);
				// A version change makes the value unusable even before expiry. With no version on
				// either side, only expiry counts.
				if (!shouldReload(p, key, info)) {
					result = defaultValue;
				} else {
					result = reader.perform(p);
				}
			}
		}
		return result;
	}
	
	/**
	 * Read string from preferences.
	 * 
	 * The default value is returned when the cached entry has expired
	 * or its server version has changed.
	 * 
	 * @param key			the name of the preference to read
	 * @param defaultValue	the value to return if the cached entry is not valid
	 * @param info			meta info of the entry
	 * @return 				the preference value, or defaultValue.
	 */
	public static String readString(final String key, final String defaultValue, final CacheInfo info) {
		return readCached(key, defaultValue, info, new StringPrefGetter(key, defaultValue));
	}
	
	/**
	 * Fetch a model from the API.
	 * @param <T>			the type of the model
	 * @param activity 		the current activity
	 * @param model 		the type of the model to fetch
	 * @param key 			the cache variant of the model
	 * @param requestType	the type of the request
	 */
	public static <T extends PhpModel> void fetchModelAsync(
		LanveriaActivity activity, final Class<T> model, 
		final int key, final int requestType) 
	{
		// for statistics
		if(model.getName().contains("Goods")){
			StatUploader.startTimedRecord(10033);
			StatUploader.startTimedRecord(10034);
		}
		
		// There is no cache lookup here: the dialog text is empty, the dialog is not cancelable,
		// and the task gets no result callback.
		TipsTaskLauncher.executeWithTips(activity, "", false,
			new PhpRequestTask(model, key, requestType));
	}
	
	/**
	 * Save the php POJO data
	 * @param model			the data to be saved
	 * @param info			meta info of the entry
	 * @param varient		the cache variant of the model
	 */
	public static <T extends PhpModel> void saveModel(final T model, final CacheInfo info, int varient) {
		if (model != null) {
			// This goes through writeCached, so nothing is saved when the stored server version
			// equals info's, or when a version is stored and info carries none.
			putStringWithMeta(model.getCacheKey(varient), model.serialize(), info);
		}
	}
	
	/**
	 * Remove the php POJO data which is cached before
	 * @param model			type of the model
	 * @param key			the cache variant of the model
	 */
	public static <T extends PhpModel> void removeModel(final Class<T> model, final int key) {
		// This removes the entry only if cacheKeyOf yields the same key that saveModel got from
		// getCacheKey.
		remove(PhpModel.cacheKeyOf(model, key));
	}
	
	/**
	 * Fetch the model, notifying the caller when the result is available.
	 * @param model			type of the model
	 * @param key			the cache variant of the model
	 * @param callback		the callback listener to access result
	 * @param requestType	type of the http request
	 */
	public static <T extends PhpModel> void fetchModelWithCallback(final Class<T> model, final int key, final ModelCallback<T> callback, final int requestType) {
		// With null meta info only expiry can invalidate the cached entry, and every miss sends a
		// request.
		fetchModel(model, key, null, callback, requestType);
	}
	
	/**
	 * Save meta info about the specified preference
	 * @param key 		the key to preference
	 * @param info		meta info to store
	 */
	public static void saveMeta(String key, CacheInfo info) {
		synchronized (_writeLock) {
			// A null info or an empty key writes nothing. A duration is saved together with the
			// current time, so expiry counts from this save. A null duration leaves earlier stamps
			// in place.
			if ((key != null) && !key.equals(emptyValue) && (info != null)) {
				SharedPreferences.Editor edit = LanveriaApp.getInstance().getSharedPreferences(soundPrefsName, Context.MODE_PRIVATE).edit();
				if (info.duration != null) {
					edit.putLong(buildKey(key, durationSuffix), info.duration);
					edit.putLong(buildKey(key, clientModifiedSuffix), System.currentTimeMillis());
				}
				if (info.svVersion != null) {
					edit.putString(buildKey(key, serverModifiedSuffix), info.svVersion);
				}
				// commit writes synchronously before returning.
				edit.commit();
			}
		}
	}
	
	public final static void updateRoomTitle(String title, boolean ispublic, boolean keep) {
		// keep true leaves roomName untouched, so restoreRoomName can bring the earlier name back.
		if (!keep) {
			Prefs.roomName = title;
		}
		// currentRoomName is never null; a null title is stored as "".
		Prefs.currentRoomName = (title == null) ? Prefs.emptyValue : title;
		if (ispublic) {
			// Titles follow "<part>-<part>-<roomId>". Game mode 1 overrides ttype, and only ttype
			// 0, 1, 2, 3 and 6 have titles. Any other ttype, and every non-public room, falls back
			// to "*-*-0".
			if (MessageManager.getInstance().getGameMode() == 1) {
				Prefs.currentRoomTitle = "\u6bd4\u8d5b\u573a-*-" + RoomState.getInstance().getRoomId();
			} else {
				switch (MessageManager.getInstance().getTtype()) {
					case 0:
						currentRoomTitle = "\u6e38\u620f\u573a-\u65b0\u624b\u573a-" + RoomState.getInstance().getRoomId();
						break;
					case 1:
						currentRoomTitle = "\u6e38\u620f\u573a-\u521d\u7ea7\u573a-" + RoomState.getInstance().getRoomId();
						break;
					case 2:
						currentRoomTitle = "\u6e38\u620f\u573a-\u4e2d\u7ea7\u573a-" + RoomState.getInstance().getRoomId();
						break;
					case 3:
						currentRoomTitle = "\u6e38\u620f\u573a-\u9ad8\u624b\u573a-" + RoomState.getInstance().getRoomId();
						break;
					case 6:
						currentRoomTitle = "\u6e38\u620f\u573a-\u5feb\u901f\u573a-" + RoomState.getInstance().getRoomId();
						break;
					default:
						currentRoomTitle = "*-*-0";
						break;
				}
			}
		} else {
			currentRoomTitle = "*-*-0";
		}
	}

	/**
	 * Returns true when the cached value is still valid, i.e. it has
	 * not expired and its server version has not changed.
	 */
	private static boolean shouldReload(SharedPreferences p, final String key, final CacheInfo info) {
		// The result is true when the stored value may be used; readCached returns defaultValue
		// when it is false.
		Boolean modified = isServerModified(key, info, p);
		return !isFresh(key, p) && ((modified == null) || !modified);
	}
	
	/**
	 * Returns whether the preference expires
	 * @param key 	the key to preference
	 * @param p		the file of shared preferences
	 */
	private static boolean isFresh(String key, SharedPreferences p) {
		// The result is true when the entry has expired, and a null or empty key counts as
		// expired.
		boolean ret = true;
		if (!EmptyChecks.isNullOrEmpty(key)) {
			synchronized (_writeLock) {
				SharedPreferences temp = p;
				if (temp == null) {
					temp = LanveriaApp.getInstance().getSharedPreferences(soundPrefsName, Context.MODE_PRIVATE);
				}
				long now = System.currentTimeMillis();
				// A missing duration reads as Long.MAX_VALUE, so the entry never expires. A
				// missing save time reads as now, so elapsed time is 0.
				long duration = temp.getLong(buildKey(key, durationSuffix), Long.MAX_VALUE);
				long modified = temp.getLong(buildKey(key, clientModifiedSuffix), now);
				// Example: duration 60000, saved at 1000, now 70000 gives elapsed 69000 > 60000,
				// so the entry has expired. If the clock moves back, elapsed goes negative and the
				// entry stays valid.
				ret = (duration < (now - modified)) ? true : false;
			}
		}
		return ret;
	}
	
	/**
	 * Save bitmap to disk. Overwrite if it already exists.
	 * 
	 * @param key		the name of the preference to write
	 * @param bitmap	image file
	 * @return			save bitmap to disk successfully or not
	 */
	public static boolean saveBitmap(String key, Bitmap bitmap) {
		return saveBitmapWithMeta(key, bitmap, null);
	}
	
	/**
	 * Save bitmap with meta info to disk. Overwrite if it already exists.
	 * 
	 * @param key		the name of the preference to write
	 * @param bitmap	image file
	 * @param job		meta info of the entry
	 * @return			save bitmap to disk successfully or not
	 */
	public static boolean saveBitmapWithMeta(final String key, final Bitmap bitmap, CacheInfo job) {
		return writeCached(key, job, new BitmapPrefSaver(key, bitmap));
	}
	
	/**
	 * Write cached preference by the key, when no version is known
	 * or the server version has changed.
	 * @param <T>			unused type parameter
	 * @param key 			the name of the preference
	 * @param job			meta info of the entry
	 * @param writer 		the setter of preference value
	 * @return 				successful or not
	 */
	public static <T> boolean writeCached(final String key, final CacheInfo job, final PrefAction<Boolean> writer) {
		boolean result = false;
		if (EmptyChecks.isNullOrEmpty(key)) {
			result = false;
		} else {
			synchronized (_writeLock) {
				selectSection(key);
				SharedPreferences p = LanveriaApp.getInstance().getSharedPreferences(soundPrefsName, Context.MODE_PRIVATE);
			    // If shouldUpdate is false nothing is written and false is returned. With a null
			    // job and a stored server version, plain putX calls on that key therefore do
			    // nothing.
			    if (shouldUpdate(p, key, job)) {
			    	result = writer.perform(p);
			    	// Meta is saved after the writer even when the writer returns false.
			    	saveMeta(key, job);
			    }
			}
		}
		return result;
	}
	
	/**
	 * Read the boolean value from preferences, using the given object
	 * as the default value.
	 * 
	 * @param key		the name of the preference to read
	 * @param value		the default value
	 * @return			the preference value, or the default value
	 */
	public static boolean putBooleanObject(String key, Boolean value) {
		// This only reads, never writes, and a null value throws on unboxing.
		return readBoolean(key, value.booleanValue(), null);
	}
	
	/**
	 * Set the boolean value to preferences.<br>
	 * 
	 * @param key		the name of the preference to modify
	 * @param value		the boolean value to be saved
	 * @param job		meta info of the entry
	 * @return			the preference has updated successfully or not
	 */
	public static boolean putBooleanWithMeta(final String key, final boolean value, CacheInfo job) {
		return writeCached(key, job, new SetBooleanPref(key, value));
	}
	
	public static <T extends PhpModel> T loadModel(Class<T> model, int key) {
		return loadModelFromCache(model, null, key);
	}
	
	public static Boolean isServerModified(String key, CacheInfo info) {
		return isServerModified(key, info, (SharedPreferences) null);
	}
	
	/**
	 * Returns true when no version is known or the server version has changed.
	 */
	private static boolean shouldUpdate(SharedPreferences p, final String key, final CacheInfo info) {
		Boolean modified = isServerModified(key, info, p);
		return (modified == null) || modified;
	}
	
	public static boolean putIntWithMeta(final String key, final int value, CacheInfo job) {
		return writeCached(key, job, new SetIntPref(key, value));
	}
	
	public static boolean putLongWithMeta(final String key, final long value, CacheInfo job) {
		return writeCached(key, job, new SetLongPref(key, value));
	}
	
	public static boolean putStringWithMeta(final String key, final String value, CacheInfo job) {
		return writeCached(key, job, new SetStringPref(key, value));
	}
	
	public static boolean readBoolean(final String key, final boolean defaultValue, CacheInfo info) {
		return readCached(key, Boolean.valueOf(defaultValue), info, new GetBooleanPref(key, defaultValue)).booleanValue();
	}
	
	/**
	 * Read bitmap from the cache.
	 * 
	 * @param key 		the key to preference
	 * @param info 		meta info of the entry
	 * @return 			the bitmap, or null if the cached entry is not valid.
	 */
	public static Bitmap getBitmap(final String key, final CacheInfo info) {
		return (Bitmap) readCached(key, null, info, new GetBitmapPref(key));
	}
	
	public static boolean contains(String key) {
		synchronized (_writeLock) {
			SharedPreferences temp = LanveriaApp.getInstance()
				.getSharedPreferences(soundPrefsName, Context.MODE_PRIVATE);
			// Only the value key is checked, not its meta, and no section is selected.
			return temp.contains(key);
		}
	}
	
	public static CacheInfo readMeta(String key) {
		CacheInfo result = null;
		synchronized (_writeLock) {
			// Null comes back once the entry has expired; absent meta fields read as "" or 0.
			if (!isExpired(key)) {
				selectSection(key);
				SharedPreferences temp = LanveriaApp.getInstance()
					.getSharedPreferences(soundPrefsName, Context.MODE_PRIVATE);
				result = new CacheInfo();
				result.svVersion = temp.getString(buildKey(key, serverModifiedSuffix), emptyValue);
				result.duration = temp.getLong(buildKey(key, durationSuffix), 0);
				result.time = temp.getLong(buildKey(key, clientModifiedSuffix), 0);
			}
		}
		return result;
	}
	
	public static boolean isExpired(String key) {
		// True means expired, exactly as isFresh returns.
		return isFresh(key, null);
	}
	
	public static Bitmap loadBitmap(String key) {
		return getBitmap(key, null);
	}
	
	public static Bitmap loadBitmapFromDisk(String key) {
		// SoftCache's factory goes through loadBitmap, so expired or version-changed entries are
		// not loaded.
		return SoftCache.getOrLoad(key, new DefaultBitmapLoader(key));
	}
	
	public static String getStoredString(String key) {
		synchronized (_writeLock) {
			selectSection(key);
			// The section and the path lookup happen under one lock, so another thread cannot
			// switch the section in between.
			return LogConfig.getBitmapPath(LanveriaApp.getInstance(), key);
		}
	}
	
	protected static void selectSection(final String key) {
		try {
			// The section is the text after the first '#': "avatar#123" gives "123" and "a#b#c"
			// gives "b". A key with no '#', a key ending in '#', or a null key throws here and
			// falls back to "public".
			String name = key.split("#")[1];
			LogConfig.setUserName(name);
		} catch (Exception err) {
			LogConfig.setUserName("public");
		}
	}
	
	public static Bitmap getBitmapSized(final String key, final int width, final int height) {
		return readBitmap(key, width, height, null);
	}
	
	public static Bitmap loadBitmapSized(final String key, final int width, final int height) {
		// This works like loadBitmapFromDisk, but the image is read at the given size through
		// readBitmap.
		return SoftCache.getOrLoad(key, new SizedBitmapLoader(key, width, height));
	}
	
	/**
	 * Read integer from preferences.
	 * 
	 * @param key				the name of the preference to read
	 * @param defaultValue		the value to get when the cached entry is not valid
	 */
	public static int getInt(String key, int defaultValue) {
		return readInt(key, defaultValue, null);
	}
	
	/**
	 * Read long from preferences.
	 * 
	 * @param key				the name of the preference to read
	 * @param defaultValue		the value to get when the cached entry is not valid
	 */
	public static long getLong(String key, long defaultValue) {
		return readLong(key, defaultValue, null);
	}
	
	/**
	 * Read String from preferences.
	 * 
	 * @param key				the name of the preference to read
	 * @param defaultValue		the value to get when the cached entry is not valid
	 */
	public static String getString(String key, String defaultValue) {
		return readString(key, defaultValue, null);
	}
	
	/**
	 * Set the boolean value to preferences.<br>
	 * 
	 * @param key		the name of the preference to write
	 * @param value		the value to be saved
	 */
	public static void putBoolean(String key, boolean value) {
		putBooleanWithMeta(key, value, null);
	}
	
	/**
	 * Set the integer value to preferences.<br>
	 * 
	 * @param key		the name of the preference to write
	 * @param value		the value to be saved
	 */
	public static void putInt(String key, int value) {
		putIntWithMeta(key, value, null);
	}
	
	/**
	 * Set the long integer value to preferences.<br>
	 * 
	 * @param key		the name of the preference to write
	 * @param value		the value to be saved
	 */
	public static void putLong(String key, long value) {
		putLongWithMeta(key, value, null);
	}
	
	/**
	 * Set the String value to preferences.<br>
	 * 
	 * @param key		the name of the preference to write
	 * @param string	the value to be saved
	 */
	public static void putString(String key, String string) {
		putStringWithMeta(key, string, null);
	}
	
	public static void restoreRoomName() {
		Prefs.currentRoomName = Prefs.roomName;
	}
	
	/**
	 * Remove the preference and its meta info
	 * @param key			the key to preference
	 */
	public static void remove(String key) {
		synchronized (_writeLock) {
			if (!EmptyChecks.isNullOrEmpty(key)) {
				SharedPreferences temp = LanveriaApp.getInstance().getSharedPreferences(soundPrefsName, Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = temp.edit();
				// The value and all three meta keys go in one commit, so a later save starts with
				// no stored version or expiry.
				edit.remove(key);
				edit.remove(buildKey(key, serverModifiedSuffix));
				edit.remove(buildKey(key, durationSuffix));
				edit.remove(buildKey(key, clientModifiedSuffix));
				edit.commit();
			}
		}
	}
	
	/** Build the final key to preferences */
	private static String buildKey(String key, String suffix) {
		// String.valueOf turns a null key into "null", so the result is "null" plus the suffix
		// instead of an exception.
		return new StringBuilder(String.valueOf(key)).append(suffix).toString();
	}

	public static boolean getBoolean(String key, Boolean defaultValue) {
		return putBooleanObject(key, defaultValue);
	}

	/** Idle time after which the hall's event gallery turns to the next page, in ms. */
	public static final long AUTO_SCROLL_INTERVAL = 5000;

	public static void setPaySource(String title, boolean ispublic, boolean keep) {
		updateRoomTitle(title, ispublic, keep);
	}

	public static void markEvent(String title, boolean ispublic, boolean keep) {
		updateRoomTitle(title, ispublic, keep);
	}

	// Client config from Misc.getConfig (PhpHelper.applyFullConfig, ConfigTask).
	public static boolean showSlots = true;
	public static String webPayUrl = "";
	public static String cancelPayTips = "";
	public static boolean thirdPay = false;
	public static boolean payPromoEnabled = true;
	/** ms the new-player task bubble stays up */
	public static int taskShowTime = 5000;
	public static String duijiangDesc = "";

	/** Scene of the payment being ordered (sent with the order as payScene); "" when none. */
	public static String payScene = "";
	/** Pay types offered in that scene, "-" separated (sent as payPayty). */
	public static String payTypes = "";

	/** Clears the pay scene and its pay types once an order request returned. */
	public static void resetPayInfo() {
		payScene = "";
		payTypes = "";
	}
}
