/*
 * Holds one protobuf message of 33 optional integer, string and nested-message fields, numbered 1
 * to 33, and converts it to and from the wire format. Static parse methods feed bytes or a stream
 * into a builder and return the built message. getSerializedSize and writeTo walk the same
 * presence bits in ascending field-number order, first to measure and then to emit the set fields,
 * followed by any unknown fields. Fields 1 to 32 record presence in bits 0 to 31 of bitField0_,
 * and field 33 in bit 0 of bitField1_. The encoded size is cached the first time it is computed.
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

public final class LoadInit$loadInitResponse$varibles
  extends GeneratedMessage
  implements LoadInit$loadInitResponse$variblesOrBuilder
{
  /**
   * Shared empty message built once in the static block; getDefaultInstance and
   * getDefaultInstanceForType both return this same object.
   */
  private static final LoadInit$loadInitResponse$varibles defaultInstance;
  /**
   * Wire field numbers; each written tag is (number << 3) | wire type, so numbers 1 to 15 take a
   * one-byte tag and 16 to 33 take two bytes.
   */
  public static final int ACCOUNT_FIELD_NUMBER = 20;
  public static final int AUDIO_FIELD_NUMBER = 5;
  public static final int BEGINNERGUIDERSHOW2_FIELD_NUMBER = 4;
  public static final int CHIPSTOTAL_FIELD_NUMBER = 22;
  public static final int CREDIT_FIELD_NUMBER = 2;
  public static final int EMAILCHIPS_FIELD_NUMBER = 8;
  public static final int EVERYDAYACCA_FIELD_NUMBER = 1;
  public static final int FANCHIPS_FIELD_NUMBER = 7;
  public static final int FORTUNECAT_FIELD_NUMBER = 12;
  public static final int FREECHIPS_FIELD_NUMBER = 9;
  public static final int FREECOLLECTS_FIELD_NUMBER = 10;
  public static final int GIFTURL_FIELD_NUMBER = 27;
  public static final int HOMETARGET_FIELD_NUMBER = 18;
  public static final int IMCONTROL_FIELD_NUMBER = 23;
  public static final int ISNEW_FIELD_NUMBER = 26;
  public static final int LUCKYCHIPS_FIELD_NUMBER = 6;
  public static final int MBYCOINS_FIELD_NUMBER = 17;
  public static final int MPAMOUNT_FIELD_NUMBER = 19;
  public static final int MTTSERV_FIELD_NUMBER = 32;
  public static final int MTTSIG_FIELD_NUMBER = 30;
  public static final int ONLINEREWARD_FIELD_NUMBER = 33;
  public static final int OPENCREDIT_FIELD_NUMBER = 16;
  public static final int OPENJACKPOT_FIELD_NUMBER = 21;
  public static final int OPENMTT_FIELD_NUMBER = 28;
  public static final int OPENONLINEREWARD_FIELD_NUMBER = 31;
  public static final int OPENPROXY_FIELD_NUMBER = 15;
  public static final int OPENWKMTT_FIELD_NUMBER = 29;
  public static final int PLAYTIME_FIELD_NUMBER = 25;
  public static final int PROXYIP_FIELD_NUMBER = 13;
  public static final int PROXYPORT_FIELD_NUMBER = 14;
  public static final int SAVECOUNTS_FIELD_NUMBER = 11;
  public static final int TWOPENLEVEL_FIELD_NUMBER = 24;
  public static final int VIPTIME_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  int account_;
  int audio_;
  int beginnerGuiderShow2_;
  /**
   * Presence bits for fields 1 to 32: field n uses bit n-1, so field 13 (proxyIP_) is 0x1000 and
   * field 32 (mttserv_) is the sign bit 0x80000000.
   */
  int bitField0_;
  /**
   * Only bit 0 is read here, and it marks field 33 (onlineReward_); 33 fields do not fit in one
   * 32-bit mask.
   */
  int bitField1_;
  int chipsTotal_;
  int credit_;
  int emailChips_;
  int everyDayAcca_;
  int fanChips_;
  int fortunecat_;
  int freeChips_;
  int freeCollects_;
  /**
   * Holds either a String or a ByteString; the getter and the private Bytes method each replace it
   * with the form they produce, so the two forms alternate as callers switch between them.
   */
  Object gifturl_;
  Object homeTarget_;
  int imcontrol_;
  int isNew_;
  int luckyChips_;
  int mbycoins_;
  int mpamount_;
  /**
   * Nested message for field 32, written length-prefixed; initFields sets it to the nested type's
   * default instance instead of null.
   */
  LoadInit$loadInitResponse$mttServer mttserv_;
  int mttsig_;
  LoadInit$loadInitResponse$onlineRewardData onlineReward_;
  int openCredit_;
  int openJackpot_;
  int openOnlineReward_;
  int openProxy_;
  int openmtt_;
  int openwkmtt_;
  long playTime_;
  Object proxyIP_;
  Object proxyPort_;
  int saveCounts_;
  int twOpenLevel_;
  long vipTime_;
  /**
   * Tri-state cache: -1 means not yet checked, 1 means initialized, and any other value means not
   * initialized.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; once set it is returned without rereading the fields, so the fields
   * must not change after the first size query.
   */
  private int memoizedSerializedSize = -1;
  
  /**
   * The no-init constructor leaves the string and message references null, so initFields must run
   * before the default instance is handed out.
   */
  static
  {
    defaultInstance = new LoadInit$loadInitResponse$varibles(true);
    defaultInstance.initFields();
  }
  
  /**
   * Only passes the builder to the superclass; no field is assigned here, so every field keeps its
   * Java default until it is set elsewhere in the package.
   */
  LoadInit$loadInitResponse$varibles(LoadInit$loadInitResponse$varibles$Builder builder)
  {
    super(builder);
  }
  
  /**
   * Used only by the static block to make the default instance; the flag is ignored and no fields
   * are touched.
   */
  private LoadInit$loadInitResponse$varibles(boolean noInit) {}
  
  public static LoadInit$loadInitResponse$varibles getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return LoadInit.internal_static_System_loadInitResponse_varibles_descriptor;
  }
  
  /**
   * Converts a String value to UTF-8 bytes once and stores the ByteString back, so repeated size
   * and write passes reuse it; if the field already holds a ByteString, it is returned unchanged.
   */
  private ByteString getGifturlBytes()
  {
    Object value = gifturl_;
    if (!(value instanceof String)) {
      return (ByteString)value;
    }
    ByteString bytes = ByteString.copyFromUtf8((String)value);
    gifturl_ = bytes;
    return bytes;
  }
  
  /**
   * Same lazy String-to-ByteString caching as getGifturlBytes, applied to homeTarget_ for field
   * 18.
   */
  private ByteString getHomeTargetBytes()
  {
    Object value = homeTarget_;
    if (!(value instanceof String)) {
      return (ByteString)value;
    }
    ByteString bytes = ByteString.copyFromUtf8((String)value);
    homeTarget_ = bytes;
    return bytes;
  }
  
  /**
   * Same lazy caching, applied to proxyIP_ for field 13.
   */
  private ByteString getProxyIPBytes()
  {
    Object value = proxyIP_;
    if (!(value instanceof String)) {
      return (ByteString)value;
    }
    ByteString bytes = ByteString.copyFromUtf8((String)value);
    proxyIP_ = bytes;
    return bytes;
  }
  
  /**
   * Same lazy caching, applied to proxyPort_ for field 14.
   */
  private ByteString getProxyPortBytes()
  {
    Object value = proxyPort_;
    if (!(value instanceof String)) {
      return (ByteString)value;
    }
    ByteString bytes = ByteString.copyFromUtf8((String)value);
    proxyPort_ = bytes;
    return bytes;
  }
  
  /**
   * Sets every field to its protobuf default: zero for numbers, the empty string for the four
   * strings, and the default instance for the two nested messages. Presence bits are left at zero.
   */
  private void initFields()
  {
    everyDayAcca_ = 0;
    credit_ = 0;
    vipTime_ = 0L;
    beginnerGuiderShow2_ = 0;
    audio_ = 0;
    luckyChips_ = 0;
    fanChips_ = 0;
    emailChips_ = 0;
    freeChips_ = 0;
    freeCollects_ = 0;
    saveCounts_ = 0;
    fortunecat_ = 0;
    proxyIP_ = "";
    proxyPort_ = "";
    openProxy_ = 0;
    openCredit_ = 0;
    mbycoins_ = 0;
    homeTarget_ = "";
    mpamount_ = 0;
    account_ = 0;
    openJackpot_ = 0;
    chipsTotal_ = 0;
    imcontrol_ = 0;
    twOpenLevel_ = 0;
    playTime_ = 0L;
    isNew_ = 0;
    gifturl_ = "";
    openmtt_ = 0;
    openwkmtt_ = 0;
    mttsig_ = 0;
    openOnlineReward_ = 0;
    mttserv_ = LoadInit$loadInitResponse$mttServer.getDefaultInstance();
    onlineReward_ = LoadInit$loadInitResponse$onlineRewardData.getDefaultInstance();
  }
  
  public static LoadInit$loadInitResponse$varibles$Builder newBuilder()
  {
    return LoadInit$loadInitResponse$varibles$Builder.create();
  }
  
  /**
   * Starts from an empty builder and merges the prototype into it, so the new builder begins with
   * the prototype's set fields and their presence bits.
   */
  public static LoadInit$loadInitResponse$varibles$Builder newBuilder(LoadInit$loadInitResponse$varibles prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  /**
   * When mergeDelimitedFrom returns false, which the protobuf library does at end of stream before
   * a length prefix, null is returned instead of a message. A loop reading consecutive messages
   * can therefore stop on null.
   */
  public static LoadInit$loadInitResponse$varibles parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    LoadInit$loadInitResponse$varibles$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static LoadInit$loadInitResponse$varibles parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    LoadInit$loadInitResponse$varibles$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream, registry)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  /**
   * Each parseFrom overload chains newBuilder, mergeFrom and buildParsed; malformed input is
   * reported by the exception mergeFrom throws, and no partial message is returned.
   */
  public static LoadInit$loadInitResponse$varibles parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$varibles parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, registry).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$varibles parseFrom(CodedInputStream input)
    throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$varibles parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, registry).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$varibles parseFrom(InputStream stream)
    throws IOException
  {
    return newBuilder().mergeFrom(stream).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$varibles parseFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return newBuilder().mergeFrom(stream, registry).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$varibles parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$varibles parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, registry).buildParsed();
  }
  
  /**
   * Like every scalar getter here, this returns the stored value whether or not its presence bit
   * is set, so only hasAccount tells an explicit 0 apart from an absent field.
   */
  public int getAccount()
  {
    return account_;
  }
  
  public int getAudio()
  {
    return audio_;
  }
  
  public int getBeginnerGuiderShow2()
  {
    return beginnerGuiderShow2_;
  }
  
  public int getChipsTotal()
  {
    return chipsTotal_;
  }
  
  public int getCredit()
  {
    return credit_;
  }
  
  /**
   * Returns the shared static default, not a fresh empty copy.
   */
  public LoadInit$loadInitResponse$varibles getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public int getEmailChips()
  {
    return emailChips_;
  }
  
  public int getEveryDayAcca()
  {
    return everyDayAcca_;
  }
  
  public int getFanChips()
  {
    return fanChips_;
  }
  
  public int getFortunecat()
  {
    return fortunecat_;
  }
  
  public int getFreeChips()
  {
    return freeChips_;
  }
  
  public int getFreeCollects()
  {
    return freeCollects_;
  }
  
  /**
   * A String is returned directly. A ByteString is decoded as UTF-8, and the decoded String is
   * cached only when the bytes are valid UTF-8.
   */
  public String getGifturl()
  {
    Object value = gifturl_;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    value = bytes.toStringUtf8();
    // With invalid bytes the ByteString is kept, so serialization still emits the original bytes
    // rather than the lossy decoded text, and each call decodes again.
    if (Internal.isValidUtf8(bytes)) {
      gifturl_ = value;
    }
    return (String)value;
  }
  
  public String getHomeTarget()
  {
    Object value = homeTarget_;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    value = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      homeTarget_ = value;
    }
    return (String)value;
  }
  
  public int getImcontrol()
  {
    return imcontrol_;
  }
  
  public int getIsNew()
  {
    return isNew_;
  }
  
  public int getLuckyChips()
  {
    return luckyChips_;
  }
  
  public int getMbycoins()
  {
    return mbycoins_;
  }
  
  public int getMpamount()
  {
    return mpamount_;
  }
  
  public LoadInit$loadInitResponse$mttServer getMttserv()
  {
    return mttserv_;
  }
  
  /**
   * Returns the same object as getMttserv; the OrBuilder type only widens the declared return
   * type.
   */
  public LoadInit$loadInitResponse$mttServerOrBuilder getMttservOrBuilder()
  {
    return mttserv_;
  }
  
  public int getMttsig()
  {
    return mttsig_;
  }
  
  public LoadInit$loadInitResponse$onlineRewardData getOnlineReward()
  {
    return onlineReward_;
  }
  
  public LoadInit$loadInitResponse$onlineRewardDataOrBuilder getOnlineRewardOrBuilder()
  {
    return onlineReward_;
  }
  
  public int getOpenCredit()
  {
    return openCredit_;
  }
  
  public int getOpenJackpot()
  {
    return openJackpot_;
  }
  
  public int getOpenOnlineReward()
  {
    return openOnlineReward_;
  }
  
  public int getOpenProxy()
  {
    return openProxy_;
  }
  
  public int getOpenmtt()
  {
    return openmtt_;
  }
  
  public int getOpenwkmtt()
  {
    return openwkmtt_;
  }
  
  /**
   * One of two 64-bit fields (with vipTime_), written as uint64 and not uint32.
   */
  public long getPlayTime()
  {
    return playTime_;
  }
  
  public String getProxyIP()
  {
    Object value = proxyIP_;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    value = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      proxyIP_ = value;
    }
    return (String)value;
  }
  
  public String getProxyPort()
  {
    Object value = proxyPort_;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    value = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      proxyPort_ = value;
    }
    return (String)value;
  }
  
  public int getSaveCounts()
  {
    return saveCounts_;
  }
  
  /**
   * Adds each present field's tag-plus-value size in field-number order, then the unknown fields,
   * and caches the total. For example, with only field 1 set to 5 it is 1 tag byte plus 1 varint
   * byte, giving 2 with no unknown fields.
   */
  public int getSerializedSize()
  {
    int size = memoizedSerializedSize;
    // Cached total from an earlier call; the loop below runs only once per message.
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 0x1) == 1) {
      // A negative int is encoded as an unsigned 32-bit varint, so it always costs 5 value bytes;
      // values 0 to 127 cost 1.
      size = 0 + CodedOutputStream.computeUInt32Size(1, everyDayAcca_);
    }
    // size and running take turns as the accumulator; each step adds one field's size when its bit
    // is set and otherwise carries the total forward unchanged.
    int running = size;
    if ((bitField0_ & 0x2) == 2) {
      running = size + CodedOutputStream.computeUInt32Size(2, credit_);
    }
    size = running;
    if ((bitField0_ & 0x4) == 4) {
      // 64-bit varint size: up to 10 value bytes, so a vipTime_ of 0 takes 2 bytes in total with
      // its tag.
      size = running + CodedOutputStream.computeUInt64Size(3, vipTime_);
    }
    running = size;
    if ((bitField0_ & 0x8) == 8) {
      running = size + CodedOutputStream.computeUInt32Size(4, beginnerGuiderShow2_);
    }
    size = running;
    if ((bitField0_ & 0x10) == 16) {
      size = running + CodedOutputStream.computeUInt32Size(5, audio_);
    }
    running = size;
    if ((bitField0_ & 0x20) == 32) {
      running = size + CodedOutputStream.computeUInt32Size(6, luckyChips_);
    }
    size = running;
    if ((bitField0_ & 0x40) == 64) {
      size = running + CodedOutputStream.computeUInt32Size(7, fanChips_);
    }
    running = size;
    if ((bitField0_ & 0x80) == 128) {
      running = size + CodedOutputStream.computeUInt32Size(8, emailChips_);
    }
    size = running;
    if ((bitField0_ & 0x100) == 256) {
      size = running + CodedOutputStream.computeUInt32Size(9, freeChips_);
    }
    running = size;
    if ((bitField0_ & 0x200) == 512) {
      running = size + CodedOutputStream.computeUInt32Size(10, freeCollects_);
    }
    size = running;
    if ((bitField0_ & 0x400) == 1024) {
      size = running + CodedOutputStream.computeUInt32Size(11, saveCounts_);
    }
    running = size;
    if ((bitField0_ & 0x800) == 2048) {
      running = size + CodedOutputStream.computeUInt32Size(12, fortunecat_);
    }
    size = running;
    if ((bitField0_ & 0x1000) == 4096) {
      // Length-delimited size: tag, a varint length, then the UTF-8 bytes. This call also caches
      // proxyIP_ as a ByteString for the writeTo pass.
      size = running + CodedOutputStream.computeBytesSize(13, getProxyIPBytes());
    }
    running = size;
    if ((bitField0_ & 0x2000) == 8192) {
      running = size + CodedOutputStream.computeBytesSize(14, getProxyPortBytes());
    }
    size = running;
    if ((bitField0_ & 0x4000) == 16384) {
      size = running + CodedOutputStream.computeUInt32Size(15, openProxy_);
    }
    running = size;
    if ((bitField0_ & 0x8000) == 32768) {
      running = size + CodedOutputStream.computeUInt32Size(16, openCredit_);
    }
    size = running;
    if ((bitField0_ & 0x10000) == 65536) {
      size = running + CodedOutputStream.computeUInt32Size(17, mbycoins_);
    }
    running = size;
    if ((bitField0_ & 0x20000) == 131072) {
      running = size + CodedOutputStream.computeBytesSize(18, getHomeTargetBytes());
    }
    size = running;
    if ((bitField0_ & 0x40000) == 262144) {
      size = running + CodedOutputStream.computeUInt32Size(19, mpamount_);
    }
    running = size;
    if ((bitField0_ & 0x80000) == 524288) {
      // Field 20 needs a two-byte tag because (20 << 3) = 160 exceeds 127, so an account_ of 300
      // costs 2 + 2 = 4 bytes.
      running = size + CodedOutputStream.computeUInt32Size(20, account_);
    }
    size = running;
    if ((bitField0_ & 0x100000) == 1048576) {
      size = running + CodedOutputStream.computeUInt32Size(21, openJackpot_);
    }
    running = size;
    if ((bitField0_ & 0x200000) == 2097152) {
      running = size + CodedOutputStream.computeUInt32Size(22, chipsTotal_);
    }
    size = running;
    if ((bitField0_ & 0x400000) == 4194304) {
      size = running + CodedOutputStream.computeUInt32Size(23, imcontrol_);
    }
    running = size;
    if ((bitField0_ & 0x800000) == 8388608) {
      running = size + CodedOutputStream.computeUInt32Size(24, twOpenLevel_);
    }
    size = running;
    if ((bitField0_ & 0x1000000) == 16777216) {
      size = running + CodedOutputStream.computeUInt64Size(25, playTime_);
    }
    running = size;
    if ((bitField0_ & 0x2000000) == 33554432) {
      running = size + CodedOutputStream.computeUInt32Size(26, isNew_);
    }
    size = running;
    if ((bitField0_ & 0x4000000) == 67108864) {
      size = running + CodedOutputStream.computeBytesSize(27, getGifturlBytes());
    }
    running = size;
    if ((bitField0_ & 0x8000000) == 134217728) {
      running = size + CodedOutputStream.computeUInt32Size(28, openmtt_);
    }
    size = running;
    if ((bitField0_ & 0x10000000) == 268435456) {
      size = running + CodedOutputStream.computeUInt32Size(29, openwkmtt_);
    }
    running = size;
    if ((bitField0_ & 0x20000000) == 536870912) {
      running = size + CodedOutputStream.computeUInt32Size(30, mttsig_);
    }
    size = running;
    if ((bitField0_ & 0x40000000) == 1073741824) {
      size = running + CodedOutputStream.computeUInt32Size(31, openOnlineReward_);
    }
    running = size;
    // 0x80000000 is Integer.MIN_VALUE as an int, so comparing the masked value to MIN_VALUE tests
    // the sign bit correctly.
    if ((bitField0_ & 0x80000000) == Integer.MIN_VALUE) {
      // computeMessageSize asks the nested message for its own size, which that message caches,
      // plus the tag and the length prefix.
      running = size + CodedOutputStream.computeMessageSize(32, mttserv_);
    }
    size = running;
    // Field 33 is the only one whose presence lives in bitField1_.
    if ((bitField1_ & 0x1) == 1) {
      size = running + CodedOutputStream.computeMessageSize(33, onlineReward_);
    }
    // Unknown fields kept from parsing are counted so that they round-trip through writeTo.
    running = size + getUnknownFields().getSerializedSize();
    memoizedSerializedSize = running;
    return running;
  }
  
  public int getTwOpenLevel()
  {
    return twOpenLevel_;
  }
  
  public long getVipTime()
  {
    return vipTime_;
  }
  
  /**
   * Like every has-method here, this tests one presence bit and ignores the field's value.
   */
  public boolean hasAccount()
  {
    return (bitField0_ & 0x80000) == 524288;
  }
  
  public boolean hasAudio()
  {
    return (bitField0_ & 0x10) == 16;
  }
  
  public boolean hasBeginnerGuiderShow2()
  {
    return (bitField0_ & 0x8) == 8;
  }
  
  public boolean hasChipsTotal()
  {
    return (bitField0_ & 0x200000) == 2097152;
  }
  
  public boolean hasCredit()
  {
    return (bitField0_ & 0x2) == 2;
  }
  
  public boolean hasEmailChips()
  {
    return (bitField0_ & 0x80) == 128;
  }
  
  public boolean hasEveryDayAcca()
  {
    return (bitField0_ & 0x1) == 1;
  }
  
  public boolean hasFanChips()
  {
    return (bitField0_ & 0x40) == 64;
  }
  
  public boolean hasFortunecat()
  {
    return (bitField0_ & 0x800) == 2048;
  }
  
  public boolean hasFreeChips()
  {
    return (bitField0_ & 0x100) == 256;
  }
  
  public boolean hasFreeCollects()
  {
    return (bitField0_ & 0x200) == 512;
  }
  
  public boolean hasGifturl()
  {
    return (bitField0_ & 0x4000000) == 67108864;
  }
  
  public boolean hasHomeTarget()
  {
    return (bitField0_ & 0x20000) == 131072;
  }
  
  public boolean hasImcontrol()
  {
    return (bitField0_ & 0x400000) == 4194304;
  }
  
  public boolean hasIsNew()
  {
    return (bitField0_ & 0x2000000) == 33554432;
  }
  
  public boolean hasLuckyChips()
  {
    return (bitField0_ & 0x20) == 32;
  }
  
  public boolean hasMbycoins()
  {
    return (bitField0_ & 0x10000) == 65536;
  }
  
  public boolean hasMpamount()
  {
    return (bitField0_ & 0x40000) == 262144;
  }
  
  /**
   * Uses the sign-bit comparison, because bit 31 makes the masked value negative.
   */
  public boolean hasMttserv()
  {
    return (bitField0_ & 0x80000000) == Integer.MIN_VALUE;
  }
  
  public boolean hasMttsig()
  {
    return (bitField0_ & 0x20000000) == 536870912;
  }
  
  /**
   * Reads bitField1_, unlike the other has-methods.
   */
  public boolean hasOnlineReward()
  {
    return (bitField1_ & 0x1) == 1;
  }
  
  public boolean hasOpenCredit()
  {
    return (bitField0_ & 0x8000) == 32768;
  }
  
  public boolean hasOpenJackpot()
  {
    return (bitField0_ & 0x100000) == 1048576;
  }
  
  public boolean hasOpenOnlineReward()
  {
    return (bitField0_ & 0x40000000) == 1073741824;
  }
  
  public boolean hasOpenProxy()
  {
    return (bitField0_ & 0x4000) == 16384;
  }
  
  public boolean hasOpenmtt()
  {
    return (bitField0_ & 0x8000000) == 134217728;
  }
  
  public boolean hasOpenwkmtt()
  {
    return (bitField0_ & 0x10000000) == 268435456;
  }
  
  public boolean hasPlayTime()
  {
    return (bitField0_ & 0x1000000) == 16777216;
  }
  
  public boolean hasProxyIP()
  {
    return (bitField0_ & 0x1000) == 4096;
  }
  
  public boolean hasProxyPort()
  {
    return (bitField0_ & 0x2000) == 8192;
  }
  
  public boolean hasSaveCounts()
  {
    return (bitField0_ & 0x400) == 1024;
  }
  
  public boolean hasTwOpenLevel()
  {
    return (bitField0_ & 0x800000) == 8388608;
  }
  
  public boolean hasVipTime()
  {
    return (bitField0_ & 0x4) == 4;
  }
  
  /**
   * Supplies the reflection table that the superclass uses for descriptor-based field access.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return LoadInit.internal_static_System_loadInitResponse_varibles_fieldAccessorTable;
  }
  
  /**
   * The cache is set to 1 and true is returned without any field check, so after the first call
   * the result comes from the cache.
   */
  public final boolean isInitialized()
  {
    byte state = memoizedIsInitialized;
    if (state != -1) {
      return state == 1;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public LoadInit$loadInitResponse$varibles$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  /**
   * The parent lets a builder nested inside another builder report its changes upward, as the
   * protobuf builder framework requires.
   */
  protected LoadInit$loadInitResponse$varibles$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new LoadInit$loadInitResponse$varibles$Builder(parent);
  }
  
  /**
   * Equivalent to newBuilder(this); the returned builder starts with this message's set fields.
   */
  public LoadInit$loadInitResponse$varibles$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  /**
   * Delegates to GeneratedMessage so that Java serialization writes the message through its
   * protobuf form.
   */
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * Emits the set fields in the same field-number order and with the same bit tests as
   * getSerializedSize, then the unknown fields. The two methods must stay in step, or the cached
   * size would differ from the written bytes.
   */
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // The result is discarded. The call caches this message's size, and through computeMessageSize
    // those of the nested messages, before writeMessage needs each length prefix.
    getSerializedSize();
    if ((bitField0_ & 0x1) == 1) {
      output.writeUInt32(1, everyDayAcca_);
    }
    if ((bitField0_ & 0x2) == 2) {
      output.writeUInt32(2, credit_);
    }
    if ((bitField0_ & 0x4) == 4) {
      // Written as uint64 to match the computeUInt64Size used for field 3.
      output.writeUInt64(3, vipTime_);
    }
    if ((bitField0_ & 0x8) == 8) {
      output.writeUInt32(4, beginnerGuiderShow2_);
    }
    if ((bitField0_ & 0x10) == 16) {
      output.writeUInt32(5, audio_);
    }
    if ((bitField0_ & 0x20) == 32) {
      output.writeUInt32(6, luckyChips_);
    }
    if ((bitField0_ & 0x40) == 64) {
      output.writeUInt32(7, fanChips_);
    }
    if ((bitField0_ & 0x80) == 128) {
      output.writeUInt32(8, emailChips_);
    }
    if ((bitField0_ & 0x100) == 256) {
      output.writeUInt32(9, freeChips_);
    }
    if ((bitField0_ & 0x200) == 512) {
      output.writeUInt32(10, freeCollects_);
    }
    if ((bitField0_ & 0x400) == 1024) {
      output.writeUInt32(11, saveCounts_);
    }
    if ((bitField0_ & 0x800) == 2048) {
      output.writeUInt32(12, fortunecat_);
    }
    if ((bitField0_ & 0x1000) == 4096) {
      // Reuses the ByteString cached by the size pass, or converts the String here if it was never
      // measured.
      output.writeBytes(13, getProxyIPBytes());
    }
    if ((bitField0_ & 0x2000) == 8192) {
      output.writeBytes(14, getProxyPortBytes());
    }
    if ((bitField0_ & 0x4000) == 16384) {
      output.writeUInt32(15, openProxy_);
    }
    if ((bitField0_ & 0x8000) == 32768) {
      output.writeUInt32(16, openCredit_);
    }
    if ((bitField0_ & 0x10000) == 65536) {
      output.writeUInt32(17, mbycoins_);
    }
    if ((bitField0_ & 0x20000) == 131072) {
      output.writeBytes(18, getHomeTargetBytes());
    }
    if ((bitField0_ & 0x40000) == 262144) {
      output.writeUInt32(19, mpamount_);
    }
    if ((bitField0_ & 0x80000) == 524288) {
      output.writeUInt32(20, account_);
    }
    if ((bitField0_ & 0x100000) == 1048576) {
      output.writeUInt32(21, openJackpot_);
    }
    if ((bitField0_ & 0x200000) == 2097152) {
      output.writeUInt32(22, chipsTotal_);
    }
    if ((bitField0_ & 0x400000) == 4194304) {
      output.writeUInt32(23, imcontrol_);
    }
    if ((bitField0_ & 0x800000) == 8388608) {
      output.writeUInt32(24, twOpenLevel_);
    }
    if ((bitField0_ & 0x1000000) == 16777216) {
      output.writeUInt64(25, playTime_);
    }
    if ((bitField0_ & 0x2000000) == 33554432) {
      output.writeUInt32(26, isNew_);
    }
    if ((bitField0_ & 0x4000000) == 67108864) {
      output.writeBytes(27, getGifturlBytes());
    }
    if ((bitField0_ & 0x8000000) == 134217728) {
      output.writeUInt32(28, openmtt_);
    }
    if ((bitField0_ & 0x10000000) == 268435456) {
      output.writeUInt32(29, openwkmtt_);
    }
    if ((bitField0_ & 0x20000000) == 536870912) {
      output.writeUInt32(30, mttsig_);
    }
    if ((bitField0_ & 0x40000000) == 1073741824) {
      output.writeUInt32(31, openOnlineReward_);
    }
    if ((bitField0_ & 0x80000000) == Integer.MIN_VALUE) {
      // Writes the tag, then the nested message's cached size as a length prefix, then its body.
      output.writeMessage(32, mttserv_);
    }
    if ((bitField1_ & 0x1) == 1) {
      output.writeMessage(33, onlineReward_);
    }
    // Unknown fields go last, after all known fields, matching the order in which their size was
    // added.
    getUnknownFields().writeTo(output);
  }
}
