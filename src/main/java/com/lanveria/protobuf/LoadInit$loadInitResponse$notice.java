/*
 * A protobuf message with a text content on field 1 and three integers, type, hasRead and tid, on
 * fields 2 to 4, each with a presence bit in bitField0_. content_ holds either a String or a UTF-8
 * ByteString and is converted lazily and cached, so decoding for getContent and encoding for
 * serialization each happen once. getSerializedSize and writeTo emit only fields whose bits are
 * set, in field order, plus unknown fields. Static parse methods go through a fresh builder's
 * mergeFrom and buildParsed. The default instance has empty content and zeros, with no bits set.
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

public final class LoadInit$loadInitResponse$notice extends GeneratedMessage
  implements LoadInit$loadInitResponse$noticeOrBuilder
{
  /**
   * Built in the static block with no bits set, so every has method returns false on it.
   */
  private static final LoadInit$loadInitResponse$notice defaultInstance;

  public static final int CONTENT_FIELD_NUMBER = 1;

  public static final int TYPE_FIELD_NUMBER = 2;

  public static final int HASREAD_FIELD_NUMBER = 3;

  public static final int TID_FIELD_NUMBER = 4;
  /**
   * Presence bits are 0x1 content, 0x2 type, 0x4 hasRead and 0x8 tid; for example 0xA means only
   * type and tid are written.
   */
  int bitField0_;
  /**
   * Holds a String or a ByteString; getContent and getContentBytes each replace it with the form
   * they produce.
   */
  Object content_;
  /**
   * These ints are written as uint32 varints, so a negative value is encoded as its unsigned
   * 32-bit form and costs 5 bytes.
   */
  int type_;
  int hasRead_;
  int tid_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  LoadInit$loadInitResponse$notice(LoadInit$loadInitResponse$notice$Builder builder)
  {
    super(builder);
  }

  private LoadInit$loadInitResponse$notice(boolean noInit)
  {
  }

  public static LoadInit$loadInitResponse$notice getDefaultInstance()
  {
    return defaultInstance;
  }

  public LoadInit$loadInitResponse$notice getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return LoadInit.internal_static_System_loadInitResponse_notice_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return LoadInit.internal_static_System_loadInitResponse_notice_fieldAccessorTable;
  }

  public boolean hasContent()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  /**
   * Decodes stored bytes on demand and caches the String only if the bytes are valid UTF-8; for
   * invalid bytes content_ stays a ByteString, so they are written back unchanged, while callers
   * get a lossy decoded String.
   */
  public String getContent()
  {
    Object ref = this.content_;
    if ((ref instanceof String)) return (String)ref;

    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.content_ = str;
    }
    return str;
  }

  /**
   * Encodes a String once and caches the bytes, so getSerializedSize and writeTo reuse the same
   * ByteString.
   */
  private ByteString getContentBytes()
  {
    Object ref = this.content_;
    ByteString bytes;
    if ((ref instanceof String)) {
      bytes = ByteString.copyFromUtf8((String)ref);
      this.content_ = bytes;
      return bytes;
    }

    bytes = (ByteString)ref;
    return bytes;
  }

  public boolean hasType()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public int getType()
  {
    return this.type_;
  }

  public boolean hasHasRead()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public int getHasRead()
  {
    return this.hasRead_;
  }

  public boolean hasTid()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  public int getTid()
  {
    return this.tid_;
  }

  private void initFields()
  {
    // Only the default instance goes through this, so empty content and zeros are what getters
    // return when a field is unset.
    this.content_ = "";
    this.type_ = 0;
    this.hasRead_ = 0;
    this.tid_ = 0;
  }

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
    // Ensures the size is computed and cached before any bytes are written.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      // Writes the cached bytes rather than the String, so content kept as invalid UTF-8 bytes is
      // preserved exactly.
      output.writeBytes(1, getContentBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeUInt32(2, this.type_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeUInt32(3, this.hasRead_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeUInt32(4, this.tid_);
    }
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    int i = this.memoizedSerializedSize;
    if (i != -1) return i;

    i = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      i += CodedOutputStream.computeBytesSize(1, getContentBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      // For type 3 the size is a one-byte tag plus a one-byte varint, 2 bytes in all; 300 needs a
      // two-byte varint, giving 3.
      i += CodedOutputStream.computeUInt32Size(2, this.type_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      i += CodedOutputStream.computeUInt32Size(3, this.hasRead_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      i += CodedOutputStream.computeUInt32Size(4, this.tid_);
    }
    // Unknown fields from parsing are counted too, matching what writeTo emits last.
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static LoadInit$loadInitResponse$notice parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice parseFrom(InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  /**
   * Returns null when mergeDelimitedFrom reports that nothing was merged; callers must handle
   * null.
   */
  public static LoadInit$loadInitResponse$notice parseDelimitedFrom(InputStream input) throws IOException
  {
    LoadInit$loadInitResponse$notice$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static LoadInit$loadInitResponse$notice parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    LoadInit$loadInitResponse$notice$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static LoadInit$loadInitResponse$notice parseFrom(CodedInputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice$Builder newBuilder() {
    return LoadInit$loadInitResponse$notice$Builder.create();
  }
  public LoadInit$loadInitResponse$notice$Builder newBuilderForType() {
    return newBuilder();
  }
  /**
   * Copies the prototype into a fresh builder via mergeFrom; toBuilder uses this to give an
   * editable copy.
   */
  public static LoadInit$loadInitResponse$notice$Builder newBuilder(LoadInit$loadInitResponse$notice prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public LoadInit$loadInitResponse$notice$Builder toBuilder() {
    return newBuilder(this);
  }

  protected LoadInit$loadInitResponse$notice$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    LoadInit$loadInitResponse$notice$Builder builder = new LoadInit$loadInitResponse$notice$Builder(parent);
    return builder;
  }

  static
  {
    // The instance must be constructed before initFields gives it empty content and zero values.
    defaultInstance = new LoadInit$loadInitResponse$notice(true);

    defaultInstance.initFields();
  }
}
