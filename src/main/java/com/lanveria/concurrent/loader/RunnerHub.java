/*
 * Keeps named TaskRunner objects in a map, all wired to one TaskQueue the hub owns, and process
 * hands elements to that queue. A listener set on the hub reaches existing runners at once and
 * runners added later through configureRunner. finish stops and removes each runner in the map.
 */
package com.lanveria.concurrent.loader;

import com.lanveria.concurrent.TaskListener;
import com.lanveria.concurrent.TaskQueue;
import com.lanveria.concurrent.TaskRunner;

import java.util.HashMap;

public class RunnerHub<E> {
	public static final String MAIN_RUNNER_KEY = "Runner-0";

	private TaskQueue<E> taskQueue = null;
	private TaskListener<E> listener = null;
	private HashMap<String, TaskRunner<E>> runners;

	public RunnerHub() {
		this(10);
	}

	public RunnerHub(int queueCapacity) {
		// The queue and the map must exist before addRunner, because configureRunner gives the
		// queue to Runner-0 and the map then stores it.
		taskQueue = new TaskQueue<E>(queueCapacity);
		runners = new HashMap<String, TaskRunner<E>>();
		addRunner(MAIN_RUNNER_KEY, new TaskRunner<E>());
	}

	public E process(E E) {
		return taskQueue.addAndEvict(E);
	}

	public void setListener(TaskListener<E> listener) {
		this.listener = listener;
		for (String key : runners.keySet()) {
			TaskRunner<E> runner = getRunner(key);
			runner.setListener(listener);
		}
	}

	public void addRunner(String key, TaskRunner<E> runner) {
		configureRunner(runner);
		runners.put(key, runner);
	}

	public void configureRunner(TaskRunner<E> runner) {
		runner.setQueue(taskQueue);
		if (listener != null) {
			runner.setListener(listener);
		}
	}

	public void removeRunner(String key) {
		TaskRunner<E> runner = runners.remove(key);
		if (runner != null) {
			runner.finish();
		}
	}

	public TaskRunner<E> getRunner(String key) {
		return runners.get(key);
	}

	public void finish() {
		// Keys are copied first because removeRunner changes the map; removing while iterating
		// keySet would throw ConcurrentModificationException.
		Object[] keys = runners.keySet().toArray();
		for (Object key : keys) {
			String keyId = String.valueOf(key);
			removeRunner(keyId);
		}
	}

	public HashMap<String, TaskRunner<E>> getRunners() {
		return runners;
	}

	public TaskRunner<E> getMainRunner() {
		return getRunner(MAIN_RUNNER_KEY);
	}

	public TaskQueue<E> getTaskQueue() {
		return taskQueue;
	}

	/**
	 * Starts only the runners present now; one added afterwards needs its own start call.
	 */
	public void start() {
		for (String key : runners.keySet()) {
			TaskRunner<E> runner = getRunner(key);
			runner.start();
		}
	}
}
