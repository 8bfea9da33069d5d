/*
 * Holds an immutable protobuf response message with an optional unsigned 32-bit result (field 1)
 * and a repeated list of GetTablesInfo$getTablesInfoResponse$tableInfo messages, aTables (field
 * 2), and converts it to and from the wire format. Only result has a presence bit in bitField0_,
 * and the list has only its length. Every parse method runs through a fresh builder's mergeFrom
 * and buildParsed. isInitialized and getSerializedSize cache their first answer, so the message
 * must not change once built.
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
import java.util.Collections;
import java.util.List;

public final class GetTablesInfo$getTablesInfoResponse$results extends
        GeneratedMessage
        implements GetTablesInfo$getTablesInfoResponse$resultsOrBuilder {
    // Use GetTablesInfo$getTablesInfoResponse$results.newBuilder() to construct.
    GetTablesInfo$getTablesInfoResponse$results(GetTablesInfo$getTablesInfoResponse$results$Builder builder) {
        super(builder);
    }

    /**
     * Used only for the shared default instance; aTables_ stays null until the static block runs
     * initFields.
     */
    private GetTablesInfo$getTablesInfoResponse$results(boolean noInit) {
    }

    private static final GetTablesInfo$getTablesInfoResponse$results defaultInstance = new GetTablesInfo$getTablesInfoResponse$results(true);

    static {
        // aTables_ becomes Collections.emptyList(), which is immutable, so the default instance
        // reports zero tables and rejects additions.
        defaultInstance.initFields();
    }

    public static GetTablesInfo$getTablesInfoResponse$results getDefaultInstance() {
        return defaultInstance;
    }

    public GetTablesInfo$getTablesInfoResponse$results getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Only bit 0x1 is used, for result; aTables has no presence bit.
     */
    int bitField0_;

    // optional uint32 result = 1;
    public static final int RESULT_FIELD_NUMBER = 1;
    int result_;

    public boolean hasResult() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * The uint32 is held in a Java int, so values above 2147483647 read as negative, e.g.
     * 4294967295 returns -1; 0 comes back when unset, so use hasResult to tell unset from a stored
     * 0.
     */
    public int getResult() {
        return result_;
    }

    // repeated tableInfo aTables = 2;
    public static final int ATABLES_FIELD_NUMBER = 2;
    /**
     * Set to a list by initFields, so it is not null in the default instance; entries keep their
     * wire order.
     */
    List<GetTablesInfo$getTablesInfoResponse$tableInfo> aTables_;

    public List<GetTablesInfo$getTablesInfoResponse$tableInfo> getATablesList() {
        return aTables_;
    }

    public List<? extends GetTablesInfo$getTablesInfoResponse$tableInfoOrBuilder>
    getATablesOrBuilderList() {
        // Returns the same list as getATablesList, widened to the read-only view type.
        return aTables_;
    }

    public int getATablesCount() {
        return aTables_.size();
    }

    public GetTablesInfo$getTablesInfoResponse$tableInfo getATables(int index) {
        // Index must lie between 0 and getATablesCount() - 1, or List.get throws
        // IndexOutOfBoundsException.
        return aTables_.get(index);
    }

    public GetTablesInfo$getTablesInfoResponse$tableInfoOrBuilder getATablesOrBuilder(
            int index) {
        return aTables_.get(index);
    }

    private void initFields() {
        result_ = 0;
        aTables_ = Collections.emptyList();
    }

    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // With no required fields of its own, the message is initialized just when every table is;
        // an empty list passes.
        for (int i = 0; i < getATablesCount(); i++) {
            if (!getATables(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        // result is written whenever its bit is set, even if its value is 0, so an explicit 0
        // survives a round trip.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, result_);
        }
        // Each table gets its own tag-2 entry, in list order, so a reader rebuilds the list in the
        // same order.
        for (int i = 0; i < aTables_.size(); i++) {
            output.writeMessage(2, aTables_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // One tag byte plus the varint: result 300 costs 1 + 2 = 3 bytes, while a negative int
            // (a uint32 above 2147483647) costs 1 + 5 = 6.
            size += CodedOutputStream
                    .computeUInt32Size(1, result_);
        }
        for (int i = 0; i < aTables_.size(); i++) {
            // Each table adds a tag, a length prefix and its body: a 20-byte table adds 1 + 1 + 20
            // = 22, and an empty list adds nothing.
            size += CodedOutputStream
                    .computeMessageSize(2, aTables_.get(i));
        }
        // Unknown fields kept from parsing count too, since writeTo writes them after the known
        // fields.
        size += getUnknownFields().getSerializedSize();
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

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(InputStream input)
            throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseDelimitedFrom(InputStream input)
            throws IOException {
        GetTablesInfo$getTablesInfoResponse$results$Builder builder = newBuilder();
        // Reads a varint length prefix and then that many bytes; when mergeDelimitedFrom returns
        // false, as at a clean end of stream, the caller gets null.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        GetTablesInfo$getTablesInfoResponse$results$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(CodedInputStream input)
            throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static GetTablesInfo$getTablesInfoResponse$results$Builder newBuilder() {
        return GetTablesInfo$getTablesInfoResponse$results$Builder.create();
    }

    public GetTablesInfo$getTablesInfoResponse$results$Builder newBuilderForType() {
        return newBuilder();
    }

    public static GetTablesInfo$getTablesInfoResponse$results$Builder newBuilder(GetTablesInfo$getTablesInfoResponse$results prototype) {
        // Starts a builder holding prototype's result and tables through mergeFrom; toBuilder uses
        // this with the current message.
        return newBuilder().mergeFrom(prototype);
    }

    public GetTablesInfo$getTablesInfoResponse$results$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected GetTablesInfo$getTablesInfoResponse$results$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Makes a builder tied to a parent builder, which the protobuf runtime uses when this
        // message is edited as a nested field.
        GetTablesInfo$getTablesInfoResponse$results$Builder builder = new GetTablesInfo$getTablesInfoResponse$results$Builder(parent);
        return builder;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // The descriptor and the accessor table in GetTablesInfo back reflective field access such
        // as getField and getRepeatedField.
        return GetTablesInfo.internal_static_Tables_getTablesInfoResponse_results_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return GetTablesInfo.internal_static_Tables_getTablesInfoResponse_results_fieldAccessorTable;
    }

}
