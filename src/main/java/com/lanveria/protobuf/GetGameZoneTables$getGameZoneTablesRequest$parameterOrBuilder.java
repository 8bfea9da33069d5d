package com.lanveria.protobuf;

import com.google.protobuf2.MessageOrBuilder;

/**
 * Read view shared by the message and its builder.
 */
public interface GetGameZoneTables$getGameZoneTablesRequest$parameterOrBuilder extends
		MessageOrBuilder {

	boolean hasTtype();

	int getTtype();
}
