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
 * Builder for {@code systemInfo}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class Common$systemInfo$Builder extends
    GeneratedMessage.Builder<Common$systemInfo$Builder>
   implements Common$systemInfoOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Common.internal_static_systemInfo_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Common.internal_static_systemInfo_fieldAccessorTable;
  }

  // Construct using Common$systemInfo.newBuilder()
  private Common$systemInfo$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  Common$systemInfo$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static Common$systemInfo$Builder create() {
    return new Common$systemInfo$Builder();
  }

  public Common$systemInfo$Builder clear() {
    super.clear();
    version_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    serverStatus_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Common$systemInfo$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return Common$systemInfo.getDescriptor();
  }

  public Common$systemInfo getDefaultInstanceForType() {
    return Common$systemInfo.getDefaultInstance();
  }

  public Common$systemInfo build() {
    Common$systemInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  Common$systemInfo buildParsed()
      throws InvalidProtocolBufferException {
    Common$systemInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Common$systemInfo buildPartial() {
    Common$systemInfo result = new Common$systemInfo(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.version_ = version_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.serverStatus_ = serverStatus_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Common$systemInfo$Builder mergeFrom(Message other) {
    if (other instanceof Common$systemInfo) {
      return mergeFrom((Common$systemInfo)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Common$systemInfo$Builder mergeFrom(Common$systemInfo other) {
    if (other == Common$systemInfo.getDefaultInstance()) return this;
    if (other.hasVersion()) {
      setVersion(other.getVersion());
    }
    if (other.hasServerStatus()) {
      setServerStatus(other.getServerStatus());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Common$systemInfo$Builder mergeFrom(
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
        case 10: {
          bitField0_ |= 0x00000001;
          version_ = input.readBytes();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          serverStatus_ = input.readUInt32();
          break;
        }
      }
    }
  }

  private int bitField0_;

  // optional string version = 1;
  private Object version_ = "";
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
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
  public Common$systemInfo$Builder setVersion(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    version_ = value;
    onChanged();
    return this;
  }
  public Common$systemInfo$Builder clearVersion() {
    bitField0_ = (bitField0_ & ~0x00000001);
    version_ = Common$systemInfo.getDefaultInstance().getVersion();
    onChanged();
    return this;
  }

  // optional uint32 serverStatus = 2;
  private int serverStatus_;
  public boolean hasServerStatus() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getServerStatus() {
    return serverStatus_;
  }
  public Common$systemInfo$Builder setServerStatus(int value) {
    bitField0_ |= 0x00000002;
    serverStatus_ = value;
    onChanged();
    return this;
  }
  public Common$systemInfo$Builder clearServerStatus() {
    bitField0_ = (bitField0_ & ~0x00000002);
    serverStatus_ = 0;
    onChanged();
    return this;
  }

}
