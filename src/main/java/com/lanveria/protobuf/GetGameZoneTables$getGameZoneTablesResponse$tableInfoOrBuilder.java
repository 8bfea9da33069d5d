/*
 * Read access to the seven tableInfo fields, implemented by the tableInfo message. Each get method
 * returns a field value, and the matching has method reports whether that field's presence bit is
 * set.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public abstract interface GetGameZoneTables$getGameZoneTablesResponse$tableInfoOrBuilder extends MessageOrBuilder
{
  public abstract int getEmptySeats();

  /**
   * extra is the only text field; all other getters return int.
   */
  public abstract String getExtra();

  public abstract int getTblindmin();

  public abstract int getTid();

  public abstract int getTplayernow();

  public abstract int getTtype();

  public abstract int getTviewers();

  public abstract boolean hasEmptySeats();

  public abstract boolean hasExtra();

  public abstract boolean hasTblindmin();

  public abstract boolean hasTid();

  public abstract boolean hasTplayernow();

  public abstract boolean hasTtype();

  public abstract boolean hasTviewers();
}
