/*
 * Plays one audio file at a time through a single MediaPlayer. Each play call stops and releases
 * the previous player before building a new one, and pause, resume and stop act on whatever player
 * is current. Volume is read once from the "music" preference at construction. The static state
 * field is shared by all instances and holds the last transition made by any of them.
 */
package com.lanveria.entity.sound;

import android.media.MediaPlayer;

import com.lanveria.common.utils.Prefs;

import java.io.IOException;

public class MusicPlayer {
	private MediaPlayer player;
	private float volume = 0.5f;
	public static final int STOP = 0;
	public static final int PLAY = 1;
	public static final int PAUSE = 2;
	public static int state = STOP;

	public MusicPlayer() {
		// Scales the 0–100 preference to MediaPlayer's 0.0–1.0 range: the default 50 gives 0.5.
		volume = Prefs.getInt("music", 50) / 100f;
	}

	/** 播放音频文件 */
	public void play(String filePath, boolean loop) {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		player = new MediaPlayer();
		try {
			player.setLooping(loop);
			player.setDataSource(filePath);
			player.prepare();
			player.start();
			player.setVolume(volume, volume);
			state = PLAY;
		} catch (IllegalStateException | IOException e) {
			e.printStackTrace();
			player.release();
			player = null;
			state = STOP;
		}
	}

	/** 暂停 */
	public void pause() {
		if (player != null) {
			player.pause();
			state = PAUSE;
		}
	}

	/** 恢复 */
	public void resume() {
		if (player != null) {
			player.start();
			state = PLAY;
		}
	}

	/** 停止 */
	public void stop() {
		if (player != null) {
			player.stop();
			player.release();
			state = STOP;
			player = null;
		}
	}
}
