package com.lanrevan.interfaceClass;

/**
 * Stand-in for the LanreVan SDK's HTTP answer: status code and body.
 */
public class HttpResponse {
	private final int code;
	private final String body;

	public HttpResponse(int code, String body) {
		this.code = code;
		this.body = body;
	}

	public int getCode() { return code; }
	public String getBody() { return body; }
	public String getContent() { return body; }
}
