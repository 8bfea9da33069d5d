/*
 * Records conversion actions through a singleton tracker and posts them to a configurable
 * endpoint. Each action name is stored in private preferences as RETRY (0) or DONE (1) and kept in
 * an in-memory queue. startTracker must run first, because it sets the application context,
 * meta-data and package name. It then reads the stored referrer and, unless the referrer is absent
 * or the no-referrer marker, requeues every action still marked RETRY. sendEvent accepts only
 * actions with no stored status, and starts an EventSender thread when the device is online.
 * postAction makes one blocking form POST and returns the parsed action-to-status map, or null
 * when no 200 response was read.
 */
package jp.quatenex.line.freecoins.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeCoinsTracker {

	/**
	 * Status values written to preferences per action; getStatus reports -1 for an action never
	 * written, so the three states are -1 unseen, 0 queued, 1 done.
	 */
	public static final int RETRY = 0;
	public static final int DONE = 1;
	public static final String INSTALL = "install";
	
	private static FreeCoinsTracker instance;
	
	private Bundle metaData;
	Context mContext;
	private Thread eventThread;
	private String packageName;
	String referrer;
	private static final String defaultRequestUrl = "https://api.freecoin.line.quatenex.jp/v1/cv";
	private static final int defaultConnectTimeout = 10000;
	private static final int defaultSocketTimeout = 10000;
	private static final int maxRetries = 20;
	private static final int sessionTimeoutMillis = 120000; // 2 minutes
	/**
	 * Set by stopTracker, or by resendQueuedEvents when the stored referrer is the no-referrer
	 * marker; sendEvent returns early while it is true.
	 */
	volatile boolean isCancelled;
	boolean debugEnabled = false;
	/**
	 * Reset to 0 by startTracker and sent as the "retry" form field.
	 */
	volatile int retryCount = 0;
	/**
	 * Milliseconds at construction; the "reftime" field is endTime minus this value.
	 */
	private long startTime = 0;
	long endTime = 0;
	/**
	 * referrerLock guards reads and writes of the referrer preference, and statusLock guards the
	 * action-status preference.
	 */
	private ReentrantLock referrerLock;
	private ReentrantLock statusLock;
	/**
	 * Count of one, so the first countDown from setReferrer or resendQueuedEvents opens it and any
	 * later calls have no effect.
	 */
	CountDownLatch referrerLatch;
	
	/**
	 * Concurrent queue of action names; callers check contains before add, so an action is
	 * normally queued once.
	 */
	Queue<String> taskQueue;
	
	
	/**
	 * Only getInstance calls this, so startTime marks the first getInstance after class load or
	 * after stopTracker.
	 */
	private FreeCoinsTracker() {
		startTime = System.currentTimeMillis();
		SdkLogger.d("LineTracker constructor");
		referrerLock = new ReentrantLock();
		statusLock = new ReentrantLock();
		referrerLatch = new CountDownLatch(1);
		taskQueue = new ConcurrentLinkedQueue<String>();
	}
	
	/**
	 * commit writes synchronously while holding statusLock, so a later getStatus sees the new
	 * value.
	 */
	final void saveStatus(String action, int status) {
		SdkLogger.d("saveStatus(action=" + action + ", status=" + status
				+ ")");
		statusLock.lock();
		try {
			SharedPreferences pref = mContext.getSharedPreferences(
					SdkConstants.sdkPrefName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt(action, status);
			editor.commit();
		} finally {
			statusLock.unlock();
		}
	}

	/**
	 * Lazily creates the singleton. After stopTracker clears it, the next call builds a fresh
	 * tracker with a new latch, an empty queue and a new startTime.
	 */
	public static synchronized FreeCoinsTracker getInstance() {
		SdkLogger.d("getInstance : sInstance is null?" + (instance == null));
		if(instance == null) {
			instance = new FreeCoinsTracker();
		}
		return instance;
	}
	
	/**
	 * A null referrer means no referrer has been stored yet, so nothing is sent and the latch
	 * stays closed until setReferrer runs.
	 */
	private void resendQueuedEvents() {
		referrer = getReferrer();
		if (referrer != null) {
			referrerLatch.countDown();
			if(referrer.equals(SdkConstants.noReferrerValue)) {
				isCancelled = true;
				SdkLogger.debugMessage("Event not sent.Free Coins referrer was not found.");
			} else {
				// Merges every action still stored as RETRY into the in-memory queue before
				// deciding whether to start sending.
				collectRetryActions(taskQueue);
				try {
					SdkLogger.d("mTask size:" + taskQueue.size());
					if(!this.isOnline()){
						SdkLogger.debugMessage("Event not Sent. Offline");
					} else {
						if (taskQueue.size() > 0) {
							// Starts a sender only if none was started or the last one has
							// terminated; a live sender is reused.
							if (eventThread == null || eventThread.getState() == Thread.State.TERMINATED) {
								eventThread = new Thread(new EventSender(this));
								eventThread.start();
							}
						}
					}
				} catch (RuntimeException e) {
					if(debugEnabled) {
						e.printStackTrace();
						throw e;
					}
				}
			}
		}
	}
	
	/**
	 * Marks the current instance cancelled before dropping it, so any code still holding the old
	 * object sees isCancelled as true.
	 */
	public static void stopTracker() {
		SdkLogger.d("stopTracker");
		instance.isCancelled = true;
		instance = null;
	}
	
	private String getElapsedTime()  {
		return String.valueOf(endTime - startTime);
	}
	
	/**
	 * Builds a new client for each request. Connect and socket timeouts come from the
	 * Line.ConnectionTimeout and Line.SocketTimeout meta-data, defaulting to 10000 ms. postAction
	 * shuts its connection manager down afterwards.
	 */
	private DefaultHttpClient createHttpClient() {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, getMetaDataInt("Line.ConnectionTimeout", defaultConnectTimeout));
		HttpConnectionParams.setSoTimeout(params, getMetaDataInt("Line.SocketTimeout", defaultSocketTimeout));
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, registry);
		return new DefaultHttpClient(manager, params);
	}
	
	/**
	 * True only when there is an active network and it reports connected.
	 */
	private boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo n = cm.getActiveNetworkInfo();
	    if (n != null) {
	        if (n.isConnected())
	            return true;
	    }
	    return false;
	}
	
	/**
	 * Bundle.getInt yields 0 for a missing key, so 0 counts as unset and a configured value of 0
	 * cannot be used. For example, with no Line.SocketTimeout entry the result is 10000.
	 */
	final int getMetaDataInt(String name, Integer defaultValue) {
		int value = 0;
		if (metaData != null) {
			value = metaData.getInt(name);
		}
		return value == 0 ? defaultValue : value;
	}
	
	/**
	 * Scans every entry in the status preferences. Keys whose value is RETRY are added to the
	 * given queue if absent, DONE keys are only logged, and other values are ignored. Returns the
	 * same queue it was given.
	 */
	private Queue<String> collectRetryActions(Queue<String> tasks) {
		SharedPreferences pref = mContext.getSharedPreferences(
				SdkConstants.sdkPrefName, Context.MODE_PRIVATE);
		@SuppressWarnings("unchecked")
		Map<String, Integer> prefMap = (Map<String, Integer>) pref.getAll();
		
		Set<Entry<String, Integer>> set = prefMap.entrySet();
		Iterator<Entry<String, Integer>> prefItr = set.iterator();
		while(prefItr.hasNext()) {
			Entry<String, Integer> entry = prefItr.next();
			if(!(entry.getValue() instanceof Integer)) {
				continue;
			}

			String action = entry.getKey();
			switch(entry.getValue()) {
			case RETRY:
				if (!tasks.contains(action)) {
					tasks.add(action);
				}
				SdkLogger.d(action + " retry ");
				break;//if not sent, it is queued again when the tracker starts next time
			case DONE:
				SdkLogger.d(action + "is aready sent. no need to request");
			}
		}

		return tasks;
	}
	
	/**
	 * Null or empty meta-data falls back to the default; with no Line.ApplicationToken entry, for
	 * example, the app token is "".
	 */
	private String getMetaDataString(String name, String defaultValue) {
		String value = null;
		if (metaData != null) {
			value = metaData.getString(name);
		}
		return TextUtils.isEmpty(value) ? defaultValue : value;
	}
	
	public static void enableLogging(boolean enabled){
		SdkLogger.setEnabled(enabled);
	}


	/**
	 * Setup order matters: the context comes first because getReferrer and the preference helpers
	 * dereference mContext. The retry count, cancel flag, meta-data and package name follow, so
	 * resendQueuedEvents runs last with all state in place.
	 */
	public static void startTracker(Context context) {
		SdkLogger.debugMessage("Line Free Coins Tracker has been started.");
		if (context == null) {
			SdkLogger.debugIfEnabled("startTracker(Context context): Illegal Argument. context can not be null");
		}
		FreeCoinsTracker.getInstance().setContext(context.getApplicationContext());
		FreeCoinsTracker.getInstance().setRetryCount(0);
		FreeCoinsTracker.getInstance().setCancelled(false);
		FreeCoinsTracker.getInstance().loadMetaData(context);
		FreeCoinsTracker.getInstance().storePackageName(context);
		FreeCoinsTracker.getInstance().resendQueuedEvents();
	}
	
	private void setCancelled(boolean b) {
		isCancelled = b;
	}

	private void storePackageName(Context context) {
		packageName = context.getPackageName();
	}

	/**
	 * If the package lookup fails, metaData keeps its previous value (null on a fresh tracker),
	 * and every getMetaData call returns its default.
	 */
	private void loadMetaData(Context context) {
		try {
			ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			metaData = app.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			SdkLogger.d("Failed to load meta-data: " + e.getMessage());
		}
	}
	
	/**
	 * Synchronized on the tracker. Only actions with status -1 go on: for example, the first
	 * sendInstallEvent stores "install" as 0 and queues it, and a second call sees 0 and returns.
	 * A RETRY action is resent only when resendQueuedEvents runs again.
	 */
	private synchronized void sendEvent(String action) {
		if(mContext == null) {
			throw new IllegalStateException("You must call LineTracker.startTracker(Context context) before sending event.");
		}
		SdkLogger.d("sendEvent: action="+action);
		if(isCancelled){
			SdkLogger.d("sendEvent: isCancelled");
			return;
		}
		int status = getStatus(action);

		SdkLogger.d("sendEvent: status="+status);
		if(status >= 0) {
			return;
		}
		//add action query to the taskqueue no matter whether the device is online or not
		addTaskToQueue(action);

		try {
			if (this.isOnline()) {
				SdkLogger.d("sendEvent: online");
				if (eventThread == null || eventThread.getState() == Thread.State.TERMINATED) {
					eventThread = new Thread(new EventSender(this));
					eventThread.start();
				}
			} else {
				SdkLogger.debugMessage("Event Not Sent. offline");
			}
		} catch (RuntimeException e) {
			if(debugEnabled) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	
	/**
	 * Persists RETRY before queueing, so the action outlives the process and collectRetryActions
	 * requeues it on the next startTracker.
	 */
	private void addTaskToQueue(String action) {

		SdkLogger.d("addTaskToQueue: action="+action);

		saveStatus(action, RETRY);

		if (!taskQueue.contains(action)) {
			taskQueue.add(action);
		}


	}
	
	/**
	 * Sends digest, action, apptoken, pkgname, reftime, retry and sdk_version as a UTF-8 form. A
	 * 200 response body is parsed into an action-to-status map; any other status, or a caught I/O
	 * or protocol error, leaves the result null.
	 */
	final HashMap<String, String> postAction(String action) {
		HttpResponse res = null;
		String result = null;
		HashMap<String, String> statuses = null;
		DefaultHttpClient client = null;
		try {
			client = createHttpClient();
			
			HttpPost post = new HttpPost(getMetaDataString("Line.RequestUrl", defaultRequestUrl));
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			SdkLogger.d("getReferrer():" + getReferrer());
			String appToken = getMetaDataString("Line.ApplicationToken", "");
			// The digest is the referrer freshly re-read from preferences, not the cached field.
			BasicNameValuePair referrerParam = new BasicNameValuePair("digest", getReferrer());
			BasicNameValuePair actionParam = new BasicNameValuePair(SdkConstants.ACTION, action);
			BasicNameValuePair appTokenParams = new BasicNameValuePair("apptoken", appToken);
			BasicNameValuePair pkgParam= new BasicNameValuePair("pkgname", packageName);
			BasicNameValuePair timeParam= new BasicNameValuePair("reftime", getElapsedTime());
			BasicNameValuePair retryParam= new BasicNameValuePair("retry", String.valueOf(retryCount));
			BasicNameValuePair sdkParam= new BasicNameValuePair("sdk_version", SdkConstants.SDK_VERSION);
			
			params.add(referrerParam); 
			params.add(actionParam);
			params.add(appTokenParams);
			params.add(pkgParam);
			params.add(timeParam);
			params.add(retryParam);
			params.add(sdkParam);
			
			// The User-Agent carries the SDK version, package name and app token, Android release,
			// default language, device model and build id.
			String ua = String.format("LineFreeCoinsSDK/%s; %s/%s (Linux; U; Android %s; %s; %s Build/%s)",SdkConstants.SDK_VERSION,packageName,appToken,Build.VERSION.RELEASE,Locale.getDefault().getLanguage(),Build.MODEL,Build.ID);
			post.addHeader("User-Agent",ua);
			
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			res = client.execute(post);
			int status = res.getStatusLine().getStatusCode();
			SdkLogger.d("status code:" + status);
			if(status == 200) {
				ByteArrayOutputStream outstream = new ByteArrayOutputStream();
				res.getEntity().writeTo(outstream);
				// The body is decoded with the platform default charset.
				result = outstream.toString();
				outstream.close();
				if (result != null) {
					statuses = parseResponse(result);
				}
			}
			SdkLogger.d("json:" + result);
		} catch (UnsupportedEncodingException e) {
			SdkLogger.d("UnsupportedEncodingException");
			if(debugEnabled) {
				e.printStackTrace();
			}
		} catch (ClientProtocolException e) {
			SdkLogger.d("ClientProtocolException");
			if(debugEnabled) {
				e.printStackTrace();
			}
		} catch (IOException e) {//can be SocketTimeout, ConnectionTimeout, etc.
			SdkLogger.d("IOExceptoin:" + e.getClass().getSimpleName());
			if(debugEnabled) {
				e.printStackTrace();
			}
		} catch (RuntimeException e) {
			if(debugEnabled) {
				e.printStackTrace();
				throw e;
			}
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		return statuses;
	}
	
	/**
	 * Expects {"response":{"status":..,"action":..,"result":..}} and maps action to status. The
	 * map is created before parsing, so a JSON error returns an empty map, not null. A missing
	 * "result" throws only after the put, so the entry is kept.
	 */
	private HashMap<String, String> parseResponse(String json) {
		HashMap<String, String> statuses = null;
		try {
			statuses = new HashMap<String, String>();
			JSONObject root = new JSONObject(json);
			JSONObject res = root.getJSONObject("response");
			String status = res.getString(SdkConstants.STATUS);
			String action = res.getString(SdkConstants.ACTION);
			statuses.put(action, status);
			SdkLogger.d("status :" + status + ", " + SdkConstants.ACTION +":" + action + ", result:" + res.getString("result"));
		} catch (JSONException e) {
			SdkLogger.d("JSONExecption");
			if(debugEnabled) {
				e.printStackTrace();
			}
		}
		return statuses;
	}
	
	private void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	/**
	 * Keeps the application context so the long-lived singleton does not hold a shorter-lived one.
	 */
	private void setContext(Context ctx){
		mContext = ctx.getApplicationContext();
	}
	
	/**
	 * Controls only whether caught runtime exceptions print their stack traces and are rethrown;
	 * SdkLogger output is switched separately.
	 */
	public void setDebugMode(boolean debugEnabled) {
		this.debugEnabled = debugEnabled;
	}

	public void sendInstallEvent(){
		SdkLogger.d("sendInstallEvent");
		sendEvent(INSTALL);

	}

	/**
	 * Takes its own context because the receiver may call it before startTracker has set mContext.
	 * It commits the value under referrerLock, then opens the latch.
	 */
	public void setReferrer(String ref, Context context) {
		SdkLogger.d("setReferrer is called:" + ref);
		referrerLock.lock();
		try {
			referrer = ref;
			SharedPreferences pref = context.getSharedPreferences(SdkConstants.referrerPrefName, Context.MODE_PRIVATE);
			String savedReferrer = pref.getString(SdkConstants.referrerKey, null);
			SdkLogger.d("setReferrer: ref=" + savedReferrer);
			SharedPreferences.Editor edit = pref.edit();
			edit.putString(SdkConstants.referrerKey, ref);
			edit.commit();
			referrerLatch.countDown();
		} finally {
			referrerLock.unlock();
		}
		SdkLogger.d("referrer is saved to Pref:" + ref);
	}
	
	/**
	 * Always re-reads the preference and overwrites the cached field. It needs mContext, so
	 * startTracker must have run, and it returns null if nothing was stored.
	 */
	public String getReferrer() {
		SdkLogger.d("getReferrer is called:" + referrer);
		referrerLock.lock();
		try {
			SharedPreferences pref = mContext.getSharedPreferences(SdkConstants.referrerPrefName, Context.MODE_PRIVATE);
			referrer = pref.getString(SdkConstants.referrerKey, null);
			SdkLogger.d("getReferrer:" + referrer);
		} finally {
			referrerLock.unlock();
		}
		return referrer;
	}
	
	public void sendActionEvent(String action){
		SdkLogger.d("sendActionEvent:"+action);
		sendEvent(action);
	}
	/**
	 * Returns -1 when the action has no stored status.
	 */
	public int getStatus(String action) {
		SdkLogger.d("getStatus(action=" + action + ")");
		statusLock.lock();
		try {
			SharedPreferences pref = mContext.getSharedPreferences(SdkConstants.sdkPrefName, Context.MODE_PRIVATE);
			return pref.getInt(action, -1);
		} finally {
			statusLock.unlock();
		}
	}

}
