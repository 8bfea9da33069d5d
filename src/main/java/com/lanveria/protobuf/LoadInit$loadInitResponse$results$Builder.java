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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@code System.loadInitResponse.results}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class LoadInit$loadInitResponse$results$Builder extends
    GeneratedMessage.Builder<LoadInit$loadInitResponse$results$Builder>
   implements LoadInit$loadInitResponse$resultsOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LoadInit.internal_static_System_loadInitResponse_results_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LoadInit.internal_static_System_loadInitResponse_results_fieldAccessorTable;
  }

  // Construct using LoadInit$loadInitResponse$results.newBuilder()
  private LoadInit$loadInitResponse$results$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  LoadInit$loadInitResponse$results$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static LoadInit$loadInitResponse$results$Builder create() {
    return new LoadInit$loadInitResponse$results$Builder();
  }

  public LoadInit$loadInitResponse$results$Builder clear() {
    super.clear();
    if (aUserBuilder_ == null) {
      aUser_ = LoadInit$loadInitResponse$userInfo.getDefaultInstance();
    } else {
      aUserBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    aNotice_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public LoadInit$loadInitResponse$results$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return LoadInit$loadInitResponse$results.getDescriptor();
  }

  public LoadInit$loadInitResponse$results getDefaultInstanceForType() {
    return LoadInit$loadInitResponse$results.getDefaultInstance();
  }

  public LoadInit$loadInitResponse$results build() {
    LoadInit$loadInitResponse$results result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  LoadInit$loadInitResponse$results buildParsed()
      throws InvalidProtocolBufferException {
    LoadInit$loadInitResponse$results result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public LoadInit$loadInitResponse$results buildPartial() {
    LoadInit$loadInitResponse$results result = new LoadInit$loadInitResponse$results(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (aUserBuilder_ == null) {
      result.aUser_ = aUser_;
    } else {
      result.aUser_ = aUserBuilder_.build();
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      aNotice_ = Collections.unmodifiableList(aNotice_);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.aNotice_ = aNotice_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public LoadInit$loadInitResponse$results$Builder mergeFrom(Message other) {
    if (other instanceof LoadInit$loadInitResponse$results) {
      return mergeFrom((LoadInit$loadInitResponse$results)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LoadInit$loadInitResponse$results$Builder mergeFrom(LoadInit$loadInitResponse$results other) {
    if (other == LoadInit$loadInitResponse$results.getDefaultInstance()) return this;
    if (other.hasAUser()) {
      mergeAUser(other.getAUser());
    }
    if (!other.aNotice_.isEmpty()) {
      if (aNotice_.isEmpty()) {
        aNotice_ = other.aNotice_;
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ensureANoticeIsMutable();
        aNotice_.addAll(other.aNotice_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public LoadInit$loadInitResponse$results$Builder mergeFrom(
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
          LoadInit$loadInitResponse$userInfo$Builder subBuilder = LoadInit$loadInitResponse$userInfo.newBuilder();
          if (hasAUser()) {
            subBuilder.mergeFrom(getAUser());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setAUser(subBuilder.buildPartial());
          break;
        }
        case 18: {
          LoadInit$loadInitResponse$notice$Builder subBuilder = LoadInit$loadInitResponse$notice.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addANotice(subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  private int bitField0_;

  // optional .System.loadInitResponse.userInfo aUser = 1;
  private LoadInit$loadInitResponse$userInfo aUser_ = LoadInit$loadInitResponse$userInfo.getDefaultInstance();
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$userInfo, LoadInit$loadInitResponse$userInfo$Builder, LoadInit$loadInitResponse$userInfoOrBuilder> aUserBuilder_;
  public boolean hasAUser() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public LoadInit$loadInitResponse$userInfo getAUser() {
    if (aUserBuilder_ == null) {
      return aUser_;
    } else {
      return aUserBuilder_.getMessage();
    }
  }
  public LoadInit$loadInitResponse$results$Builder setAUser(LoadInit$loadInitResponse$userInfo value) {
    if (aUserBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      aUser_ = value;
      onChanged();
    } else {
      aUserBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public LoadInit$loadInitResponse$results$Builder setAUser(
      LoadInit$loadInitResponse$userInfo$Builder builderForValue) {
    if (aUserBuilder_ == null) {
      aUser_ = builderForValue.build();
      onChanged();
    } else {
      aUserBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public LoadInit$loadInitResponse$results$Builder mergeAUser(LoadInit$loadInitResponse$userInfo value) {
    if (aUserBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          aUser_ != LoadInit$loadInitResponse$userInfo.getDefaultInstance()) {
        aUser_ =
          LoadInit$loadInitResponse$userInfo.newBuilder(aUser_).mergeFrom(value).buildPartial();
      } else {
        aUser_ = value;
      }
      onChanged();
    } else {
      aUserBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public LoadInit$loadInitResponse$results$Builder clearAUser() {
    if (aUserBuilder_ == null) {
      aUser_ = LoadInit$loadInitResponse$userInfo.getDefaultInstance();
      onChanged();
    } else {
      aUserBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  public LoadInit$loadInitResponse$userInfo$Builder getAUserBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getAUserFieldBuilder().getBuilder();
  }
  public LoadInit$loadInitResponse$userInfoOrBuilder getAUserOrBuilder() {
    if (aUserBuilder_ != null) {
      return aUserBuilder_.getMessageOrBuilder();
    } else {
      return aUser_;
    }
  }
  private SingleFieldBuilder<
        LoadInit$loadInitResponse$userInfo, LoadInit$loadInitResponse$userInfo$Builder, LoadInit$loadInitResponse$userInfoOrBuilder> 
      getAUserFieldBuilder() {
    if (aUserBuilder_ == null) {
      aUserBuilder_ = new SingleFieldBuilder<
            LoadInit$loadInitResponse$userInfo, LoadInit$loadInitResponse$userInfo$Builder, LoadInit$loadInitResponse$userInfoOrBuilder>(
              aUser_,
              getParentForChildren(),
              isClean());
      aUser_ = null;
    }
    return aUserBuilder_;
  }

  // repeated .System.loadInitResponse.notice aNotice = 2;
  private List<LoadInit$loadInitResponse$notice> aNotice_ =
    Collections.emptyList();
  private void ensureANoticeIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      aNotice_ = new ArrayList<LoadInit$loadInitResponse$notice>(aNotice_);
      bitField0_ |= 0x00000002;
    }
  }
  public List<LoadInit$loadInitResponse$notice> getANoticeList() {
    return Collections.unmodifiableList(aNotice_);
  }
  public int getANoticeCount() {
    return aNotice_.size();
  }
  public LoadInit$loadInitResponse$notice getANotice(int index) {
    return aNotice_.get(index);
  }
  public LoadInit$loadInitResponse$noticeOrBuilder getANoticeOrBuilder(int index) {
    return aNotice_.get(index);
  }
  public List<? extends LoadInit$loadInitResponse$noticeOrBuilder>
      getANoticeOrBuilderList() {
    return Collections.unmodifiableList(aNotice_);
  }
  public LoadInit$loadInitResponse$results$Builder setANotice(
      int index, LoadInit$loadInitResponse$notice value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureANoticeIsMutable();
    aNotice_.set(index, value);
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$results$Builder addANotice(LoadInit$loadInitResponse$notice value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureANoticeIsMutable();
    aNotice_.add(value);
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$results$Builder addANotice(
      LoadInit$loadInitResponse$notice$Builder builderForValue) {
    ensureANoticeIsMutable();
    aNotice_.add(builderForValue.build());
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$results$Builder addAllANotice(
      Iterable<? extends LoadInit$loadInitResponse$notice> values) {
    ensureANoticeIsMutable();
    super.addAll(values, aNotice_);
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$results$Builder clearANotice() {
    aNotice_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    onChanged();
    return this;
  }

}
