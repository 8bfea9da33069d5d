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
 * Builder for {@code Tables.getTablesInfoRequest.parameter}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class GetTablesInfo$getTablesInfoRequest$parameter$Builder extends
    GeneratedMessage.Builder<GetTablesInfo$getTablesInfoRequest$parameter$Builder>
   implements GetTablesInfo$getTablesInfoRequest$parameterOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetTablesInfo.internal_static_Tables_getTablesInfoRequest_parameter_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetTablesInfo.internal_static_Tables_getTablesInfoRequest_parameter_fieldAccessorTable;
  }

  // Construct using GetTablesInfo$getTablesInfoRequest$parameter.newBuilder()
  private GetTablesInfo$getTablesInfoRequest$parameter$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  GetTablesInfo$getTablesInfoRequest$parameter$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static GetTablesInfo$getTablesInfoRequest$parameter$Builder create() {
    return new GetTablesInfo$getTablesInfoRequest$parameter$Builder();
  }

  public GetTablesInfo$getTablesInfoRequest$parameter$Builder clear() {
    super.clear();
    tableIds_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public GetTablesInfo$getTablesInfoRequest$parameter$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return GetTablesInfo$getTablesInfoRequest$parameter.getDescriptor();
  }

  public GetTablesInfo$getTablesInfoRequest$parameter getDefaultInstanceForType() {
    return GetTablesInfo$getTablesInfoRequest$parameter.getDefaultInstance();
  }

  public GetTablesInfo$getTablesInfoRequest$parameter build() {
    GetTablesInfo$getTablesInfoRequest$parameter result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  GetTablesInfo$getTablesInfoRequest$parameter buildParsed()
      throws InvalidProtocolBufferException {
    GetTablesInfo$getTablesInfoRequest$parameter result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public GetTablesInfo$getTablesInfoRequest$parameter buildPartial() {
    GetTablesInfo$getTablesInfoRequest$parameter result = new GetTablesInfo$getTablesInfoRequest$parameter(this);
    int from_bitField0_ = bitField0_;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      tableIds_ = Collections.unmodifiableList(tableIds_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.tableIds_ = tableIds_;
    onBuilt();
    return result;
  }

  public GetTablesInfo$getTablesInfoRequest$parameter$Builder mergeFrom(Message other) {
    if (other instanceof GetTablesInfo$getTablesInfoRequest$parameter) {
      return mergeFrom((GetTablesInfo$getTablesInfoRequest$parameter)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public GetTablesInfo$getTablesInfoRequest$parameter$Builder mergeFrom(GetTablesInfo$getTablesInfoRequest$parameter other) {
    if (other == GetTablesInfo$getTablesInfoRequest$parameter.getDefaultInstance()) return this;
    if (!other.tableIds_.isEmpty()) {
      if (tableIds_.isEmpty()) {
        tableIds_ = other.tableIds_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureTableIdsIsMutable();
        tableIds_.addAll(other.tableIds_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public GetTablesInfo$getTablesInfoRequest$parameter$Builder mergeFrom(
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
          ensureTableIdsIsMutable();
          tableIds_.add(input.readUInt32());
          break;
        }
        case 10: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          while (input.getBytesUntilLimit() > 0) {
            addTableIds(input.readUInt32());
          }
          input.popLimit(limit);
          break;
        }
      }
    }
  }

  private int bitField0_;

  // repeated uint32 tableIds = 1;
  private List<Integer> tableIds_ = Collections.emptyList();
  private void ensureTableIdsIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      tableIds_ = new ArrayList<Integer>(tableIds_);
      bitField0_ |= 0x00000001;
    }
  }
  public List<Integer>
      getTableIdsList() {
    return Collections.unmodifiableList(tableIds_);
  }
  public int getTableIdsCount() {
    return tableIds_.size();
  }
  public int getTableIds(int index) {
    return tableIds_.get(index);
  }
  public GetTablesInfo$getTablesInfoRequest$parameter$Builder setTableIds(
      int index, int value) {
    ensureTableIdsIsMutable();
    tableIds_.set(index, value);
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoRequest$parameter$Builder addTableIds(int value) {
    ensureTableIdsIsMutable();
    tableIds_.add(value);
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoRequest$parameter$Builder addAllTableIds(
      Iterable<? extends Integer> values) {
    ensureTableIdsIsMutable();
    super.addAll(values, tableIds_);
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoRequest$parameter$Builder clearTableIds() {
    tableIds_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }

}
