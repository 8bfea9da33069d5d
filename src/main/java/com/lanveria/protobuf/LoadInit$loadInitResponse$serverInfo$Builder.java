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
 * Builder for {@code System.loadInitResponse.serverInfo}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class LoadInit$loadInitResponse$serverInfo$Builder extends
    GeneratedMessage.Builder<LoadInit$loadInitResponse$serverInfo$Builder>
   implements LoadInit$loadInitResponse$serverInfoOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LoadInit.internal_static_System_loadInitResponse_serverInfo_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LoadInit.internal_static_System_loadInitResponse_serverInfo_fieldAccessorTable;
  }

  // Construct using LoadInit$loadInitResponse$serverInfo.newBuilder()
  private LoadInit$loadInitResponse$serverInfo$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  LoadInit$loadInitResponse$serverInfo$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static LoadInit$loadInitResponse$serverInfo$Builder create() {
    return new LoadInit$loadInitResponse$serverInfo$Builder();
  }

  public LoadInit$loadInitResponse$serverInfo$Builder clear() {
    super.clear();
    server_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    port_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public LoadInit$loadInitResponse$serverInfo$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return LoadInit$loadInitResponse$serverInfo.getDescriptor();
  }

  public LoadInit$loadInitResponse$serverInfo getDefaultInstanceForType() {
    return LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
  }

  public LoadInit$loadInitResponse$serverInfo build() {
    LoadInit$loadInitResponse$serverInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  LoadInit$loadInitResponse$serverInfo buildParsed()
      throws InvalidProtocolBufferException {
    LoadInit$loadInitResponse$serverInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public LoadInit$loadInitResponse$serverInfo buildPartial() {
    LoadInit$loadInitResponse$serverInfo result = new LoadInit$loadInitResponse$serverInfo(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.server_ = server_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.port_ = port_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public LoadInit$loadInitResponse$serverInfo$Builder mergeFrom(Message other) {
    if (other instanceof LoadInit$loadInitResponse$serverInfo) {
      return mergeFrom((LoadInit$loadInitResponse$serverInfo)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LoadInit$loadInitResponse$serverInfo$Builder mergeFrom(LoadInit$loadInitResponse$serverInfo other) {
    if (other == LoadInit$loadInitResponse$serverInfo.getDefaultInstance()) return this;
    if (other.hasServer()) {
      setServer(other.getServer());
    }
    if (other.hasPort()) {
      setPort(other.getPort());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public LoadInit$loadInitResponse$serverInfo$Builder mergeFrom(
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
          server_ = input.readBytes();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          port_ = input.readUInt32();
          break;
        }
      }
    }
  }

  private int bitField0_;

  // optional string server = 1;
  private Object server_ = "";
  public boolean hasServer() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getServer() {
    Object ref = server_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      server_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$serverInfo$Builder setServer(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    server_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$serverInfo$Builder clearServer() {
    bitField0_ = (bitField0_ & ~0x00000001);
    server_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance().getServer();
    onChanged();
    return this;
  }

  // optional uint32 port = 2;
  private int port_;
  public boolean hasPort() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getPort() {
    return port_;
  }
  public LoadInit$loadInitResponse$serverInfo$Builder setPort(int value) {
    bitField0_ |= 0x00000002;
    port_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$serverInfo$Builder clearPort() {
    bitField0_ = (bitField0_ & ~0x00000002);
    port_ = 0;
    onChanged();
    return this;
  }

}
