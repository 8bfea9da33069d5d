/*
 * Holds a response with an optional sys message, optional time and mttime values, a required
 * nested results message ret and an optional flag, and converts it to and from the wire format.
 * The presence of each field is tracked in bitField0_, which the has* methods, isInitialized,
 * getSerializedSize and writeTo all read. Nested messages are written as length-prefixed fields.
 * The whole response counts as initialized only when ret is present and itself initialized. Every
 * parseFrom and parseDelimitedFrom overload builds through a fresh builder.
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

/**
 * The size and initialization results are cached on first use and never reset, so field slots must
 * stay unchanged once either method has run.
 */
public  final class GetTablesInfo$getTablesInfoResponse extends
      GeneratedMessage
      implements GetTablesInfo$getTablesInfoResponseOrBuilder {
  // Use getTablesInfoResponse.newBuilder() to construct.
  GetTablesInfo$getTablesInfoResponse(GetTablesInfo$getTablesInfoResponse$Builder builder) {
    super(builder);
  }
  /**
   * Only the static initializer calls this. It leaves bitField0_ at zero, so the default instance
   * reports every field as absent.
   */
  private GetTablesInfo$getTablesInfoResponse(boolean noInit) {}
  
  private static final GetTablesInfo$getTablesInfoResponse defaultInstance;
  public static GetTablesInfo$getTablesInfoResponse getDefaultInstance() {
    return defaultInstance;
  }
  
  public GetTablesInfo$getTablesInfoResponse getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetTablesInfo.internal_static_Tables_getTablesInfoResponse_descriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetTablesInfo.internal_static_Tables_getTablesInfoResponse_fieldAccessorTable;
  }
  
  /**
   * Presence bits: 0x1 for sys, 0x2 for time, 0x4 for mttime, 0x8 for ret and 0x10 for flag.
   */
  int bitField0_;
  // optional systemInfo sys = 1;
  public static final int SYS_FIELD_NUMBER = 1;
  Common$systemInfo sys_;
  public boolean hasSys() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns the slot whether or not hasSys is true. On the default instance that is
   * Common$systemInfo's default instance, so use hasSys to tell a real value from that default.
   */
  public Common$systemInfo getSys() {
    return sys_;
  }
  /**
   * Returns the same object as getSys, typed through its read-only interface.
   */
  public Common$systemInfoOrBuilder getSysOrBuilder() {
    return sys_;
  }
  
  // optional uint64 time = 2;
  public static final int TIME_FIELD_NUMBER = 2;
  long time_;
  public boolean hasTime() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getTime() {
    return time_;
  }
  
  // optional uint64 mttime = 3;
  public static final int MTTIME_FIELD_NUMBER = 3;
  long mttime_;
  public boolean hasMttime() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getMttime() {
    return mttime_;
  }
  
  // required results ret = 4;
  public static final int RET_FIELD_NUMBER = 4;
  GetTablesInfo$getTablesInfoResponse$results ret_;
  public boolean hasRet() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public GetTablesInfo$getTablesInfoResponse$results getRet() {
    return ret_;
  }
  public GetTablesInfo$getTablesInfoResponse$resultsOrBuilder getRetOrBuilder() {
    return ret_;
  }
  
  // optional uint32 flag = 5;
  public static final int FLAG_FIELD_NUMBER = 5;
  int flag_;
  public boolean hasFlag() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getFlag() {
    return flag_;
  }
  
  /**
   * Message slots start at their types' default instances rather than null, so getSys and getRet
   * on the default instance return objects.
   */
  private void initFields() {
    sys_ = Common$systemInfo.getDefaultInstance();
    time_ = 0L;
    mttime_ = 0L;
    ret_ = GetTablesInfo$getTablesInfoResponse$results.getDefaultInstance();
    flag_ = 0;
  }
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      if(isInitialized == 1) return true;
      else return false;
    }
    
    // sys is optional and not checked. ret must be present, and its own isInitialized must also
    // pass; a failure in either check is cached as 0.
    if (!hasRet()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getRet().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computing sizes first fills memoizedSerializedSize here and, through computeMessageSize, the
    // cached sizes of sys_ and ret_. writeMessage then reuses those sizes for each length prefix.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // A message field goes out as its tag, a varint length and then the nested message's bytes.
      output.writeMessage(1, sys_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt64(2, time_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt64(3, mttime_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, ret_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeUInt32(5, flag_);
    }
    // Fields from the parsed input that this type does not define are appended after the known
    // ones.
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeMessageSize(1, sys_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // Example: time_ = 1 adds 2 bytes, one tag byte and one varint byte.
      size += CodedOutputStream.computeUInt64Size(2, time_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeUInt64Size(3, mttime_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      // Example: a ret_ whose own size is 10 adds 12 bytes: one tag byte, one length byte and the
      // 10 nested bytes.
      size += CodedOutputStream.computeMessageSize(4, ret_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream.computeUInt32Size(5, flag_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Each parseFrom overload merges into a fresh builder and returns buildParsed's result, so a
   * parse failure throws instead of returning an instance.
   */
  public static GetTablesInfo$getTablesInfoResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static GetTablesInfo$getTablesInfoResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static GetTablesInfo$getTablesInfoResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static GetTablesInfo$getTablesInfoResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
            .buildParsed();
  }
  public static GetTablesInfo$getTablesInfoResponse parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static GetTablesInfo$getTablesInfoResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
            .buildParsed();
  }
  /**
   * Returns null instead of throwing when mergeDelimitedFrom returns false, which the library does
   * when the stream is already at its end.
   */
  public static GetTablesInfo$getTablesInfoResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    GetTablesInfo$getTablesInfoResponse$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static GetTablesInfo$getTablesInfoResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    GetTablesInfo$getTablesInfoResponse$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static GetTablesInfo$getTablesInfoResponse parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static GetTablesInfo$getTablesInfoResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
            .buildParsed();
  }
  
  public static GetTablesInfo$getTablesInfoResponse$Builder newBuilder() { return GetTablesInfo$getTablesInfoResponse$Builder.create(); }
  public GetTablesInfo$getTablesInfoResponse$Builder newBuilderForType() { return newBuilder(); }
  /**
   * toBuilder goes through this, seeding a new builder with the given instance's values.
   */
  public static GetTablesInfo$getTablesInfoResponse$Builder newBuilder(GetTablesInfo$getTablesInfoResponse prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public GetTablesInfo$getTablesInfoResponse$Builder toBuilder() { return newBuilder(this); }
  
  /**
   * The parent goes to the new builder's constructor, for the case where this response is edited
   * as a field of an enclosing builder.
   */
  @Override
  protected GetTablesInfo$getTablesInfoResponse$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    GetTablesInfo$getTablesInfoResponse$Builder builder = new GetTablesInfo$getTablesInfoResponse$Builder(parent);
    return builder;
  }
  static {
    // Built at class load without a builder. initFields fills the message slots with default
    // instances and bitField0_ stays zero, so isInitialized on it returns false because ret is
    // absent.
    defaultInstance = new GetTablesInfo$getTablesInfoResponse(true);
    defaultInstance.initFields();
  }
}
