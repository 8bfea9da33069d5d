package com.lanrevan.sdk.model;

import com.lanrevan.pay.PayConfig;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the signed strings of the SDK's server requests.
 */
public class RequestSigner {

	/** key=value pairs sorted by key and joined with '&' */
	public static StringBuilder joinParams(Map<String, Object> params) {
		StringBuilder joined = new StringBuilder();
		for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
			if (joined.length() > 0) {
				joined.append('&');
			}
			joined.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return joined;
	}

	public static String signAoc(String referenceId, String transactionId, String msisdn, String deviceId,
			String smsId) {
		return HashUtil.hash(referenceId + transactionId + msisdn + deviceId + smsId + PayConfig.getSignKey());
	}
}
