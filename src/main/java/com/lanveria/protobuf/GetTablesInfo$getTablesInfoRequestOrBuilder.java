/*
 * Declares read-only access to the request's header and param fields; each has method reports
 * whether a field was set, apart from the getter's value.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface GetTablesInfo$getTablesInfoRequestOrBuilder
        extends MessageOrBuilder {

    // required header = 1;
    boolean hasHeader();

    Common$requestHeader getHeader();

    Common$requestHeaderOrBuilder getHeaderOrBuilder();

    // required param = 2;
    boolean hasParam();

    GetTablesInfo$getTablesInfoRequest$parameter getParam();

    GetTablesInfo$getTablesInfoRequest$parameterOrBuilder getParamOrBuilder();

}
