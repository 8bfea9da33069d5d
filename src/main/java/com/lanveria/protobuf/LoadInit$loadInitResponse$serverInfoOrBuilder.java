/*
 * Read accessors for the server and port fields and their presence flags, implemented by the
 * serverInfo message.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public abstract interface LoadInit$loadInitResponse$serverInfoOrBuilder
  extends MessageOrBuilder
{
  public abstract int getPort();
  
  public abstract String getServer();
  
  public abstract boolean hasPort();
  
  public abstract boolean hasServer();
}
