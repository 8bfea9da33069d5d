/*
 * Read access to the notice fields: each field has a has method for presence and a getter, with
 * content returned as a String.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public abstract interface LoadInit$loadInitResponse$noticeOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasContent();

  public abstract String getContent();

  public abstract boolean hasType();

  public abstract int getType();

  public abstract boolean hasHasRead();

  public abstract int getHasRead();

  public abstract boolean hasTid();

  public abstract int getTid();
}
