/*
 * Represents a response message holding a nested Common$systemInfo, two unsigned 64-bit values, a
 * nested results message and one unsigned 32-bit int, each with a presence bit in bitField0_. As
 * in tableInfo, every parse entry point builds through a fresh builder, and the size and
 * initialization checks are memoized. Only ret is required, and isInitialized also descends into
 * it. writeTo and getSerializedSize encode the two nested messages as length-delimited fields.
 */
package com.lanveria.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class GetMatchZoneTables$getMatchZoneTablesResponse
  extends GeneratedMessage
  implements GetMatchZoneTables$getMatchZoneTablesResponseOrBuilder
{
  /**
   * Presence bits are 0x1 for sys, 0x2 for time, 0x4 for mttime, 0x8 for ret and 0x10 for flag.
   * hasFlag compares against 16, which is 0x10 in decimal.
   */
  int bitField0_;
  public static final int SYS_FIELD_NUMBER = 1;
  Common$systemInfo sys_;
  public static final int TIME_FIELD_NUMBER = 2;
  long time_;
  public static final int MTTIME_FIELD_NUMBER = 3;
  long mttime_;
  public static final int RET_FIELD_NUMBER = 4;
  GetMatchZoneTables$getMatchZoneTablesResponse$results ret_;
  public static final int FLAG_FIELD_NUMBER = 5;
  int flag_;
  // -1 means not yet computed
  private byte memoizedIsInitialized = -1;
  /**
   * Holds the cached byte count, and -1 means it must be recomputed. Nothing here resets it, so
   * the fields, including the nested messages, must not change after the first size query.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;
  /**
   * initFields sets sys_ and ret_ to their types' default instances rather than null. As a result,
   * getSys and getRet on the default instance return empty messages while hasSys and hasRet report
   * false.
   */
  private static final GetMatchZoneTables$getMatchZoneTablesResponse defaultInstance = new GetMatchZoneTables$getMatchZoneTablesResponse(true);

  static {
    defaultInstance.initFields();
  }

  /**
   * The message comes from the builder, but this constructor itself copies no fields or presence
   * bits.
   */
  GetMatchZoneTables$getMatchZoneTablesResponse(GetMatchZoneTables$getMatchZoneTablesResponse$Builder builder)
  {
    super(builder);
  }

  /**
   * The flag argument is unused and only selects this constructor, which leaves the fields at Java
   * defaults until initFields runs.
   */
  private GetMatchZoneTables$getMatchZoneTablesResponse(boolean noInit)
  {
  }

  public static GetMatchZoneTables$getMatchZoneTablesResponse getDefaultInstance() {
    return defaultInstance;
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesResponse_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesResponse_fieldAccessorTable;
  }

  public boolean hasSys()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  /**
   * Returns the stored value even when hasSys is false. On the default instance this is the empty
   * Common$systemInfo default rather than null.
   */
  public Common$systemInfo getSys()
  {
    return this.sys_;
  }

  /**
   * Returns the same object as getSys, typed as its OrBuilder interface.
   */
  public Common$systemInfoOrBuilder getSysOrBuilder()
  {
    return this.sys_;
  }

  public boolean hasTime()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public long getTime()
  {
    return this.time_;
  }

  public boolean hasMttime()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public long getMttime()
  {
    return this.mttime_;
  }

  public boolean hasRet()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  /**
   * Like getSys, this returns the stored value regardless of hasRet.
   */
  public GetMatchZoneTables$getMatchZoneTablesResponse$results getRet()
  {
    return this.ret_;
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$resultsOrBuilder getRetOrBuilder()
  {
    return this.ret_;
  }

  public boolean hasFlag()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  public int getFlag()
  {
    return this.flag_;
  }

  /**
   * Nested fields get their types' default instances, and the numeric fields get 0. bitField0_ is
   * not touched.
   */
  private void initFields() {
    this.sys_ = Common$systemInfo.getDefaultInstance();
    this.time_ = 0L;
    this.mttime_ = 0L;
    this.ret_ = GetMatchZoneTables$getMatchZoneTablesResponse$results.getDefaultInstance();
    this.flag_ = 0;
  }
  /**
   * Only ret is checked: it must be present and its own isInitialized must pass, while sys is not
   * checked even when set. The result is cached. For example, a message with ret absent caches 0,
   * and later calls return false immediately.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasRet()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getRet().isInitialized()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache before writing. writeMessage then writes each nested message with a
    // length prefix taken from that message's own size.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeMessage(1, this.sys_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      // time_ and mttime_ are written as unsigned 64-bit varints, so a negative long takes ten
      // bytes.
      output.writeUInt64(2, this.time_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeUInt64(3, this.mttime_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeMessage(4, this.ret_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeUInt32(5, this.flag_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * A message field costs its tag, plus a length varint, plus its body, so a 10-byte ret_ adds 1 +
   * 1 + 10 = 12. Adding time_ 300 (1 + 2 = 3) and flag_ 1 (1 + 1 = 2) gives 17 bytes, plus any
   * unknown fields.
   */
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeMessageSize(1, this.sys_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeUInt64Size(2, this.time_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeUInt64Size(3, this.mttime_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeMessageSize(4, this.ret_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.computeUInt32Size(5, this.flag_);
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  public static GetMatchZoneTables$getMatchZoneTablesResponse parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    // Each parseFrom overload merges the whole input into a new builder, so separate parses never
    // share one.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
      .buildParsed();
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
      .buildParsed();
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse parseFrom(InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
      .buildParsed();
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse parseDelimitedFrom(InputStream input) throws IOException {
    GetMatchZoneTables$getMatchZoneTablesResponse$Builder builder = newBuilder();
    // When the stream is already at its end, mergeDelimitedFrom returns false and null is returned
    // instead of a message.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    GetMatchZoneTables$getMatchZoneTablesResponse$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse parseFrom(CodedInputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static GetMatchZoneTables$getMatchZoneTablesResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry)
      .buildParsed();
  }

  public static GetMatchZoneTables$getMatchZoneTablesResponse$Builder newBuilder() {
    return GetMatchZoneTables$getMatchZoneTablesResponse$Builder.create();
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$Builder newBuilderForType() { return newBuilder(); }

  /**
   * Merges the prototype into a fresh builder, so only its present fields become set. toBuilder
   * calls this with the current message.
   */
  public static GetMatchZoneTables$getMatchZoneTablesResponse$Builder newBuilder(GetMatchZoneTables$getMatchZoneTablesResponse prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$Builder toBuilder() { return newBuilder(this); }

  /**
   * Returns a builder tied to parent, so that a containing builder can edit this message as one of
   * its nested fields.
   */
  protected GetMatchZoneTables$getMatchZoneTablesResponse$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    GetMatchZoneTables$getMatchZoneTablesResponse$Builder builder = new GetMatchZoneTables$getMatchZoneTablesResponse$Builder(parent);
    return builder;
  }

}
