package com.lanveria.admobile.util;

import android.content.Context;

import com.lanveria.admobile.entity.AdTask;

/**
 * Worker thread that runs one AdTask each time setRun(true) wakes it, then goes back to waiting.
 */
class TaskThread extends Thread{
	
	public Context context;
	private boolean isRunning;
	public int flag;
	private AdTask task;
	
	public TaskThread(int flag, Context c) {
		super();
		this.flag = flag;
		context = c;
	}

	public boolean isRunning() {
		return isRunning;
	}

	/**
	 * run() holds the monitor for its whole life; wait() releases it, so setRun can only get in
	 * while this thread is waiting.
	 */
	public synchronized void run() {
		while (true) {
			//线程加锁调用
			if (!isRunning) {
				try {
					wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// isRunning为true之后
			try {
				// A null task is skipped, but isRunning is still reset below.
				if (task != null) {
					// The thread's context is pushed onto the task before every run, overwriting
					// any context the task held.
					task.context = context;
					if (task.offLineFlag) {
						task.offLineTask();
					} else {
						task.execute();
					}
					
					
				}
			} catch (Exception e) {
				e.printStackTrace();	
			}
			// Reset after each run, so every task needs a fresh setRun(true) to run.
			setRun(false);	
		}
	}

	/**
	 * Not synchronized; a task set while one is running is picked up on the next wakeup.
	 */
	public void setArgument(AdTask task) {
		this.task = task;
	}
	
	/**
	 * Only true wakes the worker; false just clears the flag.
	 */
	public synchronized void setRun(boolean run) {
		isRunning = run;
		if (isRunning) {
			notify();
		}
	}
}
