/*
 * Holds a request made of two nested messages, a header in field 1 and a parameter block in field
 * 2, and converts it to and from the protobuf wire format. Every static parseFrom and
 * parseDelimitedFrom overload feeds its input into a fresh builder and returns that builder's
 * buildParsed result. writeTo and getSerializedSize emit only the fields whose presence bit is set
 * in bitField0_. The size and initialization checks cache their answers in the two memoized
 * fields. isInitialized passes only when both fields are present and each is itself initialized.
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

public final class GetGameZoneTables$getGameZoneTablesRequest extends GeneratedMessage
  implements GetGameZoneTables$getGameZoneTablesRequestOrBuilder
{
  /**
   * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType. Its
   * bitField0_ stays 0, so hasHeader and hasParam report false, while the getters still return the
   * nested default instances set by initFields.
   */
  private static final GetGameZoneTables$getGameZoneTablesRequest defaultInstance;
  public static final int HEADER_FIELD_NUMBER = 1;
  public static final int PARAM_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 0x1 marks the header as set and 0x2 marks the parameter block, so a value of 3
   * means both are present.
   */
  int bitField0_;
  Common$requestHeader header_;
  GetGameZoneTables$getGameZoneTablesRequest$parameter param_;
  /**
   * -1 means not yet computed, 0 means a required part is missing or incomplete, and 1 means
   * complete.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Holds -1 until getSerializedSize first runs, and afterwards the byte count it found.
   */
  private int memoizedSerializedSize = -1;

  static
  {
    defaultInstance = new GetGameZoneTables$getGameZoneTablesRequest(true);
    defaultInstance.initFields();
  }

  GetGameZoneTables$getGameZoneTablesRequest(GetGameZoneTables$getGameZoneTablesRequest$Builder builder)
  {
    super(builder);
  }

  /**
   * Builds the shared default without any builder; the static block then fills its fields through
   * initFields.
   */
  private GetGameZoneTables$getGameZoneTablesRequest(boolean noInit)
  {
  }

  public static GetGameZoneTables$getGameZoneTablesRequest getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_descriptor;
  }

  private void initFields()
  {
    this.header_ = Common$requestHeader.getDefaultInstance();
    this.param_ = GetGameZoneTables$getGameZoneTablesRequest$parameter.getDefaultInstance();
  }

  public static GetGameZoneTables$getGameZoneTablesRequest$Builder newBuilder()
  {
    return GetGameZoneTables$getGameZoneTablesRequest$Builder.create();
  }

  /**
   * Starts a fresh builder and merges every field of the prototype into it; toBuilder goes through
   * here.
   */
  public static GetGameZoneTables$getGameZoneTablesRequest$Builder newBuilder(GetGameZoneTables$getGameZoneTablesRequest prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  public static GetGameZoneTables$getGameZoneTablesRequest parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    GetGameZoneTables$getGameZoneTablesRequest$Builder builder = newBuilder();
    // mergeDelimitedFrom returns false when the stream is already at its end, so the caller gets
    // null rather than an exception when no message is left to read.
    return builder.mergeDelimitedFrom(stream) ? builder.buildParsed() : null;
  }

  public static GetGameZoneTables$getGameZoneTablesRequest parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    GetGameZoneTables$getGameZoneTablesRequest$Builder builder = newBuilder();
    return builder.mergeDelimitedFrom(stream, extensionRegistry) ? builder.buildParsed() : null;
  }

  public static GetGameZoneTables$getGameZoneTablesRequest parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesRequest parseFrom(CodedInputStream input)
    throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesRequest parseFrom(InputStream stream)
    throws IOException
  {
    return newBuilder().mergeFrom(stream).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesRequest parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(stream, extensionRegistry).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesRequest parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static GetGameZoneTables$getGameZoneTablesRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }

  public GetGameZoneTables$getGameZoneTablesRequest getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public Common$requestHeader getHeader()
  {
    return this.header_;
  }

  public Common$requestHeaderOrBuilder getHeaderOrBuilder()
  {
    return this.header_;
  }

  public GetGameZoneTables$getGameZoneTablesRequest$parameter getParam()
  {
    return this.param_;
  }

  public GetGameZoneTables$getGameZoneTablesRequest$parameterOrBuilder getParamOrBuilder()
  {
    return this.param_;
  }

  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    // A cached value is reused as is, so the fields must not change after the first call.
    if (size != -1)
      return size;
    size = 0;
    // Each message field counts only when its presence bit is set. For example, with bitField0_
    // equal to 1 the size is the header's tagged, length-prefixed size plus any unknown fields,
    // and the parameter block adds nothing.
    if ((0x1 & this.bitField0_) == 1)
      size += CodedOutputStream.computeMessageSize(1, this.header_);
    if ((0x2 & this.bitField0_) == 2)
      size += CodedOutputStream.computeMessageSize(2, this.param_);
    // Fields that were read but not recognised are kept and written back, so they count toward the
    // size.
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  public boolean hasHeader()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  public boolean hasParam()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_fieldAccessorTable;
  }

  public final boolean isInitialized()
  {
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1)
      return memoized == 1;
    boolean initialized;
    // Checks run in order: presence of the header, presence of the parameter block, then each
    // nested message's own check. The first failure stores 0 and yields false.
    if (!hasHeader())
    {
      this.memoizedIsInitialized = 0;
      initialized = false;
    }
    else if (!hasParam())
    {
      this.memoizedIsInitialized = 0;
      initialized = false;
    }
    else if (!getHeader().isInitialized())
    {
      this.memoizedIsInitialized = 0;
      initialized = false;
    }
    else if (!getParam().isInitialized())
    {
      this.memoizedIsInitialized = 0;
      initialized = false;
    }
    else
    {
      this.memoizedIsInitialized = 1;
      initialized = true;
    }
    return initialized;
  }

  public GetGameZoneTables$getGameZoneTablesRequest$Builder newBuilderForType()
  {
    return newBuilder();
  }

  /**
   * Creates a builder tied to a parent builder, for use when this message is edited as part of an
   * enclosing message's builder.
   */
  protected GetGameZoneTables$getGameZoneTablesRequest$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new GetGameZoneTables$getGameZoneTablesRequest$Builder(parent);
  }

  public GetGameZoneTables$getGameZoneTablesRequest$Builder toBuilder()
  {
    return newBuilder(this);
  }

  /**
   * Java serialization is handed to the superclass's replacement object instead of writing these
   * fields directly.
   */
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called only for its side effect of filling memoizedSerializedSize before any bytes are
    // written; the returned value is discarded.
    getSerializedSize();
    // Writes fields in field-number order, header then parameter block, with unknown fields last,
    // under the same bit tests getSerializedSize uses, so the bytes written match the cached size.
    if ((0x1 & this.bitField0_) == 1)
      output.writeMessage(1, this.header_);
    if ((0x2 & this.bitField0_) == 2)
      output.writeMessage(2, this.param_);
    getUnknownFields().writeTo(output);
  }
}
