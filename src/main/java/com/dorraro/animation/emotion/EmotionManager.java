/*
 * Keeps two lists of emotion packs. emotions is the server catalogue, filled by parseEmotions,
 * ordered by getSortedEmotions and walked by downloadAll. loadedEmotions is rebuilt from the
 * locally stored download history. The lock object guards emotions, while loadedEmotions is
 * changed without it.
 */
package com.dorraro.animation.emotion;

import android.content.Context;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.download.DownloadListener;
import com.lanveria.common.download.DownloadManager;
import com.lanveria.common.download.DownloadState;
import com.lanveria.common.download.NetworkUtil;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.solratro.EmotionSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmotionManager {

	private static EmotionManager instance;
	ArrayList<EmotionPack> emotions = new ArrayList<EmotionPack>();
	private ArrayList<EmotionPack> loadedEmotions = new ArrayList<EmotionPack>();
	/**
	 * This zero-length array serves only as the monitor for emotions.
	 */
	byte[] lock = new byte[0];

	public static EmotionManager getInstance() {
		if (instance == null) {
			instance = new EmotionManager();
		}
		return instance;
	}

	public void clearLoaded() {
		loadedEmotions.clear();
	}

	/**
	 * 根据position从小到大对emotions中的表情进行排序
	 * 
	 * @return
	 */
	public ArrayList<EmotionPack> getSortedEmotions() {

		Comparator comp = new PagePositionComparator(this);
		synchronized (lock) {
			// Sorts in place, then returns the manager's own list, so callers share it.
			Collections.sort(emotions, comp);
		}
		return emotions;
	}

	/**
	 * 根据downPosition从小到大对已下载的表会情进行排序
	 * 
	 * @return 已下载的表会情
	 */
	public ArrayList<EmotionPack> getLocalEmotions() {

		// The history holds entries separated by '#', each as "name_downPosition". For example,
		// "packA_2#packB" yields packA with position 2 and packB with 0.
		String hist = BitmapCache.getExpressDownloadHistory();
		String[] infos = hist.split("#");
		for (String info : infos) {
			if (info != null && !info.equals("")) {
				String[] tmps = info.split("_");
				boolean has = false;
				// Packs already loaded are matched by name and skipped, so repeated calls add no
				// duplicates. Their stored position is not updated.
				for (EmotionPack emotion : loadedEmotions) {
					if (tmps[0].equals(emotion.getPackageName())) {
						has = true;
						break;
					}
				}
				int dp;

				// An entry with more than one underscore gets position 0, and its name is the text
				// before the first underscore.
				if (tmps.length == 2 && !tmps[1].equals("")) {
					// A suffix that is not a number throws NumberFormatException.
					dp = Integer.parseInt(tmps[1]);
				} else {
					dp = 0;
				}
				if (has) {
					continue;
				}
				EmotionPack p = new EmotionPack(tmps[0], dp);
				loadedEmotions.add(p);
			}
		}

		Comparator comp = new DownPositionComparator(this);
		Collections.sort(loadedEmotions, comp);

		return loadedEmotions;
	}

	/**
	 * 显示下载进度框 在执行后台任务的过程中有进度提示的功能
	 * 
	 * @param act
	 * @param cb
	 * @param pack
	 */
	public void showDownloadDialog(LanveriaActivity act, EmotionSelectListener cb,EmotionPack pack) {
		TipsTaskLauncher.executeWithTips(act, "", false, new EmotionDownloadTask(this,cb, pack));
	}

	/**
	 * 根据前期的排序下载所有的表情
	 * @param dl
	 */
	public void downloadAll(Context ctx,DownloadListener dl) {
		int nwtype = NetworkUtil.getNetworkType(ctx);
		// 只在网络类型为2时下载
		if (nwtype == 2) {
			for(EmotionPack ep : emotions){
				// The loop stops at the first pack that is still downloading, and later packs wait
				// for another call.
				if(DownloadState.statusMap.containsKey(ep.getPackageName())
						&& DownloadState.statusMap.get(ep.getPackageName()) ==DownloadState.STATUS_DOWNLOADING){
					//遇到正在下载的表情就停止
					return;
				}
				// Downloads are requested in the list's current order, which is whatever the last
				// sort left.
				DownloadManager.getInstance().download(ctx, ep.getUrl(), ep.getCardId(),ep.getDownPosition(), dl);
			}
		}
		
	}

	public void parseEmotions(PhpResult result) {
		synchronized (lock) {
			// Only the clear is locked here, so the adds below are guarded only when the caller
			// already holds the lock, as EmotionDownloadTask does.
			emotions.clear();
		}
		JSONObject retObj = JsonUtil.getJSONObject(result.response, "ret");
		if (retObj != null) {
			try {
				JSONArray infos = retObj.getJSONArray("emotion");
				for (int i = 0; i < infos.length(); i++) {
					JSONObject obj = JsonUtil.getJSONObject(infos, i);
					// Only entries with isShow equal to 1 are kept.
					int isShow = JsonUtil.getInt(obj, "isShow", 0);
					if (isShow == 1) {
						String name = JsonUtil.getString(obj, "pageName", "");
						String pageIcon = JsonUtil.getString(obj, "pageIcon","");
						String downIcon = JsonUtil.getString(obj, "downIcon","");
						int icon = JsonUtil.getInt(obj, "pagePosition", 0);
						int cpos = JsonUtil.getInt(obj, "downPosition", 0);
						String url = JsonUtil.getString(obj, "downUrl", "");
						String desc = JsonUtil.getString(obj, "desc", "");
						// The price is read as an int, so any fractional part is lost before it
						// becomes a float.
						float price = JsonUtil.getInt(obj, "price", 0);
						int canUse = JsonUtil.getInt(obj, "canUse", 0);
						int cardId = JsonUtil.getInt(obj, "card", 0);
						EmotionPack pack = new EmotionPack(name,icon, cpos,url, pageIcon, downIcon,desc, price, canUse, cardId);

						boolean same = false;
						for (EmotionPack p : emotions) {
							if (p.getCardId() == cardId) {
								same = true;
								break;
							}
						}

						// 遇到重复的card就停止解析
						if (same) {
							// A repeated card id ends parsing, and entries already added stay. For
							// example, card ids 4, 5, 4, 6 keep only 4 and 5. Two entries without
							// "card" both default to 0 and trigger this.
							return;
						}
						emotions.add(pack);
					}
				}
			} catch (JSONException e) {
				// On a JSON error, whatever was parsed so far stays in the list.
				e.printStackTrace();
			}
		}
	}

	public EmotionPack findEmotion(String pn) {

		synchronized (lock) {
			for (int i = 0; i < emotions.size(); i++) {
				// Returns the first exact package-name match.
				if (pn.equals(emotions.get(i).getPackageName())) {
					return emotions.get(i);
				}
			}
		}
		return null;
	}

}
