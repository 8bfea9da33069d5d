/*
 * Read access to the five nested serverInfo fields of mttServer: each field has a has method for
 * presence and two getters, one returning the concrete serverInfo and one returning it through the
 * serverInfoOrBuilder interface.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public abstract interface LoadInit$loadInitResponse$mttServerOrBuilder extends MessageOrBuilder
{
  /**
   * Check the has method before trusting a getter, since getters alone do not reveal whether the
   * field was set.
   */
  public abstract boolean hasGameserv();

  public abstract LoadInit$loadInitResponse$serverInfo getGameserv();

  public abstract LoadInit$loadInitResponse$serverInfoOrBuilder getGameservOrBuilder();

  public abstract boolean hasSigserv();

  public abstract LoadInit$loadInitResponse$serverInfo getSigserv();

  public abstract LoadInit$loadInitResponse$serverInfoOrBuilder getSigservOrBuilder();

  public abstract boolean hasWeekserv();

  public abstract LoadInit$loadInitResponse$serverInfo getWeekserv();

  public abstract LoadInit$loadInitResponse$serverInfoOrBuilder getWeekservOrBuilder();

  public abstract boolean hasGameeventserv();

  public abstract LoadInit$loadInitResponse$serverInfo getGameeventserv();

  public abstract LoadInit$loadInitResponse$serverInfoOrBuilder getGameeventservOrBuilder();

  public abstract boolean hasSigeventserv();

  public abstract LoadInit$loadInitResponse$serverInfo getSigeventserv();

  public abstract LoadInit$loadInitResponse$serverInfoOrBuilder getSigeventservOrBuilder();
}
