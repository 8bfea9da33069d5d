/*
 * Read access to a large profile record, shared by the otherInfo message and its builder. Most
 * entries are single string, int or long values, each paired with a has method that reports
 * whether it is present. Two entries, diamond and privacyControl, are repeated int fields read by
 * index, by count or as a whole list, and they have no has method.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface LoadInit$loadInitResponse$otherInfoOrBuilder extends MessageOrBuilder {
    String getAddGameTime();

    String getAssociation();

    int getBestCardType();

    String getBestCards();

    String getCity();

    /**
     * Valid indexes run from 0 to getDiamondCount() - 1. getDiamondList exposes the same repeated
     * values as one list.
     */
    int getDiamond(int i);

    int getDiamondCount();

    List<Integer> getDiamondList();

    String getDiamondnew();

    long getExperience();

    int getGameCount();

    int getGameCountToday();

    String getGiftUrl();

    String getHome();

    String getHomePage();

    int getLoseCount();

    String getMactiveTime();

    long getMaxOwnChips();

    long getMaxWinChips();

    String getMbig();

    int getMsgCount();

    /**
     * Works like diamond: valid indexes run from 0 to getPrivacyControlCount() - 1, and an empty
     * field has count 0 instead of a has flag.
     */
    int getPrivacyControl(int i);

    int getPrivacyControlCount();

    List<Integer> getPrivacyControlList();

    int getPrize();

    String getSchool();

    int getSexID();

    int getShowHelp();

    int getShowVip();

    int getSitID();

    int getSiteAdmin();

    String getSitemid();

    String getSname();

    int getSngAllLoseCount();

    int getSngAllRank();

    int getSngAllWinCount();

    int getSngLoseCount();

    int getSngWinCount();

    int getSngr1LoseCount();

    int getSngr1WinCount();

    int getSngr2LoseCount();

    int getSngr2WinCount();

    int getSngr3LoseCount();

    int getSngr3WinCount();

    int getTotalPrize();

    long getUserSkillExp();

    String getVipLevel();

    int getWinCount();

    /**
     * Each has method below pairs with the getter of the same name above. The two repeated fields
     * have no has method, because their count shows whether any values are present.
     */
    boolean hasAddGameTime();

    boolean hasAssociation();

    boolean hasBestCardType();

    boolean hasBestCards();

    boolean hasCity();

    boolean hasDiamondnew();

    boolean hasExperience();

    boolean hasGameCount();

    boolean hasGameCountToday();

    boolean hasGiftUrl();

    boolean hasHome();

    boolean hasHomePage();

    boolean hasLoseCount();

    boolean hasMactiveTime();

    boolean hasMaxOwnChips();

    boolean hasMaxWinChips();

    boolean hasMbig();

    boolean hasMsgCount();

    boolean hasPrize();

    boolean hasSchool();

    boolean hasSexID();

    boolean hasShowHelp();

    boolean hasShowVip();

    boolean hasSitID();

    boolean hasSiteAdmin();

    boolean hasSitemid();

    boolean hasSname();

    boolean hasSngAllLoseCount();

    boolean hasSngAllRank();

    boolean hasSngAllWinCount();

    boolean hasSngLoseCount();

    boolean hasSngWinCount();

    boolean hasSngr1LoseCount();

    boolean hasSngr1WinCount();

    boolean hasSngr2LoseCount();

    boolean hasSngr2WinCount();

    boolean hasSngr3LoseCount();

    boolean hasSngr3WinCount();

    boolean hasTotalPrize();

    boolean hasUserSkillExp();

    boolean hasVipLevel();

    boolean hasWinCount();
}
