/*
 * Protobuf message holding six uint32 fields and one string field, numbered 1 to 7. Each field's
 * presence is tracked by one bit of bitField0_. getSerializedSize and writeTo count and emit only
 * fields whose bit is set, in field-number order, followed by any unknown fields. Instances come
 * from the static parse methods or from newBuilder, which both go through the Builder and finish
 * with buildParsed. The shared default instance has every field at zero or empty. isInitialized is
 * true only when tid, tplayernow, tviewers, tblindmin and emptySeats are all present.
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

public final class GetGameZoneTables$getGameZoneTablesResponse$tableInfo extends GeneratedMessage implements GetGameZoneTables$getGameZoneTablesResponse$tableInfoOrBuilder
{
  public static final int EMPTYSEATS_FIELD_NUMBER = 5;
  public static final int EXTRA_FIELD_NUMBER = 7;
  public static final int TBLINDMIN_FIELD_NUMBER = 4;
  public static final int TID_FIELD_NUMBER = 1;
  public static final int TPLAYERNOW_FIELD_NUMBER = 2;
  public static final int TTYPE_FIELD_NUMBER = 6;
  public static final int TVIEWERS_FIELD_NUMBER = 3;
  /**
   * Shared instance returned by getDefaultInstance and getDefaultInstanceForType. It is built with
   * the no-init constructor, so its field values come only from the static block below.
   */
  private static final GetGameZoneTables$getGameZoneTablesResponse$tableInfo defaultInstance = new GetGameZoneTables$getGameZoneTablesResponse$tableInfo(true);
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 0x1 tid, 0x2 tplayernow, 0x4 tviewers, 0x8 tblindmin, 0x10 emptySeats, 0x20
   * ttype, 0x40 extra. A field is sized and written only when its bit is set.
   */
  int bitField0_;
  int emptySeats_;
  /**
   * Holds either a String or a ByteString. getExtra and getExtraBytes store back the form they
   * convert to, so repeated calls of the same kind do not convert again.
   */
  Object extra_;
  /**
   * -1 means not yet computed. getSerializedSize stores its total here and returns it unchanged
   * afterwards, so field values must not change once it has run.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Cached result of isInitialized: -1 not yet checked, 0 a required field is missing, 1 all
   * required fields are present.
   */
  private byte memoizedIsInitialized = -1;
  int tblindmin_;
  int tid_;
  int tplayernow_;
  int ttype_;
  int tviewers_;

  /**
   * The no-init constructor leaves extra_ null, so initFields must run on the default instance
   * before it is handed out.
   */
  static
  {
    defaultInstance.initFields();
  }

  GetGameZoneTables$getGameZoneTablesResponse$tableInfo(GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder builder)
  {
    super(builder);
  }

  private GetGameZoneTables$getGameZoneTablesResponse$tableInfo(boolean noInit)
  {
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$tableInfo getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_tableInfo_descriptor;
  }

  /**
   * Supplies extra as UTF-8 bytes for serialization. If extra_ still holds a String, it is encoded
   * once and the ByteString is cached; for example "ab" becomes two bytes that are stored back in
   * extra_.
   */
  private ByteString getExtraBytes()
  {
    Object extra = this.extra_;
    if ((extra instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)extra);
      this.extra_ = bytes;
      return bytes;
    }
    return (ByteString)extra;
  }

  private void initFields()
  {
    this.tid_ = 0;
    this.tplayernow_ = 0;
    this.tviewers_ = 0;
    this.tblindmin_ = 0;
    this.emptySeats_ = 0;
    this.ttype_ = 0;
    this.extra_ = "";
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder newBuilder()
  {
    return GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder.create();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder newBuilder(GetGameZoneTables$getGameZoneTablesResponse$tableInfo info)
  {
    return newBuilder().mergeFrom(info);
  }

  /**
   * Reads one length-prefixed message. It returns null rather than a message when
   * mergeDelimitedFrom reports false, which the library does when the stream ends before a length
   * prefix.
   */
  public static GetGameZoneTables$getGameZoneTablesResponse$tableInfo parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream))
      return builder.buildParsed();
    return null;
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$tableInfo parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream, registry))
      return builder.buildParsed();
    return null;
  }

  /**
   * Every parseFrom overload creates a new builder, merges the input into it and finishes with
   * buildParsed. The registry variants differ only in passing the ExtensionRegistryLite through.
   */
  public static GetGameZoneTables$getGameZoneTablesResponse$tableInfo parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$tableInfo parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, registry).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$tableInfo parseFrom(CodedInputStream stream)
    throws IOException
  {
    return newBuilder().mergeFrom(stream).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$tableInfo parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return newBuilder().mergeFrom(stream, registry).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$tableInfo parseFrom(InputStream stream)
    throws IOException
  {
    return newBuilder().mergeFrom(stream).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$tableInfo parseFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return newBuilder().mergeFrom(stream, registry).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$tableInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$tableInfo parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, registry).buildParsed();
  }

  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public int getEmptySeats()
  {
    return this.emptySeats_;
  }

  /**
   * When extra_ holds bytes that are not valid UTF-8, they stay stored as the ByteString. writeTo
   * then re-emits them unchanged, while this getter decodes them again on every call.
   */
  public String getExtra()
  {
    Object extra = this.extra_;
    if ((extra instanceof String))
      return (String)extra;
    ByteString bytes = (ByteString)extra;
    String str = bytes.toStringUtf8();
    // cache the decoded string only when the bytes are valid UTF-8
    if (Internal.isValidUtf8(bytes))
      this.extra_ = str;
    return str;
  }

  /**
   * Adds a tag plus a varint for each present number, and a tag, a length and the bytes for extra.
   * For example, tid=300 alone costs 1 tag byte plus 2 varint bytes = 3, and extra "abc" costs 1 +
   * 1 + 3 = 5. Unknown fields are added last, and the total is memoized.
   */
  public int getSerializedSize()
  {
    int memoized = this.memoizedSerializedSize;
    if (memoized != -1)
      return memoized;
    int size = 0;
    if ((0x1 & this.bitField0_) == 1)
      size = 0 + CodedOutputStream.computeUInt32Size(1, this.tid_);
    if ((0x2 & this.bitField0_) == 2)
      size += CodedOutputStream.computeUInt32Size(2, this.tplayernow_);
    if ((0x4 & this.bitField0_) == 4)
      size += CodedOutputStream.computeUInt32Size(3, this.tviewers_);
    if ((0x8 & this.bitField0_) == 8)
      size += CodedOutputStream.computeUInt32Size(4, this.tblindmin_);
    if ((0x10 & this.bitField0_) == 16)
      size += CodedOutputStream.computeUInt32Size(5, this.emptySeats_);
    if ((0x20 & this.bitField0_) == 32)
      size += CodedOutputStream.computeUInt32Size(6, this.ttype_);
    if ((0x40 & this.bitField0_) == 64)
      size += CodedOutputStream.computeBytesSize(7, getExtraBytes());
    int total = size + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = total;
    return total;
  }

  public int getTblindmin()
  {
    return this.tblindmin_;
  }

  public int getTid()
  {
    return this.tid_;
  }

  public int getTplayernow()
  {
    return this.tplayernow_;
  }

  public int getTtype()
  {
    return this.ttype_;
  }

  public int getTviewers()
  {
    return this.tviewers_;
  }

  public boolean hasEmptySeats()
  {
    return (0x10 & this.bitField0_) == 16;
  }

  public boolean hasExtra()
  {
    return (0x40 & this.bitField0_) == 64;
  }

  public boolean hasTblindmin()
  {
    return (0x8 & this.bitField0_) == 8;
  }

  public boolean hasTid()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  public boolean hasTplayernow()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  public boolean hasTtype()
  {
    return (0x20 & this.bitField0_) == 32;
  }

  public boolean hasTviewers()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_tableInfo_fieldAccessorTable;
  }

  /**
   * Checks only the presence bits of tid, tplayernow, tviewers, tblindmin and emptySeats, so ttype
   * and extra may be absent. The first answer is cached in memoizedIsInitialized and reused.
   */
  public final boolean isInitialized()
  {
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1)
      return memoized == 1;
    if (!hasTid())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTplayernow())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTviewers())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTblindmin())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasEmptySeats())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder newBuilderForType()
  {
    return newBuilder();
  }

  protected GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder(parent);
  }

  /**
   * Returns a new builder with this message's fields merged in through newBuilder(this).
   */
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder toBuilder()
  {
    return newBuilder(this);
  }

  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Calls getSerializedSize first so the size is memoized before any output. It then writes
   * present fields in ascending field number, the same order getSerializedSize counted, and writes
   * the unknown fields last.
   */
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeUInt32(1, this.tid_);
    if ((0x2 & this.bitField0_) == 2)
      output.writeUInt32(2, this.tplayernow_);
    if ((0x4 & this.bitField0_) == 4)
      output.writeUInt32(3, this.tviewers_);
    if ((0x8 & this.bitField0_) == 8)
      output.writeUInt32(4, this.tblindmin_);
    if ((0x10 & this.bitField0_) == 16)
      output.writeUInt32(5, this.emptySeats_);
    if ((0x20 & this.bitField0_) == 32)
      output.writeUInt32(6, this.ttype_);
    if ((0x40 & this.bitField0_) == 64)
      output.writeBytes(7, getExtraBytes());
    getUnknownFields().writeTo(output);
  }
}
