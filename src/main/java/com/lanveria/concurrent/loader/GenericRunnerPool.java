/*
 * Builds a RunnerHub whose runners all share its one queue: the base class adds Runner-0,
 * createRunners adds Runner-1 to Runner-(n-1), and no listener is set here.
 */
package com.lanveria.concurrent.loader;

import com.lanveria.concurrent.TaskRunner;

/**
 * 一个通用的多处理线程异步加载器
 */
public class GenericRunnerPool<E> extends RunnerHub<E> {
	private static final int DEFAULT_RUNNER_COUNT = 3;

	private int runnerCount;

	public GenericRunnerPool() {
		this(DEFAULT_RUNNER_COUNT);
	}

	public GenericRunnerPool(int queueCapacity) {
		this(queueCapacity, DEFAULT_RUNNER_COUNT);
	}

	public GenericRunnerPool(int queueCapacity, int runnerCount) {
		super(queueCapacity);
		setRunnerCount(runnerCount);
		createRunners();
	}

	private void setRunnerCount(int runnerCount) {
		// Counts 1 to 9 are kept and any other becomes 3, e.g. 0 or 12 give 3 runners.
		this.runnerCount = (runnerCount <= 0 || runnerCount >= 10) ? DEFAULT_RUNNER_COUNT : runnerCount;
	}

	private void createRunners() {
		for (int i = 1; i < runnerCount; i++) {
			addRunner("Runner-" + i, new TaskRunner<E>());
		}
	}
}
