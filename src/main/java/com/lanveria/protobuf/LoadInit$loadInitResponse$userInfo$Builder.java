package com.lanveria.protobuf;

import com.google.protobuf.ByteString;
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
 * Builder for {@code System.loadInitResponse.userInfo}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class LoadInit$loadInitResponse$userInfo$Builder extends
    GeneratedMessage.Builder<LoadInit$loadInitResponse$userInfo$Builder>
   implements LoadInit$loadInitResponse$userInfoOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LoadInit.internal_static_System_loadInitResponse_userInfo_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LoadInit.internal_static_System_loadInitResponse_userInfo_fieldAccessorTable;
  }

  // Construct using LoadInit$loadInitResponse$userInfo.newBuilder()
  private LoadInit$loadInitResponse$userInfo$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  LoadInit$loadInitResponse$userInfo$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static LoadInit$loadInitResponse$userInfo$Builder create() {
    return new LoadInit$loadInitResponse$userInfo$Builder();
  }

  public LoadInit$loadInitResponse$userInfo$Builder clear() {
    super.clear();
    isFirstLogin_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    sid_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    unid_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    mmoney_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000008);
    sngsub_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000010);
    mlevel_ = 0;
    bitField0_ = (bitField0_ & ~0x00000020);
    mnick_ = "";
    bitField0_ = (bitField0_ & ~0x00000040);
    mvip_ = 0;
    bitField0_ = (bitField0_ & ~0x00000080);
    micon_ = "";
    bitField0_ = (bitField0_ & ~0x00000100);
    isadult_ = 0;
    bitField0_ = (bitField0_ & ~0x00000200);
    canPlay_ = 0;
    bitField0_ = (bitField0_ & ~0x00000400);
    tid_ = 0;
    bitField0_ = (bitField0_ & ~0x00000800);
    if (mvarsBuilder_ == null) {
      mvars_ = LoadInit$loadInitResponse$varibles.getDefaultInstance();
    } else {
      mvarsBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00001000);
    if (motherBuilder_ == null) {
      mother_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance();
    } else {
      motherBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00002000);
    return this;
  }

  public LoadInit$loadInitResponse$userInfo$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return LoadInit$loadInitResponse$userInfo.getDescriptor();
  }

  public LoadInit$loadInitResponse$userInfo getDefaultInstanceForType() {
    return LoadInit$loadInitResponse$userInfo.getDefaultInstance();
  }

  public LoadInit$loadInitResponse$userInfo build() {
    LoadInit$loadInitResponse$userInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  LoadInit$loadInitResponse$userInfo buildParsed()
      throws InvalidProtocolBufferException {
    LoadInit$loadInitResponse$userInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public LoadInit$loadInitResponse$userInfo buildPartial() {
    LoadInit$loadInitResponse$userInfo result = new LoadInit$loadInitResponse$userInfo(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.isFirstLogin_ = isFirstLogin_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.sid_ = sid_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.unid_ = unid_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.mmoney_ = mmoney_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.sngsub_ = sngsub_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.mlevel_ = mlevel_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.mnick_ = mnick_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.mvip_ = mvip_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.micon_ = micon_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.isadult_ = isadult_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.canPlay_ = canPlay_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000800;
    }
    result.tid_ = tid_;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00001000;
    }
    if (mvarsBuilder_ == null) {
      result.mvars_ = mvars_;
    } else {
      result.mvars_ = mvarsBuilder_.build();
    }
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00002000;
    }
    if (motherBuilder_ == null) {
      result.mother_ = mother_;
    } else {
      result.mother_ = motherBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public LoadInit$loadInitResponse$userInfo$Builder mergeFrom(Message other) {
    if (other instanceof LoadInit$loadInitResponse$userInfo) {
      return mergeFrom((LoadInit$loadInitResponse$userInfo)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LoadInit$loadInitResponse$userInfo$Builder mergeFrom(LoadInit$loadInitResponse$userInfo other) {
    if (other == LoadInit$loadInitResponse$userInfo.getDefaultInstance()) return this;
    if (other.hasIsFirstLogin()) {
      setIsFirstLogin(other.getIsFirstLogin());
    }
    if (other.hasSid()) {
      setSid(other.getSid());
    }
    if (other.hasUnid()) {
      setUnid(other.getUnid());
    }
    if (other.hasMmoney()) {
      setMmoney(other.getMmoney());
    }
    if (other.hasSngsub()) {
      setSngsub(other.getSngsub());
    }
    if (other.hasMlevel()) {
      setMlevel(other.getMlevel());
    }
    if (other.hasMnick()) {
      setMnick(other.getMnick());
    }
    if (other.hasMvip()) {
      setMvip(other.getMvip());
    }
    if (other.hasMicon()) {
      setMicon(other.getMicon());
    }
    if (other.hasIsadult()) {
      setIsadult(other.getIsadult());
    }
    if (other.hasCanPlay()) {
      setCanPlay(other.getCanPlay());
    }
    if (other.hasTid()) {
      setTid(other.getTid());
    }
    if (other.hasMvars()) {
      mergeMvars(other.getMvars());
    }
    if (other.hasMother()) {
      mergeMother(other.getMother());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public LoadInit$loadInitResponse$userInfo$Builder mergeFrom(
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
          isFirstLogin_ = input.readUInt32();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          sid_ = input.readUInt32();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          unid_ = input.readUInt32();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          mmoney_ = input.readUInt64();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          sngsub_ = input.readInt64();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000020;
          mlevel_ = input.readUInt32();
          break;
        }
        case 58: {
          bitField0_ |= 0x00000040;
          mnick_ = input.readBytes();
          break;
        }
        case 64: {
          bitField0_ |= 0x00000080;
          mvip_ = input.readUInt32();
          break;
        }
        case 74: {
          bitField0_ |= 0x00000100;
          micon_ = input.readBytes();
          break;
        }
        case 80: {
          bitField0_ |= 0x00000200;
          isadult_ = input.readUInt32();
          break;
        }
        case 88: {
          bitField0_ |= 0x00000400;
          canPlay_ = input.readUInt32();
          break;
        }
        case 96: {
          bitField0_ |= 0x00000800;
          tid_ = input.readUInt32();
          break;
        }
        case 106: {
          LoadInit$loadInitResponse$varibles$Builder subBuilder = LoadInit$loadInitResponse$varibles.newBuilder();
          if (hasMvars()) {
            subBuilder.mergeFrom(getMvars());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setMvars(subBuilder.buildPartial());
          break;
        }
        case 114: {
          LoadInit$loadInitResponse$otherInfo$Builder subBuilder = LoadInit$loadInitResponse$otherInfo.newBuilder();
          if (hasMother()) {
            subBuilder.mergeFrom(getMother());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setMother(subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  private int bitField0_;

  // optional uint32 isFirstLogin = 1;
  private int isFirstLogin_;
  public boolean hasIsFirstLogin() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getIsFirstLogin() {
    return isFirstLogin_;
  }
  public LoadInit$loadInitResponse$userInfo$Builder setIsFirstLogin(int value) {
    bitField0_ |= 0x00000001;
    isFirstLogin_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder clearIsFirstLogin() {
    bitField0_ = (bitField0_ & ~0x00000001);
    isFirstLogin_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 sid = 2;
  private int sid_;
  public boolean hasSid() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getSid() {
    return sid_;
  }
  public LoadInit$loadInitResponse$userInfo$Builder setSid(int value) {
    bitField0_ |= 0x00000002;
    sid_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder clearSid() {
    bitField0_ = (bitField0_ & ~0x00000002);
    sid_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 unid = 3;
  private int unid_;
  public boolean hasUnid() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getUnid() {
    return unid_;
  }
  public LoadInit$loadInitResponse$userInfo$Builder setUnid(int value) {
    bitField0_ |= 0x00000004;
    unid_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder clearUnid() {
    bitField0_ = (bitField0_ & ~0x00000004);
    unid_ = 0;
    onChanged();
    return this;
  }

  // optional uint64 mmoney = 4;
  private long mmoney_;
  public boolean hasMmoney() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getMmoney() {
    return mmoney_;
  }
  public LoadInit$loadInitResponse$userInfo$Builder setMmoney(long value) {
    bitField0_ |= 0x00000008;
    mmoney_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder clearMmoney() {
    bitField0_ = (bitField0_ & ~0x00000008);
    mmoney_ = 0L;
    onChanged();
    return this;
  }

  // optional int64 sngsub = 5;
  private long sngsub_;
  public boolean hasSngsub() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public long getSngsub() {
    return sngsub_;
  }
  public LoadInit$loadInitResponse$userInfo$Builder setSngsub(long value) {
    bitField0_ |= 0x00000010;
    sngsub_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder clearSngsub() {
    bitField0_ = (bitField0_ & ~0x00000010);
    sngsub_ = 0L;
    onChanged();
    return this;
  }

  // optional uint32 mlevel = 6;
  private int mlevel_;
  public boolean hasMlevel() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getMlevel() {
    return mlevel_;
  }
  public LoadInit$loadInitResponse$userInfo$Builder setMlevel(int value) {
    bitField0_ |= 0x00000020;
    mlevel_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder clearMlevel() {
    bitField0_ = (bitField0_ & ~0x00000020);
    mlevel_ = 0;
    onChanged();
    return this;
  }

  // optional string mnick = 7;
  private Object mnick_ = "";
  public boolean hasMnick() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getMnick() {
    Object ref = mnick_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      mnick_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$userInfo$Builder setMnick(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    mnick_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder clearMnick() {
    bitField0_ = (bitField0_ & ~0x00000040);
    mnick_ = LoadInit$loadInitResponse$userInfo.getDefaultInstance().getMnick();
    onChanged();
    return this;
  }

  // optional uint32 mvip = 8;
  private int mvip_;
  public boolean hasMvip() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public int getMvip() {
    return mvip_;
  }
  public LoadInit$loadInitResponse$userInfo$Builder setMvip(int value) {
    bitField0_ |= 0x00000080;
    mvip_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder clearMvip() {
    bitField0_ = (bitField0_ & ~0x00000080);
    mvip_ = 0;
    onChanged();
    return this;
  }

  // optional string micon = 9;
  private Object micon_ = "";
  public boolean hasMicon() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public String getMicon() {
    Object ref = micon_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      micon_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$userInfo$Builder setMicon(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    micon_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder clearMicon() {
    bitField0_ = (bitField0_ & ~0x00000100);
    micon_ = LoadInit$loadInitResponse$userInfo.getDefaultInstance().getMicon();
    onChanged();
    return this;
  }

  // optional uint32 isadult = 10;
  private int isadult_;
  public boolean hasIsadult() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public int getIsadult() {
    return isadult_;
  }
  public LoadInit$loadInitResponse$userInfo$Builder setIsadult(int value) {
    bitField0_ |= 0x00000200;
    isadult_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder clearIsadult() {
    bitField0_ = (bitField0_ & ~0x00000200);
    isadult_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 canPlay = 11;
  private int canPlay_;
  public boolean hasCanPlay() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public int getCanPlay() {
    return canPlay_;
  }
  public LoadInit$loadInitResponse$userInfo$Builder setCanPlay(int value) {
    bitField0_ |= 0x00000400;
    canPlay_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder clearCanPlay() {
    bitField0_ = (bitField0_ & ~0x00000400);
    canPlay_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 tid = 12;
  private int tid_;
  public boolean hasTid() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public int getTid() {
    return tid_;
  }
  public LoadInit$loadInitResponse$userInfo$Builder setTid(int value) {
    bitField0_ |= 0x00000800;
    tid_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder clearTid() {
    bitField0_ = (bitField0_ & ~0x00000800);
    tid_ = 0;
    onChanged();
    return this;
  }

  // optional .System.loadInitResponse.varibles mvars = 13;
  private LoadInit$loadInitResponse$varibles mvars_ = LoadInit$loadInitResponse$varibles.getDefaultInstance();
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$varibles, LoadInit$loadInitResponse$varibles$Builder, LoadInit$loadInitResponse$variblesOrBuilder> mvarsBuilder_;
  public boolean hasMvars() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public LoadInit$loadInitResponse$varibles getMvars() {
    if (mvarsBuilder_ == null) {
      return mvars_;
    } else {
      return mvarsBuilder_.getMessage();
    }
  }
  public LoadInit$loadInitResponse$userInfo$Builder setMvars(LoadInit$loadInitResponse$varibles value) {
    if (mvarsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      mvars_ = value;
      onChanged();
    } else {
      mvarsBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00001000;
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder setMvars(
      LoadInit$loadInitResponse$varibles$Builder builderForValue) {
    if (mvarsBuilder_ == null) {
      mvars_ = builderForValue.build();
      onChanged();
    } else {
      mvarsBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00001000;
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder mergeMvars(LoadInit$loadInitResponse$varibles value) {
    if (mvarsBuilder_ == null) {
      if (((bitField0_ & 0x00001000) == 0x00001000) &&
          mvars_ != LoadInit$loadInitResponse$varibles.getDefaultInstance()) {
        mvars_ =
          LoadInit$loadInitResponse$varibles.newBuilder(mvars_).mergeFrom(value).buildPartial();
      } else {
        mvars_ = value;
      }
      onChanged();
    } else {
      mvarsBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00001000;
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder clearMvars() {
    if (mvarsBuilder_ == null) {
      mvars_ = LoadInit$loadInitResponse$varibles.getDefaultInstance();
      onChanged();
    } else {
      mvarsBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00001000);
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder getMvarsBuilder() {
    bitField0_ |= 0x00001000;
    onChanged();
    return getMvarsFieldBuilder().getBuilder();
  }
  public LoadInit$loadInitResponse$variblesOrBuilder getMvarsOrBuilder() {
    if (mvarsBuilder_ != null) {
      return mvarsBuilder_.getMessageOrBuilder();
    } else {
      return mvars_;
    }
  }
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$varibles, LoadInit$loadInitResponse$varibles$Builder, LoadInit$loadInitResponse$variblesOrBuilder> 
      getMvarsFieldBuilder() {
    if (mvarsBuilder_ == null) {
      mvarsBuilder_ = new SingleFieldBuilder<
            LoadInit$loadInitResponse$varibles, LoadInit$loadInitResponse$varibles$Builder, LoadInit$loadInitResponse$variblesOrBuilder>(
              mvars_,
              getParentForChildren(),
              isClean());
      mvars_ = null;
    }
    return mvarsBuilder_;
  }

  // optional .System.loadInitResponse.otherInfo mother = 14;
  private LoadInit$loadInitResponse$otherInfo mother_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance();
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$otherInfo, LoadInit$loadInitResponse$otherInfo$Builder, LoadInit$loadInitResponse$otherInfoOrBuilder> motherBuilder_;
  public boolean hasMother() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  public LoadInit$loadInitResponse$otherInfo getMother() {
    if (motherBuilder_ == null) {
      return mother_;
    } else {
      return motherBuilder_.getMessage();
    }
  }
  public LoadInit$loadInitResponse$userInfo$Builder setMother(LoadInit$loadInitResponse$otherInfo value) {
    if (motherBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      mother_ = value;
      onChanged();
    } else {
      motherBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00002000;
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder setMother(
      LoadInit$loadInitResponse$otherInfo$Builder builderForValue) {
    if (motherBuilder_ == null) {
      mother_ = builderForValue.build();
      onChanged();
    } else {
      motherBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00002000;
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder mergeMother(LoadInit$loadInitResponse$otherInfo value) {
    if (motherBuilder_ == null) {
      if (((bitField0_ & 0x00002000) == 0x00002000) &&
          mother_ != LoadInit$loadInitResponse$otherInfo.getDefaultInstance()) {
        mother_ =
          LoadInit$loadInitResponse$otherInfo.newBuilder(mother_).mergeFrom(value).buildPartial();
      } else {
        mother_ = value;
      }
      onChanged();
    } else {
      motherBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00002000;
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder clearMother() {
    if (motherBuilder_ == null) {
      mother_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance();
      onChanged();
    } else {
      motherBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00002000);
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder getMotherBuilder() {
    bitField0_ |= 0x00002000;
    onChanged();
    return getMotherFieldBuilder().getBuilder();
  }
  public LoadInit$loadInitResponse$otherInfoOrBuilder getMotherOrBuilder() {
    if (motherBuilder_ != null) {
      return motherBuilder_.getMessageOrBuilder();
    } else {
      return mother_;
    }
  }
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$otherInfo, LoadInit$loadInitResponse$otherInfo$Builder, LoadInit$loadInitResponse$otherInfoOrBuilder> 
      getMotherFieldBuilder() {
    if (motherBuilder_ == null) {
      motherBuilder_ = new SingleFieldBuilder<
            LoadInit$loadInitResponse$otherInfo, LoadInit$loadInitResponse$otherInfo$Builder, LoadInit$loadInitResponse$otherInfoOrBuilder>(
              mother_,
              getParentForChildren(),
              isClean());
      mother_ = null;
    }
    return motherBuilder_;
  }

}
