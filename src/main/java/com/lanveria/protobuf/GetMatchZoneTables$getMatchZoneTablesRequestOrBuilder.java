/*
 * Read-only accessors shared by the request message and its builder, so callers can read header
 * and param, and whether each is present, from either.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface GetMatchZoneTables$getMatchZoneTablesRequestOrBuilder extends MessageOrBuilder
{

	public abstract boolean hasHeader();

	public abstract Common$requestHeader getHeader();

	public abstract Common$requestHeaderOrBuilder getHeaderOrBuilder();

	public abstract boolean hasParam();

	public abstract GetMatchZoneTables$getMatchZoneTablesRequest$parameter getParam();

	public abstract GetMatchZoneTables$getMatchZoneTablesRequest$parameterOrBuilder getParamOrBuilder();
}
