/*
 * Holds the static registry from billing type to processor and tracks one current AsyncTask.
 * setCurrentTask cancels any running task before storing the new one, and completeTask clears it
 * only when given that same task. dispatchNext starts the head of
 * PaymentController.pendingBillings and then removes it.
 */
package com.lanrevan.payflow;

import android.os.AsyncTask;

import com.lanrevan.data.Billing;

import java.util.HashMap;
import java.util.Map;

public class PaymentTaskManager
{
	/**
	 * Handler instances are reused for every billing. Types 0 and 2 both use
	 * StandardPaymentHandler, 3 and 4 SmsPaymentHandler, and 5 and 6 ExternalPaymentHandler.
	 */
	static final Map handlerMap;

	public static boolean legacyFlow = false;
	public static int retryDelayMs = 500;
	public static int timeoutMs = 20000;
	public static int maxRetries = 10;

	// billing type -> handler
	static
	{
		handlerMap = new HashMap();
		handlerMap.put(0, new StandardPaymentHandler());
		handlerMap.put(1,new AocPaymentHandler());
		handlerMap.put(2, new StandardPaymentHandler());
		handlerMap.put(3, new SmsPaymentHandler());
		handlerMap.put(4, new SmsPaymentHandler());
		handlerMap.put(5, new ExternalPaymentHandler());
		handlerMap.put(6, new ExternalPaymentHandler());
		handlerMap.put(8, new ThPrefixPaymentHandler());
	}

	private static AsyncTask currentTask;

	protected static boolean completeTask(AsyncTask task) {
		boolean bool = true;
		if (isCurrentTask(task))
			currentTask = null;
		else {
			bool = false;
		}
		return bool;
	}

	protected static void cancelCurrentTask()
	{
		if (currentTask != null) {
			if (!currentTask.isCancelled())
				currentTask.cancel(true);
			currentTask = null;
		}
	}

	protected static boolean isCurrentTask(AsyncTask task)
	{
		// A cancelled current task reads as null here, so it no longer matches the task passed in.
		return task == getCurrentTask();
	}

	protected static void setCurrentTask(AsyncTask task) {
		cancelCurrentTask();
		currentTask = task;
	}

	protected static AsyncTask getCurrentTask() {
		return (currentTask != null) && !currentTask.isCancelled() ? currentTask : null;
	}

	public static void dispatchNext() {
		// The billing is removed only after its task is started, and the started task is not
		// recorded through setCurrentTask.
		BillingTask.start((Billing) PaymentController.pendingBillings.firstElement(), "");
		PaymentController.pendingBillings.remove(0);
	}
}
