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
 * Builder for {@code System.loadInitRequest.parameter}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class LoadInit$loadInitRequest$parameter$Builder extends
    GeneratedMessage.Builder<LoadInit$loadInitRequest$parameter$Builder>
   implements LoadInit$loadInitRequest$parameterOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LoadInit.internal_static_System_loadInitRequest_parameter_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LoadInit.internal_static_System_loadInitRequest_parameter_fieldAccessorTable;
  }

  // Construct using LoadInit$loadInitRequest$parameter.newBuilder()
  private LoadInit$loadInitRequest$parameter$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  LoadInit$loadInitRequest$parameter$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static LoadInit$loadInitRequest$parameter$Builder create() {
    return new LoadInit$loadInitRequest$parameter$Builder();
  }

  public LoadInit$loadInitRequest$parameter$Builder clear() {
    super.clear();
    aPNSToken_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public LoadInit$loadInitRequest$parameter$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return LoadInit$loadInitRequest$parameter.getDescriptor();
  }

  public LoadInit$loadInitRequest$parameter getDefaultInstanceForType() {
    return LoadInit$loadInitRequest$parameter.getDefaultInstance();
  }

  public LoadInit$loadInitRequest$parameter build() {
    LoadInit$loadInitRequest$parameter result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  LoadInit$loadInitRequest$parameter buildParsed()
      throws InvalidProtocolBufferException {
    LoadInit$loadInitRequest$parameter result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public LoadInit$loadInitRequest$parameter buildPartial() {
    LoadInit$loadInitRequest$parameter result = new LoadInit$loadInitRequest$parameter(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.aPNSToken_ = aPNSToken_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public LoadInit$loadInitRequest$parameter$Builder mergeFrom(Message other) {
    if (other instanceof LoadInit$loadInitRequest$parameter) {
      return mergeFrom((LoadInit$loadInitRequest$parameter)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LoadInit$loadInitRequest$parameter$Builder mergeFrom(LoadInit$loadInitRequest$parameter other) {
    if (other == LoadInit$loadInitRequest$parameter.getDefaultInstance()) return this;
    if (other.hasAPNSToken()) {
      setAPNSToken(other.getAPNSToken());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public LoadInit$loadInitRequest$parameter$Builder mergeFrom(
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
          aPNSToken_ = input.readBytes();
          break;
        }
      }
    }
  }

  private int bitField0_;

  // optional string APNSToken = 1;
  private Object aPNSToken_ = "";
  public boolean hasAPNSToken() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getAPNSToken() {
    Object ref = aPNSToken_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      aPNSToken_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitRequest$parameter$Builder setAPNSToken(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    aPNSToken_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitRequest$parameter$Builder clearAPNSToken() {
    bitField0_ = (bitField0_ & ~0x00000001);
    aPNSToken_ = LoadInit$loadInitRequest$parameter.getDefaultInstance().getAPNSToken();
    onChanged();
    return this;
  }

}
