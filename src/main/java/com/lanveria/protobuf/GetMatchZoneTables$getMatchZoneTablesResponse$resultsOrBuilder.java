/*
 * Read-only view shared by the results message and its builder. It gives indexed and whole-list
 * access to the tableInfo entries, with looser OrBuilder-typed variants, plus ttype and its
 * presence flag.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GetMatchZoneTables$getMatchZoneTablesResponse$resultsOrBuilder extends MessageOrBuilder
{

	public abstract List<GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo> getListList();

	public abstract GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo getList(int i);

	public abstract int getListCount();

	public abstract List<? extends GetMatchZoneTables$getMatchZoneTablesResponse$tableInfoOrBuilder> getListOrBuilderList();

	public abstract GetMatchZoneTables$getMatchZoneTablesResponse$tableInfoOrBuilder getListOrBuilder(int i);

	public abstract boolean hasTtype();

	public abstract int getTtype();
}
