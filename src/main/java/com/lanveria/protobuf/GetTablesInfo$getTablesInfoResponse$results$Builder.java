package com.lanveria.protobuf;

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
 * Builder for {@code Tables.getTablesInfoResponse.results}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class GetTablesInfo$getTablesInfoResponse$results$Builder extends
    GeneratedMessage.Builder<GetTablesInfo$getTablesInfoResponse$results$Builder>
   implements GetTablesInfo$getTablesInfoResponse$resultsOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetTablesInfo.internal_static_Tables_getTablesInfoResponse_results_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetTablesInfo.internal_static_Tables_getTablesInfoResponse_results_fieldAccessorTable;
  }

  // Construct using GetTablesInfo$getTablesInfoResponse$results.newBuilder()
  private GetTablesInfo$getTablesInfoResponse$results$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  GetTablesInfo$getTablesInfoResponse$results$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static GetTablesInfo$getTablesInfoResponse$results$Builder create() {
    return new GetTablesInfo$getTablesInfoResponse$results$Builder();
  }

  public GetTablesInfo$getTablesInfoResponse$results$Builder clear() {
    super.clear();
    result_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    aTables_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public GetTablesInfo$getTablesInfoResponse$results$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return GetTablesInfo$getTablesInfoResponse$results.getDescriptor();
  }

  public GetTablesInfo$getTablesInfoResponse$results getDefaultInstanceForType() {
    return GetTablesInfo$getTablesInfoResponse$results.getDefaultInstance();
  }

  public GetTablesInfo$getTablesInfoResponse$results build() {
    GetTablesInfo$getTablesInfoResponse$results result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  GetTablesInfo$getTablesInfoResponse$results buildParsed()
      throws InvalidProtocolBufferException {
    GetTablesInfo$getTablesInfoResponse$results result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public GetTablesInfo$getTablesInfoResponse$results buildPartial() {
    GetTablesInfo$getTablesInfoResponse$results result = new GetTablesInfo$getTablesInfoResponse$results(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.result_ = result_;
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      aTables_ = Collections.unmodifiableList(aTables_);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.aTables_ = aTables_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public GetTablesInfo$getTablesInfoResponse$results$Builder mergeFrom(Message other) {
    if (other instanceof GetTablesInfo$getTablesInfoResponse$results) {
      return mergeFrom((GetTablesInfo$getTablesInfoResponse$results)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public GetTablesInfo$getTablesInfoResponse$results$Builder mergeFrom(GetTablesInfo$getTablesInfoResponse$results other) {
    if (other == GetTablesInfo$getTablesInfoResponse$results.getDefaultInstance()) return this;
    if (other.hasResult()) {
      setResult(other.getResult());
    }
    if (!other.aTables_.isEmpty()) {
      if (aTables_.isEmpty()) {
        aTables_ = other.aTables_;
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ensureATablesIsMutable();
        aTables_.addAll(other.aTables_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getATablesCount(); i++) {
      if (!getATables(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public GetTablesInfo$getTablesInfoResponse$results$Builder mergeFrom(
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
        case 18: {
          GetTablesInfo$getTablesInfoResponse$tableInfo$Builder subBuilder = GetTablesInfo$getTablesInfoResponse$tableInfo.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addATables(subBuilder.buildPartial());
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
  public GetTablesInfo$getTablesInfoResponse$results$Builder setResult(int value) {
    bitField0_ |= 0x00000001;
    result_ = value;
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$results$Builder clearResult() {
    bitField0_ = (bitField0_ & ~0x00000001);
    result_ = 0;
    onChanged();
    return this;
  }

  // repeated .Tables.getTablesInfoResponse.tableInfo aTables = 2;
  private List<GetTablesInfo$getTablesInfoResponse$tableInfo> aTables_ =
    Collections.emptyList();
  private void ensureATablesIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      aTables_ = new ArrayList<GetTablesInfo$getTablesInfoResponse$tableInfo>(aTables_);
      bitField0_ |= 0x00000002;
    }
  }
  public List<GetTablesInfo$getTablesInfoResponse$tableInfo> getATablesList() {
    return Collections.unmodifiableList(aTables_);
  }
  public int getATablesCount() {
    return aTables_.size();
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo getATables(int index) {
    return aTables_.get(index);
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfoOrBuilder getATablesOrBuilder(int index) {
    return aTables_.get(index);
  }
  public List<? extends GetTablesInfo$getTablesInfoResponse$tableInfoOrBuilder>
      getATablesOrBuilderList() {
    return Collections.unmodifiableList(aTables_);
  }
  public GetTablesInfo$getTablesInfoResponse$results$Builder setATables(
      int index, GetTablesInfo$getTablesInfoResponse$tableInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureATablesIsMutable();
    aTables_.set(index, value);
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$results$Builder addATables(GetTablesInfo$getTablesInfoResponse$tableInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureATablesIsMutable();
    aTables_.add(value);
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$results$Builder addATables(
      GetTablesInfo$getTablesInfoResponse$tableInfo$Builder builderForValue) {
    ensureATablesIsMutable();
    aTables_.add(builderForValue.build());
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$results$Builder addAllATables(
      Iterable<? extends GetTablesInfo$getTablesInfoResponse$tableInfo> values) {
    ensureATablesIsMutable();
    super.addAll(values, aTables_);
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$results$Builder clearATables() {
    aTables_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    onChanged();
    return this;
  }

}
