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
 * Builder for {@code Tables.getMatchZoneTablesRequest.parameter}: the message's newBuilder(), toBuilder() and parseFrom
 * methods go through it.
 */
public final class GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder extends
    GeneratedMessage.Builder<GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder>
   implements GetMatchZoneTables$getMatchZoneTablesRequest$parameterOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesRequest_parameter_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesRequest_parameter_fieldAccessorTable;
  }

  // Construct using GetMatchZoneTables$getMatchZoneTablesRequest$parameter.newBuilder()
  private GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder() {
  }

  // The parent is a GeneratedMessage.BuilderParent, a type only GeneratedMessage subclasses can name
  GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder(Object parent) {
    super(BuilderParents.of(parent));
  }

  static GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder create() {
    return new GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder();
  }

  public GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder clear() {
    super.clear();
    ttype_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return GetMatchZoneTables$getMatchZoneTablesRequest$parameter.getDescriptor();
  }

  public GetMatchZoneTables$getMatchZoneTablesRequest$parameter getDefaultInstanceForType() {
    return GetMatchZoneTables$getMatchZoneTablesRequest$parameter.getDefaultInstance();
  }

  public GetMatchZoneTables$getMatchZoneTablesRequest$parameter build() {
    GetMatchZoneTables$getMatchZoneTablesRequest$parameter result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  GetMatchZoneTables$getMatchZoneTablesRequest$parameter buildParsed()
      throws InvalidProtocolBufferException {
    GetMatchZoneTables$getMatchZoneTablesRequest$parameter result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public GetMatchZoneTables$getMatchZoneTablesRequest$parameter buildPartial() {
    GetMatchZoneTables$getMatchZoneTablesRequest$parameter result = new GetMatchZoneTables$getMatchZoneTablesRequest$parameter(this);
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

  public GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder mergeFrom(Message other) {
    if (other instanceof GetMatchZoneTables$getMatchZoneTablesRequest$parameter) {
      return mergeFrom((GetMatchZoneTables$getMatchZoneTablesRequest$parameter)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder mergeFrom(GetMatchZoneTables$getMatchZoneTablesRequest$parameter other) {
    if (other == GetMatchZoneTables$getMatchZoneTablesRequest$parameter.getDefaultInstance()) return this;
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

  public GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder mergeFrom(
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
  public GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder setTtype(int value) {
    bitField0_ |= 0x00000001;
    ttype_ = value;
    onChanged();
    return this;
  }
  public GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder clearTtype() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ttype_ = 0;
    onChanged();
    return this;
  }

}
