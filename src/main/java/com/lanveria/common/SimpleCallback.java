/*
 * One no-argument method, onDone, that callers use to signal completion.
 */
package com.lanveria.common;

/**
 * 简单回调接口
 */
public interface SimpleCallback {
	public void onDone();
}
