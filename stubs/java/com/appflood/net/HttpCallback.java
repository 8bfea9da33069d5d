package com.appflood.net;

/**
 * Stand-in for the AppFlood SDK's request callback.
 */
public interface HttpCallback {
	void onResponse(HttpRequest req);

	void onFailure(int statusCode);
}
