/*
 * Holds an immutable protobuf request message with two nested message fields, header (field 1) and
 * param (field 2), and converts it to and from the wire format. Each field's presence is one bit
 * of bitField0_, and the getters return the stored object whatever that bit says. Every parse
 * method makes a fresh builder, which reads the bytes with mergeFrom and produces the message with
 * buildParsed. isInitialized and getSerializedSize compute their answer once and cache it, so the
 * message must not change after it is built.
 */
package com.lanveria.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class GetTablesInfo$getTablesInfoRequest extends
        GeneratedMessage
        implements GetTablesInfo$getTablesInfoRequestOrBuilder {
    // Use GetTablesInfo$getTablesInfoRequest.newBuilder() to construct.
    GetTablesInfo$getTablesInfoRequest(GetTablesInfo$getTablesInfoRequest$Builder builder) {
        super(builder);
    }

    /**
     * Used only for the shared default instance; it skips the builder, and the fields stay null
     * until the static block runs initFields.
     */
    private GetTablesInfo$getTablesInfoRequest(boolean noInit) {
    }

    private static final GetTablesInfo$getTablesInfoRequest defaultInstance = new GetTablesInfo$getTablesInfoRequest(true);

    static {
        // Fills the default instance with the nested default messages so its getters return empty
        // messages rather than null; bitField0_ stays 0, so hasHeader and hasParam are false on
        // it.
        defaultInstance.initFields();
    }

    public static GetTablesInfo$getTablesInfoRequest getDefaultInstance() {
        return defaultInstance;
    }

    public GetTablesInfo$getTablesInfoRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Presence bits: 0x1 for header and 0x2 for param; writeTo and getSerializedSize emit a field
     * only when its bit is set.
     */
    int bitField0_;

    // required header = 1;
    public static final int HEADER_FIELD_NUMBER = 1;
    Common$requestHeader header_;

    public boolean hasHeader() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public Common$requestHeader getHeader() {
        return header_;
    }

    public Common$requestHeaderOrBuilder getHeaderOrBuilder() {
        // Returns the same object as getHeader, typed as the read-only view.
        return header_;
    }

    // required param = 2;
    public static final int PARAM_FIELD_NUMBER = 2;
    GetTablesInfo$getTablesInfoRequest$parameter param_;

    public boolean hasParam() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public GetTablesInfo$getTablesInfoRequest$parameter getParam() {
        return param_;
    }

    public GetTablesInfo$getTablesInfoRequest$parameterOrBuilder getParamOrBuilder() {
        return param_;
    }

    private void initFields() {
        header_ = Common$requestHeader.getDefaultInstance();
        param_ = GetTablesInfo$getTablesInfoRequest$parameter.getDefaultInstance();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasHeader()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasParam()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // param only has to be present; of the two nested messages, only header has its own
        // required fields checked.
        if (!getHeader().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the sizes of this message and, through computeMessageSize, of
        // header_ and param_; writeMessage needs those sizes for each length prefix.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, header_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, param_);
        }
        // Unknown fields kept from parsing are written after the known ones, so re-serializing
        // keeps data this class does not recognise.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Each nested field costs a tag byte, a varint length and the body: a 10-byte header
            // adds 1 + 1 + 10 = 12, and a 5-byte param adds 1 + 1 + 5 = 7, giving 19 plus any
            // unknown fields.
            size += CodedOutputStream
                    .computeMessageSize(1, header_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeMessageSize(2, param_);
        }
        size += getUnknownFields().getSerializedSize();
        // Caching is sound only because the fields never change after the message is built.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization goes through the superclass's replacement object instead of this
        // class's fields.
        return super.writeReplace();
    }

    public static GetTablesInfo$getTablesInfoRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // The other parseFrom overloads differ only in input type and in whether an extension
        // registry is passed to mergeFrom.
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest parseFrom(InputStream input)
            throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        GetTablesInfo$getTablesInfoRequest$Builder builder = newBuilder();
        // Reads a varint length prefix and then that many bytes, so several messages can share one
        // stream; when mergeDelimitedFrom returns false, as it does at a clean end of stream, the
        // caller gets null.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    public static GetTablesInfo$getTablesInfoRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        GetTablesInfo$getTablesInfoRequest$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    public static GetTablesInfo$getTablesInfoRequest parseFrom(CodedInputStream input)
            throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest$Builder newBuilder() {
        return GetTablesInfo$getTablesInfoRequest$Builder.create();
    }

    public GetTablesInfo$getTablesInfoRequest$Builder newBuilderForType() {
        return newBuilder();
    }

    public static GetTablesInfo$getTablesInfoRequest$Builder newBuilder(GetTablesInfo$getTablesInfoRequest prototype) {
        // Starts a builder holding prototype's fields through mergeFrom; toBuilder uses this with
        // the current message.
        return newBuilder().mergeFrom(prototype);
    }

    public GetTablesInfo$getTablesInfoRequest$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected GetTablesInfo$getTablesInfoRequest$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Makes a builder tied to a parent builder, which the protobuf runtime uses when this
        // message is edited as a nested field.
        GetTablesInfo$getTablesInfoRequest$Builder builder = new GetTablesInfo$getTablesInfoRequest$Builder(parent);
        return builder;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // The descriptor and the accessor table in GetTablesInfo back reflective field access such
        // as getField and hasField.
        return GetTablesInfo.internal_static_Tables_getTablesInfoRequest_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return GetTablesInfo.internal_static_Tables_getTablesInfoRequest_fieldAccessorTable;
    }


}
