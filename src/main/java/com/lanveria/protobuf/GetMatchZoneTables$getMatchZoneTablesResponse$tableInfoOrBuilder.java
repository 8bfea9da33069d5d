/*
 * Gives read access to the four fields and their presence flags, as implemented by the tableInfo
 * message.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface GetMatchZoneTables$getMatchZoneTablesResponse$tableInfoOrBuilder
  extends MessageOrBuilder { boolean hasTid();

  int getTid();

  boolean hasTplayernow();

  int getTplayernow();

  boolean hasTstatus();

  int getTstatus();

  boolean hasTotalSeats();

  int getTotalSeats(); }
