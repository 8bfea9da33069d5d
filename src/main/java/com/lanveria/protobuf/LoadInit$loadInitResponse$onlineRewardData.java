/*
 * Holds three unsigned-integer fields, result, money and remainTime (field numbers 1, 2 and 3),
 * and converts them to and from protobuf wire bytes. Every static parse method starts a fresh
 * builder with newBuilder, merges the input into it, then finishes with buildParsed. Presence of
 * each field is tracked in bitField0_. getSerializedSize and writeTo both read those bits, so only
 * fields whose bit is set reach the wire. The byte size is computed once and cached; writeTo fills
 * that cache before it writes.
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

public final class LoadInit$loadInitResponse$onlineRewardData extends GeneratedMessage implements LoadInit$loadInitResponse$onlineRewardDataOrBuilder {
    public static final int MONEY_FIELD_NUMBER = 2;
    public static final int REMAINTIME_FIELD_NUMBER = 3;
    public static final int RESULT_FIELD_NUMBER = 1;
    /**
     * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType. It is
     * built with the no-builder constructor and zeroed by the static block below, so its
     * bitField0_ stays 0 and none of the three fields reports as present.
     */
    private static final LoadInit$loadInitResponse$onlineRewardData defaultInstance = new LoadInit$loadInitResponse$onlineRewardData(true);
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 marks result, 2 marks money, 4 marks remainTime. A value held in a field
     * whose bit is clear is not reported by its has method and is not serialized.
     */
    int bitField0_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize: -1 means not yet computed, otherwise the byte count.
     */
    private int memoizedSerializedSize = -1;
    int money_;
    int remainTime_;
    int result_;

    static {
        defaultInstance.initFields();
    }

    LoadInit$loadInitResponse$onlineRewardData(LoadInit$loadInitResponse$onlineRewardData$Builder builder) {
        super(builder);
    }

    /**
     * Used only for defaultInstance: it bypasses the builder so the static block can set the
     * fields through initFields.
     */
    private LoadInit$loadInitResponse$onlineRewardData(boolean noInit) {
    }

    public static LoadInit$loadInitResponse$onlineRewardData getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return LoadInit.internal_static_System_loadInitResponse_onlineRewardData_descriptor;
    }

    private void initFields() {
        this.result_ = 0;
        this.money_ = 0;
        this.remainTime_ = 0;
    }

    public static LoadInit$loadInitResponse$onlineRewardData$Builder newBuilder() {
        return LoadInit$loadInitResponse$onlineRewardData$Builder.create();
    }

    public static LoadInit$loadInitResponse$onlineRewardData$Builder newBuilder(LoadInit$loadInitResponse$onlineRewardData prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Reads one length-prefixed message, so several messages can share one stream. Returns null
     * instead of throwing when mergeDelimitedFrom reports that no message was read, as happens
     * when the stream is already at its end.
     */
    public static LoadInit$loadInitResponse$onlineRewardData parseDelimitedFrom(InputStream input) throws IOException {
        LoadInit$loadInitResponse$onlineRewardData$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static LoadInit$loadInitResponse$onlineRewardData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        LoadInit$loadInitResponse$onlineRewardData$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static LoadInit$loadInitResponse$onlineRewardData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static LoadInit$loadInitResponse$onlineRewardData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static LoadInit$loadInitResponse$onlineRewardData parseFrom(CodedInputStream input) throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static LoadInit$loadInitResponse$onlineRewardData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static LoadInit$loadInitResponse$onlineRewardData parseFrom(InputStream input) throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static LoadInit$loadInitResponse$onlineRewardData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static LoadInit$loadInitResponse$onlineRewardData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static LoadInit$loadInitResponse$onlineRewardData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public LoadInit$loadInitResponse$onlineRewardData getDefaultInstanceForType() {
        return defaultInstance;
    }

    public int getMoney() {
        return this.money_;
    }

    public int getRemainTime() {
        return this.remainTime_;
    }

    public int getResult() {
        return this.result_;
    }

    /**
     * Adds a one-byte tag plus a varint for each present field, then the unknown fields, and
     * caches the total. Example: result=1, money=300 and remainTime=0, all present, give 2 + 3 + 2
     * = 7 bytes before unknown fields, because 300 needs two varint bytes. A negative int is
     * treated as a large unsigned value and takes 5 varint bytes.
     */
    public int getSerializedSize() {
        int size = 0;
        int size2 = this.memoizedSerializedSize;
        if (size2 != -1) {
            return size2;
        }
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeUInt32Size(1, this.result_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeUInt32Size(2, this.money_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeUInt32Size(3, this.remainTime_);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public boolean hasMoney() {
        return (this.bitField0_ & 2) == 2;
    }

    public boolean hasRemainTime() {
        return (this.bitField0_ & 4) == 4;
    }

    public boolean hasResult() {
        return (this.bitField0_ & 1) == 1;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return LoadInit.internal_static_System_loadInitResponse_onlineRewardData_fieldAccessorTable;
    }

    /**
     * No field is checked here. The first call stores 1 and later calls return that cached value,
     * so the answer is always true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            boolean z;
            if (isInitialized == 1) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public LoadInit$loadInitResponse$onlineRewardData$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a builder tied to a parent builder, which it notifies of changes when this message
     * is edited as a nested field.
     */
    protected LoadInit$loadInitResponse$onlineRewardData$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new LoadInit$loadInitResponse$onlineRewardData$Builder(parent);
    }

    public LoadInit$loadInitResponse$onlineRewardData$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Delegates to GeneratedMessage so Java serialization writes the replacement object the
     * superclass supplies instead of this instance's fields.
     */
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Calls getSerializedSize first so the size is cached before any bytes go out. Present fields
     * are then written in field-number order 1, 2, 3, followed by the unknown fields, which
     * matches the count getSerializedSize reports.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeUInt32(1, this.result_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeUInt32(2, this.money_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeUInt32(3, this.remainTime_);
        }
        getUnknownFields().writeTo(output);
    }
}
