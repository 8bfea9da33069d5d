/*
 * Read-only view of the user-info record inside the load-init response, shared by a built message
 * and its builder through MessageOrBuilder. Each getter has a matching has-method, because a
 * getter alone cannot tell an unset field from one set to its default value.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public abstract interface LoadInit$loadInitResponse$userInfoOrBuilder
  extends MessageOrBuilder
{
  public abstract int getCanPlay();
  
  public abstract int getIsFirstLogin();
  
  public abstract int getIsadult();
  
  public abstract String getMicon();
  
  public abstract int getMlevel();
  
  public abstract long getMmoney();
  
  public abstract String getMnick();
  
  /**
   * Nested message fields come in pairs: the plain getter returns the message, while the OrBuilder
   * getter may return a live builder view when called on a builder, so read-only callers can use
   * it without forcing a build.
   */
  public abstract LoadInit$loadInitResponse$otherInfo getMother();
  
  public abstract LoadInit$loadInitResponse$otherInfoOrBuilder getMotherOrBuilder();
  
  public abstract LoadInit$loadInitResponse$varibles getMvars();
  
  public abstract LoadInit$loadInitResponse$variblesOrBuilder getMvarsOrBuilder();
  
  public abstract int getMvip();
  
  public abstract int getSid();
  
  public abstract long getSngsub();
  
  public abstract int getTid();
  
  public abstract int getUnid();
  
  public abstract boolean hasCanPlay();
  
  public abstract boolean hasIsFirstLogin();
  
  public abstract boolean hasIsadult();
  
  public abstract boolean hasMicon();
  
  public abstract boolean hasMlevel();
  
  public abstract boolean hasMmoney();
  
  public abstract boolean hasMnick();
  
  public abstract boolean hasMother();
  
  public abstract boolean hasMvars();
  
  public abstract boolean hasMvip();
  
  public abstract boolean hasSid();
  
  public abstract boolean hasSngsub();
  
  public abstract boolean hasTid();
  
  public abstract boolean hasUnid();
}
