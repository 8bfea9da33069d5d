package com.lanveria.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for {@code System.loadInitResponse.onlineRewardData}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class LoadInit$loadInitResponse$onlineRewardData$Builder extends
    GeneratedMessage.Builder<LoadInit$loadInitResponse$onlineRewardData$Builder>
   implements LoadInit$loadInitResponse$onlineRewardDataOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LoadInit.internal_static_System_loadInitResponse_onlineRewardData_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LoadInit.internal_static_System_loadInitResponse_onlineRewardData_fieldAccessorTable;
  }

  // Construct using LoadInit$loadInitResponse$onlineRewardData.newBuilder()
  private LoadInit$loadInitResponse$onlineRewardData$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  LoadInit$loadInitResponse$onlineRewardData$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static LoadInit$loadInitResponse$onlineRewardData$Builder create() {
    return new LoadInit$loadInitResponse$onlineRewardData$Builder();
  }

  public LoadInit$loadInitResponse$onlineRewardData$Builder clear() {
    super.clear();
    result_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    money_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    remainTime_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public LoadInit$loadInitResponse$onlineRewardData$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return LoadInit$loadInitResponse$onlineRewardData.getDescriptor();
  }

  public LoadInit$loadInitResponse$onlineRewardData getDefaultInstanceForType() {
    return LoadInit$loadInitResponse$onlineRewardData.getDefaultInstance();
  }

  public LoadInit$loadInitResponse$onlineRewardData build() {
    LoadInit$loadInitResponse$onlineRewardData result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  LoadInit$loadInitResponse$onlineRewardData buildParsed()
      throws InvalidProtocolBufferException {
    LoadInit$loadInitResponse$onlineRewardData result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public LoadInit$loadInitResponse$onlineRewardData buildPartial() {
    LoadInit$loadInitResponse$onlineRewardData result = new LoadInit$loadInitResponse$onlineRewardData(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.result_ = result_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.money_ = money_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.remainTime_ = remainTime_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public LoadInit$loadInitResponse$onlineRewardData$Builder mergeFrom(Message other) {
    if (other instanceof LoadInit$loadInitResponse$onlineRewardData) {
      return mergeFrom((LoadInit$loadInitResponse$onlineRewardData)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LoadInit$loadInitResponse$onlineRewardData$Builder mergeFrom(LoadInit$loadInitResponse$onlineRewardData other) {
    if (other == LoadInit$loadInitResponse$onlineRewardData.getDefaultInstance()) return this;
    if (other.hasResult()) {
      setResult(other.getResult());
    }
    if (other.hasMoney()) {
      setMoney(other.getMoney());
    }
    if (other.hasRemainTime()) {
      setRemainTime(other.getRemainTime());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public LoadInit$loadInitResponse$onlineRewardData$Builder mergeFrom(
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
          result_ = input.readUInt32();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          money_ = input.readUInt32();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          remainTime_ = input.readUInt32();
          break;
        }
      }
    }
  }

  private int bitField0_;

  // optional uint32 result = 1;
  private int result_;
  public boolean hasResult() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getResult() {
    return result_;
  }
  public LoadInit$loadInitResponse$onlineRewardData$Builder setResult(int value) {
    bitField0_ |= 0x00000001;
    result_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$onlineRewardData$Builder clearResult() {
    bitField0_ = (bitField0_ & ~0x00000001);
    result_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 money = 2;
  private int money_;
  public boolean hasMoney() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getMoney() {
    return money_;
  }
  public LoadInit$loadInitResponse$onlineRewardData$Builder setMoney(int value) {
    bitField0_ |= 0x00000002;
    money_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$onlineRewardData$Builder clearMoney() {
    bitField0_ = (bitField0_ & ~0x00000002);
    money_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 remainTime = 3;
  private int remainTime_;
  public boolean hasRemainTime() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getRemainTime() {
    return remainTime_;
  }
  public LoadInit$loadInitResponse$onlineRewardData$Builder setRemainTime(int value) {
    bitField0_ |= 0x00000004;
    remainTime_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$onlineRewardData$Builder clearRemainTime() {
    bitField0_ = (bitField0_ & ~0x00000004);
    remainTime_ = 0;
    onChanged();
    return this;
  }

}
