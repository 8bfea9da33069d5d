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
 * Builder for {@code Tables.getGameZoneTablesRequest.parameter}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder extends
    GeneratedMessage.Builder<GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder>
   implements GetGameZoneTables$getGameZoneTablesRequest$parameterOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_parameter_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_parameter_fieldAccessorTable;
  }

  // Construct using GetGameZoneTables$getGameZoneTablesRequest$parameter.newBuilder()
  private GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder create() {
    return new GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder();
  }

  public GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder clear() {
    super.clear();
    ttype_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return GetGameZoneTables$getGameZoneTablesRequest$parameter.getDescriptor();
  }

  public GetGameZoneTables$getGameZoneTablesRequest$parameter getDefaultInstanceForType() {
    return GetGameZoneTables$getGameZoneTablesRequest$parameter.getDefaultInstance();
  }

  public GetGameZoneTables$getGameZoneTablesRequest$parameter build() {
    GetGameZoneTables$getGameZoneTablesRequest$parameter result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  GetGameZoneTables$getGameZoneTablesRequest$parameter buildParsed()
      throws InvalidProtocolBufferException {
    GetGameZoneTables$getGameZoneTablesRequest$parameter result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public GetGameZoneTables$getGameZoneTablesRequest$parameter buildPartial() {
    GetGameZoneTables$getGameZoneTablesRequest$parameter result = new GetGameZoneTables$getGameZoneTablesRequest$parameter(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.ttype_ = ttype_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder mergeFrom(Message other) {
    if (other instanceof GetGameZoneTables$getGameZoneTablesRequest$parameter) {
      return mergeFrom((GetGameZoneTables$getGameZoneTablesRequest$parameter)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder mergeFrom(GetGameZoneTables$getGameZoneTablesRequest$parameter other) {
    if (other == GetGameZoneTables$getGameZoneTablesRequest$parameter.getDefaultInstance()) return this;
    if (other.hasTtype()) {
      setTtype(other.getTtype());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasTtype()) {
      return false;
    }
    return true;
  }

  public GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder mergeFrom(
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
          ttype_ = input.readUInt32();
          break;
        }
      }
    }
  }

  private int bitField0_;

  // required uint32 ttype = 1;
  private int ttype_;
  public boolean hasTtype() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getTtype() {
    return ttype_;
  }
  public GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder setTtype(int value) {
    bitField0_ |= 0x00000001;
    ttype_ = value;
    onChanged();
    return this;
  }
  public GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder clearTtype() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ttype_ = 0;
    onChanged();
    return this;
  }

}
