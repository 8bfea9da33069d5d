/*
 * Shows popups one at a time in the order they were enqueued, through a static list behind a
 * singleton. show removes the head and gives it a DismissCallback, so closing that popup shows the
 * next; show must be called once to start the chain and does nothing on an empty queue.
 */
package com.lanveria.common;

import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

public class PopupQueue {
	
	private static List<QueueEntry> queue = new ArrayList<QueueEntry>();
	
	private static PopupQueue instance = new PopupQueue();
	
	private PopupQueue(){}
	
	public static PopupQueue getInstance(){
		return instance;
	}
	
	/**
	 * Defaults to centred and focusable.
	 */
	public void enqueue(LanveriaActivity act, int windowType, BasePopupWindow<?> popup){
		enqueue(act, windowType, popup, Gravity.CENTER, true);
	}
	
	public void enqueue(LanveriaActivity act, int windowType, BasePopupWindow<?> popup, int gravity, boolean focusable){
		QueueEntry entry = new QueueEntry(this);
		entry.windowType = windowType;
		entry.activity = act;
		entry.focusable = focusable;
		entry.popup = popup;
		entry.gravity = gravity;
		queue.add(entry);
	}
	
	public void clear(){
		queue.clear();
	}
	
	public void show(){
		if (queue.size() > 0){
			QueueEntry entry = queue.remove(0);
			entry.popup.setOnPopupwindowDismissListener(new DismissCallback(this, entry));
			// Offsets are always 0, so gravity alone places the popup.
			entry.activity.openPopupWindow(entry.windowType, entry.popup, entry.gravity, 0, 0, entry.focusable);
		}
	}
}
