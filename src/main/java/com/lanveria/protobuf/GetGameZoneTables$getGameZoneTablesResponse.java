/*
 * Protobuf message with an embedded systemInfo (field 1), two uint64 values (fields 2 and 3), an
 * embedded results message (field 4) and a uint32 flag (field 5). As in tableInfo, bitField0_
 * tracks presence per field. getSerializedSize and writeTo cover only present fields, in
 * field-number order, before unknown fields. Parsing goes through newBuilder, a merge and
 * buildParsed. isInitialized requires ret to be present and itself initialized, so validity also
 * depends on the nested results message.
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

public final class GetGameZoneTables$getGameZoneTablesResponse extends GeneratedMessage
  implements GetGameZoneTables$getGameZoneTablesResponseOrBuilder
{
  public static final int FLAG_FIELD_NUMBER = 5;
  public static final int MTTIME_FIELD_NUMBER = 3;
  public static final int RET_FIELD_NUMBER = 4;
  public static final int SYS_FIELD_NUMBER = 1;
  public static final int TIME_FIELD_NUMBER = 2;
  /**
   * Default instance. initFields sets its message-typed fields to their types' default instances
   * rather than null.
   */
  private static final GetGameZoneTables$getGameZoneTablesResponse defaultInstance = new GetGameZoneTables$getGameZoneTablesResponse(true);
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 0x1 sys, 0x2 time, 0x4 mttime, 0x8 ret, 0x10 flag.
   */
  int bitField0_;
  int flag_;
  long mttime_;
  /**
   * -1 until getSerializedSize runs. The cached total includes the sizes of sys_ and ret_, so
   * neither they nor this message's fields may change afterwards.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Cached isInitialized result: -1 not yet checked, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  GetGameZoneTables$getGameZoneTablesResponse$results ret_;
  Common$systemInfo sys_;
  long time_;

  static
  {
    defaultInstance.initFields();
  }

  GetGameZoneTables$getGameZoneTablesResponse(GetGameZoneTables$getGameZoneTablesResponse$Builder builder)
  {
    super(builder);
  }

  private GetGameZoneTables$getGameZoneTablesResponse(boolean noInit)
  {
  }

  public static GetGameZoneTables$getGameZoneTablesResponse getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_descriptor;
  }

  /**
   * Gives sys_ and ret_ the default instances of their types, so getSys and getRet on the default
   * instance return empty messages instead of null.
   */
  private void initFields()
  {
    this.sys_ = Common$systemInfo.getDefaultInstance();
    this.time_ = 0L;
    this.mttime_ = 0L;
    this.ret_ = GetGameZoneTables$getGameZoneTablesResponse$results.getDefaultInstance();
    this.flag_ = 0;
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$Builder newBuilder()
  {
    return GetGameZoneTables$getGameZoneTablesResponse$Builder.create();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$Builder newBuilder(GetGameZoneTables$getGameZoneTablesResponse response)
  {
    return newBuilder().mergeFrom(response);
  }

  /**
   * Returns null when mergeDelimitedFrom reports that the stream held no further message. Every
   * parseFrom overload below instead builds directly through buildParsed.
   */
  public static GetGameZoneTables$getGameZoneTablesResponse parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    GetGameZoneTables$getGameZoneTablesResponse$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream))
      return builder.buildParsed();
    return null;
  }

  public static GetGameZoneTables$getGameZoneTablesResponse parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    GetGameZoneTables$getGameZoneTablesResponse$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream, registry))
      return builder.buildParsed();
    return null;
  }

  public static GetGameZoneTables$getGameZoneTablesResponse parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, registry).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse parseFrom(CodedInputStream stream)
    throws IOException
  {
    return newBuilder().mergeFrom(stream).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return newBuilder().mergeFrom(stream, registry).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse parseFrom(InputStream stream)
    throws IOException
  {
    return newBuilder().mergeFrom(stream).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse parseFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return newBuilder().mergeFrom(stream, registry).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, registry).buildParsed();
  }

  public GetGameZoneTables$getGameZoneTablesResponse getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public int getFlag()
  {
    return this.flag_;
  }

  public long getMttime()
  {
    return this.mttime_;
  }

  public GetGameZoneTables$getGameZoneTablesResponse$results getRet()
  {
    return this.ret_;
  }

  /**
   * Returns the same ret_ object as getRet, typed as its read-only interface; getSysOrBuilder does
   * the same for sys_.
   */
  public GetGameZoneTables$getGameZoneTablesResponse$resultsOrBuilder getRetOrBuilder()
  {
    return this.ret_;
  }

  /**
   * An embedded message costs a tag, a length varint and its own serialized size. For example, a
   * ret_ whose size is 0 adds 1 + 1 + 0 = 2 bytes. time=1 adds 1 tag byte plus 1 varint byte, and
   * large uint64 values take up to 10 varint bytes.
   */
  public int getSerializedSize()
  {
    int memoized = this.memoizedSerializedSize;
    if (memoized != -1)
      return memoized;
    int size = 0;
    if ((0x1 & this.bitField0_) == 1)
      size = 0 + CodedOutputStream.computeMessageSize(1, this.sys_);
    if ((0x2 & this.bitField0_) == 2)
      size += CodedOutputStream.computeUInt64Size(2, this.time_);
    if ((0x4 & this.bitField0_) == 4)
      size += CodedOutputStream.computeUInt64Size(3, this.mttime_);
    if ((0x8 & this.bitField0_) == 8)
      size += CodedOutputStream.computeMessageSize(4, this.ret_);
    if ((0x10 & this.bitField0_) == 16)
      size += CodedOutputStream.computeUInt32Size(5, this.flag_);
    int total = size + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = total;
    return total;
  }

  public Common$systemInfo getSys()
  {
    return this.sys_;
  }

  public Common$systemInfoOrBuilder getSysOrBuilder()
  {
    return this.sys_;
  }

  public long getTime()
  {
    return this.time_;
  }

  public boolean hasFlag()
  {
    return (0x10 & this.bitField0_) == 16;
  }

  public boolean hasMttime()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  public boolean hasRet()
  {
    return (0x8 & this.bitField0_) == 8;
  }

  public boolean hasSys()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  public boolean hasTime()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_fieldAccessorTable;
  }

  /**
   * Only ret is required, and its own isInitialized is consulted too, so a present but incomplete
   * ret makes this false. sys, time, mttime and flag are never checked here.
   */
  public final boolean isInitialized()
  {
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1)
      return memoized == 1;
    if (!hasRet())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getRet().isInitialized())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public GetGameZoneTables$getGameZoneTablesResponse$Builder newBuilderForType()
  {
    return newBuilder();
  }

  protected GetGameZoneTables$getGameZoneTablesResponse$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new GetGameZoneTables$getGameZoneTablesResponse$Builder(parent);
  }

  public GetGameZoneTables$getGameZoneTablesResponse$Builder toBuilder()
  {
    return newBuilder(this);
  }

  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * getSerializedSize runs first so the sizes of sys_ and ret_ are requested through
   * computeMessageSize before writeMessage writes them as length prefixes. Fields then follow in
   * ascending field number, and unknown fields come last.
   */
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeMessage(1, this.sys_);
    if ((0x2 & this.bitField0_) == 2)
      output.writeUInt64(2, this.time_);
    if ((0x4 & this.bitField0_) == 4)
      output.writeUInt64(3, this.mttime_);
    if ((0x8 & this.bitField0_) == 8)
      output.writeMessage(4, this.ret_);
    if ((0x10 & this.bitField0_) == 16)
      output.writeUInt32(5, this.flag_);
    getUnknownFields().writeTo(output);
  }
}
