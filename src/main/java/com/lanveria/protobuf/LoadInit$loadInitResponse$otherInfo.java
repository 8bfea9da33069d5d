/*
 * Holds the values of the optional otherInfo section of a load-init response and converts them to
 * and from the protobuf wire format. Each optional number or string has a presence bit in
 * bitField0_ or bitField1_. The two repeated uint32 lists have no bit and count as present when
 * non-empty. Parsing goes through static parseFrom methods that fill a fresh builder and build
 * from it. Serializing runs getSerializedSize first, which also turns string fields into cached
 * UTF-8 bytes, and then writeTo emits each set field in ascending field-number order, followed by
 * unknown fields. A shared default instance, filled by initFields in the static block, supplies
 * the empty values.
 */
package com.lanveria.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code System.loadInitResponse.otherInfo}
 */
public final class LoadInit$loadInitResponse$otherInfo extends
        GeneratedMessage implements
        LoadInit$loadInitResponse$otherInfoOrBuilder {
    /**
     * Hands the builder to GeneratedMessage's builder constructor. It assigns none of the fields
     * or presence bits itself and does not call initFields, so the values are whatever gets stored
     * in the package-private fields.
     */
    LoadInit$loadInitResponse$otherInfo(LoadInit$loadInitResponse$otherInfo$Builder builder) {
        super(builder);
    }
    /**
     * Called only from the static block to make the default instance. It leaves every field at its
     * Java default (null references, zero numbers), so initFields has to run right after it.
     */
    private LoadInit$loadInitResponse$otherInfo(boolean noInit) {
    }

    /**
     * Shared empty message returned by both default-instance getters. It is assigned once in the
     * static block at the end of the class, so it is non-null once class initialization has
     * finished.
     */
    private static final LoadInit$loadInitResponse$otherInfo defaultInstance;

    public static LoadInit$loadInitResponse$otherInfo getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Instance form of getDefaultInstance, so code holding any message of this type can reach the
     * shared empty one without naming the class.
     */
    public LoadInit$loadInitResponse$otherInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * The schema for this type lives on the LoadInit class. Reflective protobuf code reads field
     * names, numbers and types from it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return LoadInit.internal_static_System_loadInitResponse_otherInfo_descriptor;
    }

    /**
     * GeneratedMessage uses this table, also held on LoadInit, to answer reflective calls such as
     * getField and hasField for this type.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return LoadInit.internal_static_System_loadInitResponse_otherInfo_fieldAccessorTable;
    }

    /**
     * Presence bits for fields 1 to 33, skipping repeated field 10. Field n uses bit n-1 for n up
     * to 9 and bit n-2 for n from 11 to 33, so field 33 lands on bit 31 (0x80000000).
     */
    int bitField0_;
    /**
     * Presence bits for fields 35 to 44 in order, with field n on bit n-35. So msgCount is 0x1 and
     * diamondnew is 0x200, and repeated field 34 takes no bit.
     */
    int bitField1_;
    // optional uint32 sngAllRank = 1;
    public static final int SNGALLRANK_FIELD_NUMBER = 1;
    /**
     * The wire type is unsigned 32-bit but the value is kept in a Java int, so values from 2^31
     * upward read back negative here while the bits stay the same.
     */
    int sngAllRank_;
    /**
     * <code>optional uint32 sngAllRank = 1;</code>
     */
    public boolean hasSngAllRank() {
        // Presence comes from bit 0 of bitField0_, not from the value. A field explicitly set to 0
        // still reports true, while an unset one reports false and its getter returns 0.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint32 sngAllRank = 1;</code>
     */
    public int getSngAllRank() {
        return sngAllRank_;
    }

    // optional string giftUrl = 2;
    public static final int GIFTURL_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. Parsing can leave raw bytes here, and the two getters
     * below swap in whichever form they last produced.
     */
    Object giftUrl_;
    /**
     * <code>optional string giftUrl = 2;</code>
     */
    public boolean hasGiftUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string giftUrl = 2;</code>
     */
    public String getGiftUrl() {
        Object ref = giftUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // This branch is reached only when the field holds raw bytes rather than a String.
            ByteString bs =
                    (ByteString) ref;
            // Decoding runs on every call until a clean decode has been cached. Malformed UTF-8
            // comes out with replacement characters.
            String s = bs.toStringUtf8();
            // The String is cached only when the bytes are valid UTF-8. Bytes that do not decode
            // cleanly stay stored and are written back unchanged by writeTo, not as the lossy
            // replacement text.
            if (Internal.isValidUtf8(bs)) {
                giftUrl_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string giftUrl = 2;</code>
     */
    private ByteString getGiftUrlBytes() {
        Object ref = giftUrl_;
        if (ref instanceof String) {
            // Encodes the cached String once and stores the ByteString back, so the size pass and
            // the write pass share the same bytes. A later getGiftUrl call decodes them and caches
            // a String again.
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            giftUrl_ = b;
            return b;
        } else {
            // Raw bytes from parsing are returned as they are, including sequences that are not
            // valid UTF-8.
            return (ByteString) ref;
        }
    }

    // optional uint32 showHelp = 3;
    public static final int SHOWHELP_FIELD_NUMBER = 3;
    /**
     * Present when bit 2 (0x4) of bitField0_ is set, because field 3 maps to bit 3 - 1.
     */
    int showHelp_;
    /**
     * <code>optional uint32 showHelp = 3;</code>
     */
    public boolean hasShowHelp() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional uint32 showHelp = 3;</code>
     */
    public int getShowHelp() {
        return showHelp_;
    }

    // optional uint32 showVip = 4;
    public static final int SHOWVIP_FIELD_NUMBER = 4;
    /**
     * Presence bit 3 (0x8) of bitField0_. Like the other uint32 fields, it is stored signed.
     */
    int showVip_;
    /**
     * <code>optional uint32 showVip = 4;</code>
     */
    public boolean hasShowVip() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional uint32 showVip = 4;</code>
     */
    public int getShowVip() {
        return showVip_;
    }

    // optional uint32 sitID = 5;
    public static final int SITID_FIELD_NUMBER = 5;
    /**
     * Presence bit 4 (0x10). When the bit is clear the getter returns the initFields default of 0.
     */
    int sitID_;
    /**
     * <code>optional uint32 sitID = 5;</code>
     */
    public boolean hasSitID() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional uint32 sitID = 5;</code>
     */
    public int getSitID() {
        return sitID_;
    }

    // optional uint32 sexID = 6;
    public static final int SEXID_FIELD_NUMBER = 6;
    /**
     * Presence bit 5 (0x20) of bitField0_.
     */
    int sexID_;
    /**
     * <code>optional uint32 sexID = 6;</code>
     */
    public boolean hasSexID() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional uint32 sexID = 6;</code>
     */
    public int getSexID() {
        return sexID_;
    }

    // optional uint32 siteAdmin = 7;
    public static final int SITEADMIN_FIELD_NUMBER = 7;
    /**
     * Presence bit 6 (0x40) of bitField0_.
     */
    int siteAdmin_;
    /**
     * <code>optional uint32 siteAdmin = 7;</code>
     */
    public boolean hasSiteAdmin() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional uint32 siteAdmin = 7;</code>
     */
    public int getSiteAdmin() {
        return siteAdmin_;
    }

    // optional uint32 prize = 8;
    public static final int PRIZE_FIELD_NUMBER = 8;
    /**
     * Presence bit 7 (0x80) of bitField0_.
     */
    int prize_;
    /**
     * <code>optional uint32 prize = 8;</code>
     */
    public boolean hasPrize() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional uint32 prize = 8;</code>
     */
    public int getPrize() {
        return prize_;
    }

    // optional uint32 totalPrize = 9;
    public static final int TOTALPRIZE_FIELD_NUMBER = 9;
    /**
     * Presence bit 8 (0x100), the last field whose bit index is its field number minus one.
     */
    int totalPrize_;
    /**
     * <code>optional uint32 totalPrize = 9;</code>
     */
    public boolean hasTotalPrize() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional uint32 totalPrize = 9;</code>
     */
    public int getTotalPrize() {
        return totalPrize_;
    }

    // repeated uint32 diamond = 10;
    public static final int DIAMOND_FIELD_NUMBER = 10;
    /**
     * Has no presence bit; an empty list means absent. The default is Collections.emptyList(), so
     * the getters work on an empty message without null checks, and getDiamondList returns this
     * same list object.
     */
    java.util.List<Integer> diamond_;
    /**
     * <code>repeated uint32 diamond = 10;</code>
     */
    public java.util.List<Integer>
    getDiamondList() {
        return diamond_;
    }
    /**
     * <code>repeated uint32 diamond = 10;</code>
     */
    public int getDiamondCount() {
        return diamond_.size();
    }
    /**
     * <code>repeated uint32 diamond = 10;</code>
     */
    public int getDiamond(int index) {
        // Unboxes the Integer at the given index. An index outside 0 to getDiamondCount() - 1
        // makes List.get throw IndexOutOfBoundsException.
        return diamond_.get(index);
    }

    // optional string home = 11;
    public static final int HOME_FIELD_NUMBER = 11;
    /**
     * Same String-or-ByteString holder as giftUrl_.
     */
    Object home_;
    /**
     * <code>optional string home = 11;</code>
     */
    public boolean hasHome() {
        // Field 11 uses bit 9 (0x200), not bit 10, because repeated field 10 before it takes no
        // presence bit.
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional string home = 11;</code>
     */
    public String getHome() {
        // Same lazy decode as getGiftUrl. The bytes are turned into a String on each call until
        // they prove to be valid UTF-8, and then the String is kept.
        Object ref = home_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                home_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string home = 11;</code>
     */
    private ByteString getHomeBytes() {
        // Converting here changes only the stored form of the field. getHome still returns the
        // same text afterwards.
        Object ref = home_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            home_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string school = 12;
    public static final int SCHOOL_FIELD_NUMBER = 12;
    /**
     * String-or-ByteString holder whose presence is bit 10 (0x400), since field 12 maps to 12 - 2.
     */
    Object school_;
    /**
     * <code>optional string school = 12;</code>
     */
    public boolean hasSchool() {
        // Bit 10 of bitField0_. A set field holding an empty string still reports true.
        return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional string school = 12;</code>
     */
    public String getSchool() {
        Object ref = school_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                school_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string school = 12;</code>
     */
    private ByteString getSchoolBytes() {
        Object ref = school_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            school_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string sname = 13;
    public static final int SNAME_FIELD_NUMBER = 13;
    /**
     * Presence bit 11 (0x800) of bitField0_. Its getters follow the same caching rules as
     * giftUrl_.
     */
    Object sname_;
    /**
     * <code>optional string sname = 13;</code>
     */
    public boolean hasSname() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional string sname = 13;</code>
     */
    public String getSname() {
        Object ref = sname_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                sname_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string sname = 13;</code>
     */
    private ByteString getSnameBytes() {
        Object ref = sname_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            sname_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string city = 14;
    public static final int CITY_FIELD_NUMBER = 14;
    /**
     * Presence bit 12 (0x1000). String or raw bytes, as with giftUrl_.
     */
    Object city_;
    /**
     * <code>optional string city = 14;</code>
     */
    public boolean hasCity() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional string city = 14;</code>
     */
    public String getCity() {
        Object ref = city_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                city_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string city = 14;</code>
     */
    private ByteString getCityBytes() {
        Object ref = city_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            city_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string association = 15;
    public static final int ASSOCIATION_FIELD_NUMBER = 15;
    /**
     * Presence bit 13 (0x2000) of bitField0_.
     */
    Object association_;
    /**
     * <code>optional string association = 15;</code>
     */
    public boolean hasAssociation() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>optional string association = 15;</code>
     */
    public String getAssociation() {
        Object ref = association_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                association_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string association = 15;</code>
     */
    private ByteString getAssociationBytes() {
        Object ref = association_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            association_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string vipLevel = 16;
    public static final int VIPLEVEL_FIELD_NUMBER = 16;
    /**
     * A text field despite the name, with presence bit 14 (0x4000). No numeric parsing is done
     * here.
     */
    Object vipLevel_;
    /**
     * <code>optional string vipLevel = 16;</code>
     */
    public boolean hasVipLevel() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <code>optional string vipLevel = 16;</code>
     */
    public String getVipLevel() {
        Object ref = vipLevel_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                vipLevel_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string vipLevel = 16;</code>
     */
    private ByteString getVipLevelBytes() {
        Object ref = vipLevel_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            vipLevel_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string homePage = 17;
    public static final int HOMEPAGE_FIELD_NUMBER = 17;
    /**
     * Presence bit 15 (0x8000) of bitField0_.
     */
    Object homePage_;
    /**
     * <code>optional string homePage = 17;</code>
     */
    public boolean hasHomePage() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    /**
     * <code>optional string homePage = 17;</code>
     */
    public String getHomePage() {
        Object ref = homePage_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                homePage_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string homePage = 17;</code>
     */
    private ByteString getHomePageBytes() {
        Object ref = homePage_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            homePage_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string addGameTime = 18;
    public static final int ADDGAMETIME_FIELD_NUMBER = 18;
    /**
     * Kept as text on the wire and in memory. Presence bit 16 (0x10000).
     */
    Object addGameTime_;
    /**
     * <code>optional string addGameTime = 18;</code>
     */
    public boolean hasAddGameTime() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    /**
     * <code>optional string addGameTime = 18;</code>
     */
    public String getAddGameTime() {
        Object ref = addGameTime_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                addGameTime_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string addGameTime = 18;</code>
     */
    private ByteString getAddGameTimeBytes() {
        Object ref = addGameTime_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            addGameTime_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string mactiveTime = 19;
    public static final int MACTIVETIME_FIELD_NUMBER = 19;
    /**
     * Presence bit 17 (0x20000). Same caching behaviour as the other string fields.
     */
    Object mactiveTime_;
    /**
     * <code>optional string mactiveTime = 19;</code>
     */
    public boolean hasMactiveTime() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    /**
     * <code>optional string mactiveTime = 19;</code>
     */
    public String getMactiveTime() {
        Object ref = mactiveTime_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                mactiveTime_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string mactiveTime = 19;</code>
     */
    private ByteString getMactiveTimeBytes() {
        Object ref = mactiveTime_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            mactiveTime_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional uint64 experience = 20;
    public static final int EXPERIENCE_FIELD_NUMBER = 20;
    /**
     * The uint64 is held in a signed long, so values at or above 2^63 read back negative, and
     * computeUInt64Size counts such values at the full 10 varint bytes.
     */
    long experience_;
    /**
     * <code>optional uint64 experience = 20;</code>
     */
    public boolean hasExperience() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    /**
     * <code>optional uint64 experience = 20;</code>
     */
    public long getExperience() {
        return experience_;
    }

    // optional uint64 maxOwnChips = 21;
    public static final int MAXOWNCHIPS_FIELD_NUMBER = 21;
    /**
     * uint64 in a long with presence bit 19 (0x80000).
     */
    long maxOwnChips_;
    /**
     * <code>optional uint64 maxOwnChips = 21;</code>
     */
    public boolean hasMaxOwnChips() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    /**
     * <code>optional uint64 maxOwnChips = 21;</code>
     */
    public long getMaxOwnChips() {
        return maxOwnChips_;
    }

    // optional uint64 maxWinChips = 22;
    public static final int MAXWINCHIPS_FIELD_NUMBER = 22;
    /**
     * uint64 in a long with presence bit 20 (0x100000).
     */
    long maxWinChips_;
    /**
     * <code>optional uint64 maxWinChips = 22;</code>
     */
    public boolean hasMaxWinChips() {
        return ((bitField0_ & 0x00100000) == 0x00100000);
    }
    /**
     * <code>optional uint64 maxWinChips = 22;</code>
     */
    public long getMaxWinChips() {
        return maxWinChips_;
    }

    // optional uint32 bestCardType = 23;
    public static final int BESTCARDTYPE_FIELD_NUMBER = 23;
    /**
     * Presence bit 21 (0x200000) of bitField0_.
     */
    int bestCardType_;
    /**
     * <code>optional uint32 bestCardType = 23;</code>
     */
    public boolean hasBestCardType() {
        return ((bitField0_ & 0x00200000) == 0x00200000);
    }
    /**
     * <code>optional uint32 bestCardType = 23;</code>
     */
    public int getBestCardType() {
        return bestCardType_;
    }

    // optional string bestCards = 24;
    public static final int BESTCARDS_FIELD_NUMBER = 24;
    /**
     * Presence bit 22 (0x400000). String or raw bytes, as with giftUrl_.
     */
    Object bestCards_;
    /**
     * <code>optional string bestCards = 24;</code>
     */
    public boolean hasBestCards() {
        return ((bitField0_ & 0x00400000) == 0x00400000);
    }
    /**
     * <code>optional string bestCards = 24;</code>
     */
    public String getBestCards() {
        Object ref = bestCards_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                bestCards_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string bestCards = 24;</code>
     */
    private ByteString getBestCardsBytes() {
        Object ref = bestCards_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            bestCards_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional uint32 gameCount = 25;
    public static final int GAMECOUNT_FIELD_NUMBER = 25;
    /**
     * Presence bit 23 (0x800000) of bitField0_.
     */
    int gameCount_;
    /**
     * <code>optional uint32 gameCount = 25;</code>
     */
    public boolean hasGameCount() {
        return ((bitField0_ & 0x00800000) == 0x00800000);
    }
    /**
     * <code>optional uint32 gameCount = 25;</code>
     */
    public int getGameCount() {
        return gameCount_;
    }

    // optional uint32 gameCountToday = 26;
    public static final int GAMECOUNTTODAY_FIELD_NUMBER = 26;
    /**
     * Presence bit 24 (0x1000000) of bitField0_.
     */
    int gameCountToday_;
    /**
     * <code>optional uint32 gameCountToday = 26;</code>
     */
    public boolean hasGameCountToday() {
        return ((bitField0_ & 0x01000000) == 0x01000000);
    }
    /**
     * <code>optional uint32 gameCountToday = 26;</code>
     */
    public int getGameCountToday() {
        return gameCountToday_;
    }

    // optional uint32 winCount = 27;
    public static final int WINCOUNT_FIELD_NUMBER = 27;
    /**
     * Presence bit 25 (0x2000000) of bitField0_.
     */
    int winCount_;
    /**
     * <code>optional uint32 winCount = 27;</code>
     */
    public boolean hasWinCount() {
        return ((bitField0_ & 0x02000000) == 0x02000000);
    }
    /**
     * <code>optional uint32 winCount = 27;</code>
     */
    public int getWinCount() {
        return winCount_;
    }

    // optional uint32 loseCount = 28;
    public static final int LOSECOUNT_FIELD_NUMBER = 28;
    /**
     * Presence bit 26 (0x4000000) of bitField0_.
     */
    int loseCount_;
    /**
     * <code>optional uint32 loseCount = 28;</code>
     */
    public boolean hasLoseCount() {
        return ((bitField0_ & 0x04000000) == 0x04000000);
    }
    /**
     * <code>optional uint32 loseCount = 28;</code>
     */
    public int getLoseCount() {
        return loseCount_;
    }

    // optional uint32 sngWinCount = 29;
    public static final int SNGWINCOUNT_FIELD_NUMBER = 29;
    /**
     * Presence bit 27 (0x8000000) of bitField0_.
     */
    int sngWinCount_;
    /**
     * <code>optional uint32 sngWinCount = 29;</code>
     */
    public boolean hasSngWinCount() {
        return ((bitField0_ & 0x08000000) == 0x08000000);
    }
    /**
     * <code>optional uint32 sngWinCount = 29;</code>
     */
    public int getSngWinCount() {
        return sngWinCount_;
    }

    // optional uint32 sngLoseCount = 30;
    public static final int SNGLOSECOUNT_FIELD_NUMBER = 30;
    /**
     * Presence bit 28 (0x10000000) of bitField0_.
     */
    int sngLoseCount_;
    /**
     * <code>optional uint32 sngLoseCount = 30;</code>
     */
    public boolean hasSngLoseCount() {
        return ((bitField0_ & 0x10000000) == 0x10000000);
    }
    /**
     * <code>optional uint32 sngLoseCount = 30;</code>
     */
    public int getSngLoseCount() {
        return sngLoseCount_;
    }

    // optional uint32 sngAllWinCount = 31;
    public static final int SNGALLWINCOUNT_FIELD_NUMBER = 31;
    /**
     * Presence bit 29 (0x20000000) of bitField0_.
     */
    int sngAllWinCount_;
    /**
     * <code>optional uint32 sngAllWinCount = 31;</code>
     */
    public boolean hasSngAllWinCount() {
        return ((bitField0_ & 0x20000000) == 0x20000000);
    }
    /**
     * <code>optional uint32 sngAllWinCount = 31;</code>
     */
    public int getSngAllWinCount() {
        return sngAllWinCount_;
    }

    // optional uint32 sngAllLoseCount = 32;
    public static final int SNGALLLOSECOUNT_FIELD_NUMBER = 32;
    /**
     * Presence bit 30 (0x40000000) of bitField0_.
     */
    int sngAllLoseCount_;
    /**
     * <code>optional uint32 sngAllLoseCount = 32;</code>
     */
    public boolean hasSngAllLoseCount() {
        return ((bitField0_ & 0x40000000) == 0x40000000);
    }
    /**
     * <code>optional uint32 sngAllLoseCount = 32;</code>
     */
    public int getSngAllLoseCount() {
        return sngAllLoseCount_;
    }

    // optional string mbig = 33;
    public static final int MBIG_FIELD_NUMBER = 33;
    /**
     * Uses the last bit of bitField0_. Every later optional field goes to bitField1_.
     */
    Object mbig_;
    /**
     * <code>optional string mbig = 33;</code>
     */
    public boolean hasMbig() {
        // Bit 31 is the sign bit, so the mask 0x80000000 equals Integer.MIN_VALUE. The equality
        // test still works because both sides are the same int value.
        return ((bitField0_ & 0x80000000) == 0x80000000);
    }
    /**
     * <code>optional string mbig = 33;</code>
     */
    public String getMbig() {
        Object ref = mbig_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                mbig_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string mbig = 33;</code>
     */
    private ByteString getMbigBytes() {
        Object ref = mbig_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            mbig_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // repeated uint32 privacyControl = 34;
    public static final int PRIVACYCONTROL_FIELD_NUMBER = 34;
    /**
     * Follows the same rules as diamond_, but field number 34 makes its tag two bytes long on the
     * wire instead of one.
     */
    java.util.List<Integer> privacyControl_;
    /**
     * <code>repeated uint32 privacyControl = 34;</code>
     */
    public java.util.List<Integer>
    getPrivacyControlList() {
        return privacyControl_;
    }
    /**
     * <code>repeated uint32 privacyControl = 34;</code>
     */
    public int getPrivacyControlCount() {
        return privacyControl_.size();
    }
    /**
     * <code>repeated uint32 privacyControl = 34;</code>
     */
    public int getPrivacyControl(int index) {
        // Unboxes one element. An index out of range throws from List.get.
        return privacyControl_.get(index);
    }

    // optional uint32 msgCount = 35;
    public static final int MSGCOUNT_FIELD_NUMBER = 35;
    int msgCount_;
    /**
     * <code>optional uint32 msgCount = 35;</code>
     */
    public boolean hasMsgCount() {
        // First field in bitField1_, because bitField0_ was filled up by field 33.
        return ((bitField1_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint32 msgCount = 35;</code>
     */
    public int getMsgCount() {
        return msgCount_;
    }

    // optional string sitemid = 36;
    public static final int SITEMID_FIELD_NUMBER = 36;
    /**
     * Presence bit 1 (0x2) of bitField1_. String or raw bytes, as with giftUrl_.
     */
    Object sitemid_;
    /**
     * <code>optional string sitemid = 36;</code>
     */
    public boolean hasSitemid() {
        return ((bitField1_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string sitemid = 36;</code>
     */
    public String getSitemid() {
        Object ref = sitemid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                sitemid_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string sitemid = 36;</code>
     */
    private ByteString getSitemidBytes() {
        Object ref = sitemid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            sitemid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional uint64 userSkillExp = 37;
    public static final int USERSKILLEXP_FIELD_NUMBER = 37;
    /**
     * uint64 stored in a long, with presence bit 2 (0x4) of bitField1_.
     */
    long userSkillExp_;
    /**
     * <code>optional uint64 userSkillExp = 37;</code>
     */
    public boolean hasUserSkillExp() {
        return ((bitField1_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional uint64 userSkillExp = 37;</code>
     */
    public long getUserSkillExp() {
        return userSkillExp_;
    }

    // optional uint32 sngr1WinCount = 38;
    public static final int SNGR1WINCOUNT_FIELD_NUMBER = 38;
    /**
     * Presence bit 3 (0x8) of bitField1_.
     */
    int sngr1WinCount_;
    /**
     * <code>optional uint32 sngr1WinCount = 38;</code>
     */
    public boolean hasSngr1WinCount() {
        return ((bitField1_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional uint32 sngr1WinCount = 38;</code>
     */
    public int getSngr1WinCount() {
        return sngr1WinCount_;
    }

    // optional uint32 sngr1LoseCount = 39;
    public static final int SNGR1LOSECOUNT_FIELD_NUMBER = 39;
    /**
     * Presence bit 4 (0x10) of bitField1_.
     */
    int sngr1LoseCount_;
    /**
     * <code>optional uint32 sngr1LoseCount = 39;</code>
     */
    public boolean hasSngr1LoseCount() {
        return ((bitField1_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional uint32 sngr1LoseCount = 39;</code>
     */
    public int getSngr1LoseCount() {
        return sngr1LoseCount_;
    }

    // optional uint32 sngr2WinCount = 40;
    public static final int SNGR2WINCOUNT_FIELD_NUMBER = 40;
    /**
     * Presence bit 5 (0x20) of bitField1_.
     */
    int sngr2WinCount_;
    /**
     * <code>optional uint32 sngr2WinCount = 40;</code>
     */
    public boolean hasSngr2WinCount() {
        return ((bitField1_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional uint32 sngr2WinCount = 40;</code>
     */
    public int getSngr2WinCount() {
        return sngr2WinCount_;
    }

    // optional uint32 sngr2LoseCount = 41;
    public static final int SNGR2LOSECOUNT_FIELD_NUMBER = 41;
    /**
     * Presence bit 6 (0x40) of bitField1_.
     */
    int sngr2LoseCount_;
    /**
     * <code>optional uint32 sngr2LoseCount = 41;</code>
     */
    public boolean hasSngr2LoseCount() {
        return ((bitField1_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional uint32 sngr2LoseCount = 41;</code>
     */
    public int getSngr2LoseCount() {
        return sngr2LoseCount_;
    }

    // optional uint32 sngr3WinCount = 42;
    public static final int SNGR3WINCOUNT_FIELD_NUMBER = 42;
    /**
     * Presence bit 7 (0x80) of bitField1_.
     */
    int sngr3WinCount_;
    /**
     * <code>optional uint32 sngr3WinCount = 42;</code>
     */
    public boolean hasSngr3WinCount() {
        return ((bitField1_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional uint32 sngr3WinCount = 42;</code>
     */
    public int getSngr3WinCount() {
        return sngr3WinCount_;
    }

    // optional uint32 sngr3LoseCount = 43;
    public static final int SNGR3LOSECOUNT_FIELD_NUMBER = 43;
    /**
     * Presence bit 8 (0x100) of bitField1_.
     */
    int sngr3LoseCount_;
    /**
     * <code>optional uint32 sngr3LoseCount = 43;</code>
     */
    public boolean hasSngr3LoseCount() {
        return ((bitField1_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional uint32 sngr3LoseCount = 43;</code>
     */
    public int getSngr3LoseCount() {
        return sngr3LoseCount_;
    }

    // optional string diamondnew = 44;
    public static final int DIAMONDNEW_FIELD_NUMBER = 44;
    /**
     * A text field, separate from the repeated diamond_ numbers, with presence bit 9 (0x200) of
     * bitField1_.
     */
    Object diamondnew_;
    /**
     * <code>optional string diamondnew = 44;</code>
     */
    public boolean hasDiamondnew() {
        return ((bitField1_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional string diamondnew = 44;</code>
     */
    public String getDiamondnew() {
        Object ref = diamondnew_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                diamondnew_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string diamondnew = 44;</code>
     */
    private ByteString getDiamondnewBytes() {
        Object ref = diamondnew_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            diamondnew_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets the values an empty message exposes: 0 for numbers, empty strings and immutable empty
     * lists. Presence bits are left alone, so every has method still returns false afterwards. The
     * static block is the only caller.
     */
    private void initFields() {
        sngAllRank_ = 0;
        giftUrl_ = "";
        showHelp_ = 0;
        showVip_ = 0;
        sitID_ = 0;
        sexID_ = 0;
        siteAdmin_ = 0;
        prize_ = 0;
        totalPrize_ = 0;
        diamond_ = Collections.emptyList();
        home_ = "";
        school_ = "";
        sname_ = "";
        city_ = "";
        association_ = "";
        vipLevel_ = "";
        homePage_ = "";
        addGameTime_ = "";
        mactiveTime_ = "";
        experience_ = 0L;
        maxOwnChips_ = 0L;
        maxWinChips_ = 0L;
        bestCardType_ = 0;
        bestCards_ = "";
        gameCount_ = 0;
        gameCountToday_ = 0;
        winCount_ = 0;
        loseCount_ = 0;
        sngWinCount_ = 0;
        sngLoseCount_ = 0;
        sngAllWinCount_ = 0;
        sngAllLoseCount_ = 0;
        mbig_ = "";
        privacyControl_ = Collections.emptyList();
        msgCount_ = 0;
        sitemid_ = "";
        userSkillExp_ = 0L;
        sngr1WinCount_ = 0;
        sngr1LoseCount_ = 0;
        sngr2WinCount_ = 0;
        sngr2LoseCount_ = 0;
        sngr3WinCount_ = 0;
        sngr3LoseCount_ = 0;
        diamondnew_ = "";
    }
    /**
     * Caches the isInitialized answer: -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Nothing is checked here, so the answer is always true, and the first call just records
        // 1.
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Runs first so each set string field is converted and cached as a ByteString by its
        // private bytes helper, letting the writes below reuse those bytes. It also fills the size
        // cache.
        getSerializedSize();
        // Each optional field is written only when its presence bit is set, so fields left at
        // their defaults add no bytes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, sngAllRank_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getGiftUrlBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeUInt32(3, showHelp_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeUInt32(4, showVip_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeUInt32(5, sitID_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeUInt32(6, sexID_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeUInt32(7, siteAdmin_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeUInt32(8, prize_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeUInt32(9, totalPrize_);
        }
        // Repeated fields have no presence check and are written unpacked: one tag plus one varint
        // per element, and nothing when the list is empty.
        for (int i = 0; i < diamond_.size(); i++) {
            output.writeUInt32(10, diamond_.get(i));
        }
        // Field 11 comes right after the diamond elements, which keeps the output in ascending
        // field-number order.
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            output.writeBytes(11, getHomeBytes());
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            output.writeBytes(12, getSchoolBytes());
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            output.writeBytes(13, getSnameBytes());
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            output.writeBytes(14, getCityBytes());
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            output.writeBytes(15, getAssociationBytes());
        }
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
            output.writeBytes(16, getVipLevelBytes());
        }
        if (((bitField0_ & 0x00008000) == 0x00008000)) {
            output.writeBytes(17, getHomePageBytes());
        }
        if (((bitField0_ & 0x00010000) == 0x00010000)) {
            output.writeBytes(18, getAddGameTimeBytes());
        }
        if (((bitField0_ & 0x00020000) == 0x00020000)) {
            output.writeBytes(19, getMactiveTimeBytes());
        }
        // uint64 fields go through writeUInt64, so a negative long is written as its unsigned
        // 64-bit value.
        if (((bitField0_ & 0x00040000) == 0x00040000)) {
            output.writeUInt64(20, experience_);
        }
        if (((bitField0_ & 0x00080000) == 0x00080000)) {
            output.writeUInt64(21, maxOwnChips_);
        }
        if (((bitField0_ & 0x00100000) == 0x00100000)) {
            output.writeUInt64(22, maxWinChips_);
        }
        if (((bitField0_ & 0x00200000) == 0x00200000)) {
            output.writeUInt32(23, bestCardType_);
        }
        if (((bitField0_ & 0x00400000) == 0x00400000)) {
            output.writeBytes(24, getBestCardsBytes());
        }
        if (((bitField0_ & 0x00800000) == 0x00800000)) {
            output.writeUInt32(25, gameCount_);
        }
        if (((bitField0_ & 0x01000000) == 0x01000000)) {
            output.writeUInt32(26, gameCountToday_);
        }
        if (((bitField0_ & 0x02000000) == 0x02000000)) {
            output.writeUInt32(27, winCount_);
        }
        if (((bitField0_ & 0x04000000) == 0x04000000)) {
            output.writeUInt32(28, loseCount_);
        }
        if (((bitField0_ & 0x08000000) == 0x08000000)) {
            output.writeUInt32(29, sngWinCount_);
        }
        if (((bitField0_ & 0x10000000) == 0x10000000)) {
            output.writeUInt32(30, sngLoseCount_);
        }
        if (((bitField0_ & 0x20000000) == 0x20000000)) {
            output.writeUInt32(31, sngAllWinCount_);
        }
        if (((bitField0_ & 0x40000000) == 0x40000000)) {
            output.writeUInt32(32, sngAllLoseCount_);
        }
        // Field 33 is tested on the sign bit of bitField0_, as in hasMbig.
        if (((bitField0_ & 0x80000000) == 0x80000000)) {
            output.writeBytes(33, getMbigBytes());
        }
        // Written between fields 33 and 35 to keep field-number order. Each element gets its own
        // two-byte tag.
        for (int i = 0; i < privacyControl_.size(); i++) {
            output.writeUInt32(34, privacyControl_.get(i));
        }
        // Fields 35 onward read their presence from bitField1_.
        if (((bitField1_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(35, msgCount_);
        }
        if (((bitField1_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(36, getSitemidBytes());
        }
        if (((bitField1_ & 0x00000004) == 0x00000004)) {
            output.writeUInt64(37, userSkillExp_);
        }
        if (((bitField1_ & 0x00000008) == 0x00000008)) {
            output.writeUInt32(38, sngr1WinCount_);
        }
        if (((bitField1_ & 0x00000010) == 0x00000010)) {
            output.writeUInt32(39, sngr1LoseCount_);
        }
        if (((bitField1_ & 0x00000020) == 0x00000020)) {
            output.writeUInt32(40, sngr2WinCount_);
        }
        if (((bitField1_ & 0x00000040) == 0x00000040)) {
            output.writeUInt32(41, sngr2LoseCount_);
        }
        if (((bitField1_ & 0x00000080) == 0x00000080)) {
            output.writeUInt32(42, sngr3WinCount_);
        }
        if (((bitField1_ & 0x00000100) == 0x00000100)) {
            output.writeUInt32(43, sngr3LoseCount_);
        }
        if (((bitField1_ & 0x00000200) == 0x00000200)) {
            output.writeBytes(44, getDiamondnewBytes());
        }
        // Fields the parser did not recognise are kept and written after the known ones, so a
        // message passed through unchanged keeps them.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks a size not yet computed. The first getSerializedSize call stores the total and
     * later calls return it at once, so the cache is only correct if the fields do not change
     * after that call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: sngAllRank_ = 300 costs 1 tag byte plus 2 varint bytes (300 needs 9 bits at 7
        // per byte), 3 bytes in all.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeUInt32Size(1, sngAllRank_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // computeBytesSize counts the tag, the length prefix and the data, so "abc" costs 1 +
            // 1 + 3 = 5 bytes. Calling getGiftUrlBytes here is what stores the encoded form back
            // into giftUrl_.
            size += CodedOutputStream.computeBytesSize(2, getGiftUrlBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeUInt32Size(3, showHelp_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeUInt32Size(4, showVip_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeUInt32Size(5, sitID_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeUInt32Size(6, sexID_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeUInt32Size(7, siteAdmin_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream.computeUInt32Size(8, prize_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream.computeUInt32Size(9, totalPrize_);
        }
        {
            // Sums each diamond value's varint length without its tag, so [5, 300] gives 1 + 2 =
            // 3.
            int dataSize = 0;
            for (int i = 0; i < diamond_.size(); i++) {
                dataSize += CodedOutputStream.computeUInt32SizeNoTag(diamond_.get(i));
            }
            size += dataSize;
            // Adds one tag byte per element, since the tag (10 << 3) = 80 fits in one varint byte.
            // [5, 300] therefore totals 3 + 2 = 5 bytes, and an empty list adds nothing.
            size += 1 * getDiamondList().size();
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream.computeBytesSize(11, getHomeBytes());
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream.computeBytesSize(12, getSchoolBytes());
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            size += CodedOutputStream.computeBytesSize(13, getSnameBytes());
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            size += CodedOutputStream.computeBytesSize(14, getCityBytes());
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            size += CodedOutputStream.computeBytesSize(15, getAssociationBytes());
        }
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
            size += CodedOutputStream.computeBytesSize(16, getVipLevelBytes());
        }
        if (((bitField0_ & 0x00008000) == 0x00008000)) {
            size += CodedOutputStream.computeBytesSize(17, getHomePageBytes());
        }
        if (((bitField0_ & 0x00010000) == 0x00010000)) {
            size += CodedOutputStream.computeBytesSize(18, getAddGameTimeBytes());
        }
        if (((bitField0_ & 0x00020000) == 0x00020000)) {
            size += CodedOutputStream.computeBytesSize(19, getMactiveTimeBytes());
        }
        if (((bitField0_ & 0x00040000) == 0x00040000)) {
            // A long that is negative as a signed value counts as 10 bytes of varint plus a 2-byte
            // tag, since field 20's tag is 160.
            size += CodedOutputStream.computeUInt64Size(20, experience_);
        }
        if (((bitField0_ & 0x00080000) == 0x00080000)) {
            size += CodedOutputStream.computeUInt64Size(21, maxOwnChips_);
        }
        if (((bitField0_ & 0x00100000) == 0x00100000)) {
            size += CodedOutputStream.computeUInt64Size(22, maxWinChips_);
        }
        if (((bitField0_ & 0x00200000) == 0x00200000)) {
            size += CodedOutputStream.computeUInt32Size(23, bestCardType_);
        }
        if (((bitField0_ & 0x00400000) == 0x00400000)) {
            size += CodedOutputStream.computeBytesSize(24, getBestCardsBytes());
        }
        if (((bitField0_ & 0x00800000) == 0x00800000)) {
            size += CodedOutputStream.computeUInt32Size(25, gameCount_);
        }
        if (((bitField0_ & 0x01000000) == 0x01000000)) {
            size += CodedOutputStream.computeUInt32Size(26, gameCountToday_);
        }
        if (((bitField0_ & 0x02000000) == 0x02000000)) {
            size += CodedOutputStream.computeUInt32Size(27, winCount_);
        }
        if (((bitField0_ & 0x04000000) == 0x04000000)) {
            size += CodedOutputStream.computeUInt32Size(28, loseCount_);
        }
        if (((bitField0_ & 0x08000000) == 0x08000000)) {
            size += CodedOutputStream.computeUInt32Size(29, sngWinCount_);
        }
        if (((bitField0_ & 0x10000000) == 0x10000000)) {
            size += CodedOutputStream.computeUInt32Size(30, sngLoseCount_);
        }
        if (((bitField0_ & 0x20000000) == 0x20000000)) {
            size += CodedOutputStream.computeUInt32Size(31, sngAllWinCount_);
        }
        if (((bitField0_ & 0x40000000) == 0x40000000)) {
            size += CodedOutputStream.computeUInt32Size(32, sngAllLoseCount_);
        }
        if (((bitField0_ & 0x80000000) == 0x80000000)) {
            // The field 33 tag is (33 << 3) | 2 = 266, which needs two bytes, so an empty string
            // here costs 2 + 1 = 3 bytes.
            size += CodedOutputStream.computeBytesSize(33, getMbigBytes());
        }
        {
            // Same element sum as for diamond_, without tags.
            int dataSize = 0;
            for (int i = 0; i < privacyControl_.size(); i++) {
                dataSize += CodedOutputStream.computeUInt32SizeNoTag(privacyControl_.get(i));
            }
            size += dataSize;
            // The field 34 tag is (34 << 3) = 272, which needs two varint bytes, hence 2 per
            // element. A list [1] costs 1 + 2 = 3 bytes.
            size += 2 * getPrivacyControlList().size();
        }
        if (((bitField1_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeUInt32Size(35, msgCount_);
        }
        if (((bitField1_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeBytesSize(36, getSitemidBytes());
        }
        if (((bitField1_ & 0x00000004) == 0x00000004)) {
            // A uint64 in bitField1_. The field 37 tag is also two bytes.
            size += CodedOutputStream.computeUInt64Size(37, userSkillExp_);
        }
        if (((bitField1_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeUInt32Size(38, sngr1WinCount_);
        }
        if (((bitField1_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeUInt32Size(39, sngr1LoseCount_);
        }
        if (((bitField1_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeUInt32Size(40, sngr2WinCount_);
        }
        if (((bitField1_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeUInt32Size(41, sngr2LoseCount_);
        }
        if (((bitField1_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream.computeUInt32Size(42, sngr3WinCount_);
        }
        if (((bitField1_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream.computeUInt32Size(43, sngr3LoseCount_);
        }
        if (((bitField1_ & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream.computeBytesSize(44, getDiamondnewBytes());
        }
        // Unknown fields are counted so the total matches what writeTo emits.
        size += getUnknownFields().getSerializedSize();
        // Stored only after every field is summed, so the cache never holds a partial total.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Fixed Java serialization version for this class.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Defers to GeneratedMessage for the object written in place of this one during Java
        // serialization.
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload merges the input into a fresh builder and then calls buildParsed.
     * Malformed input surfaces as an InvalidProtocolBufferException or IOException from those
     * calls.
     */
    public static LoadInit$loadInitResponse$otherInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }
    /**
     * The registry is passed through to the merge for extension lookup. Otherwise this behaves
     * like the overload above.
     */
    public static LoadInit$loadInitResponse$otherInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }
    /**
     * Byte-array form. The whole array is read as one message.
     */
    public static LoadInit$loadInitResponse$otherInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }
    public static LoadInit$loadInitResponse$otherInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }
    /**
     * Reads until the end of the stream, so the stream must hold just this message.
     * parseDelimitedFrom handles several messages in one stream.
     */
    public static LoadInit$loadInitResponse$otherInfo parseFrom(InputStream input)
            throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }
    public static LoadInit$loadInitResponse$otherInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }
    /**
     * Reads a varint length prefix and then that many bytes, so several messages can share one
     * stream. It returns null instead of a message when mergeDelimitedFrom reports false, which
     * the builder API uses for a stream already at its end.
     */
    public static LoadInit$loadInitResponse$otherInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        LoadInit$loadInitResponse$otherInfo$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    /**
     * Delimited form with an extension registry, with the same null-at-end rule.
     */
    public static LoadInit$loadInitResponse$otherInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        LoadInit$loadInitResponse$otherInfo$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    /**
     * Uses the CodedInputStream the caller built, so that stream's limits and position stay under
     * the caller's control.
     */
    public static LoadInit$loadInitResponse$otherInfo parseFrom(CodedInputStream input)
            throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }
    public static LoadInit$loadInitResponse$otherInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    /**
     * Every builder here starts from create() on the builder class. The parse methods and
     * toBuilder all go through this method.
     */
    public static LoadInit$loadInitResponse$otherInfo$Builder newBuilder() { return LoadInit$loadInitResponse$otherInfo$Builder.create(); }
    public LoadInit$loadInitResponse$otherInfo$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a builder holding the prototype's values, copied in through mergeFrom.
     */
    public static LoadInit$loadInitResponse$otherInfo$Builder newBuilder(LoadInit$loadInitResponse$otherInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    /**
     * Shortcut for newBuilder(this). The returned builder starts from this message's values.
     */
    public LoadInit$loadInitResponse$otherInfo$Builder toBuilder() { return newBuilder(this); }

    /**
     * GeneratedMessage calls this when the message is edited inside an enclosing builder. Passing
     * the parent lets the new builder notify it of changes.
     */
    @Override
    protected LoadInit$loadInitResponse$otherInfo$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        LoadInit$loadInitResponse$otherInfo$Builder builder = new LoadInit$loadInitResponse$otherInfo$Builder(parent);
        return builder;
    }
    static {
        // Order matters here. The private constructor leaves references null, and initFields must
        // run before anything reads the default instance, or getGiftUrl and getDiamondCount on it
        // would throw a NullPointerException.
        defaultInstance = new LoadInit$loadInitResponse$otherInfo(true);
        defaultInstance.initFields();
    }
}
