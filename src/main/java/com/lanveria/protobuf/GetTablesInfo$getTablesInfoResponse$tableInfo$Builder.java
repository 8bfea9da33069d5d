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
 * Builder for {@code Tables.getTablesInfoResponse.tableInfo}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class GetTablesInfo$getTablesInfoResponse$tableInfo$Builder extends
    GeneratedMessage.Builder<GetTablesInfo$getTablesInfoResponse$tableInfo$Builder>
   implements GetTablesInfo$getTablesInfoResponse$tableInfoOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetTablesInfo.internal_static_Tables_getTablesInfoResponse_tableInfo_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetTablesInfo.internal_static_Tables_getTablesInfoResponse_tableInfo_fieldAccessorTable;
  }

  // Construct using GetTablesInfo$getTablesInfoResponse$tableInfo.newBuilder()
  private GetTablesInfo$getTablesInfoResponse$tableInfo$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  GetTablesInfo$getTablesInfoResponse$tableInfo$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static GetTablesInfo$getTablesInfoResponse$tableInfo$Builder create() {
    return new GetTablesInfo$getTablesInfoResponse$tableInfo$Builder();
  }

  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder clear() {
    super.clear();
    tid_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    tviewers_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    name_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    totalSeats_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    tbuymin_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000010);
    tbuymax_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000020);
    ttype_ = 0;
    bitField0_ = (bitField0_ & ~0x00000040);
    tablemoney_ = 0;
    bitField0_ = (bitField0_ & ~0x00000080);
    servicecharges_ = 0;
    bitField0_ = (bitField0_ & ~0x00000100);
    return this;
  }

  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return GetTablesInfo$getTablesInfoResponse$tableInfo.getDescriptor();
  }

  public GetTablesInfo$getTablesInfoResponse$tableInfo getDefaultInstanceForType() {
    return GetTablesInfo$getTablesInfoResponse$tableInfo.getDefaultInstance();
  }

  public GetTablesInfo$getTablesInfoResponse$tableInfo build() {
    GetTablesInfo$getTablesInfoResponse$tableInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  GetTablesInfo$getTablesInfoResponse$tableInfo buildParsed()
      throws InvalidProtocolBufferException {
    GetTablesInfo$getTablesInfoResponse$tableInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public GetTablesInfo$getTablesInfoResponse$tableInfo buildPartial() {
    GetTablesInfo$getTablesInfoResponse$tableInfo result = new GetTablesInfo$getTablesInfoResponse$tableInfo(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.tid_ = tid_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.tviewers_ = tviewers_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.totalSeats_ = totalSeats_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.tbuymin_ = tbuymin_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.tbuymax_ = tbuymax_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.ttype_ = ttype_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.tablemoney_ = tablemoney_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.servicecharges_ = servicecharges_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder mergeFrom(Message other) {
    if (other instanceof GetTablesInfo$getTablesInfoResponse$tableInfo) {
      return mergeFrom((GetTablesInfo$getTablesInfoResponse$tableInfo)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder mergeFrom(GetTablesInfo$getTablesInfoResponse$tableInfo other) {
    if (other == GetTablesInfo$getTablesInfoResponse$tableInfo.getDefaultInstance()) return this;
    if (other.hasTid()) {
      setTid(other.getTid());
    }
    if (other.hasTviewers()) {
      setTviewers(other.getTviewers());
    }
    if (other.hasName()) {
      setName(other.getName());
    }
    if (other.hasTotalSeats()) {
      setTotalSeats(other.getTotalSeats());
    }
    if (other.hasTbuymin()) {
      setTbuymin(other.getTbuymin());
    }
    if (other.hasTbuymax()) {
      setTbuymax(other.getTbuymax());
    }
    if (other.hasTtype()) {
      setTtype(other.getTtype());
    }
    if (other.hasTablemoney()) {
      setTablemoney(other.getTablemoney());
    }
    if (other.hasServicecharges()) {
      setServicecharges(other.getServicecharges());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasTid()) {
      return false;
    }
    if (!hasTviewers()) {
      return false;
    }
    if (!hasName()) {
      return false;
    }
    if (!hasTotalSeats()) {
      return false;
    }
    if (!hasTbuymin()) {
      return false;
    }
    if (!hasTbuymax()) {
      return false;
    }
    if (!hasTtype()) {
      return false;
    }
    return true;
  }

  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder mergeFrom(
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
          tid_ = input.readUInt32();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          tviewers_ = input.readUInt32();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          name_ = input.readBytes();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          totalSeats_ = input.readUInt32();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          tbuymin_ = input.readUInt64();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000020;
          tbuymax_ = input.readUInt64();
          break;
        }
        case 56: {
          bitField0_ |= 0x00000040;
          ttype_ = input.readUInt32();
          break;
        }
        case 64: {
          bitField0_ |= 0x00000080;
          tablemoney_ = input.readUInt32();
          break;
        }
        case 72: {
          bitField0_ |= 0x00000100;
          servicecharges_ = input.readUInt32();
          break;
        }
      }
    }
  }

  private int bitField0_;

  // required uint32 tid = 1;
  private int tid_;
  public boolean hasTid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getTid() {
    return tid_;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder setTid(int value) {
    bitField0_ |= 0x00000001;
    tid_ = value;
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder clearTid() {
    bitField0_ = (bitField0_ & ~0x00000001);
    tid_ = 0;
    onChanged();
    return this;
  }

  // required uint32 tviewers = 2;
  private int tviewers_;
  public boolean hasTviewers() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getTviewers() {
    return tviewers_;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder setTviewers(int value) {
    bitField0_ |= 0x00000002;
    tviewers_ = value;
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder clearTviewers() {
    bitField0_ = (bitField0_ & ~0x00000002);
    tviewers_ = 0;
    onChanged();
    return this;
  }

  // required string name = 3;
  private Object name_ = "";
  public boolean hasName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getName() {
    Object ref = name_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      name_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    name_ = value;
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000004);
    name_ = GetTablesInfo$getTablesInfoResponse$tableInfo.getDefaultInstance().getName();
    onChanged();
    return this;
  }

  // required uint32 totalSeats = 4;
  private int totalSeats_;
  public boolean hasTotalSeats() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getTotalSeats() {
    return totalSeats_;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder setTotalSeats(int value) {
    bitField0_ |= 0x00000008;
    totalSeats_ = value;
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder clearTotalSeats() {
    bitField0_ = (bitField0_ & ~0x00000008);
    totalSeats_ = 0;
    onChanged();
    return this;
  }

  // required uint64 tbuymin = 5;
  private long tbuymin_;
  public boolean hasTbuymin() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public long getTbuymin() {
    return tbuymin_;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder setTbuymin(long value) {
    bitField0_ |= 0x00000010;
    tbuymin_ = value;
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder clearTbuymin() {
    bitField0_ = (bitField0_ & ~0x00000010);
    tbuymin_ = 0L;
    onChanged();
    return this;
  }

  // required uint64 tbuymax = 6;
  private long tbuymax_;
  public boolean hasTbuymax() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public long getTbuymax() {
    return tbuymax_;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder setTbuymax(long value) {
    bitField0_ |= 0x00000020;
    tbuymax_ = value;
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder clearTbuymax() {
    bitField0_ = (bitField0_ & ~0x00000020);
    tbuymax_ = 0L;
    onChanged();
    return this;
  }

  // required uint32 ttype = 7;
  private int ttype_;
  public boolean hasTtype() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public int getTtype() {
    return ttype_;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder setTtype(int value) {
    bitField0_ |= 0x00000040;
    ttype_ = value;
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder clearTtype() {
    bitField0_ = (bitField0_ & ~0x00000040);
    ttype_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 tablemoney = 8;
  private int tablemoney_;
  public boolean hasTablemoney() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public int getTablemoney() {
    return tablemoney_;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder setTablemoney(int value) {
    bitField0_ |= 0x00000080;
    tablemoney_ = value;
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder clearTablemoney() {
    bitField0_ = (bitField0_ & ~0x00000080);
    tablemoney_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 servicecharges = 9;
  private int servicecharges_;
  public boolean hasServicecharges() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public int getServicecharges() {
    return servicecharges_;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder setServicecharges(int value) {
    bitField0_ |= 0x00000100;
    servicecharges_ = value;
    onChanged();
    return this;
  }
  public GetTablesInfo$getTablesInfoResponse$tableInfo$Builder clearServicecharges() {
    bitField0_ = (bitField0_ & ~0x00000100);
    servicecharges_ = 0;
    onChanged();
    return this;
  }

}
