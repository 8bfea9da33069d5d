/*
 * Immutable protobuf message carrying one optional string field, whose descriptor and accessor
 * table come from LoadInit. Parsing always starts from a fresh builder and merges input into it.
 * The message itself answers presence from bitField0_ and converts the stored value lazily between
 * String and UTF-8 ByteString. It memoizes both its initialization check and its encoded size. The
 * shared default instance, set up once in the static block, has no presence bit set and holds an
 * empty string.
 */
package com.lanveria.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class LoadInit$loadInitRequest$parameter extends
		GeneratedMessage implements
		LoadInit$loadInitRequest$parameterOrBuilder {
	// Use parameter.newBuilder() to construct.
	LoadInit$loadInitRequest$parameter(
			final LoadInit$loadInitRequest$parameter$Builder builder) {
		super(builder);
	}
	/**
	 * Used only for the default instance: nothing is copied from a builder, so initFields must run
	 * afterwards.
	 */
	private LoadInit$loadInitRequest$parameter(final boolean noInit) {
	}

	private static final LoadInit$loadInitRequest$parameter defaultInstance;
	public static LoadInit$loadInitRequest$parameter getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public LoadInit$loadInitRequest$parameter getDefaultInstanceForType() {
		return defaultInstance;
	}

	public static final Descriptors.Descriptor
	    getDescriptor() {
		return LoadInit.internal_static_System_loadInitRequest_parameter_descriptor;
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable
	    internalGetFieldAccessorTable() {
		return LoadInit.internal_static_System_loadInitRequest_parameter_fieldAccessorTable;
	}

	/**
	 * Bit 0x1 marks aPNSToken as set; when it is clear, hasAPNSToken returns false and writeTo and
	 * getSerializedSize skip the field, whatever aPNSToken_ holds.
	 */
	int bitField0_;
	// optional string aPNSToken = 1;
	public static final int APNSTOKEN_FIELD_NUMBER = 1;
	/**
	 * Holds either a String or a ByteString; each getter below swaps it to the form it last
	 * needed.
	 */
	Object aPNSToken_;
	@Override
	public boolean hasAPNSToken() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}
	@Override
	public String getAPNSToken() {
		final Object ref = aPNSToken_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			// Bytes read off the wire are decoded on first access; the String replaces them only
			// when they are valid UTF-8, so invalid input keeps its raw bytes and is decoded again
			// on every call.
			final ByteString bs = (ByteString) ref;
			final String s = bs.toStringUtf8();
			if (Internal.isValidUtf8(bs)) {
				aPNSToken_ = s;
			}
			return s;
		}
	}
	/**
	 * Caches the encoded bytes in place of the String, so repeated size and write calls encode the
	 * text once.
	 */
	private ByteString getAPNSTokenBytes() {
		final Object ref = aPNSToken_;
		if (ref instanceof String) {
			final ByteString b =
			    ByteString.copyFromUtf8((String) ref);
			aPNSToken_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	private void initFields() {
		aPNSToken_ = "";
	}
	/**
	 * -1 means not yet computed, 0 false, 1 true.
	 */
	private byte memoizedIsInitialized = -1;
	@Override
	public final boolean isInitialized() {
		final byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}

		// No field here is required, so the check always passes and 1 is cached.
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(final CodedOutputStream output)
	    throws IOException {
		// Fills memoizedSerializedSize before any field is written.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeBytes(1, getAPNSTokenBytes());
		}
		// Unknown fields kept from parsing are written last, so they survive a round trip.
		getUnknownFields().writeTo(output);
	}

	/**
	 * -1 until first computed and never reset, so the fields must not change once the size has
	 * been read.
	 */
	private int memoizedSerializedSize = -1;
	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// Example: a 64-byte token costs 1 tag byte, 1 length byte and 64 data bytes, 66 in
			// all; at 200 bytes the length varint needs 2 bytes, giving 203.
			size +=
			    CodedOutputStream.computeBytesSize(1,
			        getAPNSTokenBytes());
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;
	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * Every parseFrom overload merges its input into an empty builder and returns buildParsed;
	 * overloads differ only in input type and an optional extension registry.
	 */
	public static LoadInit$loadInitRequest$parameter parseFrom(
	    final ByteString data)
	    throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}
	public static LoadInit$loadInitRequest$parameter parseFrom(
	    final ByteString data,
	    final ExtensionRegistryLite extensionRegistry)
	    throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry)
		    .buildParsed();
	}
	public static LoadInit$loadInitRequest$parameter parseFrom(
	    final byte[] data)
	    throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}
	public static LoadInit$loadInitRequest$parameter parseFrom(
	    final byte[] data,
	    final ExtensionRegistryLite extensionRegistry)
	    throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry)
		    .buildParsed();
	}
	public static LoadInit$loadInitRequest$parameter parseFrom(
	    final InputStream input)
	    throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}
	public static LoadInit$loadInitRequest$parameter parseFrom(
	    final InputStream input,
	    final ExtensionRegistryLite extensionRegistry)
	    throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry)
		    .buildParsed();
	}
	public static LoadInit$loadInitRequest$parameter parseDelimitedFrom(final InputStream input)
	    throws IOException {
		final LoadInit$loadInitRequest$parameter$Builder builder = newBuilder();
		// mergeDelimitedFrom reads a varint length prefix, then that many bytes; it returns false
		// when the stream is already at its end, which is reported here as null instead of an
		// exception.
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}
	public static LoadInit$loadInitRequest$parameter parseDelimitedFrom(
	    final InputStream input,
	    final ExtensionRegistryLite extensionRegistry)
	    throws IOException {
		final LoadInit$loadInitRequest$parameter$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}
	public static LoadInit$loadInitRequest$parameter parseFrom(
	    final CodedInputStream input)
	    throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}
	public static LoadInit$loadInitRequest$parameter parseFrom(
	    final CodedInputStream input,
	    final ExtensionRegistryLite extensionRegistry)
	    throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry)
		    .buildParsed();
	}

	public static LoadInit$loadInitRequest$parameter$Builder newBuilder() {
		return LoadInit$loadInitRequest$parameter$Builder.create();
	}
	@Override
	public LoadInit$loadInitRequest$parameter$Builder newBuilderForType() {
		return newBuilder();
	}
	/**
	 * Copies the prototype's fields into a new builder; toBuilder relies on this to edit a copy.
	 */
	public static LoadInit$loadInitRequest$parameter$Builder newBuilder(final LoadInit$loadInitRequest$parameter prototype) {
		return newBuilder().mergeFrom(prototype);
	}
	@Override
	public LoadInit$loadInitRequest$parameter$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected LoadInit$loadInitRequest$parameter$Builder newBuilderForType(
	    final GeneratedMessage.BuilderParent parent) {
		// Builder tied to a parent builder, so edits made while nested are reported to the parent.
		return new LoadInit$loadInitRequest$parameter$Builder(parent);
	}
	static {
		// bitField0_ stays 0 here, so the default reports the field as absent even though
		// initFields stores an empty string.
		defaultInstance = new LoadInit$loadInitRequest$parameter(
		    true);
		defaultInstance.initFields();
	}

}
