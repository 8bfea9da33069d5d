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
 * Builder for {@code Tables.getGameZoneTablesResponse.results}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class GetGameZoneTables$getGameZoneTablesResponse$results$Builder extends
    GeneratedMessage.Builder<GetGameZoneTables$getGameZoneTablesResponse$results$Builder>
   implements GetGameZoneTables$getGameZoneTablesResponse$resultsOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_results_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_results_fieldAccessorTable;
  }

  // Construct using GetGameZoneTables$getGameZoneTablesResponse$results.newBuilder()
  private GetGameZoneTables$getGameZoneTablesResponse$results$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  GetGameZoneTables$getGameZoneTablesResponse$results$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static GetGameZoneTables$getGameZoneTablesResponse$results$Builder create() {
    return new GetGameZoneTables$getGameZoneTablesResponse$results$Builder();
  }

  public GetGameZoneTables$getGameZoneTablesResponse$results$Builder clear() {
    super.clear();
    list_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    ttype_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public GetGameZoneTables$getGameZoneTablesResponse$results$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return GetGameZoneTables$getGameZoneTablesResponse$results.getDescriptor();
  }

  public GetGameZoneTables$getGameZoneTablesResponse$results getDefaultInstanceForType() {
    return GetGameZoneTables$getGameZoneTablesResponse$results.getDefaultInstance();
  }

  public GetGameZoneTables$getGameZoneTablesResponse$results build() {
    GetGameZoneTables$getGameZoneTablesResponse$results result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  GetGameZoneTables$getGameZoneTablesResponse$results buildParsed()
      throws InvalidProtocolBufferException {
    GetGameZoneTables$getGameZoneTablesResponse$results result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public GetGameZoneTables$getGameZoneTablesResponse$results buildPartial() {
    GetGameZoneTables$getGameZoneTablesResponse$results result = new GetGameZoneTables$getGameZoneTablesResponse$results(this);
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

  public GetGameZoneTables$getGameZoneTablesResponse$results$Builder mergeFrom(Message other) {
    if (other instanceof GetGameZoneTables$getGameZoneTablesResponse$results) {
      return mergeFrom((GetGameZoneTables$getGameZoneTablesResponse$results)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public GetGameZoneTables$getGameZoneTablesResponse$results$Builder mergeFrom(GetGameZoneTables$getGameZoneTablesResponse$results other) {
    if (other == GetGameZoneTables$getGameZoneTablesResponse$results.getDefaultInstance()) return this;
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

  public GetGameZoneTables$getGameZoneTablesResponse$results$Builder mergeFrom(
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
          GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder subBuilder = GetGameZoneTables$getGameZoneTablesResponse$tableInfo.newBuilder();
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

  // repeated .Tables.getGameZoneTablesResponse.tableInfo list = 1;
  private List<GetGameZoneTables$getGameZoneTablesResponse$tableInfo> list_ =
    Collections.emptyList();
  private void ensureListIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      list_ = new ArrayList<GetGameZoneTables$getGameZoneTablesResponse$tableInfo>(list_);
      bitField0_ |= 0x00000001;
    }
  }
  public List<GetGameZoneTables$getGameZoneTablesResponse$tableInfo> getListList() {
    return Collections.unmodifiableList(list_);
  }
  public int getListCount() {
    return list_.size();
  }
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo getList(int index) {
    return list_.get(index);
  }
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfoOrBuilder getListOrBuilder(int index) {
    return list_.get(index);
  }
  public List<? extends GetGameZoneTables$getGameZoneTablesResponse$tableInfoOrBuilder>
      getListOrBuilderList() {
    return Collections.unmodifiableList(list_);
  }
  public GetGameZoneTables$getGameZoneTablesResponse$results$Builder setList(
      int index, GetGameZoneTables$getGameZoneTablesResponse$tableInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureListIsMutable();
    list_.set(index, value);
    onChanged();
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$results$Builder addList(GetGameZoneTables$getGameZoneTablesResponse$tableInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureListIsMutable();
    list_.add(value);
    onChanged();
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$results$Builder addList(
      GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder builderForValue) {
    ensureListIsMutable();
    list_.add(builderForValue.build());
    onChanged();
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$results$Builder addAllList(
      Iterable<? extends GetGameZoneTables$getGameZoneTablesResponse$tableInfo> values) {
    ensureListIsMutable();
    super.addAll(values, list_);
    onChanged();
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$results$Builder clearList() {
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
  public GetGameZoneTables$getGameZoneTablesResponse$results$Builder setTtype(int value) {
    bitField0_ |= 0x00000002;
    ttype_ = value;
    onChanged();
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$results$Builder clearTtype() {
    bitField0_ = (bitField0_ & ~0x00000002);
    ttype_ = 0;
    onChanged();
    return this;
  }

}
