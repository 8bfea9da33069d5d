/*
 * Gives read access to the five response fields and their presence flags, as implemented by the
 * response message. The two OrBuilder getters return the nested sys and ret through their read
 * interfaces.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface GetMatchZoneTables$getMatchZoneTablesResponseOrBuilder
  extends MessageOrBuilder { boolean hasSys();

  Common$systemInfo getSys();

  Common$systemInfoOrBuilder getSysOrBuilder();

  boolean hasTime();

  long getTime();

  boolean hasMttime();

  long getMttime();

  boolean hasRet();

  GetMatchZoneTables$getMatchZoneTablesResponse$results getRet();

  GetMatchZoneTables$getMatchZoneTablesResponse$resultsOrBuilder getRetOrBuilder();

  boolean hasFlag();

  int getFlag(); }
