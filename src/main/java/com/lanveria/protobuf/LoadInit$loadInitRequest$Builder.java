package com.lanveria.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for {@code System.loadInitRequest}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class LoadInit$loadInitRequest$Builder extends
    GeneratedMessage.Builder<LoadInit$loadInitRequest$Builder>
   implements LoadInit$loadInitRequestOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LoadInit.internal_static_System_loadInitRequest_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LoadInit.internal_static_System_loadInitRequest_fieldAccessorTable;
  }

  // Construct using LoadInit$loadInitRequest.newBuilder()
  private LoadInit$loadInitRequest$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  LoadInit$loadInitRequest$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static LoadInit$loadInitRequest$Builder create() {
    return new LoadInit$loadInitRequest$Builder();
  }

  public LoadInit$loadInitRequest$Builder clear() {
    super.clear();
    if (headerBuilder_ == null) {
      header_ = Common$requestHeader.getDefaultInstance();
    } else {
      headerBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    if (paramBuilder_ == null) {
      param_ = LoadInit$loadInitRequest$parameter.getDefaultInstance();
    } else {
      paramBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public LoadInit$loadInitRequest$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return LoadInit$loadInitRequest.getDescriptor();
  }

  public LoadInit$loadInitRequest getDefaultInstanceForType() {
    return LoadInit$loadInitRequest.getDefaultInstance();
  }

  public LoadInit$loadInitRequest build() {
    LoadInit$loadInitRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  LoadInit$loadInitRequest buildParsed()
      throws InvalidProtocolBufferException {
    LoadInit$loadInitRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public LoadInit$loadInitRequest buildPartial() {
    LoadInit$loadInitRequest result = new LoadInit$loadInitRequest(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (headerBuilder_ == null) {
      result.header_ = header_;
    } else {
      result.header_ = headerBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (paramBuilder_ == null) {
      result.param_ = param_;
    } else {
      result.param_ = paramBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public LoadInit$loadInitRequest$Builder mergeFrom(Message other) {
    if (other instanceof LoadInit$loadInitRequest) {
      return mergeFrom((LoadInit$loadInitRequest)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LoadInit$loadInitRequest$Builder mergeFrom(LoadInit$loadInitRequest other) {
    if (other == LoadInit$loadInitRequest.getDefaultInstance()) return this;
    if (other.hasHeader()) {
      mergeHeader(other.getHeader());
    }
    if (other.hasParam()) {
      mergeParam(other.getParam());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasHeader()) {
      return false;
    }
    if (!getHeader().isInitialized()) {
      return false;
    }
    return true;
  }

  public LoadInit$loadInitRequest$Builder mergeFrom(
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
          Common$requestHeader$Builder subBuilder = Common$requestHeader.newBuilder();
          if (hasHeader()) {
            subBuilder.mergeFrom(getHeader());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setHeader(subBuilder.buildPartial());
          break;
        }
        case 18: {
          LoadInit$loadInitRequest$parameter$Builder subBuilder = LoadInit$loadInitRequest$parameter.newBuilder();
          if (hasParam()) {
            subBuilder.mergeFrom(getParam());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setParam(subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  private int bitField0_;

  // required .requestHeader header = 1;
  private Common$requestHeader header_ = Common$requestHeader.getDefaultInstance();
  private SingleFieldBuilder<
        Common$requestHeader, Common$requestHeader$Builder, Common$requestHeaderOrBuilder> headerBuilder_;
  public boolean hasHeader() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Common$requestHeader getHeader() {
    if (headerBuilder_ == null) {
      return header_;
    } else {
      return headerBuilder_.getMessage();
    }
  }
  public LoadInit$loadInitRequest$Builder setHeader(Common$requestHeader value) {
    if (headerBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      header_ = value;
      onChanged();
    } else {
      headerBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public LoadInit$loadInitRequest$Builder setHeader(
      Common$requestHeader$Builder builderForValue) {
    if (headerBuilder_ == null) {
      header_ = builderForValue.build();
      onChanged();
    } else {
      headerBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public LoadInit$loadInitRequest$Builder mergeHeader(Common$requestHeader value) {
    if (headerBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          header_ != Common$requestHeader.getDefaultInstance()) {
        header_ =
          Common$requestHeader.newBuilder(header_).mergeFrom(value).buildPartial();
      } else {
        header_ = value;
      }
      onChanged();
    } else {
      headerBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public LoadInit$loadInitRequest$Builder clearHeader() {
    if (headerBuilder_ == null) {
      header_ = Common$requestHeader.getDefaultInstance();
      onChanged();
    } else {
      headerBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  public Common$requestHeader$Builder getHeaderBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getHeaderFieldBuilder().getBuilder();
  }
  public Common$requestHeaderOrBuilder getHeaderOrBuilder() {
    if (headerBuilder_ != null) {
      return headerBuilder_.getMessageOrBuilder();
    } else {
      return header_;
    }
  }
  private SingleFieldBuilder<
        Common$requestHeader, Common$requestHeader$Builder, Common$requestHeaderOrBuilder> 
      getHeaderFieldBuilder() {
    if (headerBuilder_ == null) {
      headerBuilder_ = new SingleFieldBuilder<
            Common$requestHeader, Common$requestHeader$Builder, Common$requestHeaderOrBuilder>(
              header_,
              getParentForChildren(),
              isClean());
      header_ = null;
    }
    return headerBuilder_;
  }

  // optional .System.loadInitRequest.parameter param = 2;
  private LoadInit$loadInitRequest$parameter param_ = LoadInit$loadInitRequest$parameter.getDefaultInstance();
  private SingleFieldBuilder<
        LoadInit$loadInitRequest$parameter, LoadInit$loadInitRequest$parameter$Builder, LoadInit$loadInitRequest$parameterOrBuilder> paramBuilder_;
  public boolean hasParam() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public LoadInit$loadInitRequest$parameter getParam() {
    if (paramBuilder_ == null) {
      return param_;
    } else {
      return paramBuilder_.getMessage();
    }
  }
  public LoadInit$loadInitRequest$Builder setParam(LoadInit$loadInitRequest$parameter value) {
    if (paramBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      param_ = value;
      onChanged();
    } else {
      paramBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public LoadInit$loadInitRequest$Builder setParam(
      LoadInit$loadInitRequest$parameter$Builder builderForValue) {
    if (paramBuilder_ == null) {
      param_ = builderForValue.build();
      onChanged();
    } else {
      paramBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public LoadInit$loadInitRequest$Builder mergeParam(LoadInit$loadInitRequest$parameter value) {
    if (paramBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          param_ != LoadInit$loadInitRequest$parameter.getDefaultInstance()) {
        param_ =
          LoadInit$loadInitRequest$parameter.newBuilder(param_).mergeFrom(value).buildPartial();
      } else {
        param_ = value;
      }
      onChanged();
    } else {
      paramBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public LoadInit$loadInitRequest$Builder clearParam() {
    if (paramBuilder_ == null) {
      param_ = LoadInit$loadInitRequest$parameter.getDefaultInstance();
      onChanged();
    } else {
      paramBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  public LoadInit$loadInitRequest$parameter$Builder getParamBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getParamFieldBuilder().getBuilder();
  }
  public LoadInit$loadInitRequest$parameterOrBuilder getParamOrBuilder() {
    if (paramBuilder_ != null) {
      return paramBuilder_.getMessageOrBuilder();
    } else {
      return param_;
    }
  }
  private SingleFieldBuilder<
        LoadInit$loadInitRequest$parameter, LoadInit$loadInitRequest$parameter$Builder, LoadInit$loadInitRequest$parameterOrBuilder> 
      getParamFieldBuilder() {
    if (paramBuilder_ == null) {
      paramBuilder_ = new SingleFieldBuilder<
            LoadInit$loadInitRequest$parameter, LoadInit$loadInitRequest$parameter$Builder, LoadInit$loadInitRequest$parameterOrBuilder>(
              param_,
              getParentForChildren(),
              isClean());
      param_ = null;
    }
    return paramBuilder_;
  }

}
