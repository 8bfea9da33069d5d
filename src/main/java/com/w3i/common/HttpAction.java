package com.w3i.common;

/**
 * HTTP method of an ApiRequest.
 */
public enum HttpAction {
	GET, POST
}
