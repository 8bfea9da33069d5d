/*
 * Loop for MemoryProfiler that checks the volatile running flag only between rounds, so after kill
 * it still completes the current five-second sleep, log and registerListener.
 */
package com.lanveria.common;

class MemoryProfilerThread extends Thread {
	final MemoryProfiler profiler;

	private volatile boolean running = true;

	MemoryProfilerThread(MemoryProfiler profiler) {
		this.profiler = profiler;
	}

	public void kill() {
		running = false;
	}

	public void sleepInterval() {
		try {
			Thread.sleep(5000L);
		} catch (InterruptedException e) {
		}
	}

	@Override
	public void run() {
		while (running) {
			sleepInterval();
			profiler.log();
			profiler.registerListener();
		}

	}
}
