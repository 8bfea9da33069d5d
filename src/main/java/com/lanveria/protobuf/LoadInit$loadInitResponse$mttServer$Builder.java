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
 * Builder for {@code System.loadInitResponse.mttServer}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class LoadInit$loadInitResponse$mttServer$Builder extends
    GeneratedMessage.Builder<LoadInit$loadInitResponse$mttServer$Builder>
   implements LoadInit$loadInitResponse$mttServerOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LoadInit.internal_static_System_loadInitResponse_mttServer_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LoadInit.internal_static_System_loadInitResponse_mttServer_fieldAccessorTable;
  }

  // Construct using LoadInit$loadInitResponse$mttServer.newBuilder()
  private LoadInit$loadInitResponse$mttServer$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  LoadInit$loadInitResponse$mttServer$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static LoadInit$loadInitResponse$mttServer$Builder create() {
    return new LoadInit$loadInitResponse$mttServer$Builder();
  }

  public LoadInit$loadInitResponse$mttServer$Builder clear() {
    super.clear();
    if (gameservBuilder_ == null) {
      gameserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
    } else {
      gameservBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    if (sigservBuilder_ == null) {
      sigserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
    } else {
      sigservBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    if (weekservBuilder_ == null) {
      weekserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
    } else {
      weekservBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    if (gameeventservBuilder_ == null) {
      gameeventserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
    } else {
      gameeventservBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    if (sigeventservBuilder_ == null) {
      sigeventserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
    } else {
      sigeventservBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  public LoadInit$loadInitResponse$mttServer$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return LoadInit$loadInitResponse$mttServer.getDescriptor();
  }

  public LoadInit$loadInitResponse$mttServer getDefaultInstanceForType() {
    return LoadInit$loadInitResponse$mttServer.getDefaultInstance();
  }

  public LoadInit$loadInitResponse$mttServer build() {
    LoadInit$loadInitResponse$mttServer result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  LoadInit$loadInitResponse$mttServer buildParsed()
      throws InvalidProtocolBufferException {
    LoadInit$loadInitResponse$mttServer result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public LoadInit$loadInitResponse$mttServer buildPartial() {
    LoadInit$loadInitResponse$mttServer result = new LoadInit$loadInitResponse$mttServer(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (gameservBuilder_ == null) {
      result.gameserv_ = gameserv_;
    } else {
      result.gameserv_ = gameservBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (sigservBuilder_ == null) {
      result.sigserv_ = sigserv_;
    } else {
      result.sigserv_ = sigservBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    if (weekservBuilder_ == null) {
      result.weekserv_ = weekserv_;
    } else {
      result.weekserv_ = weekservBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    if (gameeventservBuilder_ == null) {
      result.gameeventserv_ = gameeventserv_;
    } else {
      result.gameeventserv_ = gameeventservBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    if (sigeventservBuilder_ == null) {
      result.sigeventserv_ = sigeventserv_;
    } else {
      result.sigeventserv_ = sigeventservBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public LoadInit$loadInitResponse$mttServer$Builder mergeFrom(Message other) {
    if (other instanceof LoadInit$loadInitResponse$mttServer) {
      return mergeFrom((LoadInit$loadInitResponse$mttServer)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LoadInit$loadInitResponse$mttServer$Builder mergeFrom(LoadInit$loadInitResponse$mttServer other) {
    if (other == LoadInit$loadInitResponse$mttServer.getDefaultInstance()) return this;
    if (other.hasGameserv()) {
      mergeGameserv(other.getGameserv());
    }
    if (other.hasSigserv()) {
      mergeSigserv(other.getSigserv());
    }
    if (other.hasWeekserv()) {
      mergeWeekserv(other.getWeekserv());
    }
    if (other.hasGameeventserv()) {
      mergeGameeventserv(other.getGameeventserv());
    }
    if (other.hasSigeventserv()) {
      mergeSigeventserv(other.getSigeventserv());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public LoadInit$loadInitResponse$mttServer$Builder mergeFrom(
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
          LoadInit$loadInitResponse$serverInfo$Builder subBuilder = LoadInit$loadInitResponse$serverInfo.newBuilder();
          if (hasGameserv()) {
            subBuilder.mergeFrom(getGameserv());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setGameserv(subBuilder.buildPartial());
          break;
        }
        case 18: {
          LoadInit$loadInitResponse$serverInfo$Builder subBuilder = LoadInit$loadInitResponse$serverInfo.newBuilder();
          if (hasSigserv()) {
            subBuilder.mergeFrom(getSigserv());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setSigserv(subBuilder.buildPartial());
          break;
        }
        case 26: {
          LoadInit$loadInitResponse$serverInfo$Builder subBuilder = LoadInit$loadInitResponse$serverInfo.newBuilder();
          if (hasWeekserv()) {
            subBuilder.mergeFrom(getWeekserv());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setWeekserv(subBuilder.buildPartial());
          break;
        }
        case 34: {
          LoadInit$loadInitResponse$serverInfo$Builder subBuilder = LoadInit$loadInitResponse$serverInfo.newBuilder();
          if (hasGameeventserv()) {
            subBuilder.mergeFrom(getGameeventserv());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setGameeventserv(subBuilder.buildPartial());
          break;
        }
        case 42: {
          LoadInit$loadInitResponse$serverInfo$Builder subBuilder = LoadInit$loadInitResponse$serverInfo.newBuilder();
          if (hasSigeventserv()) {
            subBuilder.mergeFrom(getSigeventserv());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setSigeventserv(subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  private int bitField0_;

  // optional .System.loadInitResponse.serverInfo gameserv = 1;
  private LoadInit$loadInitResponse$serverInfo gameserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder> gameservBuilder_;
  public boolean hasGameserv() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public LoadInit$loadInitResponse$serverInfo getGameserv() {
    if (gameservBuilder_ == null) {
      return gameserv_;
    } else {
      return gameservBuilder_.getMessage();
    }
  }
  public LoadInit$loadInitResponse$mttServer$Builder setGameserv(LoadInit$loadInitResponse$serverInfo value) {
    if (gameservBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      gameserv_ = value;
      onChanged();
    } else {
      gameservBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder setGameserv(
      LoadInit$loadInitResponse$serverInfo$Builder builderForValue) {
    if (gameservBuilder_ == null) {
      gameserv_ = builderForValue.build();
      onChanged();
    } else {
      gameservBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder mergeGameserv(LoadInit$loadInitResponse$serverInfo value) {
    if (gameservBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          gameserv_ != LoadInit$loadInitResponse$serverInfo.getDefaultInstance()) {
        gameserv_ =
          LoadInit$loadInitResponse$serverInfo.newBuilder(gameserv_).mergeFrom(value).buildPartial();
      } else {
        gameserv_ = value;
      }
      onChanged();
    } else {
      gameservBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder clearGameserv() {
    if (gameservBuilder_ == null) {
      gameserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
      onChanged();
    } else {
      gameservBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  public LoadInit$loadInitResponse$serverInfo$Builder getGameservBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getGameservFieldBuilder().getBuilder();
  }
  public LoadInit$loadInitResponse$serverInfoOrBuilder getGameservOrBuilder() {
    if (gameservBuilder_ != null) {
      return gameservBuilder_.getMessageOrBuilder();
    } else {
      return gameserv_;
    }
  }
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder> 
      getGameservFieldBuilder() {
    if (gameservBuilder_ == null) {
      gameservBuilder_ = new SingleFieldBuilder<
            LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder>(
              gameserv_,
              getParentForChildren(),
              isClean());
      gameserv_ = null;
    }
    return gameservBuilder_;
  }

  // optional .System.loadInitResponse.serverInfo sigserv = 2;
  private LoadInit$loadInitResponse$serverInfo sigserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder> sigservBuilder_;
  public boolean hasSigserv() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public LoadInit$loadInitResponse$serverInfo getSigserv() {
    if (sigservBuilder_ == null) {
      return sigserv_;
    } else {
      return sigservBuilder_.getMessage();
    }
  }
  public LoadInit$loadInitResponse$mttServer$Builder setSigserv(LoadInit$loadInitResponse$serverInfo value) {
    if (sigservBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      sigserv_ = value;
      onChanged();
    } else {
      sigservBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder setSigserv(
      LoadInit$loadInitResponse$serverInfo$Builder builderForValue) {
    if (sigservBuilder_ == null) {
      sigserv_ = builderForValue.build();
      onChanged();
    } else {
      sigservBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder mergeSigserv(LoadInit$loadInitResponse$serverInfo value) {
    if (sigservBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          sigserv_ != LoadInit$loadInitResponse$serverInfo.getDefaultInstance()) {
        sigserv_ =
          LoadInit$loadInitResponse$serverInfo.newBuilder(sigserv_).mergeFrom(value).buildPartial();
      } else {
        sigserv_ = value;
      }
      onChanged();
    } else {
      sigservBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder clearSigserv() {
    if (sigservBuilder_ == null) {
      sigserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
      onChanged();
    } else {
      sigservBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  public LoadInit$loadInitResponse$serverInfo$Builder getSigservBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getSigservFieldBuilder().getBuilder();
  }
  public LoadInit$loadInitResponse$serverInfoOrBuilder getSigservOrBuilder() {
    if (sigservBuilder_ != null) {
      return sigservBuilder_.getMessageOrBuilder();
    } else {
      return sigserv_;
    }
  }
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder> 
      getSigservFieldBuilder() {
    if (sigservBuilder_ == null) {
      sigservBuilder_ = new SingleFieldBuilder<
            LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder>(
              sigserv_,
              getParentForChildren(),
              isClean());
      sigserv_ = null;
    }
    return sigservBuilder_;
  }

  // optional .System.loadInitResponse.serverInfo weekserv = 3;
  private LoadInit$loadInitResponse$serverInfo weekserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder> weekservBuilder_;
  public boolean hasWeekserv() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public LoadInit$loadInitResponse$serverInfo getWeekserv() {
    if (weekservBuilder_ == null) {
      return weekserv_;
    } else {
      return weekservBuilder_.getMessage();
    }
  }
  public LoadInit$loadInitResponse$mttServer$Builder setWeekserv(LoadInit$loadInitResponse$serverInfo value) {
    if (weekservBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      weekserv_ = value;
      onChanged();
    } else {
      weekservBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder setWeekserv(
      LoadInit$loadInitResponse$serverInfo$Builder builderForValue) {
    if (weekservBuilder_ == null) {
      weekserv_ = builderForValue.build();
      onChanged();
    } else {
      weekservBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder mergeWeekserv(LoadInit$loadInitResponse$serverInfo value) {
    if (weekservBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004) &&
          weekserv_ != LoadInit$loadInitResponse$serverInfo.getDefaultInstance()) {
        weekserv_ =
          LoadInit$loadInitResponse$serverInfo.newBuilder(weekserv_).mergeFrom(value).buildPartial();
      } else {
        weekserv_ = value;
      }
      onChanged();
    } else {
      weekservBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder clearWeekserv() {
    if (weekservBuilder_ == null) {
      weekserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
      onChanged();
    } else {
      weekservBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }
  public LoadInit$loadInitResponse$serverInfo$Builder getWeekservBuilder() {
    bitField0_ |= 0x00000004;
    onChanged();
    return getWeekservFieldBuilder().getBuilder();
  }
  public LoadInit$loadInitResponse$serverInfoOrBuilder getWeekservOrBuilder() {
    if (weekservBuilder_ != null) {
      return weekservBuilder_.getMessageOrBuilder();
    } else {
      return weekserv_;
    }
  }
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder> 
      getWeekservFieldBuilder() {
    if (weekservBuilder_ == null) {
      weekservBuilder_ = new SingleFieldBuilder<
            LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder>(
              weekserv_,
              getParentForChildren(),
              isClean());
      weekserv_ = null;
    }
    return weekservBuilder_;
  }

  // optional .System.loadInitResponse.serverInfo gameeventserv = 4;
  private LoadInit$loadInitResponse$serverInfo gameeventserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder> gameeventservBuilder_;
  public boolean hasGameeventserv() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public LoadInit$loadInitResponse$serverInfo getGameeventserv() {
    if (gameeventservBuilder_ == null) {
      return gameeventserv_;
    } else {
      return gameeventservBuilder_.getMessage();
    }
  }
  public LoadInit$loadInitResponse$mttServer$Builder setGameeventserv(LoadInit$loadInitResponse$serverInfo value) {
    if (gameeventservBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      gameeventserv_ = value;
      onChanged();
    } else {
      gameeventservBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder setGameeventserv(
      LoadInit$loadInitResponse$serverInfo$Builder builderForValue) {
    if (gameeventservBuilder_ == null) {
      gameeventserv_ = builderForValue.build();
      onChanged();
    } else {
      gameeventservBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder mergeGameeventserv(LoadInit$loadInitResponse$serverInfo value) {
    if (gameeventservBuilder_ == null) {
      if (((bitField0_ & 0x00000008) == 0x00000008) &&
          gameeventserv_ != LoadInit$loadInitResponse$serverInfo.getDefaultInstance()) {
        gameeventserv_ =
          LoadInit$loadInitResponse$serverInfo.newBuilder(gameeventserv_).mergeFrom(value).buildPartial();
      } else {
        gameeventserv_ = value;
      }
      onChanged();
    } else {
      gameeventservBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder clearGameeventserv() {
    if (gameeventservBuilder_ == null) {
      gameeventserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
      onChanged();
    } else {
      gameeventservBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }
  public LoadInit$loadInitResponse$serverInfo$Builder getGameeventservBuilder() {
    bitField0_ |= 0x00000008;
    onChanged();
    return getGameeventservFieldBuilder().getBuilder();
  }
  public LoadInit$loadInitResponse$serverInfoOrBuilder getGameeventservOrBuilder() {
    if (gameeventservBuilder_ != null) {
      return gameeventservBuilder_.getMessageOrBuilder();
    } else {
      return gameeventserv_;
    }
  }
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder> 
      getGameeventservFieldBuilder() {
    if (gameeventservBuilder_ == null) {
      gameeventservBuilder_ = new SingleFieldBuilder<
            LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder>(
              gameeventserv_,
              getParentForChildren(),
              isClean());
      gameeventserv_ = null;
    }
    return gameeventservBuilder_;
  }

  // optional .System.loadInitResponse.serverInfo sigeventserv = 5;
  private LoadInit$loadInitResponse$serverInfo sigeventserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder> sigeventservBuilder_;
  public boolean hasSigeventserv() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public LoadInit$loadInitResponse$serverInfo getSigeventserv() {
    if (sigeventservBuilder_ == null) {
      return sigeventserv_;
    } else {
      return sigeventservBuilder_.getMessage();
    }
  }
  public LoadInit$loadInitResponse$mttServer$Builder setSigeventserv(LoadInit$loadInitResponse$serverInfo value) {
    if (sigeventservBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      sigeventserv_ = value;
      onChanged();
    } else {
      sigeventservBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000010;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder setSigeventserv(
      LoadInit$loadInitResponse$serverInfo$Builder builderForValue) {
    if (sigeventservBuilder_ == null) {
      sigeventserv_ = builderForValue.build();
      onChanged();
    } else {
      sigeventservBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000010;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder mergeSigeventserv(LoadInit$loadInitResponse$serverInfo value) {
    if (sigeventservBuilder_ == null) {
      if (((bitField0_ & 0x00000010) == 0x00000010) &&
          sigeventserv_ != LoadInit$loadInitResponse$serverInfo.getDefaultInstance()) {
        sigeventserv_ =
          LoadInit$loadInitResponse$serverInfo.newBuilder(sigeventserv_).mergeFrom(value).buildPartial();
      } else {
        sigeventserv_ = value;
      }
      onChanged();
    } else {
      sigeventservBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000010;
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder clearSigeventserv() {
    if (sigeventservBuilder_ == null) {
      sigeventserv_ = LoadInit$loadInitResponse$serverInfo.getDefaultInstance();
      onChanged();
    } else {
      sigeventservBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }
  public LoadInit$loadInitResponse$serverInfo$Builder getSigeventservBuilder() {
    bitField0_ |= 0x00000010;
    onChanged();
    return getSigeventservFieldBuilder().getBuilder();
  }
  public LoadInit$loadInitResponse$serverInfoOrBuilder getSigeventservOrBuilder() {
    if (sigeventservBuilder_ != null) {
      return sigeventservBuilder_.getMessageOrBuilder();
    } else {
      return sigeventserv_;
    }
  }
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder> 
      getSigeventservFieldBuilder() {
    if (sigeventservBuilder_ == null) {
      sigeventservBuilder_ = new SingleFieldBuilder<
            LoadInit$loadInitResponse$serverInfo, LoadInit$loadInitResponse$serverInfo$Builder, LoadInit$loadInitResponse$serverInfoOrBuilder>(
              sigeventserv_,
              getParentForChildren(),
              isClean());
      sigeventserv_ = null;
    }
    return sigeventservBuilder_;
  }

}
