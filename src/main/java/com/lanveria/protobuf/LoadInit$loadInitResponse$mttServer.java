/*
 * A protobuf message with five optional nested serverInfo fields, numbered 1 to 5, each counted as
 * present only when its own bit in bitField0_ is set. Callers test presence with the has methods
 * and read values with the getters. getSerializedSize and writeTo walk the same bits in field
 * order, so only set fields reach the wire, followed by any unknown fields. Every static parse
 * method creates a fresh builder, merges the input into it and calls buildParsed. A shared default
 * instance, built once in the static block, backs getDefaultInstance.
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

public final class LoadInit$loadInitResponse$mttServer extends GeneratedMessage
  implements LoadInit$loadInitResponse$mttServerOrBuilder
{
  /**
   * Assigned once in the static block; its bitField0_ is zero, so every has method returns false
   * on it while the getters still return serverInfo default instances rather than null.
   */
  private static final LoadInit$loadInitResponse$mttServer defaultInstance;

  /**
   * These numbers must match the tags passed to writeMessage and computeMessageSize below;
   * changing one changes the wire format.
   */
  public static final int GAMESERV_FIELD_NUMBER = 1;

  public static final int SIGSERV_FIELD_NUMBER = 2;

  public static final int WEEKSERV_FIELD_NUMBER = 3;

  public static final int GAMEEVENTSERV_FIELD_NUMBER = 4;

  public static final int SIGEVENTSERV_FIELD_NUMBER = 5;
  /**
   * Presence bits are 0x1 gameserv, 0x2 sigserv, 0x4 weekserv, 0x8 gameeventserv and 0x10
   * sigeventserv; for example 0x5 means only gameserv and weekserv are set, so writeTo emits only
   * fields 1 and 3.
   */
  int bitField0_;
  /**
   * Package-private, so code in the same package can assign these directly; a value here is
   * ignored by serialization unless its matching bit is also set.
   */
  LoadInit$loadInitResponse$serverInfo gameserv_;
  LoadInit$loadInitResponse$serverInfo sigserv_;
  LoadInit$loadInitResponse$serverInfo weekserv_;
  LoadInit$loadInitResponse$serverInfo gameeventserv_;
  LoadInit$loadInitResponse$serverInfo sigeventserv_;
  /**
   * -1 means not yet computed; after the first isInitialized call it holds 1.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; any other value, including 0 for a message with no fields set, is
   * returned as is by getSerializedSize.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  /**
   * The body only hands the builder to GeneratedMessage; nothing here assigns the field values.
   */
  LoadInit$loadInitResponse$mttServer(LoadInit$loadInitResponse$mttServer$Builder builder)
  {
    super(builder);
  }

  /**
   * Used only by the static block; it leaves the nested fields null until initFields runs, so the
   * static block must call initFields right after it.
   */
  private LoadInit$loadInitResponse$mttServer(boolean noInit)
  {
  }

  public static LoadInit$loadInitResponse$mttServer getDefaultInstance()
  {
    return defaultInstance;
  }

  public LoadInit$loadInitResponse$mttServer getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return LoadInit.internal_static_System_loadInitResponse_mttServer_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return LoadInit.internal_static_System_loadInitResponse_mttServer_fieldAccessorTable;
  }

  /**
   * Each has method masks out its own bit and compares it with the mask value, so the result
   * depends on that one bit alone.
   */
  public boolean hasGameserv()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public LoadInit$loadInitResponse$serverInfo getGameserv()
  {
    return this.gameserv_;
  }

  /**
   * Returns the same object as getGameserv, since the message itself already satisfies the
   * OrBuilder type.
   */
  public LoadInit$loadInitResponse$serverInfoOrBuilder getGameservOrBuilder()
  {
    return this.gameserv_;
  }

  public boolean hasSigserv()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public LoadInit$loadInitResponse$serverInfo getSigserv()
  {
    return this.sigserv_;
  }

  public LoadInit$loadInitResponse$serverInfoOrBuilder getSigservOrBuilder()
  {
    return this.sigserv_;
  }

  public boolean hasWeekserv()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public LoadInit$loadInitResponse$serverInfo getWeekserv()
  {
    return this.weekserv_;
  }

  public LoadInit$loadInitResponse$serverInfoOrBuilder getWeekservOrBuilder()
  {
    return this.weekserv_;
  }

  public boolean hasGameeventserv()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  public LoadInit$loadInitResponse$serverInfo getGameeventserv()
  {
    return this.gameeventserv_;
  }

  public LoadInit$loadInitResponse$serverInfoOrBuilder getGameeventservOrBuilder()
  {
    return this.gameeventserv_;
  }

  public boolean hasSigeventserv()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  public LoadInit$loadInitResponse$serverInfo getSigeventserv()
  {
    return this.sigeventserv_;
  }

  public LoadInit$loadInitResponse$serverInfoOrBuilder getSigeventservOrBuilder()
  {
    return this.sigeventserv_;
  }

  /**
   * Puts a serverInfo default instance in every nested field so getters never return null; it
   * leaves bitField0_ untouched, so nothing counts as present.
   */
  private void initFields()
  {
    this.gameserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
    this.sigserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
    this.weekserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
    this.gameeventserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
    this.sigeventserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
  }

  /**
   * There is no field check: the first call caches 1, and every call returns true.
   */
  public final boolean isInitialized() {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }

    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes and caches this message's size, which also computes the sizes of the set nested
    // messages that writeMessage needs for their length prefixes.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeMessage(1, this.gameserv_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeMessage(2, this.sigserv_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeMessage(3, this.weekserv_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeMessage(4, this.gameeventserv_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeMessage(5, this.sigeventserv_);
    }
    // Unknown fields kept from parsing are written last, so they survive a parse and write round
    // trip.
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    int i = this.memoizedSerializedSize;
    if (i != -1) return i;

    i = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // computeMessageSize counts the tag, the varint length and the body; a 10-byte serverInfo on
      // field 1 costs 1 + 1 + 10 = 12 bytes.
      i += CodedOutputStream.computeMessageSize(1, this.gameserv_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      i += CodedOutputStream.computeMessageSize(2, this.sigserv_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      i += CodedOutputStream.computeMessageSize(3, this.weekserv_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      i += CodedOutputStream.computeMessageSize(4, this.gameeventserv_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      i += CodedOutputStream.computeMessageSize(5, this.sigeventserv_);
    }
    i += getUnknownFields().getSerializedSize();
    // The total is cached, so later calls and writeTo reuse it without walking the fields again.
    this.memoizedSerializedSize = i;
    return i;
  }

  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static LoadInit$loadInitResponse$mttServer parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static LoadInit$loadInitResponse$mttServer parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }

  public static LoadInit$loadInitResponse$mttServer parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static LoadInit$loadInitResponse$mttServer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }

  public static LoadInit$loadInitResponse$mttServer parseFrom(InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static LoadInit$loadInitResponse$mttServer parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  /**
   * Returns null when mergeDelimitedFrom reports that nothing was merged, so callers must check
   * for null rather than expect an exception.
   */
  public static LoadInit$loadInitResponse$mttServer parseDelimitedFrom(InputStream input) throws IOException
  {
    LoadInit$loadInitResponse$mttServer$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static LoadInit$loadInitResponse$mttServer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    LoadInit$loadInitResponse$mttServer$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static LoadInit$loadInitResponse$mttServer parseFrom(CodedInputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static LoadInit$loadInitResponse$mttServer parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static LoadInit$loadInitResponse$mttServer$Builder newBuilder() {
    return LoadInit$loadInitResponse$mttServer$Builder.create();
  }
  public LoadInit$loadInitResponse$mttServer$Builder newBuilderForType() {
    return newBuilder();
  }
  /**
   * Copies the prototype into a fresh builder via mergeFrom; toBuilder relies on this to give an
   * editable copy of this message.
   */
  public static LoadInit$loadInitResponse$mttServer$Builder newBuilder(LoadInit$loadInitResponse$mttServer prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public LoadInit$loadInitResponse$mttServer$Builder toBuilder() {
    return newBuilder(this);
  }

  /**
   * Ties the new builder to a parent, for editing this message in place as part of an enclosing
   * builder.
   */
  protected LoadInit$loadInitResponse$mttServer$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    LoadInit$loadInitResponse$mttServer$Builder builder = new LoadInit$loadInitResponse$mttServer$Builder(parent);
    return builder;
  }

  static
  {
    // The instance must be constructed before initFields can fill its nested fields.
    defaultInstance = new LoadInit$loadInitResponse$mttServer(true);

    defaultInstance.initFields();
  }
}
