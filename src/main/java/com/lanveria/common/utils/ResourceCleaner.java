/*
 * Lazily creates and starts one shared RunnerPoolLoader and hands each submitted task to it.
 * stopLoader finishes that loader and clears the field, so the next submit starts a fresh one.
 */
package com.lanveria.common.utils;

import com.lanveria.concurrent.loader.RunnerPoolLoader;
import com.lanveria.concurrent.loader.Task;

public class ResourceCleaner {
	private static RunnerPoolLoader loader;

	public static void submit(Task run) {
		ResourceCleaner.getLoader().process(run);
	}

	private static RunnerPoolLoader getLoader() {
		if (loader == null) {
			loader = new RunnerPoolLoader(100);
			loader.start();
		}
		return loader;
	}

	public static void stopLoader() {
		if (loader != null) {
			loader.finish();
			loader = null;
		}
	}

}
