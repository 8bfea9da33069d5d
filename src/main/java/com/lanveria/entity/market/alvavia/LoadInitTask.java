/*
 * Sends System.loadInit with an empty parameter map, a retry count of 0 and a limit value of
 * 20000. It lets AlvaviaLoader parse the result only when resultCode is 0. A back press aborts
 * both request objects.
 */
package com.lanveria.entity.market.alvavia;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

/**
 * 获取信息接口
 */
class LoadInitTask extends BackgroundTask {
	final AlvaviaLoader owner;

	LoadInitTask(AlvaviaLoader owner) {
		this.owner = owner;
	}

	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	PhpRequest secondaryPost = new PhpRequest();

	@Override
	public void onThreadRun() {
		// 准备loadInit参数列表
		TreeMap<String, Object> postParams = new TreeMap<String, Object>();
		// 开始发送loadInit请求
		post.setRetryCount(0);
		post.send(phpResult, "System.loadInit", postParams, 20000);
		// A non-zero code leaves the result unparsed, so user info is not applied.
		if (phpResult.resultCode == 0) {
			// 处理loadInit返回结果
			owner.handleInitResponse(phpResult);
		}
	}

	@Override
	public void onUIBackPressed() {
		// 终止post请求
		if (post != null) {
			post.abort();
		}
		if (secondaryPost != null) {
			secondaryPost.abort();
		}
	}

	@Override
	public void onAfterUIRun() {
	}
}
