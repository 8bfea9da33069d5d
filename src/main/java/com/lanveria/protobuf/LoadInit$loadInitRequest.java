/*
 * Immutable protobuf request holding a required nested header and an optional nested parameter
 * message. Each field's presence is one bit in bitField0_. isInitialized rejects a request whose
 * header is missing or itself incomplete. writeTo and getSerializedSize emit only the fields whose
 * bits are set, followed by unknown fields. Parsing and copying both go through
 * LoadInit$loadInitRequest$Builder. The initialization check and the encoded size are memoized on
 * the instance, so fields must not change after either is read.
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

public final class LoadInit$loadInitRequest extends
		GeneratedMessage implements
		LoadInit$loadInitRequestOrBuilder {
	// Use loadInitRequest.newBuilder() to construct.
	LoadInit$loadInitRequest(final LoadInit$loadInitRequest$Builder builder) {
		super(builder);
	}
	/**
	 * Used only for the default instance: no builder state is copied, so initFields must follow.
	 */
	private LoadInit$loadInitRequest(final boolean noInit) {
	}

	private static final LoadInit$loadInitRequest defaultInstance;
	public static LoadInit$loadInitRequest getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public LoadInit$loadInitRequest getDefaultInstanceForType() {
		return defaultInstance;
	}

	public static final Descriptors.Descriptor
	    getDescriptor() {
		return LoadInit.internal_static_System_loadInitRequest_descriptor;
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable
	    internalGetFieldAccessorTable() {
		return LoadInit.internal_static_System_loadInitRequest_fieldAccessorTable;
	}

	/**
	 * Bit 0x1 marks header as present, bit 0x2 marks param; a request with only param set has
	 * bitField0_ equal to 2.
	 */
	int bitField0_;
	// required requestHeader header = 1;
	public static final int HEADER_FIELD_NUMBER = 1;
	Common$requestHeader header_;
	@Override
	public boolean hasHeader() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}
	@Override
	public Common$requestHeader getHeader() {
		return header_;
	}
	@Override
	public Common$requestHeaderOrBuilder getHeaderOrBuilder() {
		// Returns the same object as getHeader, since a built message also serves as its own read
		// view.
		return header_;
	}

	// optional parameter param = 2;
	public static final int PARAM_FIELD_NUMBER = 2;
	LoadInit$loadInitRequest$parameter param_;
	@Override
	public boolean hasParam() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}
	@Override
	public LoadInit$loadInitRequest$parameter getParam() {
		return param_;
	}
	@Override
	public LoadInit$loadInitRequest$parameterOrBuilder
	    getParamOrBuilder() {
		// Same object as getParam, exposed through the read-only view type.
		return param_;
	}

	private void initFields() {
		// Default instances fill unset nested fields, so getHeader and getParam on the default
		// request return empty messages rather than null.
		header_ = Common$requestHeader.getDefaultInstance();
		param_ = LoadInit$loadInitRequest$parameter.getDefaultInstance();
	}
	private byte memoizedIsInitialized = -1;
	@Override
	public final boolean isInitialized() {
		final byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}

		// The header is required: without it the whole request fails, and 0 is cached.
		if (!hasHeader()) {
			memoizedIsInitialized = 0;
			return false;
		}
		// A present header still fails when its own check fails; param is never checked here.
		if (!getHeader().isInitialized()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(final CodedOutputStream output)
	    throws IOException {
		// Fills the size memo first; writeMessage then writes each nested message behind its own
		// encoded length.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeMessage(1, header_);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeMessage(2, param_);
		}
		getUnknownFields().writeTo(output);
	}

	private int memoizedSerializedSize = -1;
	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// Example: a 10-byte header and a param with a 64-byte token (66 bytes encoded) give
			// 1+1+10 plus 1+1+66, 80 bytes before unknown fields.
			size +=
			    CodedOutputStream.computeMessageSize(1, header_);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			size +=
			    CodedOutputStream.computeMessageSize(2, param_);
		}
		// Unknown fields from parsing add their own encoded size, so they are counted and written
		// back.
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
	 * they differ only in input type and extension registry.
	 */
	public static LoadInit$loadInitRequest parseFrom(final ByteString data)
	    throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}
	public static LoadInit$loadInitRequest parseFrom(
	    final ByteString data,
	    final ExtensionRegistryLite extensionRegistry)
	    throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry)
		    .buildParsed();
	}
	public static LoadInit$loadInitRequest parseFrom(final byte[] data)
	    throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}
	public static LoadInit$loadInitRequest parseFrom(
	    final byte[] data,
	    final ExtensionRegistryLite extensionRegistry)
	    throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry)
		    .buildParsed();
	}
	public static LoadInit$loadInitRequest parseFrom(final InputStream input)
	    throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}
	public static LoadInit$loadInitRequest parseFrom(
	    final InputStream input,
	    final ExtensionRegistryLite extensionRegistry)
	    throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry)
		    .buildParsed();
	}
	public static LoadInit$loadInitRequest parseDelimitedFrom(final InputStream input)
	    throws IOException {
		final LoadInit$loadInitRequest$Builder builder = newBuilder();
		// false means the stream ended before any length prefix, reported as null.
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}
	public static LoadInit$loadInitRequest parseDelimitedFrom(
	    final InputStream input,
	    final ExtensionRegistryLite extensionRegistry)
	    throws IOException {
		final LoadInit$loadInitRequest$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}
	public static LoadInit$loadInitRequest parseFrom(final CodedInputStream input)
	    throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}
	public static LoadInit$loadInitRequest parseFrom(
	    final CodedInputStream input,
	    final ExtensionRegistryLite extensionRegistry)
	    throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry)
		    .buildParsed();
	}

	public static LoadInit$loadInitRequest$Builder newBuilder() {
		return LoadInit$loadInitRequest$Builder.create();
	}
	@Override
	public LoadInit$loadInitRequest$Builder newBuilderForType() {
		return newBuilder();
	}
	public static LoadInit$loadInitRequest$Builder newBuilder(final LoadInit$loadInitRequest prototype) {
		// Starts a builder holding a copy of the prototype's fields; toBuilder calls this with the
		// current request.
		return newBuilder().mergeFrom(prototype);
	}
	@Override
	public LoadInit$loadInitRequest$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected LoadInit$loadInitRequest$Builder newBuilderForType(
	    final GeneratedMessage.BuilderParent parent) {
		// Builder bound to a parent builder, used when this request is edited as a nested field.
		return new LoadInit$loadInitRequest$Builder(parent);
	}
	static {
		// bitField0_ stays 0, so the default request reports no header and isInitialized returns
		// false on it.
		defaultInstance = new LoadInit$loadInitRequest(true);
		defaultInstance.initFields();
	}
}
