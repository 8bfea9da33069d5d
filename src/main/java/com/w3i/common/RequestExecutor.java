package com.w3i.common;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * execute sends one request, and release frees the executor's own connections.
 */
public interface RequestExecutor {
	public ApiResponse execute(ApiRequest apiRequest) throws ClientProtocolException, IOException;
	public void release();
}
