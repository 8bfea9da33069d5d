/*
 * Single-runner RunnerHub of Task; both constructors install a listener that executes and cleans
 * up tasks.
 */
package com.lanveria.concurrent.loader;

/**
 * 一个简易的异步加载器对象
 */
public class ListeningLoader extends RunnerHub<Task> {
	public ListeningLoader() {
		installListener();
	}

	public ListeningLoader(int queueCapacity) {
		super(queueCapacity);
		installListener();
	}

	private void installListener() {
		super.setListener(new ListeningLoaderListener(this));
	}
}
