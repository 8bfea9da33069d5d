/*
 * Protobuf message with a version string (field 1) and a server status integer (field 2), each
 * marked present by a bit in bitField0_. Each parseFrom and parseDelimitedFrom overload makes a
 * fresh builder, merges the input into it and calls buildParsed. Writing first computes and caches
 * the encoded size, then emits only the fields whose presence bits are set, then the unknown field
 * set. The version is held as either a String or a ByteString and converted lazily in whichever
 * direction a caller needs.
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
import java.io.ObjectStreamException;

public final class Common$systemInfo extends
		GeneratedMessage implements Common$systemInfoOrBuilder {
	/**
	 * Shared empty instance: version "" and status 0 with no presence bits set, so hasVersion and
	 * hasServerStatus return false on it.
	 */
	private static final Common$systemInfo defaultInstance = new Common$systemInfo(true);
	
	static {
	    defaultInstance.initFields();
	}
	
	Common$systemInfo(Common$systemInfo$Builder builder) {
	    super(builder);
	}
	
	/**
	 * Used only for the default instance; it assigns no fields, so initFields has to run
	 * afterwards, as the static block does.
	 */
	private Common$systemInfo(boolean noInit) {}
	
	public static Common$systemInfo getDefaultInstance() {
	    return defaultInstance;
	}
	
	public Common$systemInfo getDefaultInstanceForType() {
	    return defaultInstance;
	}
	
	public static final Descriptors.Descriptor getDescriptor() {
	    return Common.internal_static_systemInfo_descriptor;
	}
	
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
	    return Common.internal_static_systemInfo_fieldAccessorTable;
	}
	
    /**
     * Presence bits: 0x1 marks version as set and 0x2 marks serverStatus.
     */
    int bitField0_;
    // string version = 1;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString and switches to whichever form was last
     * requested.
     */
    Object version_;
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getVersion() {
      Object ref = version_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the decoded String only when the bytes are valid UTF-8, so invalid input keeps
        // its original bytes and every call decodes them again.
        if  (Internal.isValidUtf8(bs))  {
        	version_ = s;
        }
        return s;
      }
    }
    private ByteString getVersionBytes() {
      Object ref = version_;
      if (ref instanceof String) {
        // Replaces the String with its UTF-8 bytes; a later getVersion call decodes them and swaps
        // back.
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        version_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int SERVERSTATUS_FIELD_NUMBER = 2;
    int serverStatus_;
    
    public boolean hasServerStatus() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    public int getServerStatus() {
        return serverStatus_;
    }
    
    private void initFields() {
        version_ = "";
        serverStatus_ = 0;
    }
    
    /**
     * -1 means not yet computed; nothing is checked, so the first call stores 1 and every call
     * returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        this.memoizedIsInitialized = 1;
        return true;
    }
    
	public void writeTo(CodedOutputStream output) throws IOException {
		  // Computes and caches the size before writing; the returned value is not used here.
		  getSerializedSize();
		  if (((bitField0_ & 0x00000001) == 0x00000001)) {
		    output.writeBytes(1, getVersionBytes());
		  }
		  if (((bitField0_ & 0x00000002) == 0x00000002)) {
	          // Written as an unsigned varint, so a negative serverStatus_ takes five bytes.
	          output.writeUInt32(2, serverStatus_);
	      }
		  getUnknownFields().writeTo(output);
		}

	/**
	 * -1 marks the size as not yet computed; once stored, it is returned unchanged on later calls.
	 */
	private int memoizedSerializedSize = -1;
	public int getSerializedSize() {
	  int size = memoizedSerializedSize;
	  if (size != -1) return size;
	
	  size = 0;
	  if (((bitField0_ & 0x00000001) == 0x00000001)) {
	    // Version "abc" costs 1 tag byte + 1 length byte + 3 payload bytes = 5, and serverStatus
	    // 300 costs 1 tag byte + 2 varint bytes = 3, for 8 before unknown fields.
	    size += CodedOutputStream.computeBytesSize(1, getVersionBytes());
	  }
	  if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream.computeUInt32Size(2, serverStatus_);
      }
	  size += getUnknownFields().getSerializedSize();
	  memoizedSerializedSize = size;
	  return size;
	}
	
	private static final long serialVersionUID = 0L;
	@Override
	protected Object writeReplace()
	    throws ObjectStreamException {
	  // Hands Java serialization to the superclass's replacement object.
	  return super.writeReplace();
	}

	public static Common$systemInfo parseFrom(
		      ByteString data)
		      throws InvalidProtocolBufferException {
		    // Each parseFrom overload follows this pattern: a new builder, a merge of the input,
		    // then buildParsed.
		    return newBuilder().mergeFrom(data).buildParsed();
	}

	public static Common$systemInfo parseFrom(
	      ByteString data,
	      ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	return newBuilder().mergeFrom(data, extensionRegistry)
         .buildParsed();
	}

	public static Common$systemInfo parseFrom(byte[] data)
	      throws InvalidProtocolBufferException {
	    return newBuilder().mergeFrom(data).buildParsed();
	}

	public static Common$systemInfo parseFrom(
	    byte[] data,
	    ExtensionRegistryLite extensionRegistry)
	    throws InvalidProtocolBufferException {
	return newBuilder().mergeFrom(data, extensionRegistry)
	     .buildParsed();
	}

	public static Common$systemInfo parseFrom(InputStream input)
		      throws IOException {
		    return newBuilder().mergeFrom(input).buildParsed();
	}

	public static Common$systemInfo parseFrom(
		      InputStream input,
		      ExtensionRegistryLite extensionRegistry)
		      throws IOException {
		    return (newBuilder().mergeFrom(input, extensionRegistry))
		             .buildParsed();
		}
	
	public static Common$systemInfo parseDelimitedFrom(InputStream input)
	      throws IOException {
	    Common$systemInfo$Builder builder = newBuilder();
	    // Returns null instead of a message when the builder reports nothing was read, so callers
	    // must check for null.
	    if (builder.mergeDelimitedFrom(input)) {
	      return builder.buildParsed();
	    } else {
	      return null;
	    }
    }
	
	public static Common$systemInfo parseDelimitedFrom(
		      InputStream input,
		      ExtensionRegistryLite extensionRegistry)
		      throws IOException {
		    Common$systemInfo$Builder builder = newBuilder();
		    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
		      return builder.buildParsed();
		    } else {
		      return null;
		    }
	 }

	public static Common$systemInfo parseFrom(CodedInputStream input)
	      throws IOException {
	    return newBuilder().mergeFrom(input).buildParsed();
	}

	public static Common$systemInfo parseFrom(
	      CodedInputStream input,
	      ExtensionRegistryLite extensionRegistry)
	      throws IOException {
	    return newBuilder().mergeFrom(input, extensionRegistry)
	             .buildParsed();
	}
	
	public static Common$systemInfo$Builder newBuilder() { return Common$systemInfo$Builder.create(); }
	public Common$systemInfo$Builder newBuilderForType() { return newBuilder(); }
	/**
	 * Copies the prototype's fields into a fresh builder; toBuilder uses this to start from the
	 * current message.
	 */
	public static Common$systemInfo$Builder newBuilder(Common$systemInfo prototype) {
	return newBuilder().mergeFrom(prototype);
}
	public Common$systemInfo$Builder toBuilder() { return newBuilder(this); }

	@Override
	protected Common$systemInfo$Builder newBuilderForType(
	    GeneratedMessage.BuilderParent parent) {
	  Common$systemInfo$Builder builder = new Common$systemInfo$Builder(parent);
	  return builder;
	}
	
}
