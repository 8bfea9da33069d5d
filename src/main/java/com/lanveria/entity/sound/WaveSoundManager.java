/*
 * Singleton holding one key, "wave", mapped to a raw resource. playSound loads and plays that
 * resource through com.lanveria.common.SoundPoolManager and returns the stream id that stopStream
 * later takes. loadSoundIds must be called after getInstance before playSound can find the key.
 * release clears the map, releases the shared pool and drops the singleton.
 */
package com.lanveria.entity.sound;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.Prefs;

import java.util.HashMap;
import java.util.Map;

public class WaveSoundManager {
	/** 全局音效管理实例 */
	private static WaveSoundManager instance;

	/** 音效存放集合 */
	private Map<String, Integer> resIds;

	/** 装载声音ID */
	public void loadSoundIds() {
		// 放入要播放声音id
		resIds.put("wave", R.raw.wave);
	}

	/** 构造方法 */
	private WaveSoundManager() {
		resIds = new HashMap<String, Integer>();
	}

	/**
	 * 获取单例的 音效管理类实例
	 * 
	 * @return instance
	 */
	public static WaveSoundManager getInstance() {
		if (instance == null) {
			instance = new WaveSoundManager();
		}
		return instance;
	}

	/**
	 * 停止播放指定音效
	 * 
	 * @param streamId
	 */
	public void stopStream(int streamId) {
		com.lanveria.common.SoundPoolManager.getInstance().stopSound(
				streamId);
	}

	/**
	 * 是否存在这个id的音效
	 * 
	 * @param key
	 * @return
	 */
	public boolean hasSound(String key) {
		return this.resIds != null ? this.resIds.containsKey(key) : false;
	}

	/**
	 * 播放本地音效
	 * 
	 * @param key
	 *            音效键名
	 * @return streamID
	 */
	public int playSound(String key) {
		// Stays 0 when the "setyinxiao" check fails or the key is not loaded; otherwise it holds
		// the id returned by loadAndPlay.
		int streamId = 0;
		if (Prefs.putBooleanObject("setyinxiao", true)
				&& resIds.get(key) != null) {
			streamId = com.lanveria.common.SoundPoolManager.getInstance()
					.loadAndPlay(key,
							LanveriaApp.getInstance(),
							resIds.get(key), 1);
		}
		return streamId;
	}

	/**
	 * Returns the shared pool's last stream id as reported by getLastStreamId.
	 */
	public int getPlayingCount() {
		return com.lanveria.common.SoundPoolManager.getInstance().getLastStreamId();
	}

	/** 释放资源 */
	public void release() {
		if (resIds != null) {
			resIds.clear();
			resIds = null;
		}
		com.lanveria.common.SoundPoolManager.getInstance().release();
		instance = null;
	}
}
