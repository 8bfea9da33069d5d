package com.lanveria;

/**
 * Outcome of a PHP request, delivered by PhpResult according to its code: 0 success,
 * 1 user-defined error, -2 JSON error, -3 failure, otherwise network error or abort.
 */
public interface TaskCallback {

	void onSucceed();

	void onFailed();

	void onAbort(String msg);

	void onJsonError(String msg);

	void onNetWorkError(String msg);

	void onUserDefineError(int code, String msg);
}
