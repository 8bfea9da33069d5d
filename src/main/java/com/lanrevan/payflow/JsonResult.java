/*
 * Wraps the key map built by JsonResponseParser. getString returns null for a missing key, while
 * the other getters throw LanreVanException 500, and all of them cast the stored value directly.
 * parsePriceList also rebuilds shared state: it refills PayConfig.priceList and replaces
 * PaymentController.priceTable from the chargeList array, and returns a price-keyed map of
 * PriceItem.
 */
package com.lanrevan.payflow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.lanrevan.data.PriceItem;
import com.lanrevan.pay.PayConfig;
import com.lanrevan.sdk.error.LanreVanException;
import com.lanrevan.sdk.log.Logger;
import com.lanrevan.sdk.model.DeviceInfo;

public class JsonResult {
	private final Map map;

	JsonResult(Map map) {
		this.map = map;
	}

	public String getString(String key) {
		Object object = map.get(key);
		// A non-string value throws ClassCastException instead of returning null.
		return object == null ? null : (String) object;
	}
	
	
	/**
	 * Maps each array element's keyKey field to its priceKey field, on top of a "0"-to-"0" entry.
	 * If an element fails to parse, the entries collected so far are returned instead of an
	 * exception.
	 */
	public HashMap getStringMap(String key,String keyKey, String priceKey)  throws LanreVanException {
		Object object = map.get(key);
		if (object == null)
			throw new LanreVanException(500, "key: " + key + " not exsits");
		HashMap map = new HashMap<String, String>();
		map.put("0","0");
		try{
		JSONArray array = (JSONArray) object;
		for (int i=0;i<array.length();i++)
		{
			JSONTokener jsonParser = new JSONTokener(array.get(i).toString());
			JSONObject element = (JSONObject)jsonParser.nextValue();
			map.put(element.getString(keyKey), element.getString(priceKey));
			
		}
		return map;
		}
		catch( Exception e)
		{
			System.out.println("ssss");
		}
		return map;
	}

	public String getStringOrThrow(String key) throws LanreVanException {
		Object object = map.get(key);
		if (object == null)
			throw new LanreVanException(
					500, "key: " + key
							+ " not exsits");
		return (String) object;
	}

	public List<Integer> getPriceList(String key) {
		List<Integer> s = new ArrayList<Integer>();
		s.add(1000);s.add(2000);s.add(1000);s.add(900);s.add(500);
		return s;
	}

	public int getInt(String key) throws LanreVanException {
		Object object = map.get(key);
		if (object == null)
			throw new LanreVanException(
					500, "key: " + key
							+ " not exsits");
		// The cast succeeds only for values org.json parsed as Integer; a quoted number such as
		// "5" is a String and throws ClassCastException.
		return (Integer) object;
	}

	public boolean getBoolean(String key) throws LanreVanException {
		Object object = map.get(key);
		if (object == null)
			throw new LanreVanException(
					500, "key: " + key
							+ " not exsits");
		return (Boolean) object;
	}

	public HashMap parsePriceList() throws LanreVanException {
		// The shared list is cleared before chargeList is checked, so a missing chargeList leaves
		// it empty and then throws 500.
		if(PayConfig.priceList==null)
			PayConfig.priceList= new ArrayList<Integer>();
		PayConfig.priceList.clear();
		Object object = map.get("chargeList");



		if (object == null)
		{
			Logger.e("the price list do not have.");
			throw new LanreVanException(
					500, "key: " + "chargeList" + " not exsits");
		}
		HashMap map = new HashMap<String, String>();
		try{
			JSONArray array = (JSONArray) object;
			if(PaymentController.priceTable!= null)
				PaymentController.priceTable = null;
			// The table has one slot per array element, skipped ones included, so table indexes
			// match chargeList positions.
			PaymentController.priceTable = new int[array.length()];
			for (int i=0;i<array.length();i++)
			{

				JSONTokener jsonParser = new JSONTokener(array.get(i).toString());
				JSONObject element = (JSONObject)jsonParser.nextValue();
				// Elements lacking price or shortcode get 0 in the table and no map entry; a
				// missing keyword becomes an empty string.
				if (element.has("price") && element.has("shortcode"))
				{
					if(element.has("keyword"))
						map.put(element.getString("price"), new PriceItem(element.getString("price"), element.getString("shortcode"), element.getString("keyword")));
					else
						map.put(element.getString("price"), new PriceItem(element.getString("price"), element.getString("shortcode"), ""));

					// priceList keeps each converted price once while the table keeps every slot,
					// so prices 1000, 1000 and 500 give priceList [1000, 500] and table [1000,
					// 1000, 500].
					int tempPrice = DeviceInfo.parseIntOrDefault( element.getString("price"), 0);
					if(!PayConfig.priceList.contains(tempPrice))
						PayConfig.priceList.add(tempPrice);
					PaymentController.priceTable[i] = tempPrice;
				}
				else
				{
					PaymentController.priceTable[i] = 0;
				}

			}
			// If parsing fails partway, the map and table keep what was filled so far, and the
			// table's remaining int slots stay 0.
			return map;
		}
		catch( Exception e)
		{
			e.printStackTrace();
		}
		return map;
	}

	@Override
	public String toString() {
		return "MapResult [map=" + map + "]";
	}
}
