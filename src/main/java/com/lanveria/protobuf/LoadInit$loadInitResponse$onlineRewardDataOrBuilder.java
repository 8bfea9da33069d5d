/*
 * Read access to result, money and remainTime with presence checks, shared by the message and its
 * builder.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface LoadInit$loadInitResponse$onlineRewardDataOrBuilder extends MessageOrBuilder {
    int getMoney();

    int getRemainTime();

    int getResult();

    boolean hasMoney();

    boolean hasRemainTime();

    boolean hasResult();
}
