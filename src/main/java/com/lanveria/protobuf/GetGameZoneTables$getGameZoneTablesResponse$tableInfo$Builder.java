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
 * Builder for {@code Tables.getGameZoneTablesResponse.tableInfo}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder extends
    GeneratedMessage.Builder<GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder>
   implements GetGameZoneTables$getGameZoneTablesResponse$tableInfoOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_tableInfo_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_tableInfo_fieldAccessorTable;
  }

  // Construct using GetGameZoneTables$getGameZoneTablesResponse$tableInfo.newBuilder()
  private GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder create() {
    return new GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder();
  }

  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder clear() {
    super.clear();
    tid_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    tplayernow_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    tviewers_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    tblindmin_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    emptySeats_ = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    ttype_ = 0;
    bitField0_ = (bitField0_ & ~0x00000020);
    extra_ = "";
    bitField0_ = (bitField0_ & ~0x00000040);
    return this;
  }

  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return GetGameZoneTables$getGameZoneTablesResponse$tableInfo.getDescriptor();
  }

  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo getDefaultInstanceForType() {
    return GetGameZoneTables$getGameZoneTablesResponse$tableInfo.getDefaultInstance();
  }

  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo build() {
    GetGameZoneTables$getGameZoneTablesResponse$tableInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  GetGameZoneTables$getGameZoneTablesResponse$tableInfo buildParsed()
      throws InvalidProtocolBufferException {
    GetGameZoneTables$getGameZoneTablesResponse$tableInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo buildPartial() {
    GetGameZoneTables$getGameZoneTablesResponse$tableInfo result = new GetGameZoneTables$getGameZoneTablesResponse$tableInfo(this);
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
    result.tviewers_ = tviewers_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.tblindmin_ = tblindmin_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.emptySeats_ = emptySeats_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.ttype_ = ttype_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.extra_ = extra_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder mergeFrom(Message other) {
    if (other instanceof GetGameZoneTables$getGameZoneTablesResponse$tableInfo) {
      return mergeFrom((GetGameZoneTables$getGameZoneTablesResponse$tableInfo)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder mergeFrom(GetGameZoneTables$getGameZoneTablesResponse$tableInfo other) {
    if (other == GetGameZoneTables$getGameZoneTablesResponse$tableInfo.getDefaultInstance()) return this;
    if (other.hasTid()) {
      setTid(other.getTid());
    }
    if (other.hasTplayernow()) {
      setTplayernow(other.getTplayernow());
    }
    if (other.hasTviewers()) {
      setTviewers(other.getTviewers());
    }
    if (other.hasTblindmin()) {
      setTblindmin(other.getTblindmin());
    }
    if (other.hasEmptySeats()) {
      setEmptySeats(other.getEmptySeats());
    }
    if (other.hasTtype()) {
      setTtype(other.getTtype());
    }
    if (other.hasExtra()) {
      setExtra(other.getExtra());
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
    if (!hasTviewers()) {
      return false;
    }
    if (!hasTblindmin()) {
      return false;
    }
    if (!hasEmptySeats()) {
      return false;
    }
    return true;
  }

  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder mergeFrom(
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
          tviewers_ = input.readUInt32();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          tblindmin_ = input.readUInt32();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          emptySeats_ = input.readUInt32();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000020;
          ttype_ = input.readUInt32();
          break;
        }
        case 58: {
          bitField0_ |= 0x00000040;
          extra_ = input.readBytes();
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
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder setTid(int value) {
    bitField0_ |= 0x00000001;
    tid_ = value;
    onChanged();
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder clearTid() {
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
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder setTplayernow(int value) {
    bitField0_ |= 0x00000002;
    tplayernow_ = value;
    onChanged();
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder clearTplayernow() {
    bitField0_ = (bitField0_ & ~0x00000002);
    tplayernow_ = 0;
    onChanged();
    return this;
  }

  // required uint32 tviewers = 3;
  private int tviewers_;
  public boolean hasTviewers() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getTviewers() {
    return tviewers_;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder setTviewers(int value) {
    bitField0_ |= 0x00000004;
    tviewers_ = value;
    onChanged();
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder clearTviewers() {
    bitField0_ = (bitField0_ & ~0x00000004);
    tviewers_ = 0;
    onChanged();
    return this;
  }

  // required uint32 tblindmin = 4;
  private int tblindmin_;
  public boolean hasTblindmin() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getTblindmin() {
    return tblindmin_;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder setTblindmin(int value) {
    bitField0_ |= 0x00000008;
    tblindmin_ = value;
    onChanged();
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder clearTblindmin() {
    bitField0_ = (bitField0_ & ~0x00000008);
    tblindmin_ = 0;
    onChanged();
    return this;
  }

  // required uint32 emptySeats = 5;
  private int emptySeats_;
  public boolean hasEmptySeats() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getEmptySeats() {
    return emptySeats_;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder setEmptySeats(int value) {
    bitField0_ |= 0x00000010;
    emptySeats_ = value;
    onChanged();
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder clearEmptySeats() {
    bitField0_ = (bitField0_ & ~0x00000010);
    emptySeats_ = 0;
    onChanged();
    return this;
  }

  // optional uint32 ttype = 6;
  private int ttype_;
  public boolean hasTtype() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getTtype() {
    return ttype_;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder setTtype(int value) {
    bitField0_ |= 0x00000020;
    ttype_ = value;
    onChanged();
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder clearTtype() {
    bitField0_ = (bitField0_ & ~0x00000020);
    ttype_ = 0;
    onChanged();
    return this;
  }

  // optional string extra = 7;
  private Object extra_ = "";
  public boolean hasExtra() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getExtra() {
    Object ref = extra_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      extra_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder setExtra(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    extra_ = value;
    onChanged();
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder clearExtra() {
    bitField0_ = (bitField0_ & ~0x00000040);
    extra_ = GetGameZoneTables$getGameZoneTablesResponse$tableInfo.getDefaultInstance().getExtra();
    onChanged();
    return this;
  }

}
