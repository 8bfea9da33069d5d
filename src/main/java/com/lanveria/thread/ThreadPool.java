/*
 * Spreads ThreadTask work over a list of TaskThread workers, five by default. submit gives a task
 * to an idle or not yet started worker, or otherwise to the one with the shortest queue; each
 * worker starts on its first task. setPoolSize adds or stops workers within the range 1 to 20.
 * shutdown kills all workers and clears the shared instance, so the next getInstance builds a new
 * pool.
 */
package com.lanveria.thread;

import java.util.ArrayList;
import java.util.Iterator;

public class ThreadPool {
	private final int MAX_POOL_SIZE = 20;
	private int poolSize = 5;
	private ArrayList<TaskThread> threads;

	private static ThreadPool sInstance = null;

	private ThreadPool() {
		init();
	}

	public static synchronized ThreadPool getInstance() {
		if (sInstance == null) {
			sInstance = new ThreadPool();
		}

		return sInstance;
	}

	/**
	 * Example: with queue sizes 3, 1 and 2 and no worker idle, the second is picked; the first
	 * idle or unstarted worker ends the scan at once.
	 */
	private TaskThread pickLeastBusyThread() {
		Iterator<TaskThread> itr = threads.iterator();
		TaskThread result = null;

		while (itr.hasNext()) {
			TaskThread thr = (TaskThread) itr.next();
			if (thr.isIdle() || !thr.isAlive()) {
				result = thr;
				break;
			}

			if (result == null)
				result = thr;
			else
				if (result.getQueueSize() > thr.getQueueSize())
					result = thr;
		}

		return result;
	}

	private void init() {
		threads = new ArrayList<TaskThread>();

		// poolSize is read here when the instance is built, and again by setPoolSize.
		while (threads.size() < poolSize) {
			TaskThread thr = TaskThread.create();
			threads.add(thr);
		}
	}

	public synchronized void shutdown() {
		if (threads != null) {
			Iterator<TaskThread> itr = threads.iterator();

			while (itr.hasNext()) {
				TaskThread thr = (TaskThread) itr.next();
				// Pool workers come from TaskThread.create, so kill stops each one after its
				// current task.
				thr.kill();
			}

			sInstance = null;
			threads = null;
		} else {
			sInstance = null;
		}
	}

	public synchronized void submit(ThreadTask task) {
		TaskThread worker = pickLeastBusyThread();

		worker.addTask(task);
	}

	/**
	 * Example: a count of 0 becomes 1, and 50 becomes 20.
	 */
	public synchronized void setPoolSize(int count) {
		poolSize = count;

		if (poolSize < 1) {
			poolSize = 1;
		}

		if (poolSize > MAX_POOL_SIZE) {
			poolSize = MAX_POOL_SIZE;
		}

		if (threads != null) {
			while (threads.size() < poolSize) {
				threads.add(TaskThread.create());
			}
			// Only threads with nothing queued are stopped, so no submitted task is lost.
			for (int i = threads.size() - 1; i >= 0 && threads.size() > poolSize; i--) {
				if (threads.get(i).getQueueSize() == 0) {
					threads.remove(i).kill();
				}
			}
		}
	}
}
