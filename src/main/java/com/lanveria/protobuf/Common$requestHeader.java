/*
 * Holds one request header message with twelve fields, tracks which fields are present in a bit
 * mask, and converts the message to and from the protobuf wire format. Reading goes through static
 * parse methods that feed input into a fresh builder and build the result. Writing first sizes the
 * message with getSerializedSize, then emits each present field in field-number order, followed by
 * retained unknown fields. String fields are stored as either String or ByteString and switch form
 * lazily, depending on which accessor ran last. Field metadata comes from the descriptor and
 * accessor table that Common sets up in its static initializer.
 */
package com.lanveria.protobuf;

/**
 * Protobuf type {@code requestHeader}
 */
public final class Common$requestHeader extends
    com.google.protobuf.GeneratedMessage
 implements Common$requestHeaderOrBuilder {
  /**
   * These numbers match the tags passed to the write and compute-size calls in writeTo and
   * getSerializedSize; for example, VERSION_FIELD_NUMBER 10 is the tag in writeBytes(10, ...).
   */
  public static final int API_FIELD_NUMBER = 1;
  public static final int LANGTYPE_FIELD_NUMBER = 2;
  public static final int MID_FIELD_NUMBER = 3;
  public static final int MTKEY_FIELD_NUMBER = 4;
  public static final int PROTOCOL_FIELD_NUMBER = 5;
  public static final int SID_FIELD_NUMBER = 6;
  public static final int SIG_FIELD_NUMBER = 7;
  public static final int TIME_FIELD_NUMBER = 8;
  public static final int UNID_FIELD_NUMBER = 9;
  public static final int VERSION_FIELD_NUMBER = 10;
  public static final int VKEY_FIELD_NUMBER = 11;
  public static final int VMID_FIELD_NUMBER = 12;

  // Presence bits, one per field in field-number order
  int bitField0_;
  /**
   * Numeric fields hold zero until set. uint32 values live in an int and uint64 values in a long,
   * so values at or above 2^31 (or 2^63) read back negative in Java while still being written as
   * unsigned varints.
   */
  int api_;
  int langtype_;
  long mid_;
  /**
   * Like sig_, version_ and vkey_, this holds either a String or a ByteString; the getters swap
   * between the two forms and cache the most recent conversion.
   */
  java.lang.Object mtkey_;
  int protocol_;
  int sid_;
  java.lang.Object sig_;
  long time_;
  int unid_;
  java.lang.Object version_;
  java.lang.Object vkey_;
  int vmid_;

  // Use Common$requestHeader.newBuilder() to construct.
  Common$requestHeader(Common$requestHeader$Builder builder) {
    super(builder);
  }
  /**
   * Used only for defaultInstance. It bypasses the builder, so field values come from initFields
   * and bitField0_ stays 0, making every has method return false.
   */
  private Common$requestHeader(boolean noInit) {}
  
  private static final Common$requestHeader defaultInstance = new Common$requestHeader(true);
  static {
    // Without this call the string fields of the shared default would stay null, and getters such
    // as getMtkey would dereference null.
    defaultInstance.initFields();
  }
  /**
   * Every call returns the same shared instance, with all fields at their zero or empty defaults
   * and none marked present.
   */
  public static Common$requestHeader getDefaultInstance() {
    return defaultInstance;
  }
  
  public Common$requestHeader getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Reading this static field triggers Common's static initializer, which assigns the descriptor
   * through its assigner.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Common.internal_static_requestHeader_descriptor;
  }
  
  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Common.internal_static_requestHeader_fieldAccessorTable;
  }

  /**
   * <code>required uint32 api = 1;</code>
   */
  public boolean hasApi() {
    // Field n uses bit n-1, so api, field 1, tests 0x1, while vmid, field 12, tests 0x800 = 1 <<
    // 11.
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required uint32 api = 1;</code>
   */
  
  public int getApi() {
    return api_;
  }
  /**
   * <code>required uint32 langtype = 2;</code>
   */
  public boolean hasLangtype() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required uint32 langtype = 2;</code>
   */
  
  public int getLangtype() {
    return langtype_;
  }
  /**
   * <code>required uint64 mid = 3;</code>
   */
  public boolean hasMid() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>required uint64 mid = 3;</code>
   */
  
  public long getMid() {
    return mid_;
  }
  /**
   * <code>required string mtkey = 4;</code>
   */
  public boolean hasMtkey() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * <code>required string mtkey = 4;</code>
   */
  
  public java.lang.String getMtkey() {
    // If mtkey_ still holds wire bytes, they are decoded to a String. The String replaces the
    // bytes only when they are valid UTF-8, so malformed input keeps its original bytes for
    // re-serialization and is decoded again on every call.
    java.lang.Object ref = mtkey_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs)) {
        mtkey_ = s;
      }
      return s;
    }
  }
  /**
   * Works the opposite way to getMtkey: a cached String is encoded to UTF-8 once and the
   * ByteString replaces it, so the next getMtkey decodes again. For "abc" this stores a 3-byte
   * ByteString. writeTo and getSerializedSize both use it.
   */
  private com.google.protobuf.ByteString getMtkeyBytes() {
    java.lang.Object ref = mtkey_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
      mtkey_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  /**
   * <code>optional uint32 protocol = 5;</code>
   */
  public boolean hasProtocol() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * <code>optional uint32 protocol = 5;</code>
   */
  
  public int getProtocol() {
    return protocol_;
  }
  /**
   * <code>required uint32 sid = 6;</code>
   */
  public boolean hasSid() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  /**
   * <code>required uint32 sid = 6;</code>
   */
  
  public int getSid() {
    return sid_;
  }
  /**
   * <code>required string sig = 7;</code>
   */
  public boolean hasSig() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  /**
   * <code>required string sig = 7;</code>
   */
  
  public java.lang.String getSig() {
    // Uses the same decode-and-cache rule as getMtkey, and getSigBytes mirrors getMtkeyBytes.
    java.lang.Object ref = sig_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs)) {
        sig_ = s;
      }
      return s;
    }
  }
  private com.google.protobuf.ByteString getSigBytes() {
    java.lang.Object ref = sig_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
      sig_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  /**
   * <code>optional uint64 time = 8;</code>
   */
  public boolean hasTime() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  /**
   * <code>optional uint64 time = 8;</code>
   */
  
  public long getTime() {
    return time_;
  }
  /**
   * <code>optional uint32 unid = 9;</code>
   */
  public boolean hasUnid() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  /**
   * <code>optional uint32 unid = 9;</code>
   */
  
  public int getUnid() {
    return unid_;
  }
  /**
   * <code>required string version = 10;</code>
   */
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  /**
   * <code>required string version = 10;</code>
   */
  
  public java.lang.String getVersion() {
    java.lang.Object ref = version_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs)) {
        version_ = s;
      }
      return s;
    }
  }
  private com.google.protobuf.ByteString getVersionBytes() {
    java.lang.Object ref = version_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
      version_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  /**
   * <code>optional string vkey = 11;</code>
   */
  public boolean hasVkey() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  /**
   * <code>optional string vkey = 11;</code>
   */
  
  public java.lang.String getVkey() {
    java.lang.Object ref = vkey_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs)) {
        vkey_ = s;
      }
      return s;
    }
  }
  private com.google.protobuf.ByteString getVkeyBytes() {
    java.lang.Object ref = vkey_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
      vkey_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  /**
   * <code>optional uint32 vmid = 12;</code>
   */
  public boolean hasVmid() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  /**
   * <code>optional uint32 vmid = 12;</code>
   */
  
  public int getVmid() {
    return vmid_;
  }
  
  /**
   * Sets the values a field reports when it is absent: 0 for numbers and the empty String for
   * text. It leaves bitField0_ untouched.
   */
  private void initFields() {
    api_ = 0;
    langtype_ = 0;
    mid_ = 0L;
    mtkey_ = "";
    protocol_ = 0;
    sid_ = 0;
    sig_ = "";
    time_ = 0L;
    unid_ = 0;
    version_ = "";
    vkey_ = "";
    vmid_ = 0;
  }
  /**
   * Has three states: -1 means not yet computed, 0 means a required field is missing, and 1 means
   * all required fields are present. The first result is cached and returned later without
   * rechecking.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Only the seven fields checked here are required; protocol, time, unid, vkey and vmid may be
    // absent. For example, a header with everything set except sig returns false at the sig check
    // and caches 0.
    if (!hasApi()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasLangtype()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMid()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMtkey()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSid()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSig()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasVersion()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * Fields are written in ascending field number. String fields go out as length-delimited bytes
   * through the get*Bytes helpers, which may replace a cached String with a ByteString.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches memoizedSerializedSize before writing; the returned value is not used
    // here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, api_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, langtype_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt64(3, mid_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, getMtkeyBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeUInt32(5, protocol_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeUInt32(6, sid_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBytes(7, getSigBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeUInt64(8, time_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeUInt32(9, unid_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeBytes(10, getVersionBytes());
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      output.writeBytes(11, getVkeyBytes());
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      output.writeUInt32(12, vmid_);
    }
    // Unknown fields kept from parsing are written last, after all known fields.
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 means the size is not yet computed; once set, the value is returned without recomputing.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Each present field adds its tag size plus its encoded value size. For example, api = 1 adds
    // 2 bytes: one for the tag of field 1 and one for the varint 1. Absent fields add nothing,
    // whatever their stored value.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(1, api_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(2, langtype_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(3, mid_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(4, getMtkeyBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(5, protocol_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(6, sid_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(7, getSigBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(8, time_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(9, unid_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(10, getVersionBytes());
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(11, getVkeyBytes());
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(12, vmid_);
    }
    // Counting unknown fields keeps the total equal to the bytes writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Java serialization uses whatever replacement object the GeneratedMessage base class supplies.
   */
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Every parseFrom overload merges the input into a fresh empty builder and then calls
   * buildParsed; the overloads that take extensionRegistry pass it on to mergeFrom.
   */
  public static Common$requestHeader parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Common$requestHeader parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  public static Common$requestHeader parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Common$requestHeader parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  public static Common$requestHeader parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Common$requestHeader parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  /**
   * mergeDelimitedFrom reads a varint length prefix followed by that many bytes. When the stream
   * is already at its end it returns false, and this method then returns null instead of a
   * message.
   */
  public static Common$requestHeader parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    Common$requestHeader$Builder builder = newBuilder();
    return builder.mergeDelimitedFrom(input) ? builder.buildParsed() : null;
  }
  public static Common$requestHeader parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Common$requestHeader$Builder builder = newBuilder();
    return builder.mergeDelimitedFrom(input, extensionRegistry) ? builder.buildParsed() : null;
  }
  public static Common$requestHeader parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Common$requestHeader parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  
  /**
   * Each call returns a new builder from Common$requestHeader$Builder.create().
   */
  public static Common$requestHeader$Builder newBuilder() {
    return Common$requestHeader$Builder.create();
  }
  public Common$requestHeader$Builder newBuilderForType() {
    return newBuilder();
  }
  /**
   * Merges the prototype into a fresh builder; toBuilder passes this message as the prototype.
   */
  public static Common$requestHeader$Builder newBuilder(Common$requestHeader prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Common$requestHeader$Builder toBuilder() {
    return newBuilder(this);
  }
  
  /**
   * Unlike newBuilder(), this passes the given parent to the builder's constructor.
   */
  protected Common$requestHeader$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Common$requestHeader$Builder(parent);
  }
}
