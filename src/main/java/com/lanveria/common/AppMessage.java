/*
 * Base for messages that register themselves in a static key-to-message map when constructed and
 * stay there until clear; subclasses handle delivery in onMsg, and post hands the message to
 * LanveriaApp under its id.
 */
package com.lanveria.common;

import java.util.HashMap;

public abstract class AppMessage {

	public static final int MSG_APP_LEAST = 100;

	public static final int MSG_APP_BEGIN = MSG_APP_LEAST + 100;
	
	public static final int MSG_APP_END = 0xFFFFFF;

	/*
	 * 消息标识
	 */
	public int id;

	public Object obj = null;

	private int key = 0;

	/*
	 * 消息顺序号
	 */
	private static int keySequence = 0;

	/*
	 * 消息锁
	 */
	private static byte[] lock = new byte[0];

	/*
	 * 消息表
	 */
	private static HashMap<Integer, AppMessage> messages = new HashMap<Integer, AppMessage>();

	/**
	 * Only ids from 100 up to, but not including, 0xFFFFFF are accepted; for any other id the
	 * fields keep their defaults and nothing is registered.
	 */
	public AppMessage(int ID, Object OBJ) {
		if (ID >= MSG_APP_LEAST && ID < MSG_APP_END) {
			id = ID;
			obj = OBJ;
			key = keySequence++;
			synchronized (lock) {
				messages.put(Integer.valueOf(key), this);
			}
		}
	}

	public void clear() {
		synchronized (lock) {
			messages.remove(Integer.valueOf(key));
		}
	}

	public abstract void onMsg(int keyId, Object OBJ);

	public void post() {
		LanveriaApp.getInstance().postMessage(id, this);
	}

	public void post(int id) {
		LanveriaApp.getInstance().postMessage(this.id, this, id);
	}

}
