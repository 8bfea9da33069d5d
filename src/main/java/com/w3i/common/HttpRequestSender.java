/*
 * Sends an ApiRequest over Apache HttpClient and returns the filled ApiResponse. execute checks
 * the request, URL and scheme, recording a negative status code for each local failure, then
 * dispatches to executeGet or executePost; each asks for gzip, picks a client and reads the reply
 * through readResponse. Transport failures surface as ClientProtocolException or IOException
 * rather than as status codes.
 */
package com.w3i.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class HttpRequestSender implements RequestExecutor {
	/**
	 * The fallback client; release shuts it down and clears it.
	 */
	private HttpClient client = null;

	public HttpRequestSender() {
		client = new DefaultHttpClient();
	}

	public HttpRequestSender(HttpClient client) {
		this.client = client;
	}

	/**
	 * Reads the reply into apiResponse. The body is asked for with gzip, so a gzip-encoded body is
	 * unwrapped first; it must be read into a string before consumeContent releases the stream.
	 */
	private void readResponse(ApiResponse apiResponse, HttpResponse httpResponse) throws IOException {
		HttpEntity entity = httpResponse.getEntity();
		try {
			InputStream content = entity.getContent();
			Header contentEncoding = entity.getContentEncoding();
			// The header test ignores case, so "GZIP" is unwrapped too; with no Content-Encoding
			// header the stream is read as is.
			if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding.getValue())) {
				content = new GZIPInputStream(content);
			}
			apiResponse.setResponse(content);
			apiResponse.setStatus(SdkConstants.RECEIVED_STATUS);
			apiResponse.setStatusCode(httpResponse.getStatusLine().getStatusCode());
		} finally {
			entity.consumeContent();
		}
	}

	private ApiResponse executeGet(ApiRequest apiRequest)
			throws ClientProtocolException, IOException {
		ApiResponse apiResponse = apiRequest.generateResponse();
		apiResponse.setUrl(apiRequest.getUrl());
		HttpGet httpGet = new HttpGet(apiRequest.getUrl());
		httpGet.addHeader("Accept-Encoding", "gzip");
		// getHttpClient returns ApiRequest.defaultClient when set, else the request's own client;
		// only when both are null is this sender's client used.
		HttpClient currentClient = apiRequest.getHttpClient();
		if (currentClient == null) {
			currentClient = client;
		}
		readResponse(apiResponse, currentClient.execute(httpGet));
		return apiResponse;
	}

	private ApiResponse executePost(ApiRequest apiRequest)
			throws ClientProtocolException, IOException {
		ApiResponse apiResponse = apiRequest.generateResponse();
		apiResponse.setUrl(apiRequest.getUrl());

		// A null body ends here with status code -2 and a null response body, without opening a
		// connection.
		if (apiRequest.getRequest() == null) {
			SdkLogger.debug("RESTServiceManager.httpPost(): "
					+ apiRequest.getRequestType() + " is null");
			apiResponse.setStatusCode(-2);
			apiResponse.setStatus(SdkConstants.REQUEST_BODY_NULL_MESSAGE);
			apiResponse.setResponse(null);
			return apiResponse;
		}
		HttpPost httpPost = new HttpPost(apiRequest.getUrl());
		httpPost.addHeader("Accept", "application/json");
		httpPost.addHeader("Content-Type", "application/json");
		httpPost.addHeader("Accept-Encoding", "gzip");
		try {
			httpPost.setEntity(new StringEntity(apiRequest.getRequest(),
					HTTP.UTF_8));
		} catch (java.nio.charset.UnsupportedCharsetException e) {
			SdkLogger
					.debug("RESTServiceManager.httpPost(): UnsupportedEncodingException -> failed to request entity");
			e.printStackTrace();
			// Recorded as -1 so the caller sees a failed status instead of an exception.
			apiResponse.setStatusCode(-1);
			apiResponse.setStatus(SdkConstants.UTF8_CONVERSION_ERROR);
			apiResponse.setResponse(null);
			return apiResponse;
		}
		HttpClient currentClient = apiRequest.getHttpClient();
		if (currentClient == null) {
			currentClient = client;
		}
		readResponse(apiResponse, currentClient.execute(httpPost));
		return apiResponse;
	}

	@Override
	public ApiResponse execute(ApiRequest apiRequest)
			throws ClientProtocolException, IOException {
		ApiResponse apiResponse;
		if (apiRequest == null) {
			// A null request still gets a response object: status code -10 and a null body.
			apiResponse = new ApiResponse(-10, SdkConstants.REQUEST_NULL_MESSAGE,
					null);
		} else {
			// Used only for the error codes below; executeGet and executePost build and return a
			// fresh response of their own.
			apiResponse = apiRequest.generateResponse();
			apiResponse.setUrl(apiRequest.getUrl());
			if (apiRequest.getUrl() == null) {
				apiResponse.setStatusCode(-11);
				apiResponse.setStatus(SdkConstants.REQUEST_URL_NULL_MESSAGE);
			}
			else
			{
				if (apiRequest.getUrl().startsWith("http://") || apiRequest.getUrl().startsWith("https://"))
				{
					switch (apiRequest.getHttpAction()) {
						case GET:
							return executeGet(apiRequest);
						case POST:
							return executePost(apiRequest);
						default:
							break;
					}
				}
				apiResponse.setStatusCode(-12);
				apiResponse.setStatus(SdkConstants.REQUEST_URL_INVALID_MESSAGE);
			}
		}
		return apiResponse;
	}

	@Override
	public void release() {
		// Shuts down only the sender's own client; clients supplied through a request are left
		// open.
		if (client != null) {
			client.getConnectionManager().shutdown();
			client = null;
		}

	}
}
