/*
 * Parses the panel data response, stores its show_cb_url in PanelConfig, and turns the nested item
 * list into an array of JSON objects. When cached items were already shown, the new array only
 * replaces the cache; otherwise it is bound to the panel straight away.
 */
package com.appflood.panel;

import com.appflood.net.HttpCallback;
import com.appflood.net.HttpRequest;
import com.appflood.core.PanelConfig;
import com.appflood.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class PanelDataCallback implements HttpCallback {

	private AdPanelLayout panel;
	private boolean fromCache;

	PanelDataCallback(AdPanelLayout panel, boolean fromCache) {
		this.panel = panel;
		this.fromCache = fromCache;
	}

	@Override
	public final void onResponse(HttpRequest req) {
		JSONObject jsonObj = JsonUtils.toJsonObject(req.getBody());
		// A missing or unparsable ret gives -1, so only an explicit 0 leads to the items being
		// used.
		int retVal = JsonUtils.getInt(jsonObj, "ret", -1);

		String panelData = JsonUtils.getString(jsonObj, "data", null);
		// The data field is itself a JSON string, parsed again to reach show_cb_url and the inner
		// data field that holds the item array as a string.
		JSONObject jsonData = JsonUtils.toJsonObject(panelData);

		PanelConfig.showCbUrl = JsonUtils.getString(jsonData,
				"show_cb_url", "");

		String items = JsonUtils.getString(jsonData, "data", "");

		if (retVal == 0) {
			JSONArray itemsArray = JsonUtils.toJsonArray(items);
			JSONObject[] arrayResult = new JSONObject[itemsArray.length()];

			for (int i = 0; i < itemsArray.length(); i++) {
				try {
					JSONObject jsonObject = itemsArray.getJSONObject(i);
					arrayResult[i] = jsonObject;
				} catch (Throwable e) {
					JsonUtils.logError(e,
							"Failed to get a jsonobject from JsonArray");
				}
			}

			// When cached items are already shown, the fresh ones are only kept for next time.
			if (fromCache) {
				PanelConfig.cachedItems = arrayResult;
			} else {
				panel.bindItems(arrayResult);
			}
		}
	}

	@Override
	public final void onFailure(int statusCode) {
	}
}
