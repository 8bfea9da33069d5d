package com.lanveria;

/**
 * Told by LoadingHelper when the screen turns on, turns off, or is unlocked while a room is open.
 */
public interface RoomStateListener {

	void onEnterRoom();

	void onExitRoom();

	void onReenterRoom();
}
