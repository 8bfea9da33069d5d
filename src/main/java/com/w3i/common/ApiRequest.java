package com.w3i.common;

import org.apache.http.client.HttpClient;

/**
 * Base for one HTTP call. Subclasses build the body in generateRequest and supply the response
 * type in generateResponse.
 */
public abstract class ApiRequest {
	private String url;
	private String request;
	private String requestType;
	private HttpAction httpAction;
	private RequestListener listener = null;
	private HttpClient httpClient = null;
	/**
	 * When set, this client is returned for every request and overrides any client set on a single
	 * request.
	 */
	public static HttpClient defaultClient = null;

	public ApiRequest() {
	}

	public ApiRequest(String url, String request, String requestType,
			HttpAction httpAction) {
		this.url = url;
		this.request = request;
		this.requestType = requestType;
		setHttpAction(httpAction);
	}

	/**
	 * Executes the listener if it is provided and it has not been executed
	 * before. It also sets the listener to 'null' after executing it once.
	 */
	public void executeListener(boolean status, ApiResponse response) {
		// Clearing the listener after the call makes it fire at most once, even when several
		// failure paths report.
		if (listener != null) {
			listener.requestCompleted(status, response);
			listener = null;
		}
	}

	/**
	 * This is executed just before the request is made. It creates the request.
	 */
	public abstract void generateRequest();

	public abstract ApiResponse generateResponse();

	public HttpAction getHttpAction() {
		return httpAction;
	}

	/**
	 * May return null, in which case HttpRequestSender uses its own client.
	 */
	public HttpClient getHttpClient() {
		if (ApiRequest.defaultClient != null) {
			ApiRequest.defaultClient.equals(this);
			return ApiRequest.defaultClient;
		}
		return httpClient;
	}

	public String getRequest() {
		return request;
	}

	public String getRequestType() {
		return requestType;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Hook for work after the request; does nothing by default.
	 */
	public void postExecute() {

	}

	/**
	 * This is executed just before the request is made
	 */
	public void preExecute() {

	}

	protected void setHttpAction(HttpAction httpAction) {
		this.httpAction = httpAction;
	}

	public void setHttpClient(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	/**
	 * The listener that should be executed when this request is completed.
	 */
	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	protected void setRequest(String request) {
		this.request = request;
	}

	protected void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	protected void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Returns true if the request has the necessary conditions to be executed.
	 */
	public abstract boolean shouldExecute();
}
