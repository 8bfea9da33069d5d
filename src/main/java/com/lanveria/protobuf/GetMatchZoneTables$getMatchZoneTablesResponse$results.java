/*
 * Protobuf message holding a repeated list of tableInfo messages as field 1 and an optional uint32
 * ttype as field 2, whose presence is bit 0x1 of bitField0_. The list has no presence bit, so an
 * empty list simply writes nothing. isInitialized checks only the list elements. getSerializedSize
 * and writeTo emit every element, then ttype if it is set, then unknown fields, and both validity
 * and size are cached after first use. Parse entry points merge input into a fresh builder and
 * return buildParsed's result.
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

public final class GetMatchZoneTables$getMatchZoneTablesResponse$results extends GeneratedMessage implements GetMatchZoneTables$getMatchZoneTablesResponse$resultsOrBuilder
{

	private static final GetMatchZoneTables$getMatchZoneTablesResponse$results defaultInstance;
	int bitField0_;
	public static final int LIST_FIELD_NUMBER = 1;
	/**
	 * Starts as the shared immutable empty list from Collections.emptyList. The list accessors
	 * hand out this list object itself, not a copy.
	 */
	List<GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo> list_;
	public static final int TTYPE_FIELD_NUMBER = 2;
	/**
	 * A plain int sent as uint32. It reads 0 both by default and when unset, so use hasTtype to
	 * tell the two apart.
	 */
	int ttype_;
	private byte memoizedIsInitialized;
	private int memoizedSerializedSize;
	private static final long serialVersionUID = 0L;

	public static GetMatchZoneTables$getMatchZoneTablesResponse$results getDefaultInstance()
	{
		return defaultInstance;
	}

	public GetMatchZoneTables$getMatchZoneTablesResponse$results getDefaultInstanceForType()
	{
		return defaultInstance;
	}

	public static final Descriptors.Descriptor getDescriptor()
	{
		return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesResponse_results_descriptor;
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
	{
		return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesResponse_results_fieldAccessorTable;
	}

	public List<GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo> getListList()
	{
		return list_;
	}

	public List<? extends GetMatchZoneTables$getMatchZoneTablesResponse$tableInfoOrBuilder> getListOrBuilderList()
	{
		return list_;
	}

	public int getListCount()
	{
		return list_.size();
	}

	/**
	 * The index must be from 0 to getListCount()-1; any other value makes the list throw
	 * IndexOutOfBoundsException.
	 */
	public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo getList(int i)
	{
		return list_.get(i);
	}

	public GetMatchZoneTables$getMatchZoneTablesResponse$tableInfoOrBuilder getListOrBuilder(int i)
	{
		return list_.get(i);
	}

	public boolean hasTtype()
	{
		return (bitField0_ & 1) == 1;
	}

	public int getTtype()
	{
		return ttype_;
	}

	private void initFields()
	{
		list_ = Collections.emptyList();
		ttype_ = 0;
	}

	/**
	 * No field at this level is required, so only the elements matter: the loop stops at the first
	 * uninitialized element, and an empty list passes. The answer is cached in
	 * memoizedIsInitialized, where -1 means unknown, 0 false and 1 true.
	 */
	public final boolean isInitialized()
	{
		byte byte0 = memoizedIsInitialized;
		if (byte0 == -1)
		{
			for (int i = 0; i < getListCount(); i++)
				if (!getList(i).isInitialized())
				{
					memoizedIsInitialized = 0;
					return false;
				}

			memoizedIsInitialized = 1;
			return true;
		} else
		{
			return byte0 == 1;
		}
	}

	public void writeTo(CodedOutputStream codedoutputstream)
		throws IOException
	{
		// Fills the size caches, including each element's, before anything is written, because
		// writeMessage writes every element's length first.
		getSerializedSize();
		// Each element becomes its own field-1 record, in list order.
		for (int i = 0; i < list_.size(); i++)
			codedoutputstream.writeMessage(1, list_.get(i));

		// ttype is written only when its bit is set, so an explicitly set 0 is emitted while an
		// unset value is not.
		if ((bitField0_ & 1) == 1)
			codedoutputstream.writeUInt32(2, ttype_);
		getUnknownFields().writeTo(codedoutputstream);
	}

	/**
	 * Example: elements of 5 and 7 bytes cost (1+1+5)+(1+1+7)=16, and ttype 3 adds
	 * computeUInt32Size(2,3)=2, giving 18 plus unknown fields. A negative ttype is encoded as a
	 * 5-byte varint, so it adds 6. The sum is cached after the first call.
	 */
	public int getSerializedSize()
	{
		int i = memoizedSerializedSize;
		if (i != -1)
		{
			return i;
		} else
		{
			i = 0;
			for (int j = 0; j < list_.size(); j++)
				i += CodedOutputStream.computeMessageSize(1, list_.get(j));

			if ((bitField0_ & 1) == 1)
				i += CodedOutputStream.computeUInt32Size(2, ttype_);
			i += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = i;
			return i;
		}
	}

	protected Object writeReplace() throws java.io.ObjectStreamException
	{
		return super.writeReplace();
	}

	/**
	 * Each parseFrom overload merges the given bytes or stream into a fresh builder, resolving
	 * extensions through the registry when one is passed. Read and format errors surface as the
	 * declared exceptions.
	 */
	public static GetMatchZoneTables$getMatchZoneTablesResponse$results parseFrom(ByteString bytestring)
		throws InvalidProtocolBufferException
	{
		return newBuilder().mergeFrom(bytestring).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesResponse$results parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return newBuilder().mergeFrom(bytestring, extensionregistrylite).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesResponse$results parseFrom(byte abyte0[])
		throws InvalidProtocolBufferException
	{
		return newBuilder().mergeFrom(abyte0).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesResponse$results parseFrom(byte abyte0[], ExtensionRegistryLite extensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return newBuilder().mergeFrom(abyte0, extensionregistrylite).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesResponse$results parseFrom(InputStream inputstream)
		throws IOException
	{
		return newBuilder().mergeFrom(inputstream).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesResponse$results parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
		throws IOException
	{
		return newBuilder().mergeFrom(inputstream, extensionregistrylite).buildParsed();
	}

	/**
	 * Reads one length-prefixed message and returns null when mergeDelimitedFrom reports false, as
	 * it does for a stream already at its end.
	 */
	public static GetMatchZoneTables$getMatchZoneTablesResponse$results parseDelimitedFrom(InputStream inputstream)
		throws IOException
	{
		GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder builder = newBuilder();
		return builder.mergeDelimitedFrom(inputstream) ? builder.buildParsed() : null;
	}

	public static GetMatchZoneTables$getMatchZoneTablesResponse$results parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
		throws IOException
	{
		GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder builder = newBuilder();
		return builder.mergeDelimitedFrom(inputstream, extensionregistrylite) ? builder.buildParsed() : null;
	}

	public static GetMatchZoneTables$getMatchZoneTablesResponse$results parseFrom(CodedInputStream codedinputstream)
		throws IOException
	{
		return newBuilder().mergeFrom(codedinputstream).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesResponse$results parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
		throws IOException
	{
		return newBuilder().mergeFrom(codedinputstream, extensionregistrylite).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder newBuilder()
	{
		return GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder.create();
	}

	public GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder newBuilderForType()
	{
		return newBuilder();
	}

	/**
	 * Returns a builder pre-filled by merging the given message; toBuilder passes the current
	 * instance.
	 */
	public static GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder newBuilder(GetMatchZoneTables$getMatchZoneTablesResponse$results getmatchzonetables_getmatchzonetablesresponse_results)
	{
		return newBuilder().mergeFrom(getmatchzonetables_getmatchzonetablesresponse_results);
	}

	public GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder toBuilder()
	{
		return newBuilder(this);
	}

	protected GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder newBuilderForType(GeneratedMessage.BuilderParent builderparent)
	{
		return new GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder(builderparent);
	}

	GetMatchZoneTables$getMatchZoneTablesResponse$results(GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder builder)
	{
		super(builder);
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
	}

	private GetMatchZoneTables$getMatchZoneTablesResponse$results(boolean flag)
	{
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
	}

	/**
	 * initFields must run after construction so that list_ holds the empty list instead of null.
	 * bitField0_ stays 0, so the default instance reports ttype as absent.
	 */
	static 
	{
		defaultInstance = new GetMatchZoneTables$getMatchZoneTablesResponse$results(true);
		defaultInstance.initFields();
	}
}
