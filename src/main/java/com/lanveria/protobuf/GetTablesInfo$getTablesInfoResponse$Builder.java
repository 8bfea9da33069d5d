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
 * Builder for {@code Tables.getTablesInfoResponse}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class GetTablesInfo$getTablesInfoResponse$Builder extends
    GeneratedMessage.Builder<GetTablesInfo$getTablesInfoResponse$Builder>
   implements GetTablesInfo$getTablesInfoResponseOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetTablesInfo.internal_static_Tables_getTablesInfoResponse_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetTablesInfo.internal_static_Tables_getTablesInfoResponse_fieldAccessorTable;
  }

  // Construct using GetTablesInfo$getTablesInfoResponse.newBuilder()
  private GetTablesInfo$getTablesInfoResponse$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  GetTablesInfo$getTablesInfoResponse$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static GetTablesInfo$getTablesInfoResponse$Builder create() {
    return new GetTablesInfo$getTablesInfoResponse$Builder();
  }

  public GetTablesInfo$getTablesInfoResponse$Builder clear() {
    super.clear();
    if (sysBuilder_ == null) {
      sys_ = Common$systemInfo.getDefaultInstance();
    } else {
      sysBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    time_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    mttime_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    if (retBuilder_ == null) {
      ret_ = GetTablesInfo$getTablesInfoResponse$results.getDefaultInstance();
    } else {
      retBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    flag_ = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  public GetTablesInfo$getTablesInfoResponse$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return GetTablesInfo$getTablesInfoResponse.getDescriptor();
  }

  public GetTablesInfo$getTablesInfoResponse getDefaultInstanceForType() {
    return GetTablesInfo$getTablesInfoResponse.getDefaultInstance();
  }

  public GetTablesInfo$getTablesInfoResponse build() {
    GetTablesInfo$getTablesInfoResponse result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  GetTablesInfo$getTablesInfoResponse buildParsed()
      throws InvalidProtocolBufferException {
    GetTablesInfo$getTablesInfoResponse result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public GetTablesInfo$getTablesInfoResponse buildPartial() {
    GetTablesInfo$getTablesInfoResponse result = new GetTablesInfo$getTablesInfoResponse(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (sysBuilder_ == null) {
      result.sys_ = sys_;
    } else {
      result.sys_ = sysBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.time_ = time_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.mttime_ = mttime_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    if (retBuilder_ == null) {
      result.ret_ = ret_;
    } else {
      result.ret_ = retBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.flag_ = flag_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public GetTablesInfo$getTablesInfoResponse$Builder mergeFrom(Message other) {
    if (other instanceof GetTablesInfo$getTablesInfoResponse) {
      return mergeFrom((GetTablesInfo$getTablesInfoResponse)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public GetTablesInfo$getTablesInfoResponse$Builder mergeFrom(GetTablesInfo$getTablesInfoResponse other) {
    if (other == GetTablesInfo$getTablesInfoResponse.getDefaultInstance()) return this;
    if (other.hasSys()) {
      mergeSys(other.getSys());
    }
    if (other.hasTime()) {
      setTime(other.getTime());
    }
    if (other.hasMttime()) {
      setMttime(other.getMttime());
    }
    if (other.hasRet()) {
      mergeRet(other.getRet());
    }
    if (other.hasFlag()) {
      setFlag(other.getFlag());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasRet()) {
      return false;
    }
    if (!getRet().isInitialized()) {
      return false;
    }
    return true;
  }

  public GetTablesInfo$getTablesInfoResponse$Builder mergeFrom(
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
          Common$systemInfo$Builder subBuilder = Common$systemInfo.newBuilder();
          if (hasSys()) {
            subBuilder.mergeFrom(getSys());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setSys(subBuilder.buildPartial());
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          time_ = input.readUInt64();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          mttime_ = input.readUInt64();
          break;
        }
        case 34: {
          GetTablesInfo$getTablesInfoResponse$results$Builder subBuilder = GetTablesInfo$getTablesInfoResponse$results.newBuilder();
          if (hasRet()) {
            subBuilder.mergeFrom(getRet());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setRet(subBuilder.buildPartial());
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          flag_ = input.readUInt32();
          break;
        }
      }
    }
  }

  private int bitField0_;

  // optional .systemInfo sys = 1;
  private Common$systemInfo sys_ = Common$systemInfo.getDefaultInstance();
  private SingleFieldBuilder<
        Common$systemInfo, Common$systemInfo$Builder, Common$systemInfoOrBuilder> sysBuilder_;
  public boolean hasSys() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Common$systemInfo getSys() {
    if (sysBuilder_ == null) {
      return sys_;
    } else {
      return sysBuilder_.getMessage();
    }
  }
  public GetTablesInfo$getTablesInfoResponse$Builder setSys(Common$systemInfo value) {
    if (sysBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      sys_ = value;
      onChanged();
    } else {
      sysBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$Builder setSys(
      Common$systemInfo$Builder builderForValue) {
    if (sysBuilder_ == null) {
      sys_ = builderForValue.build();
      onChanged();
    } else {
      sysBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$Builder mergeSys(Common$systemInfo value) {
    if (sysBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          sys_ != Common$systemInfo.getDefaultInstance()) {
        sys_ =
          Common$systemInfo.newBuilder(sys_).mergeFrom(value).buildPartial();
      } else {
        sys_ = value;
      }
      onChanged();
    } else {
      sysBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$Builder clearSys() {
    if (sysBuilder_ == null) {
      sys_ = Common$systemInfo.getDefaultInstance();
      onChanged();
    } else {
      sysBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  public Common$systemInfo$Builder getSysBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getSysFieldBuilder().getBuilder();
  }
  public Common$systemInfoOrBuilder getSysOrBuilder() {
    if (sysBuilder_ != null) {
      return sysBuilder_.getMessageOrBuilder();
    } else {
      return sys_;
    }
  }
  private SingleFieldBuilder<
        Common$systemInfo, Common$systemInfo$Builder, Common$systemInfoOrBuilder> 
      getSysFieldBuilder() {
    if (sysBuilder_ == null) {
      sysBuilder_ = new SingleFieldBuilder<
            Common$systemInfo, Common$systemInfo$Builder, Common$systemInfoOrBuilder>(
              sys_,
              getParentForChildren(),
              isClean());
      sys_ = null;
    }
    return sysBuilder_;
  }

  // optional uint64 time = 2;
  private long time_;
  public boolean hasTime() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getTime() {
    return time_;
  }
  public GetTablesInfo$getTablesInfoResponse$Builder setTime(long value) {
    bitField0_ |= 0x00000002;
    time_ = value;
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$Builder clearTime() {
    bitField0_ = (bitField0_ & ~0x00000002);
    time_ = 0L;
    onChanged();
    return this;
  }

  // optional uint64 mttime = 3;
  private long mttime_;
  public boolean hasMttime() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getMttime() {
    return mttime_;
  }
  public GetTablesInfo$getTablesInfoResponse$Builder setMttime(long value) {
    bitField0_ |= 0x00000004;
    mttime_ = value;
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$Builder clearMttime() {
    bitField0_ = (bitField0_ & ~0x00000004);
    mttime_ = 0L;
    onChanged();
    return this;
  }

  // required .Tables.getTablesInfoResponse.results ret = 4;
  private GetTablesInfo$getTablesInfoResponse$results ret_ = GetTablesInfo$getTablesInfoResponse$results.getDefaultInstance();
  private SingleFieldBuilder<
        GetTablesInfo$getTablesInfoResponse$results, GetTablesInfo$getTablesInfoResponse$results$Builder, GetTablesInfo$getTablesInfoResponse$resultsOrBuilder> retBuilder_;
  public boolean hasRet() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public GetTablesInfo$getTablesInfoResponse$results getRet() {
    if (retBuilder_ == null) {
      return ret_;
    } else {
      return retBuilder_.getMessage();
    }
  }
  public GetTablesInfo$getTablesInfoResponse$Builder setRet(GetTablesInfo$getTablesInfoResponse$results value) {
    if (retBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ret_ = value;
      onChanged();
    } else {
      retBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$Builder setRet(
      GetTablesInfo$getTablesInfoResponse$results$Builder builderForValue) {
    if (retBuilder_ == null) {
      ret_ = builderForValue.build();
      onChanged();
    } else {
      retBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$Builder mergeRet(GetTablesInfo$getTablesInfoResponse$results value) {
    if (retBuilder_ == null) {
      if (((bitField0_ & 0x00000008) == 0x00000008) &&
          ret_ != GetTablesInfo$getTablesInfoResponse$results.getDefaultInstance()) {
        ret_ =
          GetTablesInfo$getTablesInfoResponse$results.newBuilder(ret_).mergeFrom(value).buildPartial();
      } else {
        ret_ = value;
      }
      onChanged();
    } else {
      retBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$Builder clearRet() {
    if (retBuilder_ == null) {
      ret_ = GetTablesInfo$getTablesInfoResponse$results.getDefaultInstance();
      onChanged();
    } else {
      retBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$results$Builder getRetBuilder() {
    bitField0_ |= 0x00000008;
    onChanged();
    return getRetFieldBuilder().getBuilder();
  }
  public GetTablesInfo$getTablesInfoResponse$resultsOrBuilder getRetOrBuilder() {
    if (retBuilder_ != null) {
      return retBuilder_.getMessageOrBuilder();
    } else {
      return ret_;
    }
  }
  private SingleFieldBuilder<
        GetTablesInfo$getTablesInfoResponse$results, GetTablesInfo$getTablesInfoResponse$results$Builder, GetTablesInfo$getTablesInfoResponse$resultsOrBuilder> 
      getRetFieldBuilder() {
    if (retBuilder_ == null) {
      retBuilder_ = new SingleFieldBuilder<
            GetTablesInfo$getTablesInfoResponse$results, GetTablesInfo$getTablesInfoResponse$results$Builder, GetTablesInfo$getTablesInfoResponse$resultsOrBuilder>(
              ret_,
              getParentForChildren(),
              isClean());
      ret_ = null;
    }
    return retBuilder_;
  }

  // optional uint32 flag = 5;
  private int flag_;
  public boolean hasFlag() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getFlag() {
    return flag_;
  }
  public GetTablesInfo$getTablesInfoResponse$Builder setFlag(int value) {
    bitField0_ |= 0x00000010;
    flag_ = value;
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$Builder clearFlag() {
    bitField0_ = (bitField0_ & ~0x00000010);
    flag_ = 0;
    onChanged();
    return this;
  }

}
