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
 * Builder for {@code Tables.getMatchZoneTablesRequest}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class GetMatchZoneTables$getMatchZoneTablesRequest$Builder extends
    GeneratedMessage.Builder<GetMatchZoneTables$getMatchZoneTablesRequest$Builder>
   implements GetMatchZoneTables$getMatchZoneTablesRequestOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesRequest_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesRequest_fieldAccessorTable;
  }

  // Construct using GetMatchZoneTables$getMatchZoneTablesRequest.newBuilder()
  private GetMatchZoneTables$getMatchZoneTablesRequest$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  GetMatchZoneTables$getMatchZoneTablesRequest$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static GetMatchZoneTables$getMatchZoneTablesRequest$Builder create() {
    return new GetMatchZoneTables$getMatchZoneTablesRequest$Builder();
  }

  public GetMatchZoneTables$getMatchZoneTablesRequest$Builder clear() {
    super.clear();
    if (headerBuilder_ == null) {
      header_ = Common$requestHeader.getDefaultInstance();
    } else {
      headerBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    if (paramBuilder_ == null) {
      param_ = GetMatchZoneTables$getMatchZoneTablesRequest$parameter.getDefaultInstance();
    } else {
      paramBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public GetMatchZoneTables$getMatchZoneTablesRequest$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return GetMatchZoneTables$getMatchZoneTablesRequest.getDescriptor();
  }

  public GetMatchZoneTables$getMatchZoneTablesRequest getDefaultInstanceForType() {
    return GetMatchZoneTables$getMatchZoneTablesRequest.getDefaultInstance();
  }

  public GetMatchZoneTables$getMatchZoneTablesRequest build() {
    GetMatchZoneTables$getMatchZoneTablesRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  GetMatchZoneTables$getMatchZoneTablesRequest buildParsed()
      throws InvalidProtocolBufferException {
    GetMatchZoneTables$getMatchZoneTablesRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public GetMatchZoneTables$getMatchZoneTablesRequest buildPartial() {
    GetMatchZoneTables$getMatchZoneTablesRequest result = new GetMatchZoneTables$getMatchZoneTablesRequest(this);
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

  public GetMatchZoneTables$getMatchZoneTablesRequest$Builder mergeFrom(Message other) {
    if (other instanceof GetMatchZoneTables$getMatchZoneTablesRequest) {
      return mergeFrom((GetMatchZoneTables$getMatchZoneTablesRequest)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public GetMatchZoneTables$getMatchZoneTablesRequest$Builder mergeFrom(GetMatchZoneTables$getMatchZoneTablesRequest other) {
    if (other == GetMatchZoneTables$getMatchZoneTablesRequest.getDefaultInstance()) return this;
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

  public GetMatchZoneTables$getMatchZoneTablesRequest$Builder mergeFrom(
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
          GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder subBuilder = GetMatchZoneTables$getMatchZoneTablesRequest$parameter.newBuilder();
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
  public GetMatchZoneTables$getMatchZoneTablesRequest$Builder setHeader(Common$requestHeader value) {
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
  public GetMatchZoneTables$getMatchZoneTablesRequest$Builder setHeader(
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
  public GetMatchZoneTables$getMatchZoneTablesRequest$Builder mergeHeader(Common$requestHeader value) {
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
  public GetMatchZoneTables$getMatchZoneTablesRequest$Builder clearHeader() {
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

  // required .Tables.getMatchZoneTablesRequest.parameter param = 2;
  private GetMatchZoneTables$getMatchZoneTablesRequest$parameter param_ = GetMatchZoneTables$getMatchZoneTablesRequest$parameter.getDefaultInstance();
  private SingleFieldBuilder<
        GetMatchZoneTables$getMatchZoneTablesRequest$parameter, GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder, GetMatchZoneTables$getMatchZoneTablesRequest$parameterOrBuilder> paramBuilder_;
  public boolean hasParam() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public GetMatchZoneTables$getMatchZoneTablesRequest$parameter getParam() {
    if (paramBuilder_ == null) {
      return param_;
    } else {
      return paramBuilder_.getMessage();
    }
  }
  public GetMatchZoneTables$getMatchZoneTablesRequest$Builder setParam(GetMatchZoneTables$getMatchZoneTablesRequest$parameter value) {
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
  public GetMatchZoneTables$getMatchZoneTablesRequest$Builder setParam(
      GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder builderForValue) {
    if (paramBuilder_ == null) {
      param_ = builderForValue.build();
      onChanged();
    } else {
      paramBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public GetMatchZoneTables$getMatchZoneTablesRequest$Builder mergeParam(GetMatchZoneTables$getMatchZoneTablesRequest$parameter value) {
    if (paramBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          param_ != GetMatchZoneTables$getMatchZoneTablesRequest$parameter.getDefaultInstance()) {
        param_ =
          GetMatchZoneTables$getMatchZoneTablesRequest$parameter.newBuilder(param_).mergeFrom(value).buildPartial();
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
  public GetMatchZoneTables$getMatchZoneTablesRequest$Builder clearParam() {
    if (paramBuilder_ == null) {
      param_ = GetMatchZoneTables$getMatchZoneTablesRequest$parameter.getDefaultInstance();
      onChanged();
    } else {
      paramBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  public GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder getParamBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getParamFieldBuilder().getBuilder();
  }
  public GetMatchZoneTables$getMatchZoneTablesRequest$parameterOrBuilder getParamOrBuilder() {
    if (paramBuilder_ != null) {
      return paramBuilder_.getMessageOrBuilder();
    } else {
      return param_;
    }
  }
  private SingleFieldBuilder<
        GetMatchZoneTables$getMatchZoneTablesRequest$parameter, GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder, GetMatchZoneTables$getMatchZoneTablesRequest$parameterOrBuilder> 
      getParamFieldBuilder() {
    if (paramBuilder_ == null) {
      paramBuilder_ = new SingleFieldBuilder<
            GetMatchZoneTables$getMatchZoneTablesRequest$parameter, GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder, GetMatchZoneTables$getMatchZoneTablesRequest$parameterOrBuilder>(
              param_,
              getParentForChildren(),
              isClean());
      param_ = null;
    }
    return paramBuilder_;
  }

}
