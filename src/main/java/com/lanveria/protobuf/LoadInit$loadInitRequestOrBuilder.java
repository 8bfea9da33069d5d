/*
 * Read-only view shared by the request and its builder: presence checks and getters for the
 * required header and the optional parameter.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface LoadInit$loadInitRequestOrBuilder
    extends MessageOrBuilder {

	// required requestHeader header = 1;
	boolean hasHeader();
	Common$requestHeader getHeader();
	Common$requestHeaderOrBuilder getHeaderOrBuilder();

	// optional parameter param = 2;
	boolean hasParam();
	LoadInit$loadInitRequest$parameter getParam();
	LoadInit$loadInitRequest$parameterOrBuilder getParamOrBuilder();
}
