/*
 * Carries one reply: status code and text, the URL, and the body read from a stream into a string
 * when the response type is STRING.
 */
package com.w3i.common;

import java.io.InputStream;
import java.util.Scanner;

public class ApiResponse {
	private String response;
	private ResponseType responseType = ResponseType.STRING;
	/**
	 * Stays "Unknown", with status code 0, until a sender sets them.
	 */
	private String status = "Unknown";
	private int statusCode;
	private String url;

	public ApiResponse() {
		super();
	}

	public ApiResponse(int status, String statusText, InputStream response) {
		super();
		this.statusCode = status;
		this.status = statusText;
		setResponse(response);
	}

	/**
	 * Joins the lines without separators, so a body of "{" and "}" on two lines becomes "{}"; a
	 * null stream yields a null body.
	 */
	private String convertInputStreamToString(InputStream is) {

		if (is != null) {
			String s = "";
			Scanner scanner = new Scanner(is, "UTF-8");
			while (scanner.hasNext()) {
				s += scanner.nextLine();
			}
			scanner.close();
			return s;
		} else {
			return null;
		}
	}

	public String getResponse() {
		return response;
	}

	protected ResponseType getResponseType() {
		return responseType;
	}

	public String getStatus() {
		return status;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getUrl() {
		return url;
	}

	public void setResponse(InputStream response) {
		// Any other response type leaves the stream unread and the body unchanged.
		if (responseType == ResponseType.STRING) {
			this.response = convertInputStreamToString(response);
		}
	}

	protected void setResponseType(ResponseType responseType) {
		this.responseType = responseType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
