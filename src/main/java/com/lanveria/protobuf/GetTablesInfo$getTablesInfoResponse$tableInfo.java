/*
 * Holds one table record of nine scalar fields and converts it to and from the protocol buffer
 * wire format. Each field has its own package-visible slot plus a bit in bitField0_ that says
 * whether it is present. The has* methods, isInitialized, getSerializedSize and writeTo all read
 * those same bits, so a field whose bit is clear counts as absent and is never written. Every
 * parse goes through a fresh builder from newBuilder, and name_ switches lazily between String and
 * ByteString forms depending on which accessor ran last.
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

/**
 * The size and initialization results are cached on first use and never reset, so they go stale if
 * any field slot changes after either method has been called.
 */
public  final class GetTablesInfo$getTablesInfoResponse$tableInfo extends
      GeneratedMessage
      implements GetTablesInfo$getTablesInfoResponse$tableInfoOrBuilder {
  // Use tableInfo.newBuilder() to construct.
  GetTablesInfo$getTablesInfoResponse$tableInfo(GetTablesInfo$getTablesInfoResponse$tableInfo$Builder builder) {
    super(builder);
  }
  /**
   * Only the static initializer calls this, to make the default instance without a builder;
   * bitField0_ stays zero on that instance.
   */
  private GetTablesInfo$getTablesInfoResponse$tableInfo(boolean noInit) {}
  
  /**
   * Shared default instance holding the initFields values, returned by both getDefaultInstance and
   * getDefaultInstanceForType.
   */
  private static final GetTablesInfo$getTablesInfoResponse$tableInfo defaultInstance;
  public static GetTablesInfo$getTablesInfoResponse$tableInfo getDefaultInstance() {
    return defaultInstance;
  }
  
  public GetTablesInfo$getTablesInfoResponse$tableInfo getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * The descriptor and accessor table live in static fields of GetTablesInfo; GeneratedMessage
   * uses them for reflective field access on this type.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetTablesInfo.internal_static_Tables_getTablesInfoResponse_tableInfo_descriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetTablesInfo.internal_static_Tables_getTablesInfoResponse_tableInfo_fieldAccessorTable;
  }
  
  /**
   * Presence bits in field-number order: 0x1 for tid, 0x2 for tviewers and so on up to 0x100 for
   * servicecharges. A getter ignores these bits and returns the slot as it is, which on the
   * default instance is 0 or the empty string.
   */
  int bitField0_;
  // required uint32 tid = 1;
  public static final int TID_FIELD_NUMBER = 1;
  int tid_;
  public boolean hasTid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getTid() {
    return tid_;
  }
  
  // required uint32 tviewers = 2;
  public static final int TVIEWERS_FIELD_NUMBER = 2;
  int tviewers_;
  public boolean hasTviewers() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getTviewers() {
    return tviewers_;
  }
  
  // required string name = 3;
  public static final int NAME_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString. getName and getNameBytes each store back the form they
   * return, so a repeated call of the same accessor skips the conversion.
   */
  Object name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      // The decoded String is cached only when the bytes are valid UTF-8. For invalid bytes, name_
      // keeps the raw ByteString, so writeTo still emits the original bytes and every getName call
      // decodes them again.
      if (Internal.isValidUtf8(bs)){
        name_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes the String once and caches the bytes; getSerializedSize and writeTo both take the name
   * through this method.
   */
  private ByteString getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // required uint32 totalSeats = 4;
  public static final int TOTALSEATS_FIELD_NUMBER = 4;
  int totalSeats_;
  public boolean hasTotalSeats() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getTotalSeats() {
    return totalSeats_;
  }
  
  // required uint64 tbuymin = 5;
  public static final int TBUYMIN_FIELD_NUMBER = 5;
  long tbuymin_;
  public boolean hasTbuymin() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public long getTbuymin() {
    return tbuymin_;
  }
  
  // required uint64 tbuymax = 6;
  public static final int TBUYMAX_FIELD_NUMBER = 6;
  long tbuymax_;
  public boolean hasTbuymax() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public long getTbuymax() {
    return tbuymax_;
  }
  
  // required uint32 ttype = 7;
  public static final int TTYPE_FIELD_NUMBER = 7;
  int ttype_;
  public boolean hasTtype() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public int getTtype() {
    return ttype_;
  }
  
  // optional uint32 tablemoney = 8;
  public static final int TABLEMONEY_FIELD_NUMBER = 8;
  int tablemoney_;
  public boolean hasTablemoney() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public int getTablemoney() {
    return tablemoney_;
  }
  
  // optional uint32 servicecharges = 9;
  public static final int SERVICECHARGES_FIELD_NUMBER = 9;
  int servicecharges_;
  public boolean hasServicecharges() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public int getServicecharges() {
    return servicecharges_;
  }
  
  /**
   * Called only from the static initializer, so these defaults are what the default instance
   * reports.
   */
  private void initFields() {
    tid_ = 0;
    tviewers_ = 0;
    name_ = "";
    totalSeats_ = 0;
    tbuymin_ = 0L;
    tbuymax_ = 0L;
    ttype_ = 0;
    tablemoney_ = 0;
    servicecharges_ = 0;
  }
  /**
   * Cache for isInitialized: -1 means not yet checked, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      if(isInitialized == 1) return true;
      else return false;
    }
    
    // Only the seven required fields are checked, in field order, and the first missing one ends
    // the check; tablemoney and servicecharges may be absent.
    if (!hasTid()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTviewers()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasName()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTotalSeats()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTbuymin()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTbuymax()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTtype()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computing the size first fills memoizedSerializedSize and turns name_ into a ByteString
    // through getNameBytes, so the name write below reuses the cached bytes.
    getSerializedSize();
    // Fields go out in ascending field number, each only when its presence bit is set.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, tid_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, tviewers_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getNameBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeUInt32(4, totalSeats_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeUInt64(5, tbuymin_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeUInt64(6, tbuymax_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeUInt32(7, ttype_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeUInt32(8, tablemoney_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeUInt32(9, servicecharges_);
    }
    // Fields that were present in the parsed input but are not defined by this type are written
    // back after the known ones.
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 marks the size as not yet computed.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Example: tid_ = 150 adds 3 bytes, one tag byte for field 1 plus two varint bytes, because
      // 150 is above 127.
      size += CodedOutputStream.computeUInt32Size(1, tid_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeUInt32Size(2, tviewers_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      // Example: a name of "abc" adds 5 bytes: one tag byte, one length byte and three UTF-8
      // bytes.
      size += CodedOutputStream.computeBytesSize(3, getNameBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeUInt32Size(4, totalSeats_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      // uint64 values sit in a signed long, so a value with the top bit set is negative here; it
      // still counts as an unsigned varint of ten bytes plus the tag.
      size += CodedOutputStream.computeUInt64Size(5, tbuymin_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream.computeUInt64Size(6, tbuymax_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream.computeUInt32Size(7, ttype_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream.computeUInt32Size(8, tablemoney_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream.computeUInt32Size(9, servicecharges_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Java serialization of this message is handed to GeneratedMessage's writeReplace.
   */
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Each parseFrom overload merges its input into a fresh builder and returns buildParsed's
   * result, so parse failures surface as the declared exception and no instance is returned.
   */
  public static GetTablesInfo$getTablesInfoResponse$tableInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static GetTablesInfo$getTablesInfoResponse$tableInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static GetTablesInfo$getTablesInfoResponse$tableInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static GetTablesInfo$getTablesInfoResponse$tableInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
            .buildParsed();
  }
  public static GetTablesInfo$getTablesInfoResponse$tableInfo parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static GetTablesInfo$getTablesInfoResponse$tableInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
            .buildParsed();
  }
  /**
   * Reads a length-prefixed message. It returns null instead of throwing when mergeDelimitedFrom
   * returns false, which the library does for a stream already at its end.
   */
  public static GetTablesInfo$getTablesInfoResponse$tableInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    GetTablesInfo$getTablesInfoResponse$tableInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static GetTablesInfo$getTablesInfoResponse$tableInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    GetTablesInfo$getTablesInfoResponse$tableInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static GetTablesInfo$getTablesInfoResponse$tableInfo parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static GetTablesInfo$getTablesInfoResponse$tableInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
            .buildParsed();
  }
  
  public static GetTablesInfo$getTablesInfoResponse$tableInfo$Builder newBuilder() { return GetTablesInfo$getTablesInfoResponse$tableInfo$Builder.create(); }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder newBuilderForType() { return newBuilder(); }
  /**
   * toBuilder goes through this, seeding a new builder with the values of the given instance.
   */
  public static GetTablesInfo$getTablesInfoResponse$tableInfo$Builder newBuilder(GetTablesInfo$getTablesInfoResponse$tableInfo prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder toBuilder() { return newBuilder(this); }
  
  /**
   * The parent goes into the new builder's constructor, for the case where this message is edited
   * as a field inside an enclosing builder.
   */
  @Override
  protected GetTablesInfo$getTablesInfoResponse$tableInfo$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    GetTablesInfo$getTablesInfoResponse$tableInfo$Builder builder = new GetTablesInfo$getTablesInfoResponse$tableInfo$Builder(parent);
    return builder;
  }
  static {
    // Created at class load without a builder. initFields gives it an empty name and zero numbers,
    // and because bitField0_ stays zero it reports every field as absent and isInitialized returns
    // false.
    defaultInstance = new GetTablesInfo$getTablesInfoResponse$tableInfo(true);
    defaultInstance.initFields();
  }
}
