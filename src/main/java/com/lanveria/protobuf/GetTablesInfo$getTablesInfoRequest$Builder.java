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
 * Builder for {@code Tables.getTablesInfoRequest}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class GetTablesInfo$getTablesInfoRequest$Builder extends
    GeneratedMessage.Builder<GetTablesInfo$getTablesInfoRequest$Builder>
   implements GetTablesInfo$getTablesInfoRequestOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetTablesInfo.internal_static_Tables_getTablesInfoRequest_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetTablesInfo.internal_static_Tables_getTablesInfoRequest_fieldAccessorTable;
  }

  // Construct using GetTablesInfo$getTablesInfoRequest.newBuilder()
  private GetTablesInfo$getTablesInfoRequest$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  GetTablesInfo$getTablesInfoRequest$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static GetTablesInfo$getTablesInfoRequest$Builder create() {
    return new GetTablesInfo$getTablesInfoRequest$Builder();
  }

  public GetTablesInfo$getTablesInfoRequest$Builder clear() {
    super.clear();
    if (headerBuilder_ == null) {
      header_ = Common$requestHeader.getDefaultInstance();
    } else {
      headerBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    if (paramBuilder_ == null) {
      param_ = GetTablesInfo$getTablesInfoRequest$parameter.getDefaultInstance();
    } else {
      paramBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public GetTablesInfo$getTablesInfoRequest$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return GetTablesInfo$getTablesInfoRequest.getDescriptor();
  }

  public GetTablesInfo$getTablesInfoRequest getDefaultInstanceForType() {
    return GetTablesInfo$getTablesInfoRequest.getDefaultInstance();
  }

  public GetTablesInfo$getTablesInfoRequest build() {
    GetTablesInfo$getTablesInfoRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  GetTablesInfo$getTablesInfoRequest buildParsed()
      throws InvalidProtocolBufferException {
    GetTablesInfo$getTablesInfoRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public GetTablesInfo$getTablesInfoRequest buildPartial() {
    GetTablesInfo$getTablesInfoRequest result = new GetTablesInfo$getTablesInfoRequest(this);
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

  public GetTablesInfo$getTablesInfoRequest$Builder mergeFrom(Message other) {
    if (other instanceof GetTablesInfo$getTablesInfoRequest) {
      return mergeFrom((GetTablesInfo$getTablesInfoRequest)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public GetTablesInfo$getTablesInfoRequest$Builder mergeFrom(GetTablesInfo$getTablesInfoRequest other) {
    if (other == GetTablesInfo$getTablesInfoRequest.getDefaultInstance()) return this;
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
    if (!hasParam()) {
      return false;
    }
    if (!getHeader().isInitialized()) {
      return false;
    }
    return true;
  }

  public GetTablesInfo$getTablesInfoRequest$Builder mergeFrom(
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
          GetTablesInfo$getTablesInfoRequest$parameter$Builder subBuilder = GetTablesInfo$getTablesInfoRequest$parameter.newBuilder();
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
  public GetTablesInfo$getTablesInfoRequest$Builder setHeader(Common$requestHeader value) {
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
  public GetTablesInfo$getTablesInfoRequest$Builder setHeader(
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
  public GetTablesInfo$getTablesInfoRequest$Builder mergeHeader(Common$requestHeader value) {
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
  public GetTablesInfo$getTablesInfoRequest$Builder clearHeader() {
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

  // required .Tables.getTablesInfoRequest.parameter param = 2;
  private GetTablesInfo$getTablesInfoRequest$parameter param_ = GetTablesInfo$getTablesInfoRequest$parameter.getDefaultInstance();
  private SingleFieldBuilder<
        GetTablesInfo$getTablesInfoRequest$parameter, GetTablesInfo$getTablesInfoRequest$parameter$Builder, GetTablesInfo$getTablesInfoRequest$parameterOrBuilder> paramBuilder_;
  public boolean hasParam() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public GetTablesInfo$getTablesInfoRequest$parameter getParam() {
    if (paramBuilder_ == null) {
      return param_;
    } else {
      return paramBuilder_.getMessage();
    }
  }
  public GetTablesInfo$getTablesInfoRequest$Builder setParam(GetTablesInfo$getTablesInfoRequest$parameter value) {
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
  public GetTablesInfo$getTablesInfoRequest$Builder setParam(
      GetTablesInfo$getTablesInfoRequest$parameter$Builder builderForValue) {
    if (paramBuilder_ == null) {
      param_ = builderForValue.build();
      onChanged();
    } else {
      paramBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public GetTablesInfo$getTablesInfoRequest$Builder mergeParam(GetTablesInfo$getTablesInfoRequest$parameter value) {
    if (paramBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          param_ != GetTablesInfo$getTablesInfoRequest$parameter.getDefaultInstance()) {
        param_ =
          GetTablesInfo$getTablesInfoRequest$parameter.newBuilder(param_).mergeFrom(value).buildPartial();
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
  public GetTablesInfo$getTablesInfoRequest$Builder clearParam() {
    if (paramBuilder_ == null) {
      param_ = GetTablesInfo$getTablesInfoRequest$parameter.getDefaultInstance();
      onChanged();
    } else {
      paramBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  public GetTablesInfo$getTablesInfoRequest$parameter$Builder getParamBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getParamFieldBuilder().getBuilder();
  }
  public GetTablesInfo$getTablesInfoRequest$parameterOrBuilder getParamOrBuilder() {
    if (paramBuilder_ != null) {
      return paramBuilder_.getMessageOrBuilder();
    } else {
      return param_;
    }
  }
  private SingleFieldBuilder<
        GetTablesInfo$getTablesInfoRequest$parameter, GetTablesInfo$getTablesInfoRequest$parameter$Builder, GetTablesInfo$getTablesInfoRequest$parameterOrBuilder> 
      getParamFieldBuilder() {
    if (paramBuilder_ == null) {
      paramBuilder_ = new SingleFieldBuilder<
            GetTablesInfo$getTablesInfoRequest$parameter, GetTablesInfo$getTablesInfoRequest$parameter$Builder, GetTablesInfo$getTablesInfoRequest$parameterOrBuilder>(
              param_,
              getParentForChildren(),
              isClean());
      param_ = null;
    }
    return paramBuilder_;
  }

}
