/*
 * Task-typed pool on RunnerHub: the constructor clamps the count to 1–9, adds Runner-1 to
 * Runner-(n-1) beside Runner-0, then sets a RunnerPoolListener, which setListener passes to every
 * runner.
 */
package com.lanveria.concurrent.loader;

import com.lanveria.concurrent.TaskRunner;

/**
 * 一个多处理线程异步加载器，该加载器使用一个队列作为任务的提交对象，
 * 并使用一组处理线程处理队列中的任务。
 */
public class RunnerPoolLoader extends RunnerHub<Task> {
	private static final int DEFAULT_RUNNER_COUNT = 3;

	private int runnerCount;

	public RunnerPoolLoader() {
		// DEFAULT_RUNNER_COUNT is passed as the queue capacity, so new RunnerPoolLoader() gets
		// capacity 3 and 3 runners.
		this(DEFAULT_RUNNER_COUNT);
	}

	public RunnerPoolLoader(int queueCapacity) {
		this(queueCapacity, DEFAULT_RUNNER_COUNT);
	}

	public RunnerPoolLoader(int queueCapacity, int runnerCount) {
		super(queueCapacity);
		setRunnerCount(runnerCount);
		createRunners();
		installListener();
	}

	private void setRunnerCount(int runnerCount) {
		this.runnerCount = (runnerCount <= 0 || runnerCount >= 10) ? DEFAULT_RUNNER_COUNT : runnerCount;
	}

	private void createRunners() {
		for (int i = 1; i < runnerCount; i++) {
			addRunner("Runner-" + i, new TaskRunner<Task>());
		}
	}

	private void installListener() {
		super.setListener(new RunnerPoolListener(this));
	}
}
