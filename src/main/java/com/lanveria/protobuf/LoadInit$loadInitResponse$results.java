/*
 * Holds one optional nested userInfo message (field 1) and a repeated list of notice messages
 * (field 2), and converts them to and from protobuf wire bytes. Every static parse method goes
 * through a fresh builder and finishes with buildParsed. Only aUser_ has a presence bit in
 * bitField0_; the notice list counts as present exactly when it is non-empty. getSerializedSize
 * caches its total, and writeTo calls it first so sizes exist before length-prefixed nested
 * messages are written.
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

public final class LoadInit$loadInitResponse$results extends GeneratedMessage implements LoadInit$loadInitResponse$resultsOrBuilder {
    public static final int ANOTICE_FIELD_NUMBER = 2;
    public static final int AUSER_FIELD_NUMBER = 1;
    /**
     * Shared empty result. initFields gives it the userInfo default instance and an empty notice
     * list, so its getters return those values and never null.
     */
    private static final LoadInit$loadInitResponse$results defaultInstance = new LoadInit$loadInitResponse$results(true);
    private static final long serialVersionUID = 0;
    /**
     * Notice entries in wire order. The default instance holds Collections.emptyList(), which
     * rejects modification.
     */
    List<LoadInit$loadInitResponse$notice> aNotice_;
    /**
     * On the default instance this is userInfo's own default, not null. Whether a user was
     * actually set is told by bit 1 of bitField0_, not by this value.
     */
    LoadInit$loadInitResponse$userInfo aUser_;
    /**
     * Bit 1 marks aUser_ as present. The repeated notice field needs no bit.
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

    static {
        defaultInstance.initFields();
    }

    LoadInit$loadInitResponse$results(LoadInit$loadInitResponse$results$Builder builder) {
        super(builder);
    }

    private LoadInit$loadInitResponse$results(boolean noInit) {
    }

    public static LoadInit$loadInitResponse$results getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return LoadInit.internal_static_System_loadInitResponse_results_descriptor;
    }

    private void initFields() {
        this.aUser_ = LoadInit$loadInitResponse$userInfo.getDefaultInstance();
        this.aNotice_ = Collections.emptyList();
    }

    public static LoadInit$loadInitResponse$results$Builder newBuilder() {
        return LoadInit$loadInitResponse$results$Builder.create();
    }

    public static LoadInit$loadInitResponse$results$Builder newBuilder(LoadInit$loadInitResponse$results prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Reads one length-prefixed message from a stream that may hold several. Returns null instead
     * of throwing when mergeDelimitedFrom reports that nothing was read, as happens at end of
     * stream.
     */
    public static LoadInit$loadInitResponse$results parseDelimitedFrom(InputStream input) throws IOException {
        LoadInit$loadInitResponse$results$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static LoadInit$loadInitResponse$results parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        LoadInit$loadInitResponse$results$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static LoadInit$loadInitResponse$results parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static LoadInit$loadInitResponse$results parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static LoadInit$loadInitResponse$results parseFrom(CodedInputStream input) throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static LoadInit$loadInitResponse$results parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static LoadInit$loadInitResponse$results parseFrom(InputStream input) throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static LoadInit$loadInitResponse$results parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static LoadInit$loadInitResponse$results parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static LoadInit$loadInitResponse$results parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    /**
     * The index must lie between 0 and getANoticeCount() - 1; otherwise List.get throws
     * IndexOutOfBoundsException.
     */
    public LoadInit$loadInitResponse$notice getANotice(int index) {
        return this.aNotice_.get(index);
    }

    public int getANoticeCount() {
        return this.aNotice_.size();
    }

    /**
     * Returns the stored list itself, not a copy. getANoticeOrBuilderList returns the same object
     * typed to the shared read interface.
     */
    public List<LoadInit$loadInitResponse$notice> getANoticeList() {
        return this.aNotice_;
    }

    public LoadInit$loadInitResponse$noticeOrBuilder getANoticeOrBuilder(int index) {
        return this.aNotice_.get(index);
    }

    public List<? extends LoadInit$loadInitResponse$noticeOrBuilder> getANoticeOrBuilderList() {
        return this.aNotice_;
    }

    public LoadInit$loadInitResponse$userInfo getAUser() {
        return this.aUser_;
    }

    public LoadInit$loadInitResponse$userInfoOrBuilder getAUserOrBuilder() {
        return this.aUser_;
    }

    public LoadInit$loadInitResponse$results getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Counts field 1 only when its bit is set, then one tag, length prefix and body per notice,
     * then the unknown fields, and caches the sum. Example: a 10-byte user and two 5-byte notices
     * give (1 + 1 + 10) + 2 × (1 + 1 + 5) = 26 bytes before unknown fields.
     */
    public int getSerializedSize() {
        int size = 0;
        int size2 = this.memoizedSerializedSize;
        if (size2 != -1) {
            return size2;
        }
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeMessageSize(1, this.aUser_);
        }
        // Walks the notice list by index; an empty list adds nothing.
        int i = 0;
        while (true) {
            int i2 = i;
            if (i2 >= this.aNotice_.size()) {
                break;
            }
            size += CodedOutputStream.computeMessageSize(2, this.aNotice_.get(i2));
            i = i2 + 1;
        }
        size2 = getUnknownFields().getSerializedSize() + size;
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public boolean hasAUser() {
        return (this.bitField0_ & 1) == 1;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return LoadInit.internal_static_System_loadInitResponse_results_fieldAccessorTable;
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

    public LoadInit$loadInitResponse$results$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a builder tied to a parent builder, which it notifies of changes when this message
     * is edited as a nested field.
     */
    protected LoadInit$loadInitResponse$results$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new LoadInit$loadInitResponse$results$Builder(parent);
    }

    public LoadInit$loadInitResponse$results$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Delegates to GeneratedMessage so Java serialization writes the replacement object the
     * superclass supplies.
     */
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * getSerializedSize runs first so sizes are computed before writeMessage emits length
     * prefixes. The user goes first when present, then each notice in list order with tag 2.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeMessage(1, this.aUser_);
        }
        int i = 0;
        while (true) {
            int i2 = i;
            if (i2 < this.aNotice_.size()) {
                output.writeMessage(2, this.aNotice_.get(i2));
                i = i2 + 1;
            } else {
                // Reached once the index passes the last notice, so unknown fields always follow
                // every known field.
                getUnknownFields().writeTo(output);
                return;
            }
        }
    }
}
