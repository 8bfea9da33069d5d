/*
 * Read accessors for the tableIds list, shared by the message and its builder.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GetTablesInfo$getTablesInfoRequest$parameterOrBuilder extends MessageOrBuilder {
    int getTableIds(int i);

    int getTableIdsCount();

    List<Integer> getTableIdsList();
}
