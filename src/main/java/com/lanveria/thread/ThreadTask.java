/*
 * Unit of work for TaskThread: execute runs first, then onFinished, both on the worker thread.
 */
package com.lanveria.thread;

public interface ThreadTask {
	public void execute();
	public void onFinished();
}
