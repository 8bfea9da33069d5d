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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@code System.loadInitResponse.otherInfo}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class LoadInit$loadInitResponse$otherInfo$Builder extends
    GeneratedMessage.Builder<LoadInit$loadInitResponse$otherInfo$Builder>
   implements LoadInit$loadInitResponse$otherInfoOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LoadInit.internal_static_System_loadInitResponse_otherInfo_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LoadInit.internal_static_System_loadInitResponse_otherInfo_fieldAccessorTable;
  }

  // Construct using LoadInit$loadInitResponse$otherInfo.newBuilder()
  private LoadInit$loadInitResponse$otherInfo$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  LoadInit$loadInitResponse$otherInfo$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static LoadInit$loadInitResponse$otherInfo$Builder create() {
    return new LoadInit$loadInitResponse$otherInfo$Builder();
  }

  public LoadInit$loadInitResponse$otherInfo$Builder clear() {
    super.clear();
    sngAllRank_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    giftUrl_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    showHelp_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    showVip_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    sitID_ = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    sexID_ = 0;
    bitField0_ = (bitField0_ & ~0x00000020);
    siteAdmin_ = 0;
    bitField0_ = (bitField0_ & ~0x00000040);
    prize_ = 0;
    bitField0_ = (bitField0_ & ~0x00000080);
    totalPrize_ = 0;
    bitField0_ = (bitField0_ & ~0x00000100);
    diamond_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000200);
    home_ = "";
    bitField0_ = (bitField0_ & ~0x00000400);
    school_ = "";
    bitField0_ = (bitField0_ & ~0x00000800);
    sname_ = "";
    bitField0_ = (bitField0_ & ~0x00001000);
    city_ = "";
    bitField0_ = (bitField0_ & ~0x00002000);
    association_ = "";
    bitField0_ = (bitField0_ & ~0x00004000);
    vipLevel_ = "";
    bitField0_ = (bitField0_ & ~0x00008000);
    homePage_ = "";
    bitField0_ = (bitField0_ & ~0x00010000);
    addGameTime_ = "";
    bitField0_ = (bitField0_ & ~0x00020000);
    mactiveTime_ = "";
    bitField0_ = (bitField0_ & ~0x00040000);
    experience_ = 0L;
    bitField0_ = (bitField0_ & ~0x00080000);
    maxOwnChips_ = 0L;
    bitField0_ = (bitField0_ & ~0x00100000);
    maxWinChips_ = 0L;
    bitField0_ = (bitField0_ & ~0x00200000);
    bestCardType_ = 0;
    bitField0_ = (bitField0_ & ~0x00400000);
    bestCards_ = "";
    bitField0_ = (bitField0_ & ~0x00800000);
    gameCount_ = 0;
    bitField0_ = (bitField0_ & ~0x01000000);
    gameCountToday_ = 0;
    bitField0_ = (bitField0_ & ~0x02000000);
    winCount_ = 0;
    bitField0_ = (bitField0_ & ~0x04000000);
    loseCount_ = 0;
    bitField0_ = (bitField0_ & ~0x08000000);
    sngWinCount_ = 0;
    bitField0_ = (bitField0_ & ~0x10000000);
    sngLoseCount_ = 0;
    bitField0_ = (bitField0_ & ~0x20000000);
    sngAllWinCount_ = 0;
    bitField0_ = (bitField0_ & ~0x40000000);
    sngAllLoseCount_ = 0;
    bitField0_ = (bitField0_ & ~0x80000000);
    mbig_ = "";
    bitField1_ = (bitField1_ & ~0x00000001);
    privacyControl_ = Collections.emptyList();
    bitField1_ = (bitField1_ & ~0x00000002);
    msgCount_ = 0;
    bitField1_ = (bitField1_ & ~0x00000004);
    sitemid_ = "";
    bitField1_ = (bitField1_ & ~0x00000008);
    userSkillExp_ = 0L;
    bitField1_ = (bitField1_ & ~0x00000010);
    sngr1WinCount_ = 0;
    bitField1_ = (bitField1_ & ~0x00000020);
    sngr1LoseCount_ = 0;
    bitField1_ = (bitField1_ & ~0x00000040);
    sngr2WinCount_ = 0;
    bitField1_ = (bitField1_ & ~0x00000080);
    sngr2LoseCount_ = 0;
    bitField1_ = (bitField1_ & ~0x00000100);
    sngr3WinCount_ = 0;
    bitField1_ = (bitField1_ & ~0x00000200);
    sngr3LoseCount_ = 0;
    bitField1_ = (bitField1_ & ~0x00000400);
    diamondnew_ = "";
    bitField1_ = (bitField1_ & ~0x00000800);
    return this;
  }

  public LoadInit$loadInitResponse$otherInfo$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return LoadInit$loadInitResponse$otherInfo.getDescriptor();
  }

  public LoadInit$loadInitResponse$otherInfo getDefaultInstanceForType() {
    return LoadInit$loadInitResponse$otherInfo.getDefaultInstance();
  }

  public LoadInit$loadInitResponse$otherInfo build() {
    LoadInit$loadInitResponse$otherInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  LoadInit$loadInitResponse$otherInfo buildParsed()
      throws InvalidProtocolBufferException {
    LoadInit$loadInitResponse$otherInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public LoadInit$loadInitResponse$otherInfo buildPartial() {
    LoadInit$loadInitResponse$otherInfo result = new LoadInit$loadInitResponse$otherInfo(this);
    int from_bitField0_ = bitField0_;
    int from_bitField1_ = bitField1_;
    int to_bitField0_ = 0;
    int to_bitField1_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.sngAllRank_ = sngAllRank_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.giftUrl_ = giftUrl_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.showHelp_ = showHelp_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.showVip_ = showVip_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.sitID_ = sitID_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.sexID_ = sexID_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.siteAdmin_ = siteAdmin_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.prize_ = prize_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.totalPrize_ = totalPrize_;
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      diamond_ = Collections.unmodifiableList(diamond_);
      bitField0_ = (bitField0_ & ~0x00000200);
    }
    result.diamond_ = diamond_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000200;
    }
    result.home_ = home_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000400;
    }
    result.school_ = school_;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00000800;
    }
    result.sname_ = sname_;
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00001000;
    }
    result.city_ = city_;
    if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
      to_bitField0_ |= 0x00002000;
    }
    result.association_ = association_;
    if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
      to_bitField0_ |= 0x00004000;
    }
    result.vipLevel_ = vipLevel_;
    if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
      to_bitField0_ |= 0x00008000;
    }
    result.homePage_ = homePage_;
    if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
      to_bitField0_ |= 0x00010000;
    }
    result.addGameTime_ = addGameTime_;
    if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
      to_bitField0_ |= 0x00020000;
    }
    result.mactiveTime_ = mactiveTime_;
    if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
      to_bitField0_ |= 0x00040000;
    }
    result.experience_ = experience_;
    if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
      to_bitField0_ |= 0x00080000;
    }
    result.maxOwnChips_ = maxOwnChips_;
    if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
      to_bitField0_ |= 0x00100000;
    }
    result.maxWinChips_ = maxWinChips_;
    if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
      to_bitField0_ |= 0x00200000;
    }
    result.bestCardType_ = bestCardType_;
    if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
      to_bitField0_ |= 0x00400000;
    }
    result.bestCards_ = bestCards_;
    if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
      to_bitField0_ |= 0x00800000;
    }
    result.gameCount_ = gameCount_;
    if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
      to_bitField0_ |= 0x01000000;
    }
    result.gameCountToday_ = gameCountToday_;
    if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
      to_bitField0_ |= 0x02000000;
    }
    result.winCount_ = winCount_;
    if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
      to_bitField0_ |= 0x04000000;
    }
    result.loseCount_ = loseCount_;
    if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
      to_bitField0_ |= 0x08000000;
    }
    result.sngWinCount_ = sngWinCount_;
    if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
      to_bitField0_ |= 0x10000000;
    }
    result.sngLoseCount_ = sngLoseCount_;
    if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
      to_bitField0_ |= 0x20000000;
    }
    result.sngAllWinCount_ = sngAllWinCount_;
    if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
      to_bitField0_ |= 0x40000000;
    }
    result.sngAllLoseCount_ = sngAllLoseCount_;
    if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x80000000;
    }
    result.mbig_ = mbig_;
    if (((bitField1_ & 0x00000002) == 0x00000002)) {
      privacyControl_ = Collections.unmodifiableList(privacyControl_);
      bitField1_ = (bitField1_ & ~0x00000002);
    }
    result.privacyControl_ = privacyControl_;
    if (((from_bitField1_ & 0x00000004) == 0x00000004)) {
      to_bitField1_ |= 0x00000001;
    }
    result.msgCount_ = msgCount_;
    if (((from_bitField1_ & 0x00000008) == 0x00000008)) {
      to_bitField1_ |= 0x00000002;
    }
    result.sitemid_ = sitemid_;
    if (((from_bitField1_ & 0x00000010) == 0x00000010)) {
      to_bitField1_ |= 0x00000004;
    }
    result.userSkillExp_ = userSkillExp_;
    if (((from_bitField1_ & 0x00000020) == 0x00000020)) {
      to_bitField1_ |= 0x00000008;
    }
    result.sngr1WinCount_ = sngr1WinCount_;
    if (((from_bitField1_ & 0x00000040) == 0x00000040)) {
      to_bitField1_ |= 0x00000010;
    }
    result.sngr1LoseCount_ = sngr1LoseCount_;
    if (((from_bitField1_ & 0x00000080) == 0x00000080)) {
      to_bitField1_ |= 0x00000020;
    }
    result.sngr2WinCount_ = sngr2WinCount_;
    if (((from_bitField1_ & 0x00000100) == 0x00000100)) {
      to_bitField1_ |= 0x00000040;
    }
    result.sngr2LoseCount_ = sngr2LoseCount_;
    if (((from_bitField1_ & 0x00000200) == 0x00000200)) {
      to_bitField1_ |= 0x00000080;
    }
    result.sngr3WinCount_ = sngr3WinCount_;
    if (((from_bitField1_ & 0x00000400) == 0x00000400)) {
      to_bitField1_ |= 0x00000100;
    }
    result.sngr3LoseCount_ = sngr3LoseCount_;
    if (((from_bitField1_ & 0x00000800) == 0x00000800)) {
      to_bitField1_ |= 0x00000200;
    }
    result.diamondnew_ = diamondnew_;
    result.bitField0_ = to_bitField0_;
    result.bitField1_ = to_bitField1_;
    onBuilt();
    return result;
  }

  public LoadInit$loadInitResponse$otherInfo$Builder mergeFrom(Message other) {
    if (other instanceof LoadInit$loadInitResponse$otherInfo) {
      return mergeFrom((LoadInit$loadInitResponse$otherInfo)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LoadInit$loadInitResponse$otherInfo$Builder mergeFrom(LoadInit$loadInitResponse$otherInfo other) {
    if (other == LoadInit$loadInitResponse$otherInfo.getDefaultInstance()) return this;
    if (other.hasSngAllRank()) {
      setSngAllRank(other.getSngAllRank());
    }
    if (other.hasGiftUrl()) {
      setGiftUrl(other.getGiftUrl());
    }
    if (other.hasShowHelp()) {
      setShowHelp(other.getShowHelp());
    }
    if (other.hasShowVip()) {
      setShowVip(other.getShowVip());
    }
    if (other.hasSitID()) {
      setSitID(other.getSitID());
    }
    if (other.hasSexID()) {
      setSexID(other.getSexID());
    }
    if (other.hasSiteAdmin()) {
      setSiteAdmin(other.getSiteAdmin());
    }
    if (other.hasPrize()) {
      setPrize(other.getPrize());
    }
    if (other.hasTotalPrize()) {
      setTotalPrize(other.getTotalPrize());
    }
    if (!other.diamond_.isEmpty()) {
      if (diamond_.isEmpty()) {
        diamond_ = other.diamond_;
        bitField0_ = (bitField0_ & ~0x00000200);
      } else {
        ensureDiamondIsMutable();
        diamond_.addAll(other.diamond_);
      }
      onChanged();
    }
    if (other.hasHome()) {
      setHome(other.getHome());
    }
    if (other.hasSchool()) {
      setSchool(other.getSchool());
    }
    if (other.hasSname()) {
      setSname(other.getSname());
    }
    if (other.hasCity()) {
      setCity(other.getCity());
    }
    if (other.hasAssociation()) {
      setAssociation(other.getAssociation());
    }
    if (other.hasVipLevel()) {
      setVipLevel(other.getVipLevel());
    }
    if (other.hasHomePage()) {
      setHomePage(other.getHomePage());
    }
    if (other.hasAddGameTime()) {
      setAddGameTime(other.getAddGameTime());
    }
    if (other.hasMactiveTime()) {
      setMactiveTime(other.getMactiveTime());
    }
    if (other.hasExperience()) {
      setExperience(other.getExperience());
    }
    if (other.hasMaxOwnChips()) {
      setMaxOwnChips(other.getMaxOwnChips());
    }
    if (other.hasMaxWinChips()) {
      setMaxWinChips(other.getMaxWinChips());
    }
    if (other.hasBestCardType()) {
      setBestCardType(other.getBestCardType());
    }
    if (other.hasBestCards()) {
      setBestCards(other.getBestCards());
    }
    if (other.hasGameCount()) {
      setGameCount(other.getGameCount());
    }
    if (other.hasGameCountToday()) {
      setGameCountToday(other.getGameCountToday());
    }
    if (other.hasWinCount()) {
      setWinCount(other.getWinCount());
    }
    if (other.hasLoseCount()) {
      setLoseCount(other.getLoseCount());
    }
    if (other.hasSngWinCount()) {
      setSngWinCount(other.getSngWinCount());
    }
    if (other.hasSngLoseCount()) {
      setSngLoseCount(other.getSngLoseCount());
    }
    if (other.hasSngAllWinCount()) {
      setSngAllWinCount(other.getSngAllWinCount());
    }
    if (other.hasSngAllLoseCount()) {
      setSngAllLoseCount(other.getSngAllLoseCount());
    }
    if (other.hasMbig()) {
      setMbig(other.getMbig());
    }
    if (!other.privacyControl_.isEmpty()) {
      if (privacyControl_.isEmpty()) {
        privacyControl_ = other.privacyControl_;
        bitField1_ = (bitField1_ & ~0x00000002);
      } else {
        ensurePrivacyControlIsMutable();
        privacyControl_.addAll(other.privacyControl_);
      }
      onChanged();
    }
    if (other.hasMsgCount()) {
      setMsgCount(other.getMsgCount());
    }
    if (other.hasSitemid()) {
      setSitemid(other.getSitemid());
    }
    if (other.hasUserSkillExp()) {
      setUserSkillExp(other.getUserSkillExp());
    }
    if (other.hasSngr1WinCount()) {
      setSngr1WinCount(other.getSngr1WinCount());
    }
    if (other.hasSngr1LoseCount()) {
      setSngr1LoseCount(other.getSngr1LoseCount());
    }
    if (other.hasSngr2WinCount()) {
      setSngr2WinCount(other.getSngr2WinCount());
    }
    if (other.hasSngr2LoseCount()) {
      setSngr2LoseCount(other.getSngr2LoseCount());
    }
    if (other.hasSngr3WinCount()) {
      setSngr3WinCount(other.getSngr3WinCount());
    }
    if (other.hasSngr3LoseCount()) {
      setSngr3LoseCount(other.getSngr3LoseCount());
    }
    if (other.hasDiamondnew()) {
      setDiamondnew(other.getDiamondnew());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public LoadInit$loadInitResponse$otherInfo$Builder mergeFrom(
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
          sngAllRank_ = input.readUInt32();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          giftUrl_ = input.readBytes();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          showHelp_ = input.readUInt32();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          showVip_ = input.readUInt32();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          sitID_ = input.readUInt32();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000020;
          sexID_ = input.readUInt32();
          break;
        }
        case 56: {
          bitField0_ |= 0x00000040;
          siteAdmin_ = input.readUInt32();
          break;
        }
        case 64: {
          bitField0_ |= 0x00000080;
          prize_ = input.readUInt32();
          break;
        }
        case 72: {
          bitField0_ |= 0x00000100;
          totalPrize_ = input.readUInt32();
          break;
        }
        case 80: {
          ensureDiamondIsMutable();
          diamond_.add(input.readUInt32());
          break;
        }
        case 82: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          while (input.getBytesUntilLimit() > 0) {
            addDiamond(input.readUInt32());
          }
          input.popLimit(limit);
          break;
        }
        case 90: {
          bitField0_ |= 0x00000400;
          home_ = input.readBytes();
          break;
        }
        case 98: {
          bitField0_ |= 0x00000800;
          school_ = input.readBytes();
          break;
        }
        case 106: {
          bitField0_ |= 0x00001000;
          sname_ = input.readBytes();
          break;
        }
        case 114: {
          bitField0_ |= 0x00002000;
          city_ = input.readBytes();
          break;
        }
        case 122: {
          bitField0_ |= 0x00004000;
          association_ = input.readBytes();
          break;
        }
        case 130: {
          bitField0_ |= 0x00008000;
          vipLevel_ = input.readBytes();
          break;
        }
        case 138: {
          bitField0_ |= 0x00010000;
          homePage_ = input.readBytes();
          break;
        }
        case 146: {
          bitField0_ |= 0x00020000;
          addGameTime_ = input.readBytes();
          break;
        }
        case 154: {
          bitField0_ |= 0x00040000;
          mactiveTime_ = input.readBytes();
          break;
        }
        case 160: {
          bitField0_ |= 0x00080000;
          experience_ = input.readUInt64();
          break;
        }
        case 168: {
          bitField0_ |= 0x00100000;
          maxOwnChips_ = input.readUInt64();
          break;
        }
        case 176: {
          bitField0_ |= 0x00200000;
          maxWinChips_ = input.readUInt64();
          break;
        }
        case 184: {
          bitField0_ |= 0x00400000;
          bestCardType_ = input.readUInt32();
          break;
        }
        case 194: {
          bitField0_ |= 0x00800000;
          bestCards_ = input.readBytes();
          break;
        }
        case 200: {
          bitField0_ |= 0x01000000;
          gameCount_ = input.readUInt32();
          break;
        }
        case 208: {
          bitField0_ |= 0x02000000;
          gameCountToday_ = input.readUInt32();
          break;
        }
        case 216: {
          bitField0_ |= 0x04000000;
          winCount_ = input.readUInt32();
          break;
        }
        case 224: {
          bitField0_ |= 0x08000000;
          loseCount_ = input.readUInt32();
          break;
        }
        case 232: {
          bitField0_ |= 0x10000000;
          sngWinCount_ = input.readUInt32();
          break;
        }
        case 240: {
          bitField0_ |= 0x20000000;
          sngLoseCount_ = input.readUInt32();
          break;
        }
        case 248: {
          bitField0_ |= 0x40000000;
          sngAllWinCount_ = input.readUInt32();
          break;
        }
        case 256: {
          bitField0_ |= 0x80000000;
          sngAllLoseCount_ = input.readUInt32();
          break;
        }
        case 266: {
          bitField1_ |= 0x00000001;
          mbig_ = input.readBytes();
          break;
        }
        case 272: {
          ensurePrivacyControlIsMutable();
          privacyControl_.add(input.readUInt32());
          break;
        }
        case 274: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          while (input.getBytesUntilLimit() > 0) {
            addPrivacyControl(input.readUInt32());
          }
          input.popLimit(limit);
          break;
        }
        case 280: {
          bitField1_ |= 0x00000004;
          msgCount_ = input.readUInt32();
          break;
        }
        case 290: {
          bitField1_ |= 0x00000008;
          sitemid_ = input.readBytes();
          break;
        }
        case 296: {
          bitField1_ |= 0x00000010;
          userSkillExp_ = input.readUInt64();
          break;
        }
        case 304: {
          bitField1_ |= 0x00000020;
          sngr1WinCount_ = input.readUInt32();
          break;
        }
        case 312: {
          bitField1_ |= 0x00000040;
          sngr1LoseCount_ = input.readUInt32();
          break;
        }
        case 320: {
          bitField1_ |= 0x00000080;
          sngr2WinCount_ = input.readUInt32();
          break;
        }
        case 328: {
          bitField1_ |= 0x00000100;
          sngr2LoseCount_ = input.readUInt32();
          break;
        }
        case 336: {
          bitField1_ |= 0x00000200;
          sngr3WinCount_ = input.readUInt32();
          break;
        }
        case 344: {
          bitField1_ |= 0x00000400;
          sngr3LoseCount_ = input.readUInt32();
          break;
        }
        case 354: {
          bitField1_ |= 0x00000800;
          diamondnew_ = input.readBytes();
          break;
        }
      }
    }
  }

  private int bitField0_;
  private int bitField1_;

  // optional uint32 sngAllRank = 1;
  private int sngAllRank_;
  public boolean hasSngAllRank() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getSngAllRank() {
    return sngAllRank_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSngAllRank(int value) {
    bitField0_ |= 0x00000001;
    sngAllRank_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSngAllRank() {
    bitField0_ = (bitField0_ & ~0x00000001);
    sngAllRank_ = 0;
    onChanged();
    return this;
  }

  // optional string giftUrl = 2;
  private Object giftUrl_ = "";
  public boolean hasGiftUrl() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getGiftUrl() {
    Object ref = giftUrl_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      giftUrl_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setGiftUrl(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    giftUrl_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearGiftUrl() {
    bitField0_ = (bitField0_ & ~0x00000002);
    giftUrl_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance().getGiftUrl();
    onChanged();
    return this;
  }

  // optional uint32 showHelp = 3;
  private int showHelp_;
  public boolean hasShowHelp() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getShowHelp() {
    return showHelp_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setShowHelp(int value) {
    bitField0_ |= 0x00000004;
    showHelp_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearShowHelp() {
    bitField0_ = (bitField0_ & ~0x00000004);
    showHelp_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 showVip = 4;
  private int showVip_;
  public boolean hasShowVip() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getShowVip() {
    return showVip_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setShowVip(int value) {
    bitField0_ |= 0x00000008;
    showVip_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearShowVip() {
    bitField0_ = (bitField0_ & ~0x00000008);
    showVip_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 sitID = 5;
  private int sitID_;
  public boolean hasSitID() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getSitID() {
    return sitID_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSitID(int value) {
    bitField0_ |= 0x00000010;
    sitID_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSitID() {
    bitField0_ = (bitField0_ & ~0x00000010);
    sitID_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 sexID = 6;
  private int sexID_;
  public boolean hasSexID() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getSexID() {
    return sexID_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSexID(int value) {
    bitField0_ |= 0x00000020;
    sexID_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSexID() {
    bitField0_ = (bitField0_ & ~0x00000020);
    sexID_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 siteAdmin = 7;
  private int siteAdmin_;
  public boolean hasSiteAdmin() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public int getSiteAdmin() {
    return siteAdmin_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSiteAdmin(int value) {
    bitField0_ |= 0x00000040;
    siteAdmin_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSiteAdmin() {
    bitField0_ = (bitField0_ & ~0x00000040);
    siteAdmin_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 prize = 8;
  private int prize_;
  public boolean hasPrize() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public int getPrize() {
    return prize_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setPrize(int value) {
    bitField0_ |= 0x00000080;
    prize_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearPrize() {
    bitField0_ = (bitField0_ & ~0x00000080);
    prize_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 totalPrize = 9;
  private int totalPrize_;
  public boolean hasTotalPrize() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public int getTotalPrize() {
    return totalPrize_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setTotalPrize(int value) {
    bitField0_ |= 0x00000100;
    totalPrize_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearTotalPrize() {
    bitField0_ = (bitField0_ & ~0x00000100);
    totalPrize_ = 0;
    onChanged();
    return this;
  }

  // repeated uint32 diamond = 10;
  private List<Integer> diamond_ = Collections.emptyList();
  private void ensureDiamondIsMutable() {
    if (!((bitField0_ & 0x00000200) == 0x00000200)) {
      diamond_ = new ArrayList<Integer>(diamond_);
      bitField0_ |= 0x00000200;
    }
  }
  public List<Integer>
      getDiamondList() {
    return Collections.unmodifiableList(diamond_);
  }
  public int getDiamondCount() {
    return diamond_.size();
  }
  public int getDiamond(int index) {
    return diamond_.get(index);
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setDiamond(
      int index, int value) {
    ensureDiamondIsMutable();
    diamond_.set(index, value);
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder addDiamond(int value) {
    ensureDiamondIsMutable();
    diamond_.add(value);
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder addAllDiamond(
      Iterable<? extends Integer> values) {
    ensureDiamondIsMutable();
    super.addAll(values, diamond_);
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearDiamond() {
    diamond_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000200);
    onChanged();
    return this;
  }

  // optional string home = 11;
  private Object home_ = "";
  public boolean hasHome() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public String getHome() {
    Object ref = home_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      home_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setHome(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000400;
    home_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearHome() {
    bitField0_ = (bitField0_ & ~0x00000400);
    home_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance().getHome();
    onChanged();
    return this;
  }

  // optional string school = 12;
  private Object school_ = "";
  public boolean hasSchool() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public String getSchool() {
    Object ref = school_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      school_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSchool(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000800;
    school_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSchool() {
    bitField0_ = (bitField0_ & ~0x00000800);
    school_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance().getSchool();
    onChanged();
    return this;
  }

  // optional string sname = 13;
  private Object sname_ = "";
  public boolean hasSname() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public String getSname() {
    Object ref = sname_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      sname_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSname(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00001000;
    sname_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSname() {
    bitField0_ = (bitField0_ & ~0x00001000);
    sname_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance().getSname();
    onChanged();
    return this;
  }

  // optional string city = 14;
  private Object city_ = "";
  public boolean hasCity() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  public String getCity() {
    Object ref = city_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      city_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setCity(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00002000;
    city_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearCity() {
    bitField0_ = (bitField0_ & ~0x00002000);
    city_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance().getCity();
    onChanged();
    return this;
  }

  // optional string association = 15;
  private Object association_ = "";
  public boolean hasAssociation() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }
  public String getAssociation() {
    Object ref = association_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      association_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setAssociation(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00004000;
    association_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearAssociation() {
    bitField0_ = (bitField0_ & ~0x00004000);
    association_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance().getAssociation();
    onChanged();
    return this;
  }

  // optional string vipLevel = 16;
  private Object vipLevel_ = "";
  public boolean hasVipLevel() {
    return ((bitField0_ & 0x00008000) == 0x00008000);
  }
  public String getVipLevel() {
    Object ref = vipLevel_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      vipLevel_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setVipLevel(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00008000;
    vipLevel_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearVipLevel() {
    bitField0_ = (bitField0_ & ~0x00008000);
    vipLevel_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance().getVipLevel();
    onChanged();
    return this;
  }

  // optional string homePage = 17;
  private Object homePage_ = "";
  public boolean hasHomePage() {
    return ((bitField0_ & 0x00010000) == 0x00010000);
  }
  public String getHomePage() {
    Object ref = homePage_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      homePage_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setHomePage(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00010000;
    homePage_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearHomePage() {
    bitField0_ = (bitField0_ & ~0x00010000);
    homePage_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance().getHomePage();
    onChanged();
    return this;
  }

  // optional string addGameTime = 18;
  private Object addGameTime_ = "";
  public boolean hasAddGameTime() {
    return ((bitField0_ & 0x00020000) == 0x00020000);
  }
  public String getAddGameTime() {
    Object ref = addGameTime_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      addGameTime_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setAddGameTime(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00020000;
    addGameTime_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearAddGameTime() {
    bitField0_ = (bitField0_ & ~0x00020000);
    addGameTime_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance().getAddGameTime();
    onChanged();
    return this;
  }

  // optional string mactiveTime = 19;
  private Object mactiveTime_ = "";
  public boolean hasMactiveTime() {
    return ((bitField0_ & 0x00040000) == 0x00040000);
  }
  public String getMactiveTime() {
    Object ref = mactiveTime_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      mactiveTime_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setMactiveTime(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00040000;
    mactiveTime_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearMactiveTime() {
    bitField0_ = (bitField0_ & ~0x00040000);
    mactiveTime_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance().getMactiveTime();
    onChanged();
    return this;
  }

  // optional uint64 experience = 20;
  private long experience_;
  public boolean hasExperience() {
    return ((bitField0_ & 0x00080000) == 0x00080000);
  }
  public long getExperience() {
    return experience_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setExperience(long value) {
    bitField0_ |= 0x00080000;
    experience_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearExperience() {
    bitField0_ = (bitField0_ & ~0x00080000);
    experience_ = 0L;
    onChanged();
    return this;
  }

  // optional uint64 maxOwnChips = 21;
  private long maxOwnChips_;
  public boolean hasMaxOwnChips() {
    return ((bitField0_ & 0x00100000) == 0x00100000);
  }
  public long getMaxOwnChips() {
    return maxOwnChips_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setMaxOwnChips(long value) {
    bitField0_ |= 0x00100000;
    maxOwnChips_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearMaxOwnChips() {
    bitField0_ = (bitField0_ & ~0x00100000);
    maxOwnChips_ = 0L;
    onChanged();
    return this;
  }

  // optional uint64 maxWinChips = 22;
  private long maxWinChips_;
  public boolean hasMaxWinChips() {
    return ((bitField0_ & 0x00200000) == 0x00200000);
  }
  public long getMaxWinChips() {
    return maxWinChips_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setMaxWinChips(long value) {
    bitField0_ |= 0x00200000;
    maxWinChips_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearMaxWinChips() {
    bitField0_ = (bitField0_ & ~0x00200000);
    maxWinChips_ = 0L;
    onChanged();
    return this;
  }

  // optional uint32 bestCardType = 23;
  private int bestCardType_;
  public boolean hasBestCardType() {
    return ((bitField0_ & 0x00400000) == 0x00400000);
  }
  public int getBestCardType() {
    return bestCardType_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setBestCardType(int value) {
    bitField0_ |= 0x00400000;
    bestCardType_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearBestCardType() {
    bitField0_ = (bitField0_ & ~0x00400000);
    bestCardType_ = 0;
    onChanged();
    return this;
  }

  // optional string bestCards = 24;
  private Object bestCards_ = "";
  public boolean hasBestCards() {
    return ((bitField0_ & 0x00800000) == 0x00800000);
  }
  public String getBestCards() {
    Object ref = bestCards_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      bestCards_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setBestCards(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00800000;
    bestCards_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearBestCards() {
    bitField0_ = (bitField0_ & ~0x00800000);
    bestCards_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance().getBestCards();
    onChanged();
    return this;
  }

  // optional uint32 gameCount = 25;
  private int gameCount_;
  public boolean hasGameCount() {
    return ((bitField0_ & 0x01000000) == 0x01000000);
  }
  public int getGameCount() {
    return gameCount_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setGameCount(int value) {
    bitField0_ |= 0x01000000;
    gameCount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearGameCount() {
    bitField0_ = (bitField0_ & ~0x01000000);
    gameCount_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 gameCountToday = 26;
  private int gameCountToday_;
  public boolean hasGameCountToday() {
    return ((bitField0_ & 0x02000000) == 0x02000000);
  }
  public int getGameCountToday() {
    return gameCountToday_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setGameCountToday(int value) {
    bitField0_ |= 0x02000000;
    gameCountToday_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearGameCountToday() {
    bitField0_ = (bitField0_ & ~0x02000000);
    gameCountToday_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 winCount = 27;
  private int winCount_;
  public boolean hasWinCount() {
    return ((bitField0_ & 0x04000000) == 0x04000000);
  }
  public int getWinCount() {
    return winCount_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setWinCount(int value) {
    bitField0_ |= 0x04000000;
    winCount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearWinCount() {
    bitField0_ = (bitField0_ & ~0x04000000);
    winCount_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 loseCount = 28;
  private int loseCount_;
  public boolean hasLoseCount() {
    return ((bitField0_ & 0x08000000) == 0x08000000);
  }
  public int getLoseCount() {
    return loseCount_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setLoseCount(int value) {
    bitField0_ |= 0x08000000;
    loseCount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearLoseCount() {
    bitField0_ = (bitField0_ & ~0x08000000);
    loseCount_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 sngWinCount = 29;
  private int sngWinCount_;
  public boolean hasSngWinCount() {
    return ((bitField0_ & 0x10000000) == 0x10000000);
  }
  public int getSngWinCount() {
    return sngWinCount_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSngWinCount(int value) {
    bitField0_ |= 0x10000000;
    sngWinCount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSngWinCount() {
    bitField0_ = (bitField0_ & ~0x10000000);
    sngWinCount_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 sngLoseCount = 30;
  private int sngLoseCount_;
  public boolean hasSngLoseCount() {
    return ((bitField0_ & 0x20000000) == 0x20000000);
  }
  public int getSngLoseCount() {
    return sngLoseCount_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSngLoseCount(int value) {
    bitField0_ |= 0x20000000;
    sngLoseCount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSngLoseCount() {
    bitField0_ = (bitField0_ & ~0x20000000);
    sngLoseCount_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 sngAllWinCount = 31;
  private int sngAllWinCount_;
  public boolean hasSngAllWinCount() {
    return ((bitField0_ & 0x40000000) == 0x40000000);
  }
  public int getSngAllWinCount() {
    return sngAllWinCount_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSngAllWinCount(int value) {
    bitField0_ |= 0x40000000;
    sngAllWinCount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSngAllWinCount() {
    bitField0_ = (bitField0_ & ~0x40000000);
    sngAllWinCount_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 sngAllLoseCount = 32;
  private int sngAllLoseCount_;
  public boolean hasSngAllLoseCount() {
    return ((bitField0_ & 0x80000000) == 0x80000000);
  }
  public int getSngAllLoseCount() {
    return sngAllLoseCount_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSngAllLoseCount(int value) {
    bitField0_ |= 0x80000000;
    sngAllLoseCount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSngAllLoseCount() {
    bitField0_ = (bitField0_ & ~0x80000000);
    sngAllLoseCount_ = 0;
    onChanged();
    return this;
  }

  // optional string mbig = 33;
  private Object mbig_ = "";
  public boolean hasMbig() {
    return ((bitField1_ & 0x00000001) == 0x00000001);
  }
  public String getMbig() {
    Object ref = mbig_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      mbig_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setMbig(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000001;
    mbig_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearMbig() {
    bitField1_ = (bitField1_ & ~0x00000001);
    mbig_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance().getMbig();
    onChanged();
    return this;
  }

  // repeated uint32 privacyControl = 34;
  private List<Integer> privacyControl_ = Collections.emptyList();
  private void ensurePrivacyControlIsMutable() {
    if (!((bitField1_ & 0x00000002) == 0x00000002)) {
      privacyControl_ = new ArrayList<Integer>(privacyControl_);
      bitField1_ |= 0x00000002;
    }
  }
  public List<Integer>
      getPrivacyControlList() {
    return Collections.unmodifiableList(privacyControl_);
  }
  public int getPrivacyControlCount() {
    return privacyControl_.size();
  }
  public int getPrivacyControl(int index) {
    return privacyControl_.get(index);
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setPrivacyControl(
      int index, int value) {
    ensurePrivacyControlIsMutable();
    privacyControl_.set(index, value);
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder addPrivacyControl(int value) {
    ensurePrivacyControlIsMutable();
    privacyControl_.add(value);
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder addAllPrivacyControl(
      Iterable<? extends Integer> values) {
    ensurePrivacyControlIsMutable();
    super.addAll(values, privacyControl_);
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearPrivacyControl() {
    privacyControl_ = Collections.emptyList();
    bitField1_ = (bitField1_ & ~0x00000002);
    onChanged();
    return this;
  }

  // optional uint32 msgCount = 35;
  private int msgCount_;
  public boolean hasMsgCount() {
    return ((bitField1_ & 0x00000004) == 0x00000004);
  }
  public int getMsgCount() {
    return msgCount_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setMsgCount(int value) {
    bitField1_ |= 0x00000004;
    msgCount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearMsgCount() {
    bitField1_ = (bitField1_ & ~0x00000004);
    msgCount_ = 0;
    onChanged();
    return this;
  }

  // optional string sitemid = 36;
  private Object sitemid_ = "";
  public boolean hasSitemid() {
    return ((bitField1_ & 0x00000008) == 0x00000008);
  }
  public String getSitemid() {
    Object ref = sitemid_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      sitemid_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSitemid(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000008;
    sitemid_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSitemid() {
    bitField1_ = (bitField1_ & ~0x00000008);
    sitemid_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance().getSitemid();
    onChanged();
    return this;
  }

  // optional uint64 userSkillExp = 37;
  private long userSkillExp_;
  public boolean hasUserSkillExp() {
    return ((bitField1_ & 0x00000010) == 0x00000010);
  }
  public long getUserSkillExp() {
    return userSkillExp_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setUserSkillExp(long value) {
    bitField1_ |= 0x00000010;
    userSkillExp_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearUserSkillExp() {
    bitField1_ = (bitField1_ & ~0x00000010);
    userSkillExp_ = 0L;
    onChanged();
    return this;
  }

  // optional uint32 sngr1WinCount = 38;
  private int sngr1WinCount_;
  public boolean hasSngr1WinCount() {
    return ((bitField1_ & 0x00000020) == 0x00000020);
  }
  public int getSngr1WinCount() {
    return sngr1WinCount_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSngr1WinCount(int value) {
    bitField1_ |= 0x00000020;
    sngr1WinCount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSngr1WinCount() {
    bitField1_ = (bitField1_ & ~0x00000020);
    sngr1WinCount_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 sngr1LoseCount = 39;
  private int sngr1LoseCount_;
  public boolean hasSngr1LoseCount() {
    return ((bitField1_ & 0x00000040) == 0x00000040);
  }
  public int getSngr1LoseCount() {
    return sngr1LoseCount_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSngr1LoseCount(int value) {
    bitField1_ |= 0x00000040;
    sngr1LoseCount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSngr1LoseCount() {
    bitField1_ = (bitField1_ & ~0x00000040);
    sngr1LoseCount_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 sngr2WinCount = 40;
  private int sngr2WinCount_;
  public boolean hasSngr2WinCount() {
    return ((bitField1_ & 0x00000080) == 0x00000080);
  }
  public int getSngr2WinCount() {
    return sngr2WinCount_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSngr2WinCount(int value) {
    bitField1_ |= 0x00000080;
    sngr2WinCount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSngr2WinCount() {
    bitField1_ = (bitField1_ & ~0x00000080);
    sngr2WinCount_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 sngr2LoseCount = 41;
  private int sngr2LoseCount_;
  public boolean hasSngr2LoseCount() {
    return ((bitField1_ & 0x00000100) == 0x00000100);
  }
  public int getSngr2LoseCount() {
    return sngr2LoseCount_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSngr2LoseCount(int value) {
    bitField1_ |= 0x00000100;
    sngr2LoseCount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSngr2LoseCount() {
    bitField1_ = (bitField1_ & ~0x00000100);
    sngr2LoseCount_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 sngr3WinCount = 42;
  private int sngr3WinCount_;
  public boolean hasSngr3WinCount() {
    return ((bitField1_ & 0x00000200) == 0x00000200);
  }
  public int getSngr3WinCount() {
    return sngr3WinCount_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSngr3WinCount(int value) {
    bitField1_ |= 0x00000200;
    sngr3WinCount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSngr3WinCount() {
    bitField1_ = (bitField1_ & ~0x00000200);
    sngr3WinCount_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 sngr3LoseCount = 43;
  private int sngr3LoseCount_;
  public boolean hasSngr3LoseCount() {
    return ((bitField1_ & 0x00000400) == 0x00000400);
  }
  public int getSngr3LoseCount() {
    return sngr3LoseCount_;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setSngr3LoseCount(int value) {
    bitField1_ |= 0x00000400;
    sngr3LoseCount_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearSngr3LoseCount() {
    bitField1_ = (bitField1_ & ~0x00000400);
    sngr3LoseCount_ = 0;
    onChanged();
    return this;
  }

  // optional string diamondnew = 44;
  private Object diamondnew_ = "";
  public boolean hasDiamondnew() {
    return ((bitField1_ & 0x00000800) == 0x00000800);
  }
  public String getDiamondnew() {
    Object ref = diamondnew_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      diamondnew_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$otherInfo$Builder setDiamondnew(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000800;
    diamondnew_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$otherInfo$Builder clearDiamondnew() {
    bitField1_ = (bitField1_ & ~0x00000800);
    diamondnew_ = LoadInit$loadInitResponse$otherInfo.getDefaultInstance().getDiamondnew();
    onChanged();
    return this;
  }

}
