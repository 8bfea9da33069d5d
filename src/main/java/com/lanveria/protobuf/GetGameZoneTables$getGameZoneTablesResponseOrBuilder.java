/*
 * Read access to the response's five fields, implemented by getGameZoneTablesResponse. Each has
 * method reports whether that field's presence bit is set.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public abstract interface GetGameZoneTables$getGameZoneTablesResponseOrBuilder extends MessageOrBuilder
{
  public abstract int getFlag();

  public abstract long getMttime();

  /**
   * getRet and getSys return nested messages, and their OrBuilder variants return the same objects
   * typed as the read-only interfaces.
   */
  public abstract GetGameZoneTables$getGameZoneTablesResponse$results getRet();

  public abstract GetGameZoneTables$getGameZoneTablesResponse$resultsOrBuilder getRetOrBuilder();

  public abstract Common$systemInfo getSys();

  public abstract Common$systemInfoOrBuilder getSysOrBuilder();

  public abstract long getTime();

  public abstract boolean hasFlag();

  public abstract boolean hasMttime();

  public abstract boolean hasRet();

  public abstract boolean hasSys();

  public abstract boolean hasTime();
}
