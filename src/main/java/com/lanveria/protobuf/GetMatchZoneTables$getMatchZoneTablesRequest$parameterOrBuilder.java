package com.lanveria.protobuf;

/**
 * Read access shared by the parameter message and its builder.
 */
public interface GetMatchZoneTables$getMatchZoneTablesRequest$parameterOrBuilder extends
		com.google.protobuf.MessageOrBuilder {

	// required uint32 ttype = 1;
	/**
	 * <code>required uint32 ttype = 1;</code>
	 */
	boolean hasTtype();
	/**
	 * <code>required uint32 ttype = 1;</code>
	 */
	int getTtype();
}
