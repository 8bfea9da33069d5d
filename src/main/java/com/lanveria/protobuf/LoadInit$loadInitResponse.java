/*
 * Protobuf message for the load-init response, holding a system-info sub-message, two 64-bit
 * values, a results sub-message and a 32-bit flag. Instances come from a builder: every static
 * parse method creates one, merges input into it and calls buildParsed, and toBuilder copies this
 * message back into a new builder. A bit in bitField0_ records each field's presence, and
 * getSerializedSize and writeTo test the same bits in the same tag order, so only set fields reach
 * the wire. The size is cached on first computation, and writeTo computes it before writing.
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

public final class LoadInit$loadInitResponse
  extends GeneratedMessage
  implements LoadInit$loadInitResponseOrBuilder
{
  /**
   * Tag numbers used on the wire; they must match the numbers passed to the CodedOutputStream
   * calls in getSerializedSize and writeTo.
   */
  public static final int FLAG_FIELD_NUMBER = 5;
  public static final int MTTIME_FIELD_NUMBER = 3;
  public static final int RET_FIELD_NUMBER = 4;
  public static final int SYS_FIELD_NUMBER = 1;
  public static final int TIME_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  /**
   * Built with the no-init constructor, so its fields stay unset until the static block below runs
   * initFields.
   */
  private static final LoadInit$loadInitResponse defaultInstance = new LoadInit$loadInitResponse(true);
  /**
   * Presence bits: 0x1 sys, 0x2 time, 0x4 mttime, 0x8 ret, 0x10 flag.
   */
  int bitField0_;
  int flag_;
  long mttime_;
  LoadInit$loadInitResponse$results ret_;
  Common$systemInfo sys_;
  long time_;
  /**
   * -1 means not yet computed; 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means the size has not been computed yet.
   */
  private int memoizedSerializedSize = -1;
  
  static
  {
    // Runs after defaultInstance exists; without it the default's sys_ and ret_ would be null
    // instead of default sub-messages.
    defaultInstance.initFields();
  }
  
  LoadInit$loadInitResponse(LoadInit$loadInitResponse$Builder builder)
  {
    super(builder);
  }
  
  private LoadInit$loadInitResponse(boolean noInit) {}
  
  public static LoadInit$loadInitResponse getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return LoadInit.internal_static_System_loadInitResponse_descriptor;
  }
  
  /**
   * Message fields point to their default instances rather than null, so getSys and getRet on the
   * default instance return usable objects.
   */
  private void initFields()
  {
    this.sys_ = Common$systemInfo.getDefaultInstance();
    this.time_ = 0L;
    this.mttime_ = 0L;
    this.ret_ = LoadInit$loadInitResponse$results.getDefaultInstance();
    this.flag_ = 0;
  }
  
  public static LoadInit$loadInitResponse$Builder newBuilder()
  {
    return LoadInit$loadInitResponse$Builder.create();
  }
  
  public static LoadInit$loadInitResponse$Builder newBuilder(LoadInit$loadInitResponse prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  /**
   * Returns null when mergeDelimitedFrom reports that the stream held no message, so callers
   * reading a sequence can use null as end of input.
   */
  public static LoadInit$loadInitResponse parseDelimitedFrom(InputStream input)
    throws IOException
  {
    LoadInit$loadInitResponse$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static LoadInit$loadInitResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    LoadInit$loadInitResponse$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static LoadInit$loadInitResponse parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  
  public static LoadInit$loadInitResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  
  public static LoadInit$loadInitResponse parseFrom(CodedInputStream input)
    throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  
  public static LoadInit$loadInitResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  
  public static LoadInit$loadInitResponse parseFrom(InputStream input)
    throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  
  public static LoadInit$loadInitResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  
  public static LoadInit$loadInitResponse parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  
  public static LoadInit$loadInitResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  
  public LoadInit$loadInitResponse getDefaultInstanceForType()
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
  
  public LoadInit$loadInitResponse$results getRet()
  {
    return this.ret_;
  }
  
  /**
   * The message itself implements the OrBuilder interface, so this returns the same object as
   * getRet.
   */
  public LoadInit$loadInitResponse$resultsOrBuilder getRetOrBuilder()
  {
    return this.ret_;
  }
  
  public int getSerializedSize()
  {
    int cachedSize = this.memoizedSerializedSize;
    if (cachedSize != -1) {
      return cachedSize;
    }
    int size = 0;
    // Each set field adds its tag plus payload size; for example, flag_ = 5 adds 2 bytes, one for
    // tag 5 and one for the varint 5, and time_ = 300 adds 3 bytes, one for the tag and two for
    // the varint.
    if ((0x1 & this.bitField0_) == 1) {
      size = 0 + CodedOutputStream.computeMessageSize(1, this.sys_);
    }
    if ((0x2 & this.bitField0_) == 2) {
      size += CodedOutputStream.computeUInt64Size(2, this.time_);
    }
    if ((0x4 & this.bitField0_) == 4) {
      size += CodedOutputStream.computeUInt64Size(3, this.mttime_);
    }
    if ((0x8 & this.bitField0_) == 8) {
      size += CodedOutputStream.computeMessageSize(4, this.ret_);
    }
    if ((0x10 & this.bitField0_) == 16) {
      size += CodedOutputStream.computeUInt32Size(5, this.flag_);
    }
    // Unknown fields are counted so that bytes read but not recognized are written back out
    // unchanged.
    int totalSize = size + getUnknownFields().getSerializedSize();
    // Later calls return this cached total, so the fields must not change after the first call.
    this.memoizedSerializedSize = totalSize;
    return totalSize;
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
    return LoadInit.internal_static_System_loadInitResponse_fieldAccessorTable;
  }
  
  /**
   * No field is required, so the check has nothing to test and caches 1, making this always return
   * true.
   */
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1) {
      return initialized == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public LoadInit$loadInitResponse$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  /**
   * The builder is tied to a parent builder, which is how nested builders report their changes
   * upward.
   */
  protected LoadInit$loadInitResponse$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new LoadInit$loadInitResponse$Builder(parent);
  }
  
  public LoadInit$loadInitResponse$Builder toBuilder()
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
    // Computing the size first caches the sub-message sizes that writeMessage needs for the length
    // prefixes of sys_ and ret_.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1) {
      output.writeMessage(1, this.sys_);
    }
    if ((0x2 & this.bitField0_) == 2) {
      output.writeUInt64(2, this.time_);
    }
    if ((0x4 & this.bitField0_) == 4) {
      // A negative long written as uint64 takes the full 10 varint bytes.
      output.writeUInt64(3, this.mttime_);
    }
    if ((0x8 & this.bitField0_) == 8) {
      output.writeMessage(4, this.ret_);
    }
    if ((0x10 & this.bitField0_) == 16) {
      output.writeUInt32(5, this.flag_);
    }
    // Unknown fields go last, after all known tags.
    getUnknownFields().writeTo(output);
  }
}
