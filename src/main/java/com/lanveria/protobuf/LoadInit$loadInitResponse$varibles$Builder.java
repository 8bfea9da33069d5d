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
 * Builder for {@code System.loadInitResponse.varibles}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class LoadInit$loadInitResponse$varibles$Builder extends
    GeneratedMessage.Builder<LoadInit$loadInitResponse$varibles$Builder>
   implements LoadInit$loadInitResponse$variblesOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LoadInit.internal_static_System_loadInitResponse_varibles_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LoadInit.internal_static_System_loadInitResponse_varibles_fieldAccessorTable;
  }

  // Construct using LoadInit$loadInitResponse$varibles.newBuilder()
  private LoadInit$loadInitResponse$varibles$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  LoadInit$loadInitResponse$varibles$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static LoadInit$loadInitResponse$varibles$Builder create() {
    return new LoadInit$loadInitResponse$varibles$Builder();
  }

  public LoadInit$loadInitResponse$varibles$Builder clear() {
    super.clear();
    everyDayAcca_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    credit_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    vipTime_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    beginnerGuiderShow2_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    audio_ = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    luckyChips_ = 0;
    bitField0_ = (bitField0_ & ~0x00000020);
    fanChips_ = 0;
    bitField0_ = (bitField0_ & ~0x00000040);
    emailChips_ = 0;
    bitField0_ = (bitField0_ & ~0x00000080);
    freeChips_ = 0;
    bitField0_ = (bitField0_ & ~0x00000100);
    freeCollects_ = 0;
    bitField0_ = (bitField0_ & ~0x00000200);
    saveCounts_ = 0;
    bitField0_ = (bitField0_ & ~0x00000400);
    fortunecat_ = 0;
    bitField0_ = (bitField0_ & ~0x00000800);
    proxyIP_ = "";
    bitField0_ = (bitField0_ & ~0x00001000);
    proxyPort_ = "";
    bitField0_ = (bitField0_ & ~0x00002000);
    openProxy_ = 0;
    bitField0_ = (bitField0_ & ~0x00004000);
    openCredit_ = 0;
    bitField0_ = (bitField0_ & ~0x00008000);
    mbycoins_ = 0;
    bitField0_ = (bitField0_ & ~0x00010000);
    homeTarget_ = "";
    bitField0_ = (bitField0_ & ~0x00020000);
    mpamount_ = 0;
    bitField0_ = (bitField0_ & ~0x00040000);
    account_ = 0;
    bitField0_ = (bitField0_ & ~0x00080000);
    openJackpot_ = 0;
    bitField0_ = (bitField0_ & ~0x00100000);
    chipsTotal_ = 0;
    bitField0_ = (bitField0_ & ~0x00200000);
    imcontrol_ = 0;
    bitField0_ = (bitField0_ & ~0x00400000);
    twOpenLevel_ = 0;
    bitField0_ = (bitField0_ & ~0x00800000);
    playTime_ = 0L;
    bitField0_ = (bitField0_ & ~0x01000000);
    isNew_ = 0;
    bitField0_ = (bitField0_ & ~0x02000000);
    gifturl_ = "";
    bitField0_ = (bitField0_ & ~0x04000000);
    openmtt_ = 0;
    bitField0_ = (bitField0_ & ~0x08000000);
    openwkmtt_ = 0;
    bitField0_ = (bitField0_ & ~0x10000000);
    mttsig_ = 0;
    bitField0_ = (bitField0_ & ~0x20000000);
    openOnlineReward_ = 0;
    bitField0_ = (bitField0_ & ~0x40000000);
    if (mttservBuilder_ == null) {
      mttserv_ = LoadInit$loadInitResponse$mttServer.getDefaultInstance();
    } else {
      mttservBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x80000000);
    if (onlineRewardBuilder_ == null) {
      onlineReward_ = LoadInit$loadInitResponse$onlineRewardData.getDefaultInstance();
    } else {
      onlineRewardBuilder_.clear();
    }
    bitField1_ = (bitField1_ & ~0x00000001);
    return this;
  }

  public LoadInit$loadInitResponse$varibles$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return LoadInit$loadInitResponse$varibles.getDescriptor();
  }

  public LoadInit$loadInitResponse$varibles getDefaultInstanceForType() {
    return LoadInit$loadInitResponse$varibles.getDefaultInstance();
  }

  public LoadInit$loadInitResponse$varibles build() {
    LoadInit$loadInitResponse$varibles result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  LoadInit$loadInitResponse$varibles buildParsed()
      throws InvalidProtocolBufferException {
    LoadInit$loadInitResponse$varibles result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public LoadInit$loadInitResponse$varibles buildPartial() {
    LoadInit$loadInitResponse$varibles result = new LoadInit$loadInitResponse$varibles(this);
    int from_bitField0_ = bitField0_;
    int from_bitField1_ = bitField1_;
    int to_bitField0_ = 0;
    int to_bitField1_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.everyDayAcca_ = everyDayAcca_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.credit_ = credit_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.vipTime_ = vipTime_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.beginnerGuiderShow2_ = beginnerGuiderShow2_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.audio_ = audio_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.luckyChips_ = luckyChips_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.fanChips_ = fanChips_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.emailChips_ = emailChips_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.freeChips_ = freeChips_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.freeCollects_ = freeCollects_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.saveCounts_ = saveCounts_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000800;
    }
    result.fortunecat_ = fortunecat_;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00001000;
    }
    result.proxyIP_ = proxyIP_;
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00002000;
    }
    result.proxyPort_ = proxyPort_;
    if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
      to_bitField0_ |= 0x00004000;
    }
    result.openProxy_ = openProxy_;
    if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
      to_bitField0_ |= 0x00008000;
    }
    result.openCredit_ = openCredit_;
    if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
      to_bitField0_ |= 0x00010000;
    }
    result.mbycoins_ = mbycoins_;
    if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
      to_bitField0_ |= 0x00020000;
    }
    result.homeTarget_ = homeTarget_;
    if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
      to_bitField0_ |= 0x00040000;
    }
    result.mpamount_ = mpamount_;
    if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
      to_bitField0_ |= 0x00080000;
    }
    result.account_ = account_;
    if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
      to_bitField0_ |= 0x00100000;
    }
    result.openJackpot_ = openJackpot_;
    if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
      to_bitField0_ |= 0x00200000;
    }
    result.chipsTotal_ = chipsTotal_;
    if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
      to_bitField0_ |= 0x00400000;
    }
    result.imcontrol_ = imcontrol_;
    if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
      to_bitField0_ |= 0x00800000;
    }
    result.twOpenLevel_ = twOpenLevel_;
    if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
      to_bitField0_ |= 0x01000000;
    }
    result.playTime_ = playTime_;
    if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
      to_bitField0_ |= 0x02000000;
    }
    result.isNew_ = isNew_;
    if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
      to_bitField0_ |= 0x04000000;
    }
    result.gifturl_ = gifturl_;
    if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
      to_bitField0_ |= 0x08000000;
    }
    result.openmtt_ = openmtt_;
    if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
      to_bitField0_ |= 0x10000000;
    }
    result.openwkmtt_ = openwkmtt_;
    if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
      to_bitField0_ |= 0x20000000;
    }
    result.mttsig_ = mttsig_;
    if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
      to_bitField0_ |= 0x40000000;
    }
    result.openOnlineReward_ = openOnlineReward_;
    if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
      to_bitField0_ |= 0x80000000;
    }
    if (mttservBuilder_ == null) {
      result.mttserv_ = mttserv_;
    } else {
      result.mttserv_ = mttservBuilder_.build();
    }
    if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
      to_bitField1_ |= 0x00000001;
    }
    if (onlineRewardBuilder_ == null) {
      result.onlineReward_ = onlineReward_;
    } else {
      result.onlineReward_ = onlineRewardBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    result.bitField1_ = to_bitField1_;
    onBuilt();
    return result;
  }

  public LoadInit$loadInitResponse$varibles$Builder mergeFrom(Message other) {
    if (other instanceof LoadInit$loadInitResponse$varibles) {
      return mergeFrom((LoadInit$loadInitResponse$varibles)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LoadInit$loadInitResponse$varibles$Builder mergeFrom(LoadInit$loadInitResponse$varibles other) {
    if (other == LoadInit$loadInitResponse$varibles.getDefaultInstance()) return this;
    if (other.hasEveryDayAcca()) {
      setEveryDayAcca(other.getEveryDayAcca());
    }
    if (other.hasCredit()) {
      setCredit(other.getCredit());
    }
    if (other.hasVipTime()) {
      setVipTime(other.getVipTime());
    }
    if (other.hasBeginnerGuiderShow2()) {
      setBeginnerGuiderShow2(other.getBeginnerGuiderShow2());
    }
    if (other.hasAudio()) {
      setAudio(other.getAudio());
    }
    if (other.hasLuckyChips()) {
      setLuckyChips(other.getLuckyChips());
    }
    if (other.hasFanChips()) {
      setFanChips(other.getFanChips());
    }
    if (other.hasEmailChips()) {
      setEmailChips(other.getEmailChips());
    }
    if (other.hasFreeChips()) {
      setFreeChips(other.getFreeChips());
    }
    if (other.hasFreeCollects()) {
      setFreeCollects(other.getFreeCollects());
    }
    if (other.hasSaveCounts()) {
      setSaveCounts(other.getSaveCounts());
    }
    if (other.hasFortunecat()) {
      setFortunecat(other.getFortunecat());
    }
    if (other.hasProxyIP()) {
      setProxyIP(other.getProxyIP());
    }
    if (other.hasProxyPort()) {
      setProxyPort(other.getProxyPort());
    }
    if (other.hasOpenProxy()) {
      setOpenProxy(other.getOpenProxy());
    }
    if (other.hasOpenCredit()) {
      setOpenCredit(other.getOpenCredit());
    }
    if (other.hasMbycoins()) {
      setMbycoins(other.getMbycoins());
    }
    if (other.hasHomeTarget()) {
      setHomeTarget(other.getHomeTarget());
    }
    if (other.hasMpamount()) {
      setMpamount(other.getMpamount());
    }
    if (other.hasAccount()) {
      setAccount(other.getAccount());
    }
    if (other.hasOpenJackpot()) {
      setOpenJackpot(other.getOpenJackpot());
    }
    if (other.hasChipsTotal()) {
      setChipsTotal(other.getChipsTotal());
    }
    if (other.hasImcontrol()) {
      setImcontrol(other.getImcontrol());
    }
    if (other.hasTwOpenLevel()) {
      setTwOpenLevel(other.getTwOpenLevel());
    }
    if (other.hasPlayTime()) {
      setPlayTime(other.getPlayTime());
    }
    if (other.hasIsNew()) {
      setIsNew(other.getIsNew());
    }
    if (other.hasGifturl()) {
      setGifturl(other.getGifturl());
    }
    if (other.hasOpenmtt()) {
      setOpenmtt(other.getOpenmtt());
    }
    if (other.hasOpenwkmtt()) {
      setOpenwkmtt(other.getOpenwkmtt());
    }
    if (other.hasMttsig()) {
      setMttsig(other.getMttsig());
    }
    if (other.hasOpenOnlineReward()) {
      setOpenOnlineReward(other.getOpenOnlineReward());
    }
    if (other.hasMttserv()) {
      mergeMttserv(other.getMttserv());
    }
    if (other.hasOnlineReward()) {
      mergeOnlineReward(other.getOnlineReward());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public LoadInit$loadInitResponse$varibles$Builder mergeFrom(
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
          everyDayAcca_ = input.readUInt32();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          credit_ = input.readUInt32();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          vipTime_ = input.readUInt64();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          beginnerGuiderShow2_ = input.readUInt32();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          audio_ = input.readUInt32();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000020;
          luckyChips_ = input.readUInt32();
          break;
        }
        case 56: {
          bitField0_ |= 0x00000040;
          fanChips_ = input.readUInt32();
          break;
        }
        case 64: {
          bitField0_ |= 0x00000080;
          emailChips_ = input.readUInt32();
          break;
        }
        case 72: {
          bitField0_ |= 0x00000100;
          freeChips_ = input.readUInt32();
          break;
        }
        case 80: {
          bitField0_ |= 0x00000200;
          freeCollects_ = input.readUInt32();
          break;
        }
        case 88: {
          bitField0_ |= 0x00000400;
          saveCounts_ = input.readUInt32();
          break;
        }
        case 96: {
          bitField0_ |= 0x00000800;
          fortunecat_ = input.readUInt32();
          break;
        }
        case 106: {
          bitField0_ |= 0x00001000;
          proxyIP_ = input.readBytes();
          break;
        }
        case 114: {
          bitField0_ |= 0x00002000;
          proxyPort_ = input.readBytes();
          break;
        }
        case 120: {
          bitField0_ |= 0x00004000;
          openProxy_ = input.readUInt32();
          break;
        }
        case 128: {
          bitField0_ |= 0x00008000;
          openCredit_ = input.readUInt32();
          break;
        }
        case 136: {
          bitField0_ |= 0x00010000;
          mbycoins_ = input.readUInt32();
          break;
        }
        case 146: {
          bitField0_ |= 0x00020000;
          homeTarget_ = input.readBytes();
          break;
        }
        case 152: {
          bitField0_ |= 0x00040000;
          mpamount_ = input.readUInt32();
          break;
        }
        case 160: {
          bitField0_ |= 0x00080000;
          account_ = input.readUInt32();
          break;
        }
        case 168: {
          bitField0_ |= 0x00100000;
          openJackpot_ = input.readUInt32();
          break;
        }
        case 176: {
          bitField0_ |= 0x00200000;
          chipsTotal_ = input.readUInt32();
          break;
        }
        case 184: {
          bitField0_ |= 0x00400000;
          imcontrol_ = input.readUInt32();
          break;
        }
        case 192: {
          bitField0_ |= 0x00800000;
          twOpenLevel_ = input.readUInt32();
          break;
        }
        case 200: {
          bitField0_ |= 0x01000000;
          playTime_ = input.readUInt64();
          break;
        }
        case 208: {
          bitField0_ |= 0x02000000;
          isNew_ = input.readUInt32();
          break;
        }
        case 218: {
          bitField0_ |= 0x04000000;
          gifturl_ = input.readBytes();
          break;
        }
        case 224: {
          bitField0_ |= 0x08000000;
          openmtt_ = input.readUInt32();
          break;
        }
        case 232: {
          bitField0_ |= 0x10000000;
          openwkmtt_ = input.readUInt32();
          break;
        }
        case 240: {
          bitField0_ |= 0x20000000;
          mttsig_ = input.readUInt32();
          break;
        }
        case 248: {
          bitField0_ |= 0x40000000;
          openOnlineReward_ = input.readUInt32();
          break;
        }
        case 258: {
          LoadInit$loadInitResponse$mttServer$Builder subBuilder = LoadInit$loadInitResponse$mttServer.newBuilder();
          if (hasMttserv()) {
            subBuilder.mergeFrom(getMttserv());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setMttserv(subBuilder.buildPartial());
          break;
        }
        case 266: {
          LoadInit$loadInitResponse$onlineRewardData$Builder subBuilder = LoadInit$loadInitResponse$onlineRewardData.newBuilder();
          if (hasOnlineReward()) {
            subBuilder.mergeFrom(getOnlineReward());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setOnlineReward(subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  private int bitField0_;
  private int bitField1_;

  // optional uint32 everyDayAcca = 1;
  private int everyDayAcca_;
  public boolean hasEveryDayAcca() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getEveryDayAcca() {
    return everyDayAcca_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setEveryDayAcca(int value) {
    bitField0_ |= 0x00000001;
    everyDayAcca_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearEveryDayAcca() {
    bitField0_ = (bitField0_ & ~0x00000001);
    everyDayAcca_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 credit = 2;
  private int credit_;
  public boolean hasCredit() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getCredit() {
    return credit_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setCredit(int value) {
    bitField0_ |= 0x00000002;
    credit_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearCredit() {
    bitField0_ = (bitField0_ & ~0x00000002);
    credit_ = 0;
    onChanged();
    return this;
  }

  // optional uint64 vipTime = 3;
  private long vipTime_;
  public boolean hasVipTime() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getVipTime() {
    return vipTime_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setVipTime(long value) {
    bitField0_ |= 0x00000004;
    vipTime_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearVipTime() {
    bitField0_ = (bitField0_ & ~0x00000004);
    vipTime_ = 0L;
    onChanged();
    return this;
  }

  // optional uint32 beginnerGuiderShow2 = 4;
  private int beginnerGuiderShow2_;
  public boolean hasBeginnerGuiderShow2() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getBeginnerGuiderShow2() {
    return beginnerGuiderShow2_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setBeginnerGuiderShow2(int value) {
    bitField0_ |= 0x00000008;
    beginnerGuiderShow2_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearBeginnerGuiderShow2() {
    bitField0_ = (bitField0_ & ~0x00000008);
    beginnerGuiderShow2_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 audio = 5;
  private int audio_;
  public boolean hasAudio() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getAudio() {
    return audio_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setAudio(int value) {
    bitField0_ |= 0x00000010;
    audio_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearAudio() {
    bitField0_ = (bitField0_ & ~0x00000010);
    audio_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 luckyChips = 6;
  private int luckyChips_;
  public boolean hasLuckyChips() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getLuckyChips() {
    return luckyChips_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setLuckyChips(int value) {
    bitField0_ |= 0x00000020;
    luckyChips_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearLuckyChips() {
    bitField0_ = (bitField0_ & ~0x00000020);
    luckyChips_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 fanChips = 7;
  private int fanChips_;
  public boolean hasFanChips() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public int getFanChips() {
    return fanChips_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setFanChips(int value) {
    bitField0_ |= 0x00000040;
    fanChips_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearFanChips() {
    bitField0_ = (bitField0_ & ~0x00000040);
    fanChips_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 emailChips = 8;
  private int emailChips_;
  public boolean hasEmailChips() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public int getEmailChips() {
    return emailChips_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setEmailChips(int value) {
    bitField0_ |= 0x00000080;
    emailChips_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearEmailChips() {
    bitField0_ = (bitField0_ & ~0x00000080);
    emailChips_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 freeChips = 9;
  private int freeChips_;
  public boolean hasFreeChips() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public int getFreeChips() {
    return freeChips_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setFreeChips(int value) {
    bitField0_ |= 0x00000100;
    freeChips_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearFreeChips() {
    bitField0_ = (bitField0_ & ~0x00000100);
    freeChips_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 freeCollects = 10;
  private int freeCollects_;
  public boolean hasFreeCollects() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public int getFreeCollects() {
    return freeCollects_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setFreeCollects(int value) {
    bitField0_ |= 0x00000200;
    freeCollects_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearFreeCollects() {
    bitField0_ = (bitField0_ & ~0x00000200);
    freeCollects_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 saveCounts = 11;
  private int saveCounts_;
  public boolean hasSaveCounts() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public int getSaveCounts() {
    return saveCounts_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setSaveCounts(int value) {
    bitField0_ |= 0x00000400;
    saveCounts_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearSaveCounts() {
    bitField0_ = (bitField0_ & ~0x00000400);
    saveCounts_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 fortunecat = 12;
  private int fortunecat_;
  public boolean hasFortunecat() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public int getFortunecat() {
    return fortunecat_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setFortunecat(int value) {
    bitField0_ |= 0x00000800;
    fortunecat_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearFortunecat() {
    bitField0_ = (bitField0_ & ~0x00000800);
    fortunecat_ = 0;
    onChanged();
    return this;
  }

  // optional string proxyIP = 13;
  private Object proxyIP_ = "";
  public boolean hasProxyIP() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public String getProxyIP() {
    Object ref = proxyIP_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      proxyIP_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$varibles$Builder setProxyIP(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00001000;
    proxyIP_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearProxyIP() {
    bitField0_ = (bitField0_ & ~0x00001000);
    proxyIP_ = LoadInit$loadInitResponse$varibles.getDefaultInstance().getProxyIP();
    onChanged();
    return this;
  }

  // optional string proxyPort = 14;
  private Object proxyPort_ = "";
  public boolean hasProxyPort() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  public String getProxyPort() {
    Object ref = proxyPort_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      proxyPort_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$varibles$Builder setProxyPort(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00002000;
    proxyPort_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearProxyPort() {
    bitField0_ = (bitField0_ & ~0x00002000);
    proxyPort_ = LoadInit$loadInitResponse$varibles.getDefaultInstance().getProxyPort();
    onChanged();
    return this;
  }

  // optional uint32 openProxy = 15;
  private int openProxy_;
  public boolean hasOpenProxy() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }
  public int getOpenProxy() {
    return openProxy_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setOpenProxy(int value) {
    bitField0_ |= 0x00004000;
    openProxy_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearOpenProxy() {
    bitField0_ = (bitField0_ & ~0x00004000);
    openProxy_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 openCredit = 16;
  private int openCredit_;
  public boolean hasOpenCredit() {
    return ((bitField0_ & 0x00008000) == 0x00008000);
  }
  public int getOpenCredit() {
    return openCredit_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setOpenCredit(int value) {
    bitField0_ |= 0x00008000;
    openCredit_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearOpenCredit() {
    bitField0_ = (bitField0_ & ~0x00008000);
    openCredit_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 mbycoins = 17;
  private int mbycoins_;
  public boolean hasMbycoins() {
    return ((bitField0_ & 0x00010000) == 0x00010000);
  }
  public int getMbycoins() {
    return mbycoins_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setMbycoins(int value) {
    bitField0_ |= 0x00010000;
    mbycoins_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearMbycoins() {
    bitField0_ = (bitField0_ & ~0x00010000);
    mbycoins_ = 0;
    onChanged();
    return this;
  }

  // optional string homeTarget = 18;
  private Object homeTarget_ = "";
  public boolean hasHomeTarget() {
    return ((bitField0_ & 0x00020000) == 0x00020000);
  }
  public String getHomeTarget() {
    Object ref = homeTarget_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      homeTarget_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$varibles$Builder setHomeTarget(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00020000;
    homeTarget_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearHomeTarget() {
    bitField0_ = (bitField0_ & ~0x00020000);
    homeTarget_ = LoadInit$loadInitResponse$varibles.getDefaultInstance().getHomeTarget();
    onChanged();
    return this;
  }

  // optional uint32 mpamount = 19;
  private int mpamount_;
  public boolean hasMpamount() {
    return ((bitField0_ & 0x00040000) == 0x00040000);
  }
  public int getMpamount() {
    return mpamount_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setMpamount(int value) {
    bitField0_ |= 0x00040000;
    mpamount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearMpamount() {
    bitField0_ = (bitField0_ & ~0x00040000);
    mpamount_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 account = 20;
  private int account_;
  public boolean hasAccount() {
    return ((bitField0_ & 0x00080000) == 0x00080000);
  }
  public int getAccount() {
    return account_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setAccount(int value) {
    bitField0_ |= 0x00080000;
    account_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearAccount() {
    bitField0_ = (bitField0_ & ~0x00080000);
    account_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 openJackpot = 21;
  private int openJackpot_;
  public boolean hasOpenJackpot() {
    return ((bitField0_ & 0x00100000) == 0x00100000);
  }
  public int getOpenJackpot() {
    return openJackpot_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setOpenJackpot(int value) {
    bitField0_ |= 0x00100000;
    openJackpot_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearOpenJackpot() {
    bitField0_ = (bitField0_ & ~0x00100000);
    openJackpot_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 chipsTotal = 22;
  private int chipsTotal_;
  public boolean hasChipsTotal() {
    return ((bitField0_ & 0x00200000) == 0x00200000);
  }
  public int getChipsTotal() {
    return chipsTotal_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setChipsTotal(int value) {
    bitField0_ |= 0x00200000;
    chipsTotal_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearChipsTotal() {
    bitField0_ = (bitField0_ & ~0x00200000);
    chipsTotal_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 imcontrol = 23;
  private int imcontrol_;
  public boolean hasImcontrol() {
    return ((bitField0_ & 0x00400000) == 0x00400000);
  }
  public int getImcontrol() {
    return imcontrol_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setImcontrol(int value) {
    bitField0_ |= 0x00400000;
    imcontrol_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearImcontrol() {
    bitField0_ = (bitField0_ & ~0x00400000);
    imcontrol_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 twOpenLevel = 24;
  private int twOpenLevel_;
  public boolean hasTwOpenLevel() {
    return ((bitField0_ & 0x00800000) == 0x00800000);
  }
  public int getTwOpenLevel() {
    return twOpenLevel_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setTwOpenLevel(int value) {
    bitField0_ |= 0x00800000;
    twOpenLevel_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearTwOpenLevel() {
    bitField0_ = (bitField0_ & ~0x00800000);
    twOpenLevel_ = 0;
    onChanged();
    return this;
  }

  // optional uint64 playTime = 25;
  private long playTime_;
  public boolean hasPlayTime() {
    return ((bitField0_ & 0x01000000) == 0x01000000);
  }
  public long getPlayTime() {
    return playTime_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setPlayTime(long value) {
    bitField0_ |= 0x01000000;
    playTime_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearPlayTime() {
    bitField0_ = (bitField0_ & ~0x01000000);
    playTime_ = 0L;
    onChanged();
    return this;
  }

  // optional uint32 isNew = 26;
  private int isNew_;
  public boolean hasIsNew() {
    return ((bitField0_ & 0x02000000) == 0x02000000);
  }
  public int getIsNew() {
    return isNew_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setIsNew(int value) {
    bitField0_ |= 0x02000000;
    isNew_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearIsNew() {
    bitField0_ = (bitField0_ & ~0x02000000);
    isNew_ = 0;
    onChanged();
    return this;
  }

  // optional string gifturl = 27;
  private Object gifturl_ = "";
  public boolean hasGifturl() {
    return ((bitField0_ & 0x04000000) == 0x04000000);
  }
  public String getGifturl() {
    Object ref = gifturl_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      gifturl_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$varibles$Builder setGifturl(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x04000000;
    gifturl_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearGifturl() {
    bitField0_ = (bitField0_ & ~0x04000000);
    gifturl_ = LoadInit$loadInitResponse$varibles.getDefaultInstance().getGifturl();
    onChanged();
    return this;
  }

  // optional uint32 openmtt = 28;
  private int openmtt_;
  public boolean hasOpenmtt() {
    return ((bitField0_ & 0x08000000) == 0x08000000);
  }
  public int getOpenmtt() {
    return openmtt_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setOpenmtt(int value) {
    bitField0_ |= 0x08000000;
    openmtt_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearOpenmtt() {
    bitField0_ = (bitField0_ & ~0x08000000);
    openmtt_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 openwkmtt = 29;
  private int openwkmtt_;
  public boolean hasOpenwkmtt() {
    return ((bitField0_ & 0x10000000) == 0x10000000);
  }
  public int getOpenwkmtt() {
    return openwkmtt_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setOpenwkmtt(int value) {
    bitField0_ |= 0x10000000;
    openwkmtt_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearOpenwkmtt() {
    bitField0_ = (bitField0_ & ~0x10000000);
    openwkmtt_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 mttsig = 30;
  private int mttsig_;
  public boolean hasMttsig() {
    return ((bitField0_ & 0x20000000) == 0x20000000);
  }
  public int getMttsig() {
    return mttsig_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setMttsig(int value) {
    bitField0_ |= 0x20000000;
    mttsig_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearMttsig() {
    bitField0_ = (bitField0_ & ~0x20000000);
    mttsig_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 openOnlineReward = 31;
  private int openOnlineReward_;
  public boolean hasOpenOnlineReward() {
    return ((bitField0_ & 0x40000000) == 0x40000000);
  }
  public int getOpenOnlineReward() {
    return openOnlineReward_;
  }
  public LoadInit$loadInitResponse$varibles$Builder setOpenOnlineReward(int value) {
    bitField0_ |= 0x40000000;
    openOnlineReward_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearOpenOnlineReward() {
    bitField0_ = (bitField0_ & ~0x40000000);
    openOnlineReward_ = 0;
    onChanged();
    return this;
  }

  // optional .System.loadInitResponse.mttServer mttserv = 32;
  private LoadInit$loadInitResponse$mttServer mttserv_ = LoadInit$loadInitResponse$mttServer.getDefaultInstance();
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$mttServer, LoadInit$loadInitResponse$mttServer$Builder, LoadInit$loadInitResponse$mttServerOrBuilder> mttservBuilder_;
  public boolean hasMttserv() {
    return ((bitField0_ & 0x80000000) == 0x80000000);
  }
  public LoadInit$loadInitResponse$mttServer getMttserv() {
    if (mttservBuilder_ == null) {
      return mttserv_;
    } else {
      return mttservBuilder_.getMessage();
    }
  }
  public LoadInit$loadInitResponse$varibles$Builder setMttserv(LoadInit$loadInitResponse$mttServer value) {
    if (mttservBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      mttserv_ = value;
      onChanged();
    } else {
      mttservBuilder_.setMessage(value);
    }
    bitField0_ |= 0x80000000;
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder setMttserv(
      LoadInit$loadInitResponse$mttServer$Builder builderForValue) {
    if (mttservBuilder_ == null) {
      mttserv_ = builderForValue.build();
      onChanged();
    } else {
      mttservBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x80000000;
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder mergeMttserv(LoadInit$loadInitResponse$mttServer value) {
    if (mttservBuilder_ == null) {
      if (((bitField0_ & 0x80000000) == 0x80000000) &&
          mttserv_ != LoadInit$loadInitResponse$mttServer.getDefaultInstance()) {
        mttserv_ =
          LoadInit$loadInitResponse$mttServer.newBuilder(mttserv_).mergeFrom(value).buildPartial();
      } else {
        mttserv_ = value;
      }
      onChanged();
    } else {
      mttservBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x80000000;
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearMttserv() {
    if (mttservBuilder_ == null) {
      mttserv_ = LoadInit$loadInitResponse$mttServer.getDefaultInstance();
      onChanged();
    } else {
      mttservBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x80000000);
    return this;
  }
  public LoadInit$loadInitResponse$mttServer$Builder getMttservBuilder() {
    bitField0_ |= 0x80000000;
    onChanged();
    return getMttservFieldBuilder().getBuilder();
  }
  public LoadInit$loadInitResponse$mttServerOrBuilder getMttservOrBuilder() {
    if (mttservBuilder_ != null) {
      return mttservBuilder_.getMessageOrBuilder();
    } else {
      return mttserv_;
    }
  }
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$mttServer, LoadInit$loadInitResponse$mttServer$Builder, LoadInit$loadInitResponse$mttServerOrBuilder> 
      getMttservFieldBuilder() {
    if (mttservBuilder_ == null) {
      mttservBuilder_ = new SingleFieldBuilder<
            LoadInit$loadInitResponse$mttServer, LoadInit$loadInitResponse$mttServer$Builder, LoadInit$loadInitResponse$mttServerOrBuilder>(
              mttserv_,
              getParentForChildren(),
              isClean());
      mttserv_ = null;
    }
    return mttservBuilder_;
  }

  // optional .System.loadInitResponse.onlineRewardData onlineReward = 33;
  private LoadInit$loadInitResponse$onlineRewardData onlineReward_ = LoadInit$loadInitResponse$onlineRewardData.getDefaultInstance();
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$onlineRewardData, LoadInit$loadInitResponse$onlineRewardData$Builder, LoadInit$loadInitResponse$onlineRewardDataOrBuilder> onlineRewardBuilder_;
  public boolean hasOnlineReward() {
    return ((bitField1_ & 0x00000001) == 0x00000001);
  }
  public LoadInit$loadInitResponse$onlineRewardData getOnlineReward() {
    if (onlineRewardBuilder_ == null) {
      return onlineReward_;
    } else {
      return onlineRewardBuilder_.getMessage();
    }
  }
  public LoadInit$loadInitResponse$varibles$Builder setOnlineReward(LoadInit$loadInitResponse$onlineRewardData value) {
    if (onlineRewardBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      onlineReward_ = value;
      onChanged();
    } else {
      onlineRewardBuilder_.setMessage(value);
    }
    bitField1_ |= 0x00000001;
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder setOnlineReward(
      LoadInit$loadInitResponse$onlineRewardData$Builder builderForValue) {
    if (onlineRewardBuilder_ == null) {
      onlineReward_ = builderForValue.build();
      onChanged();
    } else {
      onlineRewardBuilder_.setMessage(builderForValue.build());
    }
    bitField1_ |= 0x00000001;
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder mergeOnlineReward(LoadInit$loadInitResponse$onlineRewardData value) {
    if (onlineRewardBuilder_ == null) {
      if (((bitField1_ & 0x00000001) == 0x00000001) &&
          onlineReward_ != LoadInit$loadInitResponse$onlineRewardData.getDefaultInstance()) {
        onlineReward_ =
          LoadInit$loadInitResponse$onlineRewardData.newBuilder(onlineReward_).mergeFrom(value).buildPartial();
      } else {
        onlineReward_ = value;
      }
      onChanged();
    } else {
      onlineRewardBuilder_.mergeFrom(value);
    }
    bitField1_ |= 0x00000001;
    return this;
  }
  public LoadInit$loadInitResponse$varibles$Builder clearOnlineReward() {
    if (onlineRewardBuilder_ == null) {
      onlineReward_ = LoadInit$loadInitResponse$onlineRewardData.getDefaultInstance();
      onChanged();
    } else {
      onlineRewardBuilder_.clear();
    }
    bitField1_ = (bitField1_ & ~0x00000001);
    return this;
  }
  public LoadInit$loadInitResponse$onlineRewardData$Builder getOnlineRewardBuilder() {
    bitField1_ |= 0x00000001;
    onChanged();
    return getOnlineRewardFieldBuilder().getBuilder();
  }
  public LoadInit$loadInitResponse$onlineRewardDataOrBuilder getOnlineRewardOrBuilder() {
    if (onlineRewardBuilder_ != null) {
      return onlineRewardBuilder_.getMessageOrBuilder();
    } else {
      return onlineReward_;
    }
  }
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$onlineRewardData, LoadInit$loadInitResponse$onlineRewardData$Builder, LoadInit$loadInitResponse$onlineRewardDataOrBuilder> 
      getOnlineRewardFieldBuilder() {
    if (onlineRewardBuilder_ == null) {
      onlineRewardBuilder_ = new SingleFieldBuilder<
            LoadInit$loadInitResponse$onlineRewardData, LoadInit$loadInitResponse$onlineRewardData$Builder, LoadInit$loadInitResponse$onlineRewardDataOrBuilder>(
              onlineReward_,
              getParentForChildren(),
              isClean());
      onlineReward_ = null;
    }
    return onlineRewardBuilder_;
  }

}
