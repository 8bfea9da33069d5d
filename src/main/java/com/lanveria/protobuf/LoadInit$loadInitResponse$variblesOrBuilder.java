/*
 * Read access to the varibles sub-record of the load-init response, implemented by both the built
 * message and its builder through MessageOrBuilder. Two getters return long, four return String,
 * two return nested messages, and the rest return int. Each nested message has a second OrBuilder
 * accessor, and every getter is paired with a has-method. Reading a field whose has-method is
 * false still returns a value, the field's default, so callers that must tell "absent" from "zero"
 * or "empty" should check the has-method first.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public abstract interface LoadInit$loadInitResponse$variblesOrBuilder
  extends MessageOrBuilder
{
  public abstract int getAccount();
  
  public abstract int getAudio();
  
  public abstract int getBeginnerGuiderShow2();
  
  public abstract int getChipsTotal();
  
  public abstract int getCredit();
  
  public abstract int getEmailChips();
  
  public abstract int getEveryDayAcca();
  
  public abstract int getFanChips();
  
  public abstract int getFortunecat();
  
  public abstract int getFreeChips();
  
  public abstract int getFreeCollects();
  
  public abstract String getGifturl();
  
  public abstract String getHomeTarget();
  
  public abstract int getImcontrol();
  
  public abstract int getIsNew();
  
  public abstract int getLuckyChips();
  
  public abstract int getMbycoins();
  
  public abstract int getMpamount();
  
  /**
   * Like the online-reward pair below, this nested message comes with an OrBuilder accessor that
   * avoids building a sub-message when read through a builder.
   */
  public abstract LoadInit$loadInitResponse$mttServer getMttserv();
  
  public abstract LoadInit$loadInitResponse$mttServerOrBuilder getMttservOrBuilder();
  
  public abstract int getMttsig();
  
  public abstract LoadInit$loadInitResponse$onlineRewardData getOnlineReward();
  
  public abstract LoadInit$loadInitResponse$onlineRewardDataOrBuilder getOnlineRewardOrBuilder();
  
  public abstract int getOpenCredit();
  
  public abstract int getOpenJackpot();
  
  public abstract int getOpenOnlineReward();
  
  public abstract int getOpenProxy();
  
  public abstract int getOpenmtt();
  
  public abstract int getOpenwkmtt();
  
  /**
   * Play time and VIP time are the only long-typed scalars here; callers storing them as int would
   * truncate values above 2147483647.
   */
  public abstract long getPlayTime();
  
  public abstract String getProxyIP();
  
  /**
   * The port is typed as a String, not an int, so numeric use needs parsing and must handle text
   * that is not a number.
   */
  public abstract String getProxyPort();
  
  public abstract int getSaveCounts();
  
  public abstract int getTwOpenLevel();
  
  public abstract long getVipTime();
  
  /**
   * Each has-method reports presence only; it does not change what the matching getter returns.
   */
  public abstract boolean hasAccount();
  
  public abstract boolean hasAudio();
  
  public abstract boolean hasBeginnerGuiderShow2();
  
  public abstract boolean hasChipsTotal();
  
  public abstract boolean hasCredit();
  
  public abstract boolean hasEmailChips();
  
  public abstract boolean hasEveryDayAcca();
  
  public abstract boolean hasFanChips();
  
  public abstract boolean hasFortunecat();
  
  public abstract boolean hasFreeChips();
  
  public abstract boolean hasFreeCollects();
  
  public abstract boolean hasGifturl();
  
  public abstract boolean hasHomeTarget();
  
  public abstract boolean hasImcontrol();
  
  public abstract boolean hasIsNew();
  
  public abstract boolean hasLuckyChips();
  
  public abstract boolean hasMbycoins();
  
  public abstract boolean hasMpamount();
  
  public abstract boolean hasMttserv();
  
  public abstract boolean hasMttsig();
  
  public abstract boolean hasOnlineReward();
  
  public abstract boolean hasOpenCredit();
  
  public abstract boolean hasOpenJackpot();
  
  public abstract boolean hasOpenOnlineReward();
  
  public abstract boolean hasOpenProxy();
  
  public abstract boolean hasOpenmtt();
  
  public abstract boolean hasOpenwkmtt();
  
  public abstract boolean hasPlayTime();
  
  public abstract boolean hasProxyIP();
  
  public abstract boolean hasProxyPort();
  
  public abstract boolean hasSaveCounts();
  
  public abstract boolean hasTwOpenLevel();
  
  public abstract boolean hasVipTime();
}
