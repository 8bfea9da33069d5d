/*
 * Bridges the untyped TaskListener callbacks to Task: onTask casts and calls execute, onTaskDone
 * casts and calls cleanup, and an object that is not a Task throws ClassCastException.
 */
package com.lanveria.concurrent.loader;

import com.lanveria.concurrent.TaskListener;

class ListeningLoaderListener implements TaskListener {
	final ListeningLoader loader;

	ListeningLoaderListener(ListeningLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onTask(Object taskRun) {
		runTask((Task) taskRun);
	}

	public void runTask(Task taskRun) {
		taskRun.execute();
	}

	@Override
	public void onTaskDone(Object taskRun) {
		finishTask((Task) taskRun);
	}

	public void finishTask(Task taskRun) {
		taskRun.cleanup();
	}
}
