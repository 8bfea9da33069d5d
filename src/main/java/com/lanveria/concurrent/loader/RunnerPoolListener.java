/*
 * Turns the raw TaskListener callbacks into Task calls: onTask casts and runs execute, onTaskDone
 * casts and runs cleanup, and a non-Task object throws ClassCastException.
 */
package com.lanveria.concurrent.loader;

import com.lanveria.concurrent.TaskListener;

class RunnerPoolListener implements TaskListener {
	final RunnerPoolLoader loader;

	RunnerPoolListener(RunnerPoolLoader loader) {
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
