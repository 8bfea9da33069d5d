/*
 * Read-only accessors for a response message, implemented by both the message and its builder;
 * each of the five fields pairs a getter with a has-method reporting whether that field was set.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface GetTablesInfo$getTablesInfoResponseOrBuilder
  extends MessageOrBuilder
{
  public abstract long getTime();
  
  public abstract boolean hasTime();
  
  public abstract Common$systemInfo getSys();
  
  /**
   * Gives sys as a read-only view without building a separate message.
   */
  public abstract Common$systemInfoOrBuilder getSysOrBuilder();
  
  public abstract boolean hasSys();
  
  public abstract GetTablesInfo$getTablesInfoResponse$results getRet();
  
  public abstract GetTablesInfo$getTablesInfoResponse$resultsOrBuilder getRetOrBuilder();
  
  public abstract boolean hasRet();
  
  public abstract int getFlag();
  
  public abstract boolean hasFlag();
  
  public abstract long getMttime();
  
  public abstract boolean hasMttime();
}
