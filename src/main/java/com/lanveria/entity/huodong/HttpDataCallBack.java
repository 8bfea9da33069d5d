package com.lanveria.entity.huodong;

/**
 * Result of an events (Act.*) request: onServerData with the parsed data and a second value
 * (message or count), onServerError with the data and the error (code or message).
 */
public interface HttpDataCallBack {
	void onServerData(Object obj, Object obj1);

	void onServerError(Object obj, Object obj1);
}
