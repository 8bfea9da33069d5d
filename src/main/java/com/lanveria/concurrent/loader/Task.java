/*
 * Work item whose listeners call execute on onTask and cleanup on onTaskDone.
 */
package com.lanveria.concurrent.loader;

public interface Task {
	void execute();

	void cleanup();
}
