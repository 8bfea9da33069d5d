/*
 * Worker thread that runs ThreadTask objects one at a time in queue order, calling execute and
 * then onFinished. addTask starts the thread on first use and wakes it when it is idle. run takes
 * tasks from the front of the queue under the thread's lock and waits on that lock when the queue
 * is empty. kill ends the loop for any instance except the shared one.
 */
package com.lanveria.thread;

import java.util.ArrayList;

public class TaskThread extends Thread {
	/**
	 * Set by run just before it waits and cleared by wakeUp, so notify is sent only when the
	 * thread is waiting.
	 */
	private boolean idle = false;
	private boolean running = true;
	private ArrayList<ThreadTask> taskQueue = new ArrayList<ThreadTask>();

	private static TaskThread sInstance = null;

	private TaskThread() {
	}

	public static TaskThread getInstance() {
		if (sInstance == null) {
			sInstance = new TaskThread();
		}

		return sInstance;
	}

	/**
	 * 创建一个新的任务线程（不是共享实例）
	 * 
	 * @return
	 */
	public static TaskThread create() {
		return new TaskThread();
	}

	private synchronized void wakeUp() {

		if (idle) {
			notify();
			idle = false;
		}
	}

	boolean isIdle() {
		return idle;
	}

	synchronized int getQueueSize() {
		return taskQueue.size();
	}

	public void addTask(ThreadTask task) {
		addTask(task, false);
	}

	public synchronized void addTask(ThreadTask task, boolean clearFirst) {
		if (clearFirst) {
			taskQueue.clear();
		}
		taskQueue.add(task);

		if (!isAlive()) {
			start();
		}

		wakeUp();
	}

	public synchronized void kill() {
		if (this != sInstance) {
			running = false;
			wakeUp();
		}
	}

	public void run() {
		ThreadTask task;

		while (running) {
			synchronized (this) {
				// Tasks run outside the lock, so addTask can queue more work while one executes.
				task = taskQueue.size() > 0 ? (ThreadTask) taskQueue.remove(0) : null;
			}
			if (task != null) {

				task.execute();

				task.onFinished();
			} else {
				synchronized (this) {
					// The queue is checked again under the lock because a task may have been added
					// after the first check; waiting then would miss that task's wakeUp.
					if (taskQueue.size() > 0) {
						continue;
					}
					idle = true;

					try {
						wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
