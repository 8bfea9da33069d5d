/*
 * Immutable protobuf message carrying fourteen fields numbered 1 to 14: twelve scalar or text
 * values plus two nested messages, mvars (13) of the varibles type and mother (14) of the
 * otherInfo type. The presence of field n is bit 1 << (n - 1) of bitField0_. getSerializedSize and
 * writeTo walk the fields in the same ascending order and include only those whose bit is set. The
 * text fields mnick and micon switch lazily between String and ByteString forms through their
 * accessors. Static parseFrom methods merge input into a new Builder, and the serialized size and
 * initialization result are memoized on the instance.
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
import java.io.ObjectStreamException;

public final class LoadInit$loadInitResponse$userInfo
  extends GeneratedMessage
  implements LoadInit$loadInitResponse$userInfoOrBuilder
{
  /**
   * Wire field numbers; all are below 16, so every tag in this message encodes in a single byte,
   * for example (14 << 3 | 2) = 114 for mother.
   */
  public static final int CANPLAY_FIELD_NUMBER = 11;
  public static final int ISADULT_FIELD_NUMBER = 10;
  public static final int ISFIRSTLOGIN_FIELD_NUMBER = 1;
  public static final int MICON_FIELD_NUMBER = 9;
  public static final int MLEVEL_FIELD_NUMBER = 6;
  public static final int MMONEY_FIELD_NUMBER = 4;
  public static final int MNICK_FIELD_NUMBER = 7;
  public static final int MOTHER_FIELD_NUMBER = 14;
  public static final int MVARS_FIELD_NUMBER = 13;
  public static final int MVIP_FIELD_NUMBER = 8;
  public static final int SID_FIELD_NUMBER = 2;
  public static final int SNGSUB_FIELD_NUMBER = 5;
  public static final int TID_FIELD_NUMBER = 12;
  public static final int UNID_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  /**
   * Empty instance from the no-init constructor; its defaults, including the nested default
   * messages, are set only by the static block.
   */
  private static final LoadInit$loadInitResponse$userInfo defaultInstance = new LoadInit$loadInitResponse$userInfo(true);
  /**
   * Presence bits, one per field: 0x1 for isFirstLogin (field 1) up to 0x2000 for mother (field
   * 14), each bit being 1 << (field number - 1).
   */
  int bitField0_;
  int canPlay_;
  int isFirstLogin_;
  int isadult_;
  /**
   * Holds a String or a ByteString, depending on whether getMicon or getMiconBytes ran last.
   */
  Object micon_;
  int mlevel_;
  long mmoney_;
  /**
   * Same String-or-ByteString storage as micon_, switched by getMnick and getMnickBytes.
   */
  Object mnick_;
  /**
   * Nested messages; initFields sets them to their types' default instances rather than null.
   */
  LoadInit$loadInitResponse$otherInfo mother_;
  LoadInit$loadInitResponse$varibles mvars_;
  int mvip_;
  int sid_;
  /**
   * Sent with the signed 64-bit encoding, unlike mmoney_, which uses the unsigned one; a negative
   * value takes ten varint bytes.
   */
  long sngsub_;
  int tid_;
  int unid_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  
  static
  {
    defaultInstance.initFields();
  }
  
  LoadInit$loadInitResponse$userInfo(LoadInit$loadInitResponse$userInfo$Builder builder)
  {
    super(builder);
  }
  
  private LoadInit$loadInitResponse$userInfo(boolean noInit) {}
  
  public static LoadInit$loadInitResponse$userInfo getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return LoadInit.internal_static_System_loadInitResponse_userInfo_descriptor;
  }
  
  /**
   * Encodes a String micon_ to UTF-8 once and stores the ByteString back, so later sizing and
   * writing skip re-encoding.
   */
  private ByteString getMiconBytes()
  {
    Object ref = this.micon_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.micon_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }
  
  /**
   * Same caching as getMiconBytes, applied to mnick_.
   */
  private ByteString getMnickBytes()
  {
    Object ref = this.mnick_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.mnick_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }
  
  /**
   * Resets every field to zero, empty text or the nested default message; bitField0_ is left
   * untouched, so these values still read as unset.
   */
  private void initFields()
  {
    this.isFirstLogin_ = 0;
    this.sid_ = 0;
    this.unid_ = 0;
    this.mmoney_ = 0L;
    this.sngsub_ = 0L;
    this.mlevel_ = 0;
    this.mnick_ = "";
    this.mvip_ = 0;
    this.micon_ = "";
    this.isadult_ = 0;
    this.canPlay_ = 0;
    this.tid_ = 0;
    this.mvars_ = LoadInit$loadInitResponse$varibles.getDefaultInstance();
    this.mother_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance();
  }
  
  public static LoadInit$loadInitResponse$userInfo$Builder newBuilder()
  {
    return LoadInit$loadInitResponse$userInfo$Builder.create();
  }
  
  public static LoadInit$loadInitResponse$userInfo$Builder newBuilder(LoadInit$loadInitResponse$userInfo paramuserInfo)
  {
    return newBuilder().mergeFrom(paramuserInfo);
  }
  
  /**
   * Returns null when mergeDelimitedFrom reads no message, as at end of stream, so a caller
   * reading a sequence of messages can stop on null.
   */
  public static LoadInit$loadInitResponse$userInfo parseDelimitedFrom(InputStream input)
    throws IOException
  {
    LoadInit$loadInitResponse$userInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static LoadInit$loadInitResponse$userInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    LoadInit$loadInitResponse$userInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static LoadInit$loadInitResponse$userInfo parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$userInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$userInfo parseFrom(CodedInputStream input)
    throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$userInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$userInfo parseFrom(InputStream input)
    throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$userInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$userInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$userInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  
  public int getCanPlay()
  {
    return this.canPlay_;
  }
  
  public LoadInit$loadInitResponse$userInfo getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public int getIsFirstLogin()
  {
    return this.isFirstLogin_;
  }
  
  public int getIsadult()
  {
    return this.isadult_;
  }
  
  /**
   * Decodes stored bytes as UTF-8 and keeps the String only if the bytes are valid, so invalid
   * input is re-serialized byte for byte.
   */
  public String getMicon()
  {
    Object ref = this.micon_;
    if ((ref instanceof String))
    {
      return (String)ref;
    }
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.micon_ = str;
    }
    return str;
  }
  
  public int getMlevel()
  {
    return this.mlevel_;
  }
  
  public long getMmoney()
  {
    return this.mmoney_;
  }
  
  /**
   * Same lazy String/ByteString handling as getMicon, applied to mnick_.
   */
  public String getMnick()
  {
    Object ref = this.mnick_;
    if ((ref instanceof String))
    {
      return (String)ref;
    }
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.mnick_ = str;
    }
    return str;
  }
  
  public LoadInit$loadInitResponse$otherInfo getMother()
  {
    return this.mother_;
  }
  
  /**
   * Returns the same object as getMother; the built nested message serves as its own read-only
   * view.
   */
  public LoadInit$loadInitResponse$otherInfoOrBuilder getMotherOrBuilder()
  {
    return this.mother_;
  }
  
  public LoadInit$loadInitResponse$varibles getMvars()
  {
    return this.mvars_;
  }
  
  public LoadInit$loadInitResponse$variblesOrBuilder getMvarsOrBuilder()
  {
    return this.mvars_;
  }
  
  public int getMvip()
  {
    return this.mvip_;
  }
  
  /**
   * Adds the size of each set field in field order, then the unknown fields, and caches the total.
   * Example: with only sid = -1 and sngsub = -1 set, sid costs 1 tag byte + 5 varint bytes = 6 and
   * sngsub costs 1 tag byte + 10 = 11, so 17 before unknown fields.
   */
  public int getSerializedSize()
  {
    int j = this.memoizedSerializedSize;
    int i = j;
    if (j == -1)
    {
      i = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        i = 0 + CodedOutputStream.computeUInt32Size(1, this.isFirstLogin_);
      }
      j = i;
      if ((this.bitField0_ & 0x2) == 2) {
        j = i + CodedOutputStream.computeUInt32Size(2, this.sid_);
      }
      i = j;
      if ((this.bitField0_ & 0x4) == 4) {
        i = j + CodedOutputStream.computeUInt32Size(3, this.unid_);
      }
      j = i;
      if ((this.bitField0_ & 0x8) == 8) {
        j = i + CodedOutputStream.computeUInt64Size(4, this.mmoney_);
      }
      i = j;
      if ((this.bitField0_ & 0x10) == 16) {
        i = j + CodedOutputStream.computeInt64Size(5, this.sngsub_);
      }
      j = i;
      if ((this.bitField0_ & 0x20) == 32) {
        j = i + CodedOutputStream.computeUInt32Size(6, this.mlevel_);
      }
      i = j;
      if ((this.bitField0_ & 0x40) == 64) {
        i = j + CodedOutputStream.computeBytesSize(7, getMnickBytes());
      }
      j = i;
      if ((this.bitField0_ & 0x80) == 128) {
        j = i + CodedOutputStream.computeUInt32Size(8, this.mvip_);
      }
      i = j;
      if ((this.bitField0_ & 0x100) == 256) {
        i = j + CodedOutputStream.computeBytesSize(9, getMiconBytes());
      }
      j = i;
      if ((this.bitField0_ & 0x200) == 512) {
        j = i + CodedOutputStream.computeUInt32Size(10, this.isadult_);
      }
      i = j;
      if ((this.bitField0_ & 0x400) == 1024) {
        i = j + CodedOutputStream.computeUInt32Size(11, this.canPlay_);
      }
      j = i;
      if ((this.bitField0_ & 0x800) == 2048) {
        j = i + CodedOutputStream.computeUInt32Size(12, this.tid_);
      }
      i = j;
      if ((this.bitField0_ & 0x1000) == 4096) {
        // A nested size covers the tag, a length prefix and the nested message's own size, which
        // that message computes and memoizes in turn.
        i = j + CodedOutputStream.computeMessageSize(13, this.mvars_);
      }
      j = i;
      if ((this.bitField0_ & 0x2000) == 8192) {
        j = i + CodedOutputStream.computeMessageSize(14, this.mother_);
      }
      // The cached total is not recomputed later, so any change to the fields after this call
      // would leave it stale.
      this.memoizedSerializedSize = (j + getUnknownFields().getSerializedSize());
      i = this.memoizedSerializedSize;
    }
    return i;
  }
  
  public int getSid()
  {
    return this.sid_;
  }
  
  public long getSngsub()
  {
    return this.sngsub_;
  }
  
  public int getTid()
  {
    return this.tid_;
  }
  
  public int getUnid()
  {
    return this.unid_;
  }
  
  /**
   * Each has-method tests the bit for its field number; a getter's value reaches the wire only
   * when that bit is set, since unset fields are skipped on output.
   */
  public boolean hasCanPlay()
  {
    return (this.bitField0_ & 0x400) == 1024;
  }
  
  public boolean hasIsFirstLogin()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  public boolean hasIsadult()
  {
    return (this.bitField0_ & 0x200) == 512;
  }
  
  public boolean hasMicon()
  {
    return (this.bitField0_ & 0x100) == 256;
  }
  
  public boolean hasMlevel()
  {
    return (this.bitField0_ & 0x20) == 32;
  }
  
  public boolean hasMmoney()
  {
    return (this.bitField0_ & 0x8) == 8;
  }
  
  public boolean hasMnick()
  {
    return (this.bitField0_ & 0x40) == 64;
  }
  
  public boolean hasMother()
  {
    return (this.bitField0_ & 0x2000) == 8192;
  }
  
  public boolean hasMvars()
  {
    return (this.bitField0_ & 0x1000) == 4096;
  }
  
  public boolean hasMvip()
  {
    return (this.bitField0_ & 0x80) == 128;
  }
  
  public boolean hasSid()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public boolean hasSngsub()
  {
    return (this.bitField0_ & 0x10) == 16;
  }
  
  public boolean hasTid()
  {
    return (this.bitField0_ & 0x800) == 2048;
  }
  
  public boolean hasUnid()
  {
    return (this.bitField0_ & 0x4) == 4;
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return LoadInit.internal_static_System_loadInitResponse_userInfo_fieldAccessorTable;
  }
  
  /**
   * No field is checked here, so the first call stores 1 and every call returns true.
   */
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1)
    {
      if (b == 1) {
        return true;
      }
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public LoadInit$loadInitResponse$userInfo$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  /**
   * Builder tied to a parent so that, as a nested builder, it can report its changes upward.
   */
  protected LoadInit$loadInitResponse$userInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new LoadInit$loadInitResponse$userInfo$Builder(parent);
  }
  
  public LoadInit$loadInitResponse$userInfo$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  /**
   * Java serialization goes through the superclass's replacement object rather than these fields.
   */
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * Sizes are computed first so that nested messages have their lengths cached for the length
   * prefixes writeMessage emits. Fields are then written in the same order in which
   * getSerializedSize added them.
   */
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeUInt32(1, this.isFirstLogin_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeUInt32(2, this.sid_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeUInt32(3, this.unid_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeUInt64(4, this.mmoney_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeInt64(5, this.sngsub_);
    }
    if ((this.bitField0_ & 0x20) == 32) {
      output.writeUInt32(6, this.mlevel_);
    }
    if ((this.bitField0_ & 0x40) == 64) {
      output.writeBytes(7, getMnickBytes());
    }
    if ((this.bitField0_ & 0x80) == 128) {
      output.writeUInt32(8, this.mvip_);
    }
    if ((this.bitField0_ & 0x100) == 256) {
      output.writeBytes(9, getMiconBytes());
    }
    if ((this.bitField0_ & 0x200) == 512) {
      output.writeUInt32(10, this.isadult_);
    }
    if ((this.bitField0_ & 0x400) == 1024) {
      output.writeUInt32(11, this.canPlay_);
    }
    if ((this.bitField0_ & 0x800) == 2048) {
      output.writeUInt32(12, this.tid_);
    }
    if ((this.bitField0_ & 0x1000) == 4096) {
      // Writes the nested message behind a length prefix taken from its memoized size.
      output.writeMessage(13, this.mvars_);
    }
    if ((this.bitField0_ & 0x2000) == 8192) {
      output.writeMessage(14, this.mother_);
    }
    // Unknown fields collected during parsing are written back last, keeping data for field
    // numbers this class does not declare.
    getUnknownFields().writeTo(output);
  }
}
