/*
 * Callback interface with one hook that takes a Context and another that takes a Context plus an
 * int stream id.
 */
package com.lanveria.entity.sound;

import android.content.Context;

public interface SoundCallback {
	abstract void onInit(Context instance);

	abstract void onPlay(Context instance, int stremId);
}
