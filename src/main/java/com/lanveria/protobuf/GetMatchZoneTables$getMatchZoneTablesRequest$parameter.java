/*
 * Holds one decoded message with a single field, ttype, stored as an int with its presence flag
 * kept in bit 0 of bitField0_. Instances come from a separate builder class: each static parse
 * method creates a fresh builder with newBuilder(), merges the input into it, then calls
 * buildParsed. The descriptor and reflection table are read from static fields of
 * GetMatchZoneTables, which its static initializer fills. isInitialized and getSerializedSize each
 * cache their result in a field that starts at -1, meaning "not yet computed".
 */
package com.lanveria.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

/**
 * Protobuf type {@code Tables.getMatchZoneTablesRequest.parameter}
 */
public final class GetMatchZoneTables$getMatchZoneTablesRequest$parameter extends GeneratedMessage implements
		GetMatchZoneTables$getMatchZoneTablesRequest$parameterOrBuilder {
	// Use GetMatchZoneTables$getMatchZoneTablesRequest$parameter.newBuilder() to construct.
	GetMatchZoneTables$getMatchZoneTablesRequest$parameter(
			GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder builder) {
		// Hands the builder to GeneratedMessage; no field values are set here, and bitField0_ and
		// ttype_ are package-private, so code elsewhere in the package must fill them.
		super(builder);
	}

	/**
	 * Called only for the default instance; the flag is ignored and no builder is involved.
	 */
	private GetMatchZoneTables$getMatchZoneTablesRequest$parameter(boolean noInit) {
	}

	private static final GetMatchZoneTables$getMatchZoneTablesRequest$parameter defaultInstance;
	static {
		// Created once when the class loads; initFields sets ttype_ to 0 while bitField0_ stays 0,
		// so this shared instance reports hasTtype() false and isInitialized() false.
		defaultInstance = new GetMatchZoneTables$getMatchZoneTablesRequest$parameter(true);
		defaultInstance.initFields();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest$parameter getDefaultInstance() {
		return defaultInstance;
	}
	
	public GetMatchZoneTables$getMatchZoneTablesRequest$parameter getDefaultInstanceForType() {
		return defaultInstance;
	}

	/**
	 * Reading this static field triggers GetMatchZoneTables' static initializer, whose assigner
	 * sets it.
	 */
	public static final Descriptors.Descriptor getDescriptor() {
		return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesRequest_parameter_descriptor;
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesRequest_parameter_fieldAccessorTable;
	}

	public static final int TTYPE_FIELD_NUMBER = 1;
	/**
	 * Bit 0x1 set means ttype holds a value; no other bit is read in this class.
	 */
	int bitField0_;
	/**
	 * Holds a uint32 in a signed int, so values above 2147483647 read back as negative numbers.
	 */
	int ttype_;

	/**
	 * <code>required uint32 ttype = 1;</code>
	 */
	public boolean hasTtype() {
		// For example, bitField0_ = 1 gives true and bitField0_ = 0 gives false.
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	/**
	 * <code>required uint32 ttype = 1;</code>
	 */
	public int getTtype() {
		// Returns the stored int even when hasTtype() is false, so only hasTtype() can tell an
		// unset field from 0.
		return ttype_;
	}

	private void initFields() {
		ttype_ = 0;
	}

	/**
	 * -1 means not yet checked, 0 means a required field is missing, 1 means complete.
	 */
	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// ttype is the only field checked, so its presence alone decides the result.
		if (!hasTtype()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		// Called first so memoizedSerializedSize is filled before any bytes are written.
		getSerializedSize();
		// An unset ttype writes nothing for field 1.
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeUInt32(1, ttype_);
		}
		// Unknown fields are kept and written after the known field.
		getUnknownFields().writeTo(output);
	}

	private int memoizedSerializedSize = -1;

	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// The size is tag plus varint: ttype_ = 5 gives 1 + 1 = 2 bytes, 300 gives 1 + 2 = 3,
			// and a negative int is treated as a large uint32, so -1 gives 1 + 5 = 6.
			size += CodedOutputStream.computeUInt32Size(1, ttype_);
		}
		size += getUnknownFields().getSerializedSize();
		// Later calls return this cached value without recomputing it.
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest$parameter parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		// Each parseFrom overload follows the same path of a fresh builder, a merge of the input,
		// then buildParsed; the variants that take a registry pass it on to the merge.
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest$parameter parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest$parameter parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest$parameter parseFrom(byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest$parameter parseFrom(
			java.io.InputStream input)
			throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest$parameter parseFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest$parameter parseDelimitedFrom(
			java.io.InputStream input) throws java.io.IOException {
		GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder builder = newBuilder();
		// Returns null when the builder's mergeDelimitedFrom reports false, which protobuf's
		// builder does when the stream ends before a message starts.
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest$parameter parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest$parameter parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest$parameter parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder newBuilder() {
		return GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder.create();
	}

	public GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder newBuilderForType() {
		return newBuilder();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder newBuilder(GetMatchZoneTables$getMatchZoneTablesRequest$parameter prototype) {
		// Copies the prototype's fields into a fresh builder by merging, leaving the prototype
		// itself unchanged.
		return newBuilder().mergeFrom(prototype);
	}

	public GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		// Creates a builder tied to a parent builder, for use when this message is edited from
		// within an enclosing builder.
		GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder builder = new GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder(parent);
		return builder;
	}

	// @@protoc_insertion_point(class_scope:Tables.getMatchZoneTablesRequest.parameter)
}
