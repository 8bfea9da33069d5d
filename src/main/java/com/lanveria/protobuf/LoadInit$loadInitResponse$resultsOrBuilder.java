/*
 * Read access shared by the results message and its builder: one optional aUser entry with a
 * presence check, and a repeated list of notices read by index, by count or as a whole list.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface LoadInit$loadInitResponse$resultsOrBuilder extends MessageOrBuilder {
    LoadInit$loadInitResponse$notice getANotice(int i);

    int getANoticeCount();

    List<LoadInit$loadInitResponse$notice> getANoticeList();

    LoadInit$loadInitResponse$noticeOrBuilder getANoticeOrBuilder(int i);

    List<? extends LoadInit$loadInitResponse$noticeOrBuilder> getANoticeOrBuilderList();

    LoadInit$loadInitResponse$userInfo getAUser();

    LoadInit$loadInitResponse$userInfoOrBuilder getAUserOrBuilder();

    boolean hasAUser();
}
