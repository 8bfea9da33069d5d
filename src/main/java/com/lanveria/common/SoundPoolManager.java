/*
 * Wraps a lazily created SoundPool shared through a singleton, and maps caller-chosen names to
 * loaded sample ids so a repeated request replays the sample instead of reloading it. loadSound
 * and loadSoundFromPath play a sample once, while loadAndPlay starts a loop. On API levels above
 * 8, playback of a new sample waits for the load-complete listener; on level 8 and below, play is
 * called right after load. The listener classes use playOnLoad and lastStreamId, and release
 * unloads every sample and drops the singleton.
 */
package com.lanveria.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SoundPoolManager {
	/**
	 * 支持多个流并行播放
	 */
	public final int maxStreams = 10;

	private SoundPool soundPool = null;

	private static SoundPoolManager instance = null;

	private HashMap<String, Integer> soundIds = null;

	private String tag = "AudioPool";

	private boolean logEnabled = false;

	private int sdkVersion = 0;
	
	/**
	 * Read by SoundLoadVolumeListener; a looped sample starts on load only while this is true.
	 */
	boolean playOnLoad = false;
	/**
	 * Stream id of the loop started by SoundLoadVolumeListener, which is the only code that sets
	 * it; release resets it to 0.
	 */
	int lastStreamId = 0;
	
	public SoundPoolManager() {
		sdkVersion = Build.VERSION.SDK_INT;
	}

	/**
	 * 播放指定音效.
	 */
	final boolean playSound(Context context, int soundId) {
		boolean ret = false;
		if (soundPool != null) {
			// The current music stream volume index is passed unchanged as both the left and the
			// right volume.
			AudioManager am = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			float streamVolumeCurrent = am
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Priority 1, no loop, normal rate; the method returns true whenever a pool exists,
			// whatever play returns.
			soundPool.play(soundId, streamVolumeCurrent, streamVolumeCurrent,
					1, 0, 1.0f);
			ret = true;
		}
		return ret;
	}
	
	final int playSoundReturnId(Context context, int soundId) {
		int ret = 0;
		if (soundPool != null) {
			AudioManager am = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			float streamVolumeCurrent = am
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// A loop value of -1 repeats until the stream is stopped. The method returns the
			// stream id, or 0 when there is no pool.
			ret = soundPool.play(soundId, streamVolumeCurrent, streamVolumeCurrent,
					1, -1, 1.0f);
		}
		return ret;
	}

	/**
	 * Synchronized, so concurrent first calls get the same object.
	 */
	public synchronized static SoundPoolManager getInstance() {
		if (instance == null) {
			instance = new SoundPoolManager();
		}
		return instance;
	}
	public void setPlayOnLoad(boolean flag){
		playOnLoad = flag;
	}
	/**
	 * 加载音频文件到 SoundPool 中．
	 * 
	 * @param fileName
	 *            音频在 SoundPool 中的名字
	 * @param fd
	 *            音频资源的 id
	 * @param priority
	 *            暂时没用到 ?
	 * @return 是否加载成功
	 */
	public boolean loadSound(String fileName, Context context, int fd,
			int priority) {
		boolean ret = false;
		if (soundPool == null) {
			// The pool and the name map are created together on the first load; the last argument
			// is the SoundPool source quality.
			soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 50);
			soundIds = new HashMap<String, Integer>();
		}
		// A known name is replayed without loading again and counts as success.
		if (soundIds.containsKey(fileName)) {
			playSound(LanveriaApp.getApp(), soundIds.get(fileName).intValue());
			ret = true;
		} else {
			// The pool is shared with loadAndPlay, so each load sets its own listener first.
			if (sdkVersion > 8) {
				soundPool.setOnLoadCompleteListener(new SoundLoadPlayListener(this));
			}
			// A zero id counts as failure: the name is not stored and false is returned.
			int soundId = soundPool.load(context, fd, priority);
			if (soundId != 0) {
				soundIds.put(fileName, soundId);
				// On API 8 and below, play is called right after load instead of waiting for a
				// listener.
				if (sdkVersion <= 8) {
					playSound(LanveriaApp.getApp(), soundId);
				}
				ret = true;
			}

		}
		return ret;
	}
	
	public int loadAndPlay(String fileName, Context context, int fd,
			int priority) {
		int ret = 0;
		// Creating the pool here already sets playOnLoad on newer API levels; for a new name it is
		// set again below.
		if (soundPool == null) {
			soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 50);
			if (sdkVersion > 8) {
				playOnLoad = true;
			}
			soundIds = new HashMap<String, Integer>();
		}
		if (soundIds.containsKey(fileName)) {
			// For a cached sample the loop starts at once and its stream id is returned directly.
			ret = playSoundReturnId(LanveriaApp.getApp(), soundIds.get(fileName).intValue());
		} else {
			// On newer API levels this method returns 0 for a new name; the stream id reaches
			// lastStreamId through SoundLoadVolumeListener once loading completes.
			if (sdkVersion > 8) {
				soundPool.setOnLoadCompleteListener(new SoundLoadVolumeListener(this));
				playOnLoad = true;
			}
			int soundId = soundPool.load(context, fd, priority);
			if (soundId != 0) {
				soundIds.put(fileName, soundId);
				if (sdkVersion <= 8) {
					ret = playSoundReturnId(LanveriaApp.getApp(), soundId);
				}
			}

		}
		return ret;
	}

	/**
	 * 从 {@link SoundPool} 中删除音频, 并回收内存空间.
	 * 
	 * @param fileName
	 * @return 是否已删除
	 */
	public boolean unloadSound(String fileName) {
		boolean ret = false;
		// Returns false both before the pool exists and for an unknown name.
		if (soundPool == null) {
			if (logEnabled) {
				AppLog.logVerboseTag(tag, "SoundPool doesn't init " + fileName);
			}
		} else if (soundIds.containsKey(fileName)) {
			int id = soundIds.get(fileName).intValue();
			soundPool.unload(id);
			soundIds.remove(fileName);
			ret = true;
		}
		return ret;
	}

	public void stopSound(int streamId) {
		if (soundPool != null) {
			// Clearing playOnLoad first keeps a looped sample that is still loading from starting
			// later.
			playOnLoad = false;
			soundPool.stop(streamId);
		}
	}

	/**
	 * 从文件加载音频到 SoundPool 中并播放.
	 */
	public boolean loadSoundFromPath(final String fileName, final String path,
			int priority) {
		boolean ret = false;
		// A missing file returns false without creating the pool.
		if ((new File(path)).exists()) {
			if (soundPool == null) {
				soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC,50);
				soundIds = new HashMap<String, Integer>();
				if (logEnabled) {
					AppLog.logVerboseTag(tag, "soundpool create in path");
				}
			}
			if (soundIds.containsKey(fileName)) {
				playSound(LanveriaApp.getApp(), soundIds.get(fileName).intValue());
				ret = true;
			} else {
				if (sdkVersion > 8) {
					soundPool.setOnLoadCompleteListener(new SoundLoadPlayListener(this));
				}
				int soundId = soundPool.load(path, priority);
				if (soundId != 0) {
					soundIds.put(fileName, soundId);
					if (sdkVersion <= 8) {
						playSound(LanveriaApp.getApp(), soundId);
					}
					ret = true;
				}
			}
		}
		return ret;
	}

	
	public int getLastStreamId(){
		return lastStreamId;
	}
	
	public void release() {
		if (soundPool != null) {
			// The names are copied first because unloadSound removes entries from soundIds during
			// the loop.
			List<String> keyNames = new ArrayList<String>(soundIds.keySet());
			Iterator<String> iterateurs = keyNames.iterator();

			while (iterateurs.hasNext()) {
				unloadSound(iterateurs.next());
			}
			soundPool.release();
			soundPool = null;
			soundIds.clear();
			soundIds = null;
			lastStreamId = 0;
		}
		// The instance is cleared even when no pool existed, so the next getInstance builds a new
		// manager.
		instance = null;
	}
}
