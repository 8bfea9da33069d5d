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

/**
 * Immutable message with an optional string content (field 1) and three optional uint32 fields:
 * type, hasRead and tid (fields 2 to 4).
 */
public final class LoadInit$loadInitResponse$notice extends GeneratedMessage
  implements LoadInit$loadInitResponse$noticeOrBuilder
{
  private static final LoadInit$loadInitResponse$notice defaultInstance;

  public static final int CONTENT_FIELD_NUMBER = 1;

  public static final int TYPE_FIELD_NUMBER = 2;

  public static final int HASREAD_FIELD_NUMBER = 3;

  public static final int TID_FIELD_NUMBER = 4;
  int bitField0_;
  /**
   * Holds either a String or a ByteString; it switches form lazily, depending on whether text or
   * wire bytes were asked for last.
   */
  Object content_;
  /**
   * Written as uint32, so a negative int is sent as its unsigned 32-bit value and takes ten bytes
   * on the wire.
   */
  int type_;
  int hasRead_;
  int tid_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  LoadInit$loadInitResponse$notice(LoadInit$loadInitResponse$notice$Builder paramBuilder)
  {
    super(paramBuilder);
  }

  private LoadInit$loadInitResponse$notice(boolean paramBoolean)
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
   * Parsed input leaves a ByteString here; it is decoded on every call until the bytes prove to be
   * valid UTF-8, and only then is the String cached.
   */
  public String getContent()
  {
    Object localObject = this.content_;
    if ((localObject instanceof String)) return (String)localObject;

    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    // Invalid UTF-8 is not cached, so the raw bytes stay intact for re-serialization even though
    // the returned text contains replacement characters.
    if (Internal.isValidUtf8(localByteString)) {
      this.content_ = str;
    }
    return str;
  }

  /**
   * Caches the UTF-8 encoding so the size pass and the write pass in writeTo use the same bytes
   * and encode only once.
   */
  private ByteString getContentBytes()
  {
    Object localObject = this.content_;
    ByteString localByteString;
    if ((localObject instanceof String)) {
      localByteString = ByteString.copyFromUtf8((String)localObject);
      this.content_ = localByteString;
      return localByteString;
    }

    localByteString = (ByteString)localObject;
    return localByteString;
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

  /**
   * Defaults for absent fields: empty content and zero for the three numbers; the has methods
   * still report false for them.
   */
  private void initFields()
  {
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

  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Ensures the content bytes are encoded and the size is cached before writing, so the length
    // prefixes agree with the data.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      paramCodedOutputStream.writeBytes(1, getContentBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      paramCodedOutputStream.writeUInt32(2, this.type_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      paramCodedOutputStream.writeUInt32(3, this.hasRead_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      paramCodedOutputStream.writeUInt32(4, this.tid_);
    }
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  public int getSerializedSize() {
    int i = this.memoizedSerializedSize;
    if (i != -1) return i;

    i = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // Uses the byte length of the UTF-8 encoding, not the character count: "é" is 1 char but 2
      // bytes, giving 1 tag + 1 length + 2 = 4.
      i += CodedOutputStream.computeBytesSize(1, getContentBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      // Varint size grows with the value: 0 to 127 takes 1 byte, so type 5 costs 2 bytes with its
      // tag, while 300 costs 3.
      i += CodedOutputStream.computeUInt32Size(2, this.type_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      i += CodedOutputStream.computeUInt32Size(3, this.hasRead_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      i += CodedOutputStream.computeUInt32Size(4, this.tid_);
    }
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static LoadInit$loadInitResponse$notice parseFrom(ByteString paramByteString) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(paramByteString).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice parseFrom(byte[] paramArrayOfByte) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(paramArrayOfByte).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice parseFrom(InputStream paramInputStream) throws IOException {
    return newBuilder().mergeFrom(paramInputStream).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice parseDelimitedFrom(InputStream paramInputStream) throws IOException
  {
    LoadInit$loadInitResponse$notice$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream)) {
      return localBuilder.buildParsed();
    }
    // null signals a clean end of stream before any length prefix; a truncated message throws
    // instead.
    return null;
  }

  public static LoadInit$loadInitResponse$notice parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    LoadInit$loadInitResponse$notice$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite)) {
      return localBuilder.buildParsed();
    }
    return null;
  }

  public static LoadInit$loadInitResponse$notice parseFrom(CodedInputStream paramCodedInputStream) throws IOException {
    return newBuilder().mergeFrom(paramCodedInputStream).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite).buildParsed();
  }

  public static LoadInit$loadInitResponse$notice$Builder newBuilder() {
    return LoadInit$loadInitResponse$notice$Builder.create();
  }
  public LoadInit$loadInitResponse$notice$Builder newBuilderForType() {
    return newBuilder();
  }
  public static LoadInit$loadInitResponse$notice$Builder newBuilder(LoadInit$loadInitResponse$notice paramNotice) {
    return newBuilder().mergeFrom(paramNotice);
  }
  public LoadInit$loadInitResponse$notice$Builder toBuilder() {
    return newBuilder(this);
  }

  protected LoadInit$loadInitResponse$notice$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent) {
    LoadInit$loadInitResponse$notice$Builder localBuilder = new LoadInit$loadInitResponse$notice$Builder(paramBuilderParent);
    return localBuilder;
  }

  /**
   * Created at class load so getDefaultInstance never returns null.
   */
  static
  {
    defaultInstance = new LoadInit$loadInitResponse$notice(true);

    defaultInstance.initFields();
  }
}
