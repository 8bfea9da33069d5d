package com.facebook;

import com.facebook.model.GraphObject;

import org.json.JSONObject;

/** Stand-in for: Facebook Android SDK 3.x Response (a graph object, or an error). */
public class Response {
	private final GraphObject graphObject;
	private final FacebookException error;

	Response(final JSONObject json, FacebookException error) {
		this.graphObject = json == null ? null : new GraphObject() {
			@Override
			public JSONObject getInnerJSONObject() {
				return json;
			}
		};
		this.error = error;
	}

	public GraphObject getGraphObject() {
		return graphObject;
	}

	public FacebookException getError() {
		return error;
	}
}
