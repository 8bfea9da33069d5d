/*
 * Immutable message holding one required unsigned 32-bit field, ttype, written under field number
 * 1. Every parseFrom and parseDelimitedFrom overload creates a fresh builder, merges the input
 * into it and calls buildParsed. toBuilder and newBuilder(prototype) copy an existing message back
 * into a builder. Whether ttype is present is kept in bitField0_, separately from its value.
 * isInitialized and getSerializedSize cache their first answer in private fields, which stays
 * correct only while ttype_ and bitField0_ are unchanged. Descriptor and reflection tables come
 * from the statics of GetGameZoneTables.
 */
package com.lanveria.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

public final class GetGameZoneTables$getGameZoneTablesRequest$parameter extends
		GeneratedMessage implements GetGameZoneTables$getGameZoneTablesRequest$parameterOrBuilder {

	private static final long serialVersionUID = 0L;

	/**
	 * Takes a builder and passes it to the superclass; ttype_ and bitField0_ are not assigned
	 * here.
	 */
	GetGameZoneTables$getGameZoneTablesRequest$parameter(
			GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder builder) {
		super(builder);
	}

	/**
	 * Only the static initializer calls this; the flag is ignored and no builder reaches the
	 * superclass.
	 */
	private GetGameZoneTables$getGameZoneTablesRequest$parameter(boolean noInit) {
	}

	/**
	 * Shared empty message returned by both default-instance getters; its presence bit stays
	 * clear, so hasTtype and isInitialized both return false for it.
	 */
	private static final GetGameZoneTables$getGameZoneTablesRequest$parameter defaultInstance;

	public static GetGameZoneTables$getGameZoneTablesRequest$parameter getDefaultInstance() {
		return defaultInstance;
	}

	public GetGameZoneTables$getGameZoneTablesRequest$parameter getDefaultInstanceForType() {
		return defaultInstance;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_parameter_descriptor;
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_parameter_fieldAccessorTable;
	}

	/**
	 * Bit value 1 marks ttype as present and is tested in hasTtype, writeTo and getSerializedSize,
	 * so a ttype_ of 0 with the bit clear counts as absent and is not written.
	 */
	int bitField0_;
	public static final int TTYPE_FIELD_NUMBER = 1;
	int ttype_;

	public boolean hasTtype() {
		return ((bitField0_ & 1) == 1);
	}

	public int getTtype() {
		return ttype_;
	}

	private void initFields() {
		ttype_ = 0;
	}

	/**
	 * Three-state cache: -1 not computed yet, 0 ttype missing, 1 complete.
	 */
	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// ttype is the only field checked, so its presence alone decides the answer.
		if (!hasTtype()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws java.io.IOException {
		// Called only for its side effect of filling memoizedSerializedSize before any bytes are
		// written; the returned size is discarded.
		getSerializedSize();
		if (((bitField0_ & 1) == 1)) {
			output.writeUInt32(1, ttype_);
		}
		// Unknown fields are written after ttype, so fields kept from parsing survive a rewrite.
		getUnknownFields().writeTo(output);
	}

	private int memoizedSerializedSize = -1;

	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 1) == 1)) {
			// Example: ttype 5 takes one tag byte plus one varint byte, 2 in all; ttype 300 needs
			// a two-byte varint, giving 3.
			size += CodedOutputStream.computeUInt32Size(1, ttype_);
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public static GetGameZoneTables$getGameZoneTablesRequest$parameter parseFrom(
			ByteString data) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static GetGameZoneTables$getGameZoneTablesRequest$parameter parseFrom(
			ByteString data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static GetGameZoneTables$getGameZoneTablesRequest$parameter parseFrom(
			byte[] data) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static GetGameZoneTables$getGameZoneTablesRequest$parameter parseFrom(
			byte[] data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static GetGameZoneTables$getGameZoneTablesRequest$parameter parseFrom(
			InputStream input) throws java.io.IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static GetGameZoneTables$getGameZoneTablesRequest$parameter parseFrom(
			InputStream input, ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	/**
	 * Reads one length-prefixed message and returns null instead of throwing when
	 * mergeDelimitedFrom reports false, as it does when the stream is already at its end.
	 */
	public static GetGameZoneTables$getGameZoneTablesRequest$parameter parseDelimitedFrom(
			InputStream input) throws java.io.IOException {
		GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static GetGameZoneTables$getGameZoneTablesRequest$parameter parseDelimitedFrom(
			InputStream input, ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static GetGameZoneTables$getGameZoneTablesRequest$parameter parseFrom(
			CodedInputStream input) throws java.io.IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static GetGameZoneTables$getGameZoneTablesRequest$parameter parseFrom(
			CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder newBuilder() {
		return GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder.create();
	}

	public GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Merges the prototype into a fresh builder; toBuilder passes the current message as the
	 * prototype.
	 */
	public static GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder newBuilder(
			GetGameZoneTables$getGameZoneTablesRequest$parameter prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder toBuilder() {
		return newBuilder(this);
	}

	protected GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder newBuilderForType(
			GeneratedMessage.BuilderParent parent) {
		GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder builder = new GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder(
				parent);
		return builder;
	}

	static {
		// Built through the no-init constructor, after which initFields sets ttype_ to 0 without
		// setting the presence bit.
		defaultInstance = new GetGameZoneTables$getGameZoneTablesRequest$parameter(true);
		defaultInstance.initFields();
	}
}
