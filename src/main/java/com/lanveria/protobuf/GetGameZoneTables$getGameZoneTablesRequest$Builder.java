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
 * Builder for {@code Tables.getGameZoneTablesRequest}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class GetGameZoneTables$getGameZoneTablesRequest$Builder extends
    GeneratedMessage.Builder<GetGameZoneTables$getGameZoneTablesRequest$Builder>
   implements GetGameZoneTables$getGameZoneTablesRequestOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_fieldAccessorTable;
  }

  // Construct using GetGameZoneTables$getGameZoneTablesRequest.newBuilder()
  private GetGameZoneTables$getGameZoneTablesRequest$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  GetGameZoneTables$getGameZoneTablesRequest$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static GetGameZoneTables$getGameZoneTablesRequest$Builder create() {
    return new GetGameZoneTables$getGameZoneTablesRequest$Builder();
  }

  public GetGameZoneTables$getGameZoneTablesRequest$Builder clear() {
    super.clear();
    if (headerBuilder_ == null) {
      header_ = Common$requestHeader.getDefaultInstance();
    } else {
      headerBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    if (paramBuilder_ == null) {
      param_ = GetGameZoneTables$getGameZoneTablesRequest$parameter.getDefaultInstance();
    } else {
      paramBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public GetGameZoneTables$getGameZoneTablesRequest$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return GetGameZoneTables$getGameZoneTablesRequest.getDescriptor();
  }

  public GetGameZoneTables$getGameZoneTablesRequest getDefaultInstanceForType() {
    return GetGameZoneTables$getGameZoneTablesRequest.getDefaultInstance();
  }

  public GetGameZoneTables$getGameZoneTablesRequest build() {
    GetGameZoneTables$getGameZoneTablesRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  GetGameZoneTables$getGameZoneTablesRequest buildParsed()
      throws InvalidProtocolBufferException {
    GetGameZoneTables$getGameZoneTablesRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public GetGameZoneTables$getGameZoneTablesRequest buildPartial() {
    GetGameZoneTables$getGameZoneTablesRequest result = new GetGameZoneTables$getGameZoneTablesRequest(this);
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

  public GetGameZoneTables$getGameZoneTablesRequest$Builder mergeFrom(Message other) {
    if (other instanceof GetGameZoneTables$getGameZoneTablesRequest) {
      return mergeFrom((GetGameZoneTables$getGameZoneTablesRequest)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public GetGameZoneTables$getGameZoneTablesRequest$Builder mergeFrom(GetGameZoneTables$getGameZoneTablesRequest other) {
    if (other == GetGameZoneTables$getGameZoneTablesRequest.getDefaultInstance()) return this;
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
    if (!getParam().isInitialized()) {
      return false;
    }
    return true;
  }

  public GetGameZoneTables$getGameZoneTablesRequest$Builder mergeFrom(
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
          GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder subBuilder = GetGameZoneTables$getGameZoneTablesRequest$parameter.newBuilder();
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
  public GetGameZoneTables$getGameZoneTablesRequest$Builder setHeader(Common$requestHeader value) {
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
  public GetGameZoneTables$getGameZoneTablesRequest$Builder setHeader(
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
  public GetGameZoneTables$getGameZoneTablesRequest$Builder mergeHeader(Common$requestHeader value) {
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
  public GetGameZoneTables$getGameZoneTablesRequest$Builder clearHeader() {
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

  // required .Tables.getGameZoneTablesRequest.parameter param = 2;
  private GetGameZoneTables$getGameZoneTablesRequest$parameter param_ = GetGameZoneTables$getGameZoneTablesRequest$parameter.getDefaultInstance();
  private SingleFieldBuilder<
        GetGameZoneTables$getGameZoneTablesRequest$parameter, GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder, GetGameZoneTables$getGameZoneTablesRequest$parameterOrBuilder> paramBuilder_;
  public boolean hasParam() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public GetGameZoneTables$getGameZoneTablesRequest$parameter getParam() {
    if (paramBuilder_ == null) {
      return param_;
    } else {
      return paramBuilder_.getMessage();
    }
  }
  public GetGameZoneTables$getGameZoneTablesRequest$Builder setParam(GetGameZoneTables$getGameZoneTablesRequest$parameter value) {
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
  public GetGameZoneTables$getGameZoneTablesRequest$Builder setParam(
      GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder builderForValue) {
    if (paramBuilder_ == null) {
      param_ = builderForValue.build();
      onChanged();
    } else {
      paramBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesRequest$Builder mergeParam(GetGameZoneTables$getGameZoneTablesRequest$parameter value) {
    if (paramBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          param_ != GetGameZoneTables$getGameZoneTablesRequest$parameter.getDefaultInstance()) {
        param_ =
          GetGameZoneTables$getGameZoneTablesRequest$parameter.newBuilder(param_).mergeFrom(value).buildPartial();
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
  public GetGameZoneTables$getGameZoneTablesRequest$Builder clearParam() {
    if (paramBuilder_ == null) {
      param_ = GetGameZoneTables$getGameZoneTablesRequest$parameter.getDefaultInstance();
      onChanged();
    } else {
      paramBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder getParamBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getParamFieldBuilder().getBuilder();
  }
  public GetGameZoneTables$getGameZoneTablesRequest$parameterOrBuilder getParamOrBuilder() {
    if (paramBuilder_ != null) {
      return paramBuilder_.getMessageOrBuilder();
    } else {
      return param_;
    }
  }
  private SingleFieldBuilder<
        GetGameZoneTables$getGameZoneTablesRequest$parameter, GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder, GetGameZoneTables$getGameZoneTablesRequest$parameterOrBuilder> 
      getParamFieldBuilder() {
    if (paramBuilder_ == null) {
      paramBuilder_ = new SingleFieldBuilder<
            GetGameZoneTables$getGameZoneTablesRequest$parameter, GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder, GetGameZoneTables$getGameZoneTablesRequest$parameterOrBuilder>(
              param_,
              getParentForChildren(),
              isClean());
      param_ = null;
    }
    return paramBuilder_;
  }

}
