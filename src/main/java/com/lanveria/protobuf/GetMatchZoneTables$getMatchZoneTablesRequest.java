/*
 * Protobuf message carrying two nested messages, header as field 1 and param as field 2, whose
 * presence is tracked by bits 0x1 and 0x2 of bitField0_. isInitialized requires both fields to be
 * present and themselves initialized. getSerializedSize and writeTo emit only the fields whose bit
 * is set, followed by any unknown fields. Validity and size are each computed once and then cached
 * in the memo fields. Every parse entry point starts a fresh builder, merges the input into it and
 * returns buildParsed's result.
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

public final class GetMatchZoneTables$getMatchZoneTablesRequest extends GeneratedMessage implements GetMatchZoneTables$getMatchZoneTablesRequestOrBuilder
{

	private static final GetMatchZoneTables$getMatchZoneTablesRequest defaultInstance;
	/**
	 * Bit 0x1 means header was set and 0x2 means param was set, so 0 marks both as absent. The
	 * field is package-private so code in this package can fill it, and nothing in this class
	 * changes it after construction.
	 */
	int bitField0_;
	public static final int HEADER_FIELD_NUMBER = 1;
	Common$requestHeader header_;
	public static final int PARAM_FIELD_NUMBER = 2;
	GetMatchZoneTables$getMatchZoneTablesRequest$parameter param_;
	/**
	 * Cached answer of isInitialized: -1 means not yet computed, 0 means false, 1 means true.
	 */
	private byte memoizedIsInitialized;
	private int memoizedSerializedSize;
	private static final long serialVersionUID = 0L;

	public static GetMatchZoneTables$getMatchZoneTablesRequest getDefaultInstance()
	{
		return defaultInstance;
	}

	public GetMatchZoneTables$getMatchZoneTablesRequest getDefaultInstanceForType()
	{
		return defaultInstance;
	}

	public static final Descriptors.Descriptor getDescriptor()
	{
		return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesRequest_descriptor;
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
	{
		return GetMatchZoneTables.internal_static_Tables_getMatchZoneTablesRequest_fieldAccessorTable;
	}

	public boolean hasHeader()
	{
		return (bitField0_ & 1) == 1;
	}

	/**
	 * Returns header_ whether or not hasHeader is true. On the default instance this is the
	 * requestHeader default, so call hasHeader to tell an explicit value from an unset one.
	 */
	public Common$requestHeader getHeader()
	{
		return header_;
	}

	public Common$requestHeaderOrBuilder getHeaderOrBuilder()
	{
		return header_;
	}

	public boolean hasParam()
	{
		return (bitField0_ & 2) == 2;
	}

	public GetMatchZoneTables$getMatchZoneTablesRequest$parameter getParam()
	{
		return param_;
	}

	public GetMatchZoneTables$getMatchZoneTablesRequest$parameterOrBuilder getParamOrBuilder()
	{
		return param_;
	}

	private void initFields()
	{
		header_ = Common$requestHeader.getDefaultInstance();
		param_ = GetMatchZoneTables$getMatchZoneTablesRequest$parameter.getDefaultInstance();
	}

	/**
	 * Checks run in this order: header presence, param presence, then each nested message's own
	 * isInitialized, stopping at the first failure. For example, with both bits set but an
	 * uninitialized header, it stores 0 and returns false, and later calls return that cached
	 * answer without rechecking.
	 */
	public final boolean isInitialized()
	{
		byte byte0 = memoizedIsInitialized;
		if (byte0 != -1)
			return byte0 == 1;
		if (!hasHeader())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasParam())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		if (!getHeader().isInitialized())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		if (!getParam().isInitialized())
		{
			memoizedIsInitialized = 0;
			return false;
		} else
		{
			memoizedIsInitialized = 1;
			return true;
		}
	}

	public void writeTo(CodedOutputStream codedoutputstream)
		throws IOException
	{
		// Called for its side effect: it computes and caches this message's size and, through
		// computeMessageSize, the nested sizes that writeMessage needs for its length prefixes.
		getSerializedSize();
		// Fields go out in field-number order and only when their bit is set, so an unset header
		// or param produces no bytes.
		if ((bitField0_ & 1) == 1)
			codedoutputstream.writeMessage(1, header_);
		if ((bitField0_ & 2) == 2)
			codedoutputstream.writeMessage(2, param_);
		getUnknownFields().writeTo(codedoutputstream);
	}

	/**
	 * The first call sums the parts and caches the total, and later calls return the cache.
	 * Example: with only header set and header serializing to 10 bytes, computeMessageSize(1,
	 * header_) is 1 tag byte + 1 length byte + 10 = 12, and the total is 12 plus the unknown
	 * fields' size.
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
			if ((bitField0_ & 1) == 1)
				i += CodedOutputStream.computeMessageSize(1, header_);
			if ((bitField0_ & 2) == 2)
				i += CodedOutputStream.computeMessageSize(2, param_);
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
	public static GetMatchZoneTables$getMatchZoneTablesRequest parseFrom(ByteString bytestring)
		throws InvalidProtocolBufferException
	{
		return newBuilder().mergeFrom(bytestring).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return newBuilder().mergeFrom(bytestring, extensionregistrylite).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest parseFrom(byte abyte0[])
		throws InvalidProtocolBufferException
	{
		return newBuilder().mergeFrom(abyte0).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest parseFrom(byte abyte0[], ExtensionRegistryLite extensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return newBuilder().mergeFrom(abyte0, extensionregistrylite).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest parseFrom(InputStream inputstream)
		throws IOException
	{
		return newBuilder().mergeFrom(inputstream).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
		throws IOException
	{
		return newBuilder().mergeFrom(inputstream, extensionregistrylite).buildParsed();
	}

	/**
	 * Reads one length-prefixed message. It returns null when mergeDelimitedFrom reports false,
	 * which the library does when the stream is already at its end.
	 */
	public static GetMatchZoneTables$getMatchZoneTablesRequest parseDelimitedFrom(InputStream inputstream)
		throws IOException
	{
		GetMatchZoneTables$getMatchZoneTablesRequest$Builder builder = newBuilder();
		return builder.mergeDelimitedFrom(inputstream) ? builder.buildParsed() : null;
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
		throws IOException
	{
		GetMatchZoneTables$getMatchZoneTablesRequest$Builder builder = newBuilder();
		return builder.mergeDelimitedFrom(inputstream, extensionregistrylite) ? builder.buildParsed() : null;
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest parseFrom(CodedInputStream codedinputstream)
		throws IOException
	{
		return newBuilder().mergeFrom(codedinputstream).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
		throws IOException
	{
		return newBuilder().mergeFrom(codedinputstream, extensionregistrylite).buildParsed();
	}

	public static GetMatchZoneTables$getMatchZoneTablesRequest$Builder newBuilder()
	{
		return GetMatchZoneTables$getMatchZoneTablesRequest$Builder.create();
	}

	public GetMatchZoneTables$getMatchZoneTablesRequest$Builder newBuilderForType()
	{
		return newBuilder();
	}

	/**
	 * Returns a builder pre-filled by merging the given message; toBuilder uses this with the
	 * current instance.
	 */
	public static GetMatchZoneTables$getMatchZoneTablesRequest$Builder newBuilder(GetMatchZoneTables$getMatchZoneTablesRequest getmatchzonetables_getmatchzonetablesrequest)
	{
		return newBuilder().mergeFrom(getmatchzonetables_getmatchzonetablesrequest);
	}

	public GetMatchZoneTables$getMatchZoneTablesRequest$Builder toBuilder()
	{
		return newBuilder(this);
	}

	protected GetMatchZoneTables$getMatchZoneTablesRequest$Builder newBuilderForType(GeneratedMessage.BuilderParent builderparent)
	{
		return new GetMatchZoneTables$getMatchZoneTablesRequest$Builder(builderparent);
	}

	GetMatchZoneTables$getMatchZoneTablesRequest(GetMatchZoneTables$getMatchZoneTablesRequest$Builder builder)
	{
		super(builder);
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
	}

	private GetMatchZoneTables$getMatchZoneTablesRequest(boolean flag)
	{
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
	}

	/**
	 * The instance must be constructed before initFields points header_ and param_ at the nested
	 * defaults. bitField0_ stays 0, so the default instance reports both fields as absent.
	 */
	static 
	{
		defaultInstance = new GetMatchZoneTables$getMatchZoneTablesRequest(true);
		defaultInstance.initFields();
	}
}
