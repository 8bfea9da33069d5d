package com.lanveria.php;

import static org.junit.Assert.assertEquals;

import com.lanveria.TaskCallback;

import org.junit.Test;

/** PhpResult hands each result code to the callback method its code stands for. */
public class PhpResultTest {

	static class Recorder implements TaskCallback {
		String seen = "";

		public void onSucceed() {
			seen += "ok ";
		}

		public void onFailed() {
			seen += "failed ";
		}

		public void onAbort(String msg) {
			seen += "abort:" + msg + " ";
		}

		public void onJsonError(String msg) {
			seen += "json:" + msg + " ";
		}

		public void onNetWorkError(String msg) {
			seen += "net:" + msg + " ";
		}

		public void onUserDefineError(int code, String msg) {
			seen += "user" + code + ":" + msg + " ";
		}
	}

	private static String dispatch(int code, String message) {
		PhpResult result = new PhpResult();
		result.resultCode = code;
		result.message = message;
		Recorder recorder = new Recorder();
		result.notifyCallback(recorder);
		return recorder.seen;
	}

	@Test
	public void eachCodeReachesItsCallback() {
		assertEquals("ok ", dispatch(0, ""));
		assertEquals("user1:captcha ", dispatch(1, "captcha"));
		assertEquals("json:null ret ", dispatch(-2, "null ret"));
		assertEquals("failed ", dispatch(-3, "x"));
		assertEquals("abort: ", dispatch(-4, ""));
		assertEquals("net:HTTP 500 ", dispatch(-1, "HTTP 500"));
	}
}
