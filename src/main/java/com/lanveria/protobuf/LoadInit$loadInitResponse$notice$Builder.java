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

/**
 * Builder for {@code System.loadInitResponse.notice}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class LoadInit$loadInitResponse$notice$Builder extends
    GeneratedMessage.Builder<LoadInit$loadInitResponse$notice$Builder>
   implements LoadInit$loadInitResponse$noticeOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LoadInit.internal_static_System_loadInitResponse_notice_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LoadInit.internal_static_System_loadInitResponse_notice_fieldAccessorTable;
  }

  // Construct using LoadInit$loadInitResponse$notice.newBuilder()
  private LoadInit$loadInitResponse$notice$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  LoadInit$loadInitResponse$notice$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static LoadInit$loadInitResponse$notice$Builder create() {
    return new LoadInit$loadInitResponse$notice$Builder();
  }

  public LoadInit$loadInitResponse$notice$Builder clear() {
    super.clear();
    content_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    hasRead_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    tid_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  public LoadInit$loadInitResponse$notice$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return LoadInit$loadInitResponse$notice.getDescriptor();
  }

  public LoadInit$loadInitResponse$notice getDefaultInstanceForType() {
    return LoadInit$loadInitResponse$notice.getDefaultInstance();
  }

  public LoadInit$loadInitResponse$notice build() {
    LoadInit$loadInitResponse$notice result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  LoadInit$loadInitResponse$notice buildParsed()
      throws InvalidProtocolBufferException {
    LoadInit$loadInitResponse$notice result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public LoadInit$loadInitResponse$notice buildPartial() {
    LoadInit$loadInitResponse$notice result = new LoadInit$loadInitResponse$notice(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.content_ = content_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.hasRead_ = hasRead_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.tid_ = tid_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public LoadInit$loadInitResponse$notice$Builder mergeFrom(Message other) {
    if (other instanceof LoadInit$loadInitResponse$notice) {
      return mergeFrom((LoadInit$loadInitResponse$notice)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LoadInit$loadInitResponse$notice$Builder mergeFrom(LoadInit$loadInitResponse$notice other) {
    if (other == LoadInit$loadInitResponse$notice.getDefaultInstance()) return this;
    if (other.hasContent()) {
      setContent(other.getContent());
    }
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasHasRead()) {
      setHasRead(other.getHasRead());
    }
    if (other.hasTid()) {
      setTid(other.getTid());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public LoadInit$loadInitResponse$notice$Builder mergeFrom(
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
          bitField0_ |= 0x00000001;
          content_ = input.readBytes();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          type_ = input.readUInt32();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          hasRead_ = input.readUInt32();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          tid_ = input.readUInt32();
          break;
        }
      }
    }
  }

  private int bitField0_;

  // optional string content = 1;
  private Object content_ = "";
  public boolean hasContent() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getContent() {
    Object ref = content_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      content_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LoadInit$loadInitResponse$notice$Builder setContent(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    content_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$notice$Builder clearContent() {
    bitField0_ = (bitField0_ & ~0x00000001);
    content_ = LoadInit$loadInitResponse$notice.getDefaultInstance().getContent();
    onChanged();
    return this;
  }

  // optional uint32 type = 2;
  private int type_;
  public boolean hasType() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getType() {
    return type_;
  }
  public LoadInit$loadInitResponse$notice$Builder setType(int value) {
    bitField0_ |= 0x00000002;
    type_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$notice$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000002);
    type_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 hasRead = 3;
  private int hasRead_;
  public boolean hasHasRead() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getHasRead() {
    return hasRead_;
  }
  public LoadInit$loadInitResponse$notice$Builder setHasRead(int value) {
    bitField0_ |= 0x00000004;
    hasRead_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$notice$Builder clearHasRead() {
    bitField0_ = (bitField0_ & ~0x00000004);
    hasRead_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 tid = 4;
  private int tid_;
  public boolean hasTid() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getTid() {
    return tid_;
  }
  public LoadInit$loadInitResponse$notice$Builder setTid(int value) {
    bitField0_ |= 0x00000008;
    tid_ = value;
    onChanged();
    return this;
  }
  public LoadInit$loadInitResponse$notice$Builder clearTid() {
    bitField0_ = (bitField0_ & ~0x00000008);
    tid_ = 0;
    onChanged();
    return this;
  }

}
