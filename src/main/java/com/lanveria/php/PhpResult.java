package com.lanveria.php;

import com.lanveria.TaskCallback;

import org.json.JSONObject;

/**
 * Result of one PhpRequest call: the result code, the reply text and its parsed JSON, and the
 * message handed to the callback. notifyCallback delivers it by code: 0 onSucceed,
 * 1 onUserDefineError, -2 onJsonError, -3 onFailed, -4 onAbort, any other code onNetWorkError.
 */
public class PhpResult {
	public static final int OK = 0;
	public static final int USER_DEFINE_ERROR = 1;
	public static final int NETWORK_ERROR = -1;
	public static final int JSON_ERROR = -2;
	public static final int FAILED = -3;
	public static final int ABORTED = -4;

	/** result code, see the constants */
	public int resultCode = OK;
	/** raw reply text */
	public String response;
	/** the reply parsed as JSON (null if it was not JSON) */
	public JSONObject json;
	/** message given to the callback */
	public String message = "";

	/** Marks the reply as unusable (JSON error) and keeps the reason. */
	public void setErrorMessage(String message) {
		resultCode = JSON_ERROR;
		this.message = message;
	}

	public void notifyCallback(TaskCallback callback) {
		if (callback == null) {
			return;
		}
		String msg = message == null ? "" : message;
		switch (resultCode) {
		case OK:
			callback.onSucceed();
			break;
		case USER_DEFINE_ERROR:
			callback.onUserDefineError(resultCode, msg);
			break;
		case JSON_ERROR:
			callback.onJsonError(msg);
			break;
		case FAILED:
			callback.onFailed();
			break;
		case ABORTED:
			callback.onAbort(msg);
			break;
		default:
			callback.onNetWorkError(msg);
			break;
		}
	}

	public void dispatch(TaskCallback callback) {
		notifyCallback(callback);
	}

	public void deliver(TaskCallback callback) {
		notifyCallback(callback);
	}

	public void notifyResult(TaskCallback callback) {
		notifyCallback(callback);
	}

	public void deliverTo(TaskCallback callback) {
		notifyCallback(callback);
	}
}
