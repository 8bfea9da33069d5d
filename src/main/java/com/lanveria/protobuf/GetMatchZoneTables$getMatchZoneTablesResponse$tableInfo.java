/*
 * Represents a record of four unsigned 32-bit integer fields as a protobuf message, with one
 * presence bit per field kept in bitField0_. Instances come from the builder, either directly or
 * through the parseFrom and parseDelimitedFrom entry points; each of these creates a fresh
 * builder, merges the input into it and finishes with buildParsed. isInitialized and
 * getSerializedSize cache their results in memo fields. writeTo emits only the fields whose
 * presence bit is set, in field-number order, followed by any unknown fields kept from parsing.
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

public final class GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo
  extends GeneratedMessage
  implements GetMatchZoneTables$getMatchZoneTablesResponse$tableInfoOrBuilder
{
  /**
   * Presence bits are 0x1 for tid, 0x2 for tplayernow, 0x4 for tstatus and 0x8 for totalSeats. A
   * has-method returns true only when its bit is set, whatever value is stored; the value fields
   * are package-private, so other classes in this package can set them.
   */
  int bitField0_;
  public static final int TID_FIELD_NUMBER = 1;
  int tid_;
  public static final int TPLAYERNOW_FIELD_NUMBER = 2;
  int tplayernow_;
  public static final int TSTATUS_FIELD_NUMBER = 3;
  int tstatus_;
  public static final int TOTALSEATS_FIELD_NUMBER = 4;
  int totalSeats_;
  // -1 means not yet computed
  private byte memoizedIsInitialized = -1;
  /**
   * Holds the cached byte count from getSerializedSize, and -1 forces a recompute. Nothing here
   * resets it once it is set, so the fields must not change after the first size query.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;
  /**
   * The shared default instance is built with the no-init constructor, and the static block then
   * zeroes its fields through initFields. Its bitField0_ stays at the Java default of 0, so every
   * has-method on it returns false.
   */
  private static final GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo defaultInstance = new GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo(true);

  static {
    defaultInstance.initFields();
  }

  /**
   * The message is produced from the builder, but this constructor itself copies no field values
   * or presence bits.
   */
  GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo(GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder builder)
  {
    super(builder);
  }

  /**
   * The flag argument is unused and only selects this constructor, which skips the builder and
   * leaves the fields at Java defaults until initFields runs.
   */
  private GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo(boolean noInit)
  {
  }

  public static GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo getDefaultInstance() {
    return defaultInstance;
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesResponse_tableInfo_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesResponse_tableInfo_fieldAccessorTable;
  }

  /**
   * Tests bit 0x1. For example, bitField0_ = 0b0101 makes this return true while hasTplayernow
   * returns false.
   */
  public boolean hasTid()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public int getTid()
  {
    return this.tid_;
  }

  public boolean hasTplayernow()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public int getTplayernow()
  {
    return this.tplayernow_;
  }

  public boolean hasTstatus()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public int getTstatus()
  {
    return this.tstatus_;
  }

  public boolean hasTotalSeats()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  /**
   * A stored 0 and an absent field look the same here; hasTotalSeats tells them apart.
   */
  public int getTotalSeats()
  {
    return this.totalSeats_;
  }

  /**
   * Sets every value to 0 but leaves bitField0_ alone, so field presence is unaffected.
   */
  private void initFields() {
    this.tid_ = 0;
    this.tplayernow_ = 0;
    this.tstatus_ = 0;
    this.totalSeats_ = 0;
  }
  /**
   * Requires tid, tplayernow and tstatus to be present, while totalSeats is optional. The first
   * call stores 1 or 0 and later calls return that without checking again. For example, with
   * bitField0_ = 0x3, tstatus is missing, so it caches 0 and returns false.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasTid()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTplayernow()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTstatus()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called only to fill memoizedSerializedSize before any bytes are written; the returned value
    // is not needed here.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      // writeUInt32 treats the int as unsigned, so a negative value is written as a five-byte
      // varint.
      output.writeUInt32(1, this.tid_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeUInt32(2, this.tplayernow_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeUInt32(3, this.tstatus_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeUInt32(4, this.totalSeats_);
    }
    // Unknown fields retained from parsing go last, after all known fields.
    getUnknownFields().writeTo(output);
  }

  /**
   * Sums the tag size plus the varint size for each present field. For example, tid 5, tplayernow
   * 3 and tstatus 1 give 2 + 2 + 2 = 6 bytes, while a tid of 300 alone would take 3 because its
   * varint needs two bytes.
   */
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeUInt32Size(1, this.tid_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeUInt32Size(2, this.tplayernow_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeUInt32Size(3, this.tstatus_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeUInt32Size(4, this.totalSeats_);
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  /**
   * Java serialization goes through the replacement object that GeneratedMessage supplies, not
   * through these fields directly.
   */
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  public static GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    // Each parseFrom overload starts from a new builder and merges the whole input into it, so
    // separate parses never share a builder.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
      .buildParsed();
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
      .buildParsed();
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo parseFrom(InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
      .buildParsed();
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo parseDelimitedFrom(InputStream input) throws IOException {
    GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder builder = newBuilder();
    // mergeDelimitedFrom reads a length prefix first and returns false when the stream is already
    // at its end. In that case null is returned instead of a message.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }
  public static GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo parseFrom(CodedInputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry)
      .buildParsed();
  }

  public static GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder newBuilder() {
    return GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder.create();
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder newBuilderForType() { return newBuilder(); }

  /**
   * Merges the prototype into a fresh builder, so only the prototype's present fields become set
   * in it. toBuilder calls this with the current message.
   */
  public static GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder newBuilder(GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder tied to parent, so that a containing builder can edit this message in place
   * as one of its nested fields.
   */
  protected GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder builder = new GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder(parent);
    return builder;
  }

}
