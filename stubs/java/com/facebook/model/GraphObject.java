package com.facebook.model;

import org.json.JSONObject;

/** Stand-in for: Facebook Android SDK 3.x GraphObject. */
public interface GraphObject {
	JSONObject getInnerJSONObject();
}
