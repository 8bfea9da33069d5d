/*
 * Read access to ttype; hasTtype separates an unset field from zero.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface GetGameZoneTables$getGameZoneTablesRequest$parameterOrBuilder extends
		MessageOrBuilder {

	boolean hasTtype();

	int getTtype();
}
