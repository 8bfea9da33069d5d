/*
 * Declares read-only access to a results message: the optional result value with its presence
 * check, and the aTables list as a whole, by index or by count.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GetTablesInfo$getTablesInfoResponse$resultsOrBuilder
        extends MessageOrBuilder {

    // optional uint32 result = 1;
    boolean hasResult();

    int getResult();

    // repeated tableInfo aTables = 2;
    List<GetTablesInfo$getTablesInfoResponse$tableInfo>
    getATablesList();

    GetTablesInfo$getTablesInfoResponse$tableInfo getATables(int index);

    int getATablesCount();

    List<? extends GetTablesInfo$getTablesInfoResponse$tableInfoOrBuilder>
    getATablesOrBuilderList();

    GetTablesInfo$getTablesInfoResponse$tableInfoOrBuilder getATablesOrBuilder(
            int index);
}
