package com.lanveria.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for {@code requestHeader}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class Common$requestHeader$Builder extends
    GeneratedMessage.Builder<Common$requestHeader$Builder>
   implements Common$requestHeaderOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Common.internal_static_requestHeader_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Common.internal_static_requestHeader_fieldAccessorTable;
  }

  // Construct using Common$requestHeader.newBuilder()
  private Common$requestHeader$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  Common$requestHeader$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static Common$requestHeader$Builder create() {
    return new Common$requestHeader$Builder();
  }

  public Common$requestHeader$Builder clear() {
    super.clear();
    api_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    langtype_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    mid_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    mtkey_ = "";
    bitField0_ = (bitField0_ & ~0x00000008);
    protocol_ = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    sid_ = 0;
    bitField0_ = (bitField0_ & ~0x00000020);
    sig_ = "";
    bitField0_ = (bitField0_ & ~0x00000040);
    time_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000080);
    unid_ = 0;
    bitField0_ = (bitField0_ & ~0x00000100);
    version_ = "";
    bitField0_ = (bitField0_ & ~0x00000200);
    vkey_ = "";
    bitField0_ = (bitField0_ & ~0x00000400);
    vmid_ = 0;
    bitField0_ = (bitField0_ & ~0x00000800);
    return this;
  }

  public Common$requestHeader$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return Common$requestHeader.getDescriptor();
  }

  public Common$requestHeader getDefaultInstanceForType() {
    return Common$requestHeader.getDefaultInstance();
  }

  public Common$requestHeader build() {
    Common$requestHeader result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  Common$requestHeader buildParsed()
      throws InvalidProtocolBufferException {
    Common$requestHeader result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Common$requestHeader buildPartial() {
    Common$requestHeader result = new Common$requestHeader(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.api_ = api_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.langtype_ = langtype_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.mid_ = mid_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.mtkey_ = mtkey_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.protocol_ = protocol_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.sid_ = sid_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.sig_ = sig_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.time_ = time_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.unid_ = unid_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.version_ = version_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.vkey_ = vkey_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000800;
    }
    result.vmid_ = vmid_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Common$requestHeader$Builder mergeFrom(Message other) {
    if (other instanceof Common$requestHeader) {
      return mergeFrom((Common$requestHeader)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Common$requestHeader$Builder mergeFrom(Common$requestHeader other) {
    if (other == Common$requestHeader.getDefaultInstance()) return this;
    if (other.hasApi()) {
      setApi(other.getApi());
    }
    if (other.hasLangtype()) {
      setLangtype(other.getLangtype());
    }
    if (other.hasMid()) {
      setMid(other.getMid());
    }
    if (other.hasMtkey()) {
      setMtkey(other.getMtkey());
    }
    if (other.hasProtocol()) {
      setProtocol(other.getProtocol());
    }
    if (other.hasSid()) {
      setSid(other.getSid());
    }
    if (other.hasSig()) {
      setSig(other.getSig());
    }
    if (other.hasTime()) {
      setTime(other.getTime());
    }
    if (other.hasUnid()) {
      setUnid(other.getUnid());
    }
    if (other.hasVersion()) {
      setVersion(other.getVersion());
    }
    if (other.hasVkey()) {
      setVkey(other.getVkey());
    }
    if (other.hasVmid()) {
      setVmid(other.getVmid());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasApi()) {
      return false;
    }
    if (!hasLangtype()) {
      return false;
    }
    if (!hasMid()) {
      return false;
    }
    if (!hasMtkey()) {
      return false;
    }
    if (!hasSid()) {
      return false;
    }
    if (!hasSig()) {
      return false;
    }
    if (!hasVersion()) {
      return false;
    }
    return true;
  }

  public Common$requestHeader$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    UnknownFieldSet.Builder unknownFields =
      UnknownFieldSet.newBuilder(
        this.getUnknownFields());
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          this.setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        default: {
          if (!parseUnknownField(input, unknownFields,
                                 extensionRegistry, tag)) {
            this.setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          }
          break;
        }
        case 8: {
          bitField0_ |= 0x00000001;
          api_ = input.readUInt32();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          langtype_ = input.readUInt32();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          mid_ = input.readUInt64();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          mtkey_ = input.readBytes();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          protocol_ = input.readUInt32();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000020;
          sid_ = input.readUInt32();
          break;
        }
        case 58: {
          bitField0_ |= 0x00000040;
          sig_ = input.readBytes();
          break;
        }
        case 64: {
          bitField0_ |= 0x00000080;
          time_ = input.readUInt64();
          break;
        }
        case 72: {
          bitField0_ |= 0x00000100;
          unid_ = input.readUInt32();
          break;
        }
        case 82: {
          bitField0_ |= 0x00000200;
          version_ = input.readBytes();
          break;
        }
        case 90: {
          bitField0_ |= 0x00000400;
          vkey_ = input.readBytes();
          break;
        }
        case 96: {
          bitField0_ |= 0x00000800;
          vmid_ = input.readUInt32();
          break;
        }
      }
    }
  }

  private int bitField0_;

  // required uint32 api = 1;
  private int api_;
  public boolean hasApi() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getApi() {
    return api_;
  }
  public Common$requestHeader$Builder setApi(int value) {
    bitField0_ |= 0x00000001;
    api_ = value;
    onChanged();
    return this;
  }
  public Common$requestHeader$Builder clearApi() {
    bitField0_ = (bitField0_ & ~0x00000001);
    api_ = 0;
    onChanged();
    return this;
  }

  // required uint32 langtype = 2;
  private int langtype_;
  public boolean hasLangtype() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getLangtype() {
    return langtype_;
  }
  public Common$requestHeader$Builder setLangtype(int value) {
    bitField0_ |= 0x00000002;
    langtype_ = value;
    onChanged();
    return this;
  }
  public Common$requestHeader$Builder clearLangtype() {
    bitField0_ = (bitField0_ & ~0x00000002);
    langtype_ = 0;
    onChanged();
    return this;
  }

  // required uint64 mid = 3;
  private long mid_;
  public boolean hasMid() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getMid() {
    return mid_;
  }
  public Common$requestHeader$Builder setMid(long value) {
    bitField0_ |= 0x00000004;
    mid_ = value;
    onChanged();
    return this;
  }
  public Common$requestHeader$Builder clearMid() {
    bitField0_ = (bitField0_ & ~0x00000004);
    mid_ = 0L;
    onChanged();
    return this;
  }

  // required string mtkey = 4;
  private Object mtkey_ = "";
  public boolean hasMtkey() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public String getMtkey() {
    Object ref = mtkey_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      mtkey_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public Common$requestHeader$Builder setMtkey(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    mtkey_ = value;
    onChanged();
    return this;
  }
  public Common$requestHeader$Builder clearMtkey() {
    bitField0_ = (bitField0_ & ~0x00000008);
    mtkey_ = Common$requestHeader.getDefaultInstance().getMtkey();
    onChanged();
    return this;
  }

  // optional uint32 protocol = 5;
  private int protocol_;
  public boolean hasProtocol() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getProtocol() {
    return protocol_;
  }
  public Common$requestHeader$Builder setProtocol(int value) {
    bitField0_ |= 0x00000010;
    protocol_ = value;
    onChanged();
    return this;
  }
  public Common$requestHeader$Builder clearProtocol() {
    bitField0_ = (bitField0_ & ~0x00000010);
    protocol_ = 0;
    onChanged();
    return this;
  }

  // required uint32 sid = 6;
  private int sid_;
  public boolean hasSid() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getSid() {
    return sid_;
  }
  public Common$requestHeader$Builder setSid(int value) {
    bitField0_ |= 0x00000020;
    sid_ = value;
    onChanged();
    return this;
  }
  public Common$requestHeader$Builder clearSid() {
    bitField0_ = (bitField0_ & ~0x00000020);
    sid_ = 0;
    onChanged();
    return this;
  }

  // required string sig = 7;
  private Object sig_ = "";
  public boolean hasSig() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getSig() {
    Object ref = sig_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      sig_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public Common$requestHeader$Builder setSig(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    sig_ = value;
    onChanged();
    return this;
  }
  public Common$requestHeader$Builder clearSig() {
    bitField0_ = (bitField0_ & ~0x00000040);
    sig_ = Common$requestHeader.getDefaultInstance().getSig();
    onChanged();
    return this;
  }

  // optional uint64 time = 8;
  private long time_;
  public boolean hasTime() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public long getTime() {
    return time_;
  }
  public Common$requestHeader$Builder setTime(long value) {
    bitField0_ |= 0x00000080;
    time_ = value;
    onChanged();
    return this;
  }
  public Common$requestHeader$Builder clearTime() {
    bitField0_ = (bitField0_ & ~0x00000080);
    time_ = 0L;
    onChanged();
    return this;
  }

  // optional uint32 unid = 9;
  private int unid_;
  public boolean hasUnid() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public int getUnid() {
    return unid_;
  }
  public Common$requestHeader$Builder setUnid(int value) {
    bitField0_ |= 0x00000100;
    unid_ = value;
    onChanged();
    return this;
  }
  public Common$requestHeader$Builder clearUnid() {
    bitField0_ = (bitField0_ & ~0x00000100);
    unid_ = 0;
    onChanged();
    return this;
  }

  // required string version = 10;
  private Object version_ = "";
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public String getVersion() {
    Object ref = version_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      version_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public Common$requestHeader$Builder setVersion(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000200;
    version_ = value;
    onChanged();
    return this;
  }
  public Common$requestHeader$Builder clearVersion() {
    bitField0_ = (bitField0_ & ~0x00000200);
    version_ = Common$requestHeader.getDefaultInstance().getVersion();
    onChanged();
    return this;
  }

  // optional string vkey = 11;
  private Object vkey_ = "";
  public boolean hasVkey() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public String getVkey() {
    Object ref = vkey_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      vkey_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public Common$requestHeader$Builder setVkey(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000400;
    vkey_ = value;
    onChanged();
    return this;
  }
  public Common$requestHeader$Builder clearVkey() {
    bitField0_ = (bitField0_ & ~0x00000400);
    vkey_ = Common$requestHeader.getDefaultInstance().getVkey();
    onChanged();
    return this;
  }

  // optional uint32 vmid = 12;
  private int vmid_;
  public boolean hasVmid() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public int getVmid() {
    return vmid_;
  }
  public Common$requestHeader$Builder setVmid(int value) {
    bitField0_ |= 0x00000800;
    vmid_ = value;
    onChanged();
    return this;
  }
  public Common$requestHeader$Builder clearVmid() {
    bitField0_ = (bitField0_ & ~0x00000800);
    vmid_ = 0;
    onChanged();
    return this;
  }

}
