package com.lanveria.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for {@code Tables.getMatchZoneTablesResponse.tableInfo}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder extends
    GeneratedMessage.Builder<GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder>
   implements GetMatchZoneTables$getMatchZoneTablesResponse$tableInfoOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesResponse_tableInfo_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesResponse_tableInfo_fieldAccessorTable;
  }

  // Construct using GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo.newBuilder()
  private GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder create() {
    return new GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder();
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder clear() {
    super.clear();
    tid_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    tplayernow_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    tstatus_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    totalSeats_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo.getDescriptor();
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo getDefaultInstanceForType() {
    return GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo.getDefaultInstance();
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo build() {
    GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo buildParsed()
      throws InvalidProtocolBufferException {
    GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo buildPartial() {
    GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo result = new GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.tid_ = tid_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.tplayernow_ = tplayernow_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.tstatus_ = tstatus_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.totalSeats_ = totalSeats_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder mergeFrom(Message other) {
    if (other instanceof GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo) {
      return mergeFrom((GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder mergeFrom(GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo other) {
    if (other == GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo.getDefaultInstance()) return this;
    if (other.hasTid()) {
      setTid(other.getTid());
    }
    if (other.hasTplayernow()) {
      setTplayernow(other.getTplayernow());
    }
    if (other.hasTstatus()) {
      setTstatus(other.getTstatus());
    }
    if (other.hasTotalSeats()) {
      setTotalSeats(other.getTotalSeats());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasTid()) {
      return false;
    }
    if (!hasTplayernow()) {
      return false;
    }
    if (!hasTstatus()) {
      return false;
    }
    return true;
  }

  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder mergeFrom(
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
          tplayernow_ = input.readUInt32();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          tstatus_ = input.readUInt32();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          totalSeats_ = input.readUInt32();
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
  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder setTid(int value) {
    bitField0_ |= 0x00000001;
    tid_ = value;
    onChanged();
    return this;
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder clearTid() {
    bitField0_ = (bitField0_ & ~0x00000001);
    tid_ = 0;
    onChanged();
    return this;
  }

  // required uint32 tplayernow = 2;
  private int tplayernow_;
  public boolean hasTplayernow() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getTplayernow() {
    return tplayernow_;
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder setTplayernow(int value) {
    bitField0_ |= 0x00000002;
    tplayernow_ = value;
    onChanged();
    return this;
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder clearTplayernow() {
    bitField0_ = (bitField0_ & ~0x00000002);
    tplayernow_ = 0;
    onChanged();
    return this;
  }

  // required uint32 tstatus = 3;
  private int tstatus_;
  public boolean hasTstatus() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getTstatus() {
    return tstatus_;
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder setTstatus(int value) {
    bitField0_ |= 0x00000004;
    tstatus_ = value;
    onChanged();
    return this;
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder clearTstatus() {
    bitField0_ = (bitField0_ & ~0x00000004);
    tstatus_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 totalSeats = 4;
  private int totalSeats_;
  public boolean hasTotalSeats() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getTotalSeats() {
    return totalSeats_;
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder setTotalSeats(int value) {
    bitField0_ |= 0x00000008;
    totalSeats_ = value;
    onChanged();
    return this;
  }
  public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder clearTotalSeats() {
    bitField0_ = (bitField0_ & ~0x00000008);
    totalSeats_ = 0;
    onChanged();
    return this;
  }

}
