/*
 * Read-only view of the parameter message: a presence check and getter for its optional string.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface LoadInit$loadInitRequest$parameterOrBuilder
    extends MessageOrBuilder {

	// optional string aPNSToken = 1;
	boolean hasAPNSToken();
	String getAPNSToken();
}
