/*
 * Parses server response bodies with org.json. Both public methods run checkError first, which
 * turns a body's top-level error object, with its code and message, into a LanreVanException
 * carrying that code. parseResponse then copies the top-level keys into a JsonResult.
 * isTrueResponse instead compares the trimmed body with "true".
 */
package com.lanrevan.payflow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.lanrevan.sdk.error.LanreVanException;

public class JsonResponseParser {
	private static final String ERROR = "error";
	private static final String CODE = "code";
	private static final String MESSAGE = "message";

    // true only when the whole response is the word "true" (case-insensitive)
    public static boolean isTrueResponse(String jsonString) throws LanreVanException{
        if(jsonString==null)
            return false;
        checkError(jsonString);
        return "true".equalsIgnoreCase(jsonString.trim());
    }

	private static void checkError(String jsonString) throws LanreVanException {
		// The substring test is a pre-filter: a body lacking any of the three words is not parsed
		// here. A body that has them but no top-level error key passes without an exception.
		if (jsonString != null && jsonString.contains(ERROR)
				&& jsonString.contains(CODE) && jsonString.contains(MESSAGE)) {
			try{
			JSONTokener jsonParser = new JSONTokener(jsonString);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			if (jsonObject.has(ERROR)) {
				JSONObject error = jsonObject.getJSONObject(ERROR);
				if (error != null) {
					int code = error.getInt(CODE);
					String message = error.getString(MESSAGE);
					throw new LanreVanException(code, message);
				}
			}
			}
			catch (JSONException e){
			
				// Bodies that pass the pre-filter but fail to parse are reported as 500, with the
				// raw body included in the message.
				throw new LanreVanException(500, "response: "+jsonString+" e: "+e.getMessage());
			}catch(LanreVanException e)
			{
				// The server error thrown just above lands here and is rethrown with the same code
				// and message.
				throw new LanreVanException(e.getErrorCode(), e.getMessage());
			}
			catch(Exception e)
			{
				throw new LanreVanException(500, e.getMessage());
			}
		}
	}

	public static JsonResult parseResponse(String jsonString)
			throws LanreVanException {
		Map<String, Object> map = new HashMap<String, Object>();
		checkError(jsonString);
		try{
			JSONTokener jsonParser = new JSONTokener(jsonString);
			// A body whose top value is not an object, such as a bare array, fails this cast and
			// is reported as 500.
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			for (Iterator iter = jsonObject.keys(); iter.hasNext();) {
				String key = (String) iter.next();
				map.put(key, jsonObject.get(key));
			}
		}catch (JSONException e) {
			throw new LanreVanException(500, "response: "+jsonString+" e: "+e.getMessage());
		}
		catch(Exception e)
		{
			throw new LanreVanException(500, e.getMessage());
		}

		JsonResult result = new JsonResult(map);
		return result;
	}
}
