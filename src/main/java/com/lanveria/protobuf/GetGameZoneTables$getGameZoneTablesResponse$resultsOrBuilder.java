/*
 * Gives read access to the result's table-info entries, by index, as a whole list, or through the
 * read-only entry type, along with the type value and whether it was set. The results message
 * implements it.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface GetGameZoneTables$getGameZoneTablesResponse$resultsOrBuilder extends MessageOrBuilder
{
  public abstract GetGameZoneTables$getGameZoneTablesResponse$tableInfo getList(int index);

  public abstract int getListCount();

  public abstract List<GetGameZoneTables$getGameZoneTablesResponse$tableInfo> getListList();

  public abstract GetGameZoneTables$getGameZoneTablesResponse$tableInfoOrBuilder getListOrBuilder(int index);

  public abstract List<? extends GetGameZoneTables$getGameZoneTablesResponse$tableInfoOrBuilder> getListOrBuilderList();

  public abstract int getTtype();

  public abstract boolean hasTtype();
}
