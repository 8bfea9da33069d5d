/*
 * Models the reply to the Gifts.buyCard call. After the base class handles the raw text, parse
 * reads the integers flag and ddcard from the "ret" object into public fields, and returns false
 * on empty or malformed input.
 */
package com.lanveria.php.pojo;

import com.lanveria.common.utils.EmptyChecks;
import com.lanveria.php.PhpModel;
import com.lanveria.php.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyCardResponse extends PhpModel {
	public int flag;
	public int ddCard;

	public BuyCardResponse() {
	}

	public BuyCardResponse(String content) {
		super(content);
	}

	@Override
	public String getMethodName() {
		return "Gifts.buyCard";
	}

	@Override
	public int getTimeout() {
		return 10000;
	}

	@Override
	public int getTag() {
		return 0;
	}

	@Override
	public boolean parse(String responseString) {
		// Base parsing runs before the empty check, so the base class still sees the raw string
		// even when this method then returns false.
		super.parse(responseString);
		if (EmptyChecks.isNullOrEmpty(responseString))
			return false;

		try {
			JSONObject rootJson = new JSONObject(responseString);
			JSONObject contentJson = rootJson.getJSONObject("ret");
			// Missing keys default to 0, but a missing "ret" object throws and makes parse return
			// false.
			flag = JsonUtil.getInt(contentJson, "flag", 0);
			ddCard = JsonUtil.getInt(contentJson, "ddcard", 0);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
}
