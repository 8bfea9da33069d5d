/*
 * Immutable-style protobuf message with one repeated unsigned 32-bit field, tableIds (field number
 * 1), built and parsed through its Builder. Each parseFrom and parseDelimitedFrom variant creates
 * a fresh builder, merges the input and finishes with buildParsed. The descriptor and reflection
 * accessor table come from static fields in GetTablesInfo, which its static initializer fills.
 * Results of getSerializedSize and isInitialized are cached in memo fields on first call.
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
import java.util.Collections;
import java.util.List;

public final class GetTablesInfo$getTablesInfoRequest$parameter extends GeneratedMessage implements GetTablesInfo$getTablesInfoRequest$parameterOrBuilder {
    /**
     * The field initializer runs before the static block below, so defaultInstance already exists
     * when initFields gives it an empty list.
     */
    private static final GetTablesInfo$getTablesInfoRequest$parameter defaultInstance = new GetTablesInfo$getTablesInfoRequest$parameter(true);
    public static final int TABLEIDS_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; the cached value stays in use only while tableIds_ and the
     * unknown fields are left unchanged after the first call.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Package-private so the builder class in this package can assign it directly.
     */
    List<Integer> tableIds_;

    static {
        defaultInstance.initFields();
    }

    GetTablesInfo$getTablesInfoRequest$parameter(GetTablesInfo$getTablesInfoRequest$parameter$Builder builder) {
        super(builder);
    }

    /**
     * Skips the builder path; used only for defaultInstance, whose list initFields sets
     * afterwards.
     */
    private GetTablesInfo$getTablesInfoRequest$parameter(boolean noInit) {
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter getDefaultInstance() {
        return defaultInstance;
    }

    public GetTablesInfo$getTablesInfoRequest$parameter getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Static fields in GetTablesInfo are filled when that class initializes, so the first call
     * here triggers that initialization.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return GetTablesInfo.internal_static_Tables_getTablesInfoRequest_parameter_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return GetTablesInfo.internal_static_Tables_getTablesInfoRequest_parameter_fieldAccessorTable;
    }

    public List<Integer> getTableIdsList() {
        return this.tableIds_;
    }

    public int getTableIdsCount() {
        return this.tableIds_.size();
    }

    public int getTableIds(int index) {
        // List.get throws IndexOutOfBoundsException for any index outside 0 to getTableIdsCount()
        // - 1.
        return this.tableIds_.get(index).intValue();
    }

    private void initFields() {
        this.tableIds_ = Collections.emptyList();
    }

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        }
        // The message has no required fields, so the check always succeeds and 1 is stored.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect of filling the size cache; the returned value is not needed
        // here.
        getSerializedSize();
        for (int i = 0; i < this.tableIds_.size(); i++) {
            // Writes each id as its own tag-1 varint entry rather than as a packed block, so an
            // empty list writes nothing for this field.
            output.writeUInt32(1, this.tableIds_.get(i).intValue());
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.tableIds_.size(); i++) {
            size += CodedOutputStream.computeUInt32SizeNoTag(this.tableIds_.get(i).intValue());
        }
        // Adds one tag byte per element, since the field 1 varint tag fits in one byte. Example:
        // ids [5, 300] give 1 + 2 value bytes plus 2 tag bytes, which is 5; a negative int costs 5
        // value bytes.
        size = (0 + size) + (getTableIdsList().size() * 1);
        // Unknown fields kept from parsing are counted so that writeTo emits them again.
        int size2 = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size2;
        return size2;
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(InputStream input) throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseDelimitedFrom(InputStream input) throws IOException {
        GetTablesInfo$getTablesInfoRequest$parameter$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        }
        // Null means mergeDelimitedFrom found the stream already at its end, so no message was
        // read.
        return null;
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        GetTablesInfo$getTablesInfoRequest$parameter$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(CodedInputStream input) throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter$Builder newBuilder() {
        return GetTablesInfo$getTablesInfoRequest$parameter$Builder.create();
    }

    public GetTablesInfo$getTablesInfoRequest$parameter$Builder newBuilderForType() {
        return newBuilder();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter$Builder newBuilder(GetTablesInfo$getTablesInfoRequest$parameter prototype) {
        // The new builder starts with a copy of the prototype's field values.
        return newBuilder().mergeFrom(prototype);
    }

    public GetTablesInfo$getTablesInfoRequest$parameter$Builder toBuilder() {
        return newBuilder(this);
    }

    protected GetTablesInfo$getTablesInfoRequest$parameter$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Passes the parent so that this builder can work as a nested builder inside a parent
        // message's builder.
        return new GetTablesInfo$getTablesInfoRequest$parameter$Builder(parent);
    }
}
