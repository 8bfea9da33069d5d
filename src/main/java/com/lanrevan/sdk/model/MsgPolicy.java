/*
 * Stores a custom message policy and its list of HistoryItem entries, and converts it to and from
 * a JSON string. toJson writes the same keys that fromJson reads, so the two methods round-trip
 * each other, except for HistoryItem.sourceTag, which neither method touches. Both methods report
 * failure by returning null rather than throwing.
 */
package com.lanrevan.sdk.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义消息策略
 */
public class MsgPolicy {
	// 消息有效状态
	public int adminStatus;
	public long msgPolicyId;
	public String title;

	public List historyItems = new ArrayList();

	/**
	 * 将对象转换成json串，没有历史记录时返回null
	 */
	public static String toJson(MsgPolicy item) {
		if (item == null) {
			return null;
		}

		try {
			// A policy with no history entries produces null here, just like a null policy, so
			// such a policy can never be written out and then parsed back.
			if (item.historyItems.size() > 0) {
				JSONArray content = new JSONArray();
				for (int i = 0; i < item.historyItems.size(); i++) {
					HistoryItem record = (HistoryItem) item.historyItems.get(i);
					JSONObject obj = new JSONObject();
					obj.put("history_id", record.historyId);
					obj.put("title", record.title);
					obj.put("content", record.content);
					obj.put("apk_detail", record.apkDetail);
					obj.put("link", record.link);
					// apkSize is a double and is written as a JSON number; fromJson reads it back
					// with getDouble, so the value is required there.
					obj.put("apksize", record.apkSize);
					obj.put("img_link", record.imgLink);
					content.put(obj);
				}
				JSONObject root = new JSONObject();
				root.put("title", item.title);
				root.put("admin_status", item.adminStatus);
				root.put("msg_policy_id", item.msgPolicyId);
				root.put("content", content);
				return root.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 从json串解析对象，解析失败时返回null
	 */
	public static MsgPolicy fromJson(String pPatternFilter) {
		// A null or empty string returns null before any parsing is attempted.
		if (pPatternFilter == null || pPatternFilter.length() == 0) {
			return null;
		}

		try {
			MsgPolicy item = new MsgPolicy();
			JSONObject root = new JSONObject(pPatternFilter);
			// Required keys are read with a strict getter, so one missing or mistyped field makes
			// the whole parse return null.
			item.title = root.getString("title");
			item.adminStatus = root.getInt("admin_status");
			item.msgPolicyId = root.getLong("msg_policy_id");
			JSONArray contentList = root.getJSONArray("content");
			// Entries are appended in array order, so the list keeps the order that toJson wrote.
			for (int i = 0; i < contentList.length(); i++) {
				HistoryItem record = new HistoryItem();
				JSONObject obj = contentList.getJSONObject(i);
				record.historyId = obj.getLong("history_id");
				record.title = obj.getString("title");
				record.content = obj.getString("content");
				// These three keys are optional: when one is absent, the fallback stores null in
				// the field instead of failing the parse.
				record.apkDetail = obj.optString("apk_detail", null);
				record.link = obj.optString("link", null);
				record.apkSize = obj.getDouble("apksize");
				record.imgLink = obj.optString("img_link", null);
				item.historyItems.add(record);
			}
			return item;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
