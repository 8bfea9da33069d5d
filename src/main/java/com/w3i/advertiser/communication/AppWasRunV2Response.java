/*
 * Holds the AppWasRunV2 reply and turns its body into an AppWasRunV2ResponseData with Gson.
 */
package com.w3i.advertiser.communication;

import com.google.gson.Gson;
import com.w3i.advertiser.AppWasRunV2ResponseData;
import com.w3i.common.ApiResponse;
import com.w3i.common.SdkLogger;

public class AppWasRunV2Response extends ApiResponse {

	public AppWasRunV2ResponseData getResponseObject() {
		AppWasRunV2ResponseData responseData = null;
		// Parses anew on every call; any exception is logged and swallowed, so an unparsable body
		// gives null.
		try {
			Gson gson = new Gson();
			responseData = gson.fromJson(getResponse(),
					AppWasRunV2ResponseData.class);
		} catch (Exception e) {
			e.printStackTrace();
			SdkLogger.debug("Cannot parse AppWasRunV2 json response");
		}
		return responseData;
	}

}
