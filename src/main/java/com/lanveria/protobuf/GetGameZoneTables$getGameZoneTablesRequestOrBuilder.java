/*
 * Gives read access to the request's header and parameter block and reports whether each is set.
 * The request message implements it, returning the same stored object from each plain getter and
 * from its OrBuilder form.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public abstract interface GetGameZoneTables$getGameZoneTablesRequestOrBuilder extends MessageOrBuilder
{
  public abstract Common$requestHeader getHeader();

  public abstract Common$requestHeaderOrBuilder getHeaderOrBuilder();

  public abstract GetGameZoneTables$getGameZoneTablesRequest$parameter getParam();

  public abstract GetGameZoneTables$getGameZoneTablesRequest$parameterOrBuilder getParamOrBuilder();

  public abstract boolean hasHeader();

  public abstract boolean hasParam();
}
