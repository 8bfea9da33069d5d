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
 * Builder for {@code Tables.getMatchZoneTablesResponse.results}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder extends
    GeneratedMessage.Builder<GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder>
   implements GetMatchZoneTables$getMatchZoneTablesResponse$resultsOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesResponse_results_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesResponse_results_fieldAccessorTable;
  }

  // Construct using GetMatchZoneTables$getMatchZoneTablesResponse$results.newBuilder()
  private GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder create() {
    return new GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder();
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder clear() {
    super.clear();
    list_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    ttype_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return GetMatchZoneTables$getMatchZoneTablesResponse$results.getDescriptor();
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$results getDefaultInstanceForType() {
    return GetMatchZoneTables$getMatchZoneTablesResponse$results.getDefaultInstance();
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$results build() {
    GetMatchZoneTables$getMatchZoneTablesResponse$results result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  GetMatchZoneTables$getMatchZoneTablesResponse$results buildParsed()
      throws InvalidProtocolBufferException {
    GetMatchZoneTables$getMatchZoneTablesResponse$results result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$results buildPartial() {
    GetMatchZoneTables$getMatchZoneTablesResponse$results result = new GetMatchZoneTables$getMatchZoneTablesResponse$results(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      list_ = Collections.unmodifiableList(list_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.list_ = list_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000001;
    }
    result.ttype_ = ttype_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder mergeFrom(Message other) {
    if (other instanceof GetMatchZoneTables$getMatchZoneTablesResponse$results) {
      return mergeFrom((GetMatchZoneTables$getMatchZoneTablesResponse$results)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder mergeFrom(GetMatchZoneTables$getMatchZoneTablesResponse$results other) {
    if (other == GetMatchZoneTables$getMatchZoneTablesResponse$results.getDefaultInstance()) return this;
    if (!other.list_.isEmpty()) {
      if (list_.isEmpty()) {
        list_ = other.list_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureListIsMutable();
        list_.addAll(other.list_);
      }
      onChanged();
    }
    if (other.hasTtype()) {
      setTtype(other.getTtype());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getListCount(); i++) {
      if (!getList(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder mergeFrom(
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
          GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder subBuilder = GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addList(subBuilder.buildPartial());
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          ttype_ = input.readUInt32();
          break;
        }
      }
    }
  }

  private int bitField0_;

  // repeated .Tables.getMatchZoneTablesResponse.tableInfo list = 1;
  private List<GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo> list_ =
    Collections.emptyList();
  private void ensureListIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      list_ = new ArrayList<GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo>(list_);
      bitField0_ |= 0x00000001;
    }
  }
  public List<GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo> getListList() {
    return Collections.unmodifiableList(list_);
  }
  public int getListCount() {
    return list_.size();
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo getList(int index) {
    return list_.get(index);
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfoOrBuilder getListOrBuilder(int index) {
    return list_.get(index);
  }
  public List<? extends GetMatchZoneTables$getMatchZoneTablesResponse$tableInfoOrBuilder>
      getListOrBuilderList() {
    return Collections.unmodifiableList(list_);
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder setList(
      int index, GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureListIsMutable();
    list_.set(index, value);
    onChanged();
    return this;
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder addList(GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureListIsMutable();
    list_.add(value);
    onChanged();
    return this;
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder addList(
      GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder builderForValue) {
    ensureListIsMutable();
    list_.add(builderForValue.build());
    onChanged();
    return this;
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder addAllList(
      Iterable<? extends GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo> values) {
    ensureListIsMutable();
    super.addAll(values, list_);
    onChanged();
    return this;
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder clearList() {
    list_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }

  // optional uint32 ttype = 2;
  private int ttype_;
  public boolean hasTtype() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getTtype() {
    return ttype_;
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder setTtype(int value) {
    bitField0_ |= 0x00000002;
    ttype_ = value;
    onChanged();
    return this;
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder clearTtype() {
    bitField0_ = (bitField0_ & ~0x00000002);
    ttype_ = 0;
    onChanged();
    return this;
  }

}
