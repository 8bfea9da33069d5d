/*
 * Singleton that maps sound-effect keys to bundled raw resource ids and to file paths, and plays a
 * key by handing its source to com.lanveria.common.SoundPoolManager. The maps start empty, so
 * loadEffectIds must run after getInstance before resource keys can play. playEffect chooses its
 * rules by whether the game_soundpool directory exists and whether this package's SoundPoolManager
 * reports it is able to play. release clears both maps, releases the shared pool and drops the
 * singleton, so the next getInstance starts empty again.
 */
package com.lanveria.entity.sound;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.Prefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 音效管理类
 */
public class SoundEffectManager {

	/* 音效存放路径 */
	private static final String soundDir = DownloadConfig.contentDir
			+ "game_soundpool/";
	/** 资源音效存放集合 */
	private Map<String, Integer> resIds;
	/** 文件路径音效存放集合 */
	private Map<String, String> filePaths;
	/** 单例音效管理实例 */
	private static SoundEffectManager instance;

	private SoundEffectManager() {
		resIds = new HashMap<String, Integer>();
		filePaths = new HashMap<String, String>();
	}

	/**
	 * 获取单例的 音效管理类实例
	 * 
	 * @return instance
	 */
	public static SoundEffectManager getInstance() {
		if (instance == null) {
			instance = new SoundEffectManager();
		}
		return instance;
	}

	/**
	 * 播放声音
	 * 
	 * @param key
	 */
	public void playEffect(String key) {

		boolean exists = true;

		// The initial true is always overwritten, so the directory check alone decides which
		// branch runs.
		exists = FileUtils.exists2(soundDir, true);
		if (exists && SoundPoolManager.getInstance().isPlayerAble()) {
			// Plays when Prefs.putBooleanObject("setyinxiao", true) returns true, and for keys
			// ending in "_other2" regardless of it. A file path registered for the key wins over a
			// resource id, and an unknown key plays nothing.
			if (Prefs.putBooleanObject("setyinxiao", true) || key.endsWith("_other2")) {
				if (filePaths.get(key) != null) {
					com.lanveria.common.SoundPoolManager.getInstance().loadSoundFromPath(key,
							filePaths.get(key), 1);
				} else if (resIds.get(key) != null) {
					com.lanveria.common.SoundPoolManager.getInstance().loadSound(key,
							LanveriaApp.getInstance(),
							resIds.get(key), 1);
				}

			}
		} else {
			/* 如果是荷官的，则需要检测荷官音是否开启 */
			if (Prefs.putBooleanObject("setyinxiao", true)
					&& (!key.startsWith("heguan_") || Prefs.putBooleanObject(
							"heguansound", true))
					&& resIds.get(key) != null) {
				// This branch uses resource ids only, so file-path keys stay silent here and
				// "_other2" keys get no bypass.
				com.lanveria.common.SoundPoolManager.getInstance()
						.loadSound(key,
								LanveriaApp
										.getApp(),
								resIds.get(key), 1);
			}
		}
	}

	/**
	 * 是否存在音效
	 * 
	 * @param key
	 */
	public boolean hasEffect(String key) {
		// The null checks make this return false instead of throwing on a manager whose maps
		// release has already cleared.
		return this.resIds != null && this.filePaths != null
				&& (this.resIds.containsKey(key) || this.filePaths
						.containsKey(key));
	}

	/** 释放资源 */
	public void release() {
		if (resIds != null) {
			resIds.clear();
			resIds = null;
		}
		if (filePaths != null) {
			filePaths.clear();
			filePaths = null;
		}
		// WaveSoundManager uses the same pool instance, so releasing it here affects that class
		// too.
		com.lanveria.common.SoundPoolManager.getInstance().release();
		// Dropping the singleton makes the next getInstance build a manager with new empty maps
		// that need loadEffectIds again.
		instance = null;
	}

	/** 装载声音ID */
	public void loadEffectIds() {
		// These keys are the names callers pass to playEffect and hasEffect; calling this again
		// just puts the same id under each key.
		resIds.put("fp", R.raw.fp);
		resIds.put("cmts", R.raw.cmts);
		resIds.put("gz", R.raw.gz);
		resIds.put("jz", R.raw.jz);
		resIds.put("kdwj", R.raw.kdwj);
		resIds.put("kp", R.raw.kp);
		resIds.put("qp", R.raw.qp);
		resIds.put("qx", R.raw.qx);
		resIds.put("ydcm", R.raw.ydcm);

		resIds.put("huakuai", R.raw.huakuai);
		resIds.put("allin", R.raw.allin);

		resIds.put("common1_man", R.raw.common1_man);
		resIds.put("common1_woman", R.raw.common1_woman);
		resIds.put("common2_man", R.raw.common2_man);
		resIds.put("common2_woman", R.raw.common2_woman);
		resIds.put("common3_man", R.raw.common3_man);
		resIds.put("common3_woman", R.raw.common3_woman);
		resIds.put("common4_man", R.raw.common4_man);
		resIds.put("common4_woman", R.raw.common4_woman);
		resIds.put("common5_man", R.raw.common5_man);
		resIds.put("common5_woman", R.raw.common5_woman);
		resIds.put("common6_man", R.raw.common6_man);
		resIds.put("common6_woman", R.raw.common6_woman);
		resIds.put("common7_man", R.raw.common7_man);
		resIds.put("common7_woman", R.raw.common7_woman);
		resIds.put("common8_man", R.raw.common8_man);
		resIds.put("common8_woman", R.raw.common8_woman);
		resIds.put("common9_man", R.raw.common9_man);
		resIds.put("common9_woman", R.raw.common9_woman);
		resIds.put("common10_man", R.raw.common10_man);
		resIds.put("common10_woman", R.raw.common10_woman);
		resIds.put("common11_man", R.raw.common11_man);
		resIds.put("common11_woman", R.raw.common11_woman);
		resIds.put("common12_man", R.raw.common12_man);
		resIds.put("common12_woman", R.raw.common12_woman);
		resIds.put("common13_man", R.raw.common13_man);
		resIds.put("common13_woman", R.raw.common13_woman);
		resIds.put("common14_man", R.raw.common14_man);
		resIds.put("common14_woman", R.raw.common14_woman);
		resIds.put("common15_man", R.raw.common15_man);
		resIds.put("common15_woman", R.raw.common15_woman);

		// Keys with the heguan_ prefix are also gated by the "heguansound" check in playEffect's
		// fallback branch.
		resIds.put("heguan_perflop", R.raw.heguan_perflop);
		resIds.put("heguan_flop", R.raw.heguan_flop);
		resIds.put("heguan_turn", R.raw.heguan_turn);
		resIds.put("heguan_river", R.raw.heguan_river);
		resIds.put("heguan_smallfee", R.raw.heguan_smallfee);
		resIds.put("heguan_card_type1", R.raw.heguan_card_type1);
		resIds.put("heguan_card_type2", R.raw.heguan_card_type2);
		resIds.put("heguan_card_type3", R.raw.heguan_card_type3);
		resIds.put("heguan_card_type4", R.raw.heguan_card_type4);
		resIds.put("heguan_card_type5", R.raw.heguan_card_type5);
		resIds.put("heguan_card_type6", R.raw.heguan_card_type6);
		resIds.put("heguan_card_type7", R.raw.heguan_card_type7);
		resIds.put("heguan_card_type8", R.raw.heguan_card_type8);
		resIds.put("heguan_card_type9", R.raw.heguan_card_type9);
		resIds.put("heguan_card_type10", R.raw.heguan_card_type10);

	}

}
