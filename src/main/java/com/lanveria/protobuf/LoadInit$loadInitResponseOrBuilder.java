/*
 * Read-only contract for the load-init response, shared by the message and its builder. The sys
 * and ret sub-messages each have a plain getter and an OrBuilder getter, and each field has a
 * has-method for presence.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public abstract interface LoadInit$loadInitResponseOrBuilder
  extends MessageOrBuilder
{
  public abstract int getFlag();
  
  public abstract long getMttime();
  
  public abstract LoadInit$loadInitResponse$results getRet();
  
  public abstract LoadInit$loadInitResponse$resultsOrBuilder getRetOrBuilder();
  
  public abstract Common$systemInfo getSys();
  
  public abstract Common$systemInfoOrBuilder getSysOrBuilder();
  
  public abstract long getTime();
  
  public abstract boolean hasFlag();
  
  public abstract boolean hasMttime();
  
  public abstract boolean hasRet();
  
  public abstract boolean hasSys();
  
  public abstract boolean hasTime();
}
