/*
 * Turns a Goods.get reply into version, notice, labels and goods groups, and reports a 30-minute
 * cache time. parse calls parseGroups, which reads the "ret" object and passes each inner array of
 * "lists" to parseGoods. parseGoods builds one GoodsItem per entry and sorts the group by order.
 * parseGoodsList runs the same item parsing on a bare JSON array.
 */
package com.lanveria.php.pojo;

import android.util.SparseIntArray;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.EmptyChecks;
import com.lanveria.login.LoginMethod;
import com.lanveria.php.PhpModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListResponse extends PhpModel {
	public static final int ITEM_TYPE_NONE = 0;
	public static final int ITEM_TYPE_GOODS = 4;
	/**
	 * Starts at 99 and is raised to 9999 in the static block for every login method other than
	 * SINA; this is set once, when the class is initialised.
	 */
	public static int goodsLimit = 99;

	static {
		if (LanveriaApp.getLoginMethod() != LoginMethod.SINA)
			goodsLimit = 9999;
	}

	public String notice;
	public String version;
	public List<List<GoodsItem>> goodsGroups;
	public String labels[];

	public GoodsListResponse() {
	}

	public GoodsListResponse(String content) {
		super(content);
	}

	@Override
	public String getMethodName() {
		return "Goods.get";
	}

	@Override
	public int getTag() {
		return 0;
	}

	@Override
	public long getCacheTime() {
		return 1000 * 60L * 30L;
	}

	public List<GoodsItem> parseGoods(JSONArray jsonArray) {
		List<GoodsItem> goodsGroup = null;
		try {
			GoodsOrderComparator comparator = new GoodsOrderComparator();
			int count = jsonArray.length();
			goodsGroup = new ArrayList<GoodsItem>(count);//一组
			for (int i = 0; i < count; ++i) {
				JSONObject goodsJson = jsonArray.getJSONObject(i);
				GoodsItem item = new GoodsItem(this);
				item.order = NumberUtil.getInt(goodsJson.optString("order"));
				item.image = goodsJson.optString("img");
				item.descImage = goodsJson.optString("descImg");
				// optString returns an empty string for a missing key, so an absent descImg falls
				// back to the list image.
				if (item.descImage == null || "".equals(item.descImage))
				    item.descImage = goodsJson.optString("img");
				item.count = NumberUtil.getLong(goodsJson.optString("num"));
				item.pCard = NumberUtil.getInt(goodsJson.optString("pcard"));
				item.name = goodsJson.optString("name");
				item.pCardSecond = NumberUtil.getInt(goodsJson
						.optString("pcard"));
				item.description = goodsJson.optString("desc");
				item.status = NumberUtil.getInt(goodsJson.optString("status"));
				item.roomOrder = NumberUtil.getInt(goodsJson
						.optString("roomOrder"));
				// getJSONObject throws when ptype is missing, and the outer catch then turns the
				// whole group, not just this item, into null.
				JSONObject pTypes = goodsJson.getJSONObject("ptype");
				Iterator<String> types = pTypes.keys();
				item.pidByType = new SparseIntArray();
				// Every ptype key gets its own entry in pidByType, while price and pid keep the
				// values of whichever key the iterator yields last; with pids 10 and 20 and key
				// "2" last, pid ends as 20.
				while (types.hasNext()) {
					String key = types.next();
					JSONObject pType = pTypes.getJSONObject(key);
					int pid = NumberUtil.getInt(pType.getString("pid"));
					item.pidByType.put(NumberUtil.getInt(key), pid);
					item.price = NumberUtil.getFloat(pType.getString("price"));
					item.pid = pid;
				}
				goodsGroup.add(item);
			}

			// Ascending by order, so an item with order 1 comes before one with order 3.
			Collections.sort(goodsGroup, comparator);
		} catch (Exception e) {
			e.printStackTrace();
			goodsGroup = null;
		}
		return goodsGroup;
	}

	@Override
	public boolean parse(String responseString) {
		super.parse(responseString);
		goodsGroups = parseGroups(responseString);
		// Success only means parseGroups built a list; a group whose items failed to parse appears
		// in it as a null entry.
		return goodsGroups != null;
	}

	public List<List<GoodsItem>> parseGroups(String responseString) {
		if (EmptyChecks.isNullOrEmpty(responseString))
			return null;
		List<List<GoodsItem>> groups = null;
		try {
			JSONObject rootJson = new JSONObject(responseString);
			JSONObject contentJson = rootJson.getJSONObject("ret");

			version = contentJson.getString("version");
			notice = contentJson.getString("notice");

			JSONArray labelsArray = contentJson.getJSONArray("labels");
			labels = new String[labelsArray.length()];
			for (int i = 0; i < labelsArray.length(); ++i)
				labels[i] = labelsArray.getString(i);

			JSONArray groupsJSON = contentJson.getJSONArray("lists");
			int groupCount = groupsJSON.length();
			goodsGroups = new ArrayList<List<GoodsItem>>(groupCount);
			for (int i = 0; i < groupCount; ++i) {
				JSONArray goodsJson = groupsJSON.getJSONArray(i);
				List<GoodsItem> items = parseGoods(goodsJson);
				goodsGroups.add(items);
			}
			// groups stays null if a JSONException occurs before this point, though version,
			// notice or labels may already be set.
			groups = goodsGroups;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return groups;
	}

	public List<GoodsItem> parseGoodsList(String responseString) {
		List<GoodsItem> goods = null;
		try {
			JSONArray jsonArray = new JSONArray(responseString);
			// A string that is not a JSON array makes the constructor throw, and the method
			// returns null.
			goods = parseGoods(jsonArray);
		} catch (JSONException e) {
		}

		return goods;
	}
}
