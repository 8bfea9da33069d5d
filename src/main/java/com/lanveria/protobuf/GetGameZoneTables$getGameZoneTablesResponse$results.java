/*
 * Holds a response result made of a repeated list of table-info messages in field 1 and an
 * optional unsigned 32-bit type value in field 2, and converts it to and from the protobuf wire
 * format. Every parsing overload passes its input through a fresh builder and returns that
 * builder's buildParsed result. writeTo and getSerializedSize walk the list in order and add the
 * type only when bit 0x1 of bitField0_ is set. Size and initialization results are cached on first
 * use. isInitialized checks only the list entries, so the type value stays optional.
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
import java.util.Collections;
import java.util.List;

public final class GetGameZoneTables$getGameZoneTablesResponse$results extends GeneratedMessage
  implements GetGameZoneTables$getGameZoneTablesResponse$resultsOrBuilder
{
  /**
   * Shared default with an empty list, ttype_ equal to 0 and no presence bits set, so hasTtype
   * reports false.
   */
  private static final GetGameZoneTables$getGameZoneTablesResponse$results defaultInstance;
  public static final int LIST_FIELD_NUMBER = 1;
  public static final int TTYPE_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  /**
   * Only bit 0x1 is used, and it marks ttype_ as set. The list needs no bit because an empty list
   * simply means no entries.
   */
  int bitField0_;
  /**
   * Starts as the shared empty list from initFields. The list getters hand out this list object
   * itself.
   */
  List<GetGameZoneTables$getGameZoneTablesResponse$tableInfo> list_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  int ttype_;

  static
  {
    defaultInstance = new GetGameZoneTables$getGameZoneTablesResponse$results(true);
    defaultInstance.initFields();
  }

  GetGameZoneTables$getGameZoneTablesResponse$results(GetGameZoneTables$getGameZoneTablesResponse$results$Builder builder)
  {
    super(builder);
  }

  /**
   * Builds the shared default without any builder; the static block then fills its fields through
   * initFields.
   */
  private GetGameZoneTables$getGameZoneTablesResponse$results(boolean noInit)
  {
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$results getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_results_descriptor;
  }

  private void initFields()
  {
    this.list_ = Collections.emptyList();
    this.ttype_ = 0;
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$results$Builder newBuilder()
  {
    return GetGameZoneTables$getGameZoneTablesResponse$results$Builder.create();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$results$Builder newBuilder(GetGameZoneTables$getGameZoneTablesResponse$results prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$results parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    GetGameZoneTables$getGameZoneTablesResponse$results$Builder builder = newBuilder();
    // Yields null instead of throwing when the stream holds no further message.
    return builder.mergeDelimitedFrom(stream) ? builder.buildParsed() : null;
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$results parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    GetGameZoneTables$getGameZoneTablesResponse$results$Builder builder = newBuilder();
    return builder.mergeDelimitedFrom(stream, extensionRegistry) ? builder.buildParsed() : null;
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$results parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$results parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$results parseFrom(CodedInputStream input)
    throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$results parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$results parseFrom(InputStream stream)
    throws IOException
  {
    return newBuilder().mergeFrom(stream).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$results parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(stream, extensionRegistry).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$results parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesResponse$results parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }

  public GetGameZoneTables$getGameZoneTablesResponse$results getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo getList(int index)
  {
    // An index outside 0 to getListCount() minus 1 fails with the list's
    // IndexOutOfBoundsException.
    return this.list_.get(index);
  }

  public int getListCount()
  {
    return this.list_.size();
  }

  public List<GetGameZoneTables$getGameZoneTablesResponse$tableInfo> getListList()
  {
    return this.list_;
  }

  public GetGameZoneTables$getGameZoneTablesResponse$tableInfoOrBuilder getListOrBuilder(int index)
  {
    return this.list_.get(index);
  }

  public List<? extends GetGameZoneTables$getGameZoneTablesResponse$tableInfoOrBuilder> getListOrBuilderList()
  {
    // Returns the same list object as getListList, typed through the read-only entry interface.
    return this.list_;
  }

  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    size = 0;
    // Each entry adds its tag, length prefix and body. For example, two entries of 5 bytes each
    // add 2 × (1 + 1 + 5) = 14 bytes.
    for (int i = 0; i < this.list_.size(); i++)
      size += CodedOutputStream.computeMessageSize(1, this.list_.get(i));
    // The type counts whenever its bit is set, even for 0: a ttype_ of 0 still adds 2 bytes, one
    // for the field-2 tag and one for the zero varint.
    if ((0x1 & this.bitField0_) == 1)
      size += CodedOutputStream.computeUInt32Size(2, this.ttype_);
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  public int getTtype()
  {
    return this.ttype_;
  }

  /**
   * Tells an explicitly set type apart from the default 0 that initFields stores.
   */
  public boolean hasTtype()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_results_fieldAccessorTable;
  }

  public final boolean isInitialized()
  {
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1)
      return memoized == 1;
    // Every list entry must pass its own check, and ttype_ plays no part. An empty list passes,
    // while the first failing entry stores 0 and ends the loop.
    for (int i = 0; i < getListCount(); i++)
    {
      if (!getList(i).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public GetGameZoneTables$getGameZoneTablesResponse$results$Builder newBuilderForType()
  {
    return newBuilder();
  }

  protected GetGameZoneTables$getGameZoneTablesResponse$results$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Creates a builder tied to a parent builder, for use when this message is edited as part of
    // an enclosing message's builder.
    return new GetGameZoneTables$getGameZoneTablesResponse$results$Builder(parent);
  }

  public GetGameZoneTables$getGameZoneTablesResponse$results$Builder toBuilder()
  {
    return newBuilder(this);
  }

  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called only to fill memoizedSerializedSize before writing; the returned value is discarded.
    getSerializedSize();
    // Writes each entry in list order as field 1, then the type, then unknown fields, under the
    // same conditions getSerializedSize uses, so the output length matches the cached size.
    for (int i = 0; i < this.list_.size(); i++)
      output.writeMessage(1, this.list_.get(i));
    if ((0x1 & this.bitField0_) == 1)
      output.writeUInt32(2, this.ttype_);
    getUnknownFields().writeTo(output);
  }
}
