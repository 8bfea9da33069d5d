/*
 * Immutable protobuf message holding a server string (field 1) and a port number (field 2). It is
 * built through its Builder or parsed from bytes, streams or ByteStrings by the static parseFrom
 * family. Presence of each field is tracked in bitField0_, and both getSerializedSize and writeTo
 * consult it, so only set fields reach the wire. The server text is held as either a String or a
 * ByteString and is swapped lazily between the two forms by its accessors. Serialized size and the
 * initialization result are memoized, which relies on the instance not changing once read.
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

public final class LoadInit$loadInitResponse$serverInfo
  extends GeneratedMessage
  implements LoadInit$loadInitResponse$serverInfoOrBuilder
{
  public static final int PORT_FIELD_NUMBER = 2;
  public static final int SERVER_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  /**
   * Shared empty instance returned by getDefaultInstance; it is created through the no-init
   * constructor and gets its field defaults only from the static block below.
   */
  private static final LoadInit$loadInitResponse$serverInfo defaultInstance = new LoadInit$loadInitResponse$serverInfo(true);
  /**
   * Presence bits: 0x1 marks server as set and 0x2 marks port; a field whose bit is clear is
   * neither sized nor written.
   */
  int bitField0_;
  int port_;
  /**
   * Holds either a String or a ByteString; getServer and getServerBytes replace it with whichever
   * form was last asked for.
   */
  Object server_;
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; getSerializedSize fills it on its first call and returns the cached
   * value afterwards.
   */
  private int memoizedSerializedSize = -1;
  
  static
  {
    defaultInstance.initFields();
  }
  
  LoadInit$loadInitResponse$serverInfo(LoadInit$loadInitResponse$serverInfo$Builder builder)
  {
    super(builder);
  }
  
  private LoadInit$loadInitResponse$serverInfo(boolean noInit) {}
  
  public static LoadInit$loadInitResponse$serverInfo getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return LoadInit.internal_static_System_loadInitResponse_serverInfo_descriptor;
  }
  
  /**
   * Converts a String value to UTF-8 once and caches the ByteString back into server_, so repeated
   * sizing and writing reuse the same bytes.
   */
  private ByteString getServerBytes()
  {
    Object ref = this.server_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.server_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }
  
  private void initFields()
  {
    this.server_ = "";
    this.port_ = 0;
  }
  
  public static LoadInit$loadInitResponse$serverInfo$Builder newBuilder()
  {
    return LoadInit$loadInitResponse$serverInfo$Builder.create();
  }
  
  public static LoadInit$loadInitResponse$serverInfo$Builder newBuilder(LoadInit$loadInitResponse$serverInfo paramserverInfo)
  {
    return newBuilder().mergeFrom(paramserverInfo);
  }
  
  /**
   * Returns null instead of a message when mergeDelimitedFrom reports that no message was read, as
   * at end of stream; malformed input surfaces as an IOException instead.
   */
  public static LoadInit$loadInitResponse$serverInfo parseDelimitedFrom(InputStream input)
    throws IOException
  {
    LoadInit$loadInitResponse$serverInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static LoadInit$loadInitResponse$serverInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    LoadInit$loadInitResponse$serverInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static LoadInit$loadInitResponse$serverInfo parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$serverInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$serverInfo parseFrom(CodedInputStream input)
    throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$serverInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$serverInfo parseFrom(InputStream input)
    throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$serverInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$serverInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  
  public static LoadInit$loadInitResponse$serverInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  
  public LoadInit$loadInitResponse$serverInfo getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public int getPort()
  {
    return this.port_;
  }
  
  /**
   * Sums the tag-plus-value sizes of the set fields and the unknown fields, then caches the total.
   * Example: server "abc" and port 8080 give 1 tag byte + 1 length byte + 3 bytes = 5 for field 1,
   * and 1 tag byte + 2 varint bytes = 3 for field 2, so 8 before unknown fields.
   */
  public int getSerializedSize()
  {
    int j = this.memoizedSerializedSize;
    int i = j;
    if (j == -1)
    {
      i = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        i = 0 + CodedOutputStream.computeBytesSize(1, getServerBytes());
      }
      j = i;
      if ((this.bitField0_ & 0x2) == 2) {
        j = i + CodedOutputStream.computeUInt32Size(2, this.port_);
      }
      this.memoizedSerializedSize = (j + getUnknownFields().getSerializedSize());
      i = this.memoizedSerializedSize;
    }
    return i;
  }
  
  /**
   * Decodes a ByteString value as UTF-8 but caches the String only when the bytes are valid UTF-8,
   * so malformed input keeps its original bytes for re-serialization while callers still get a
   * decoded string.
   */
  public String getServer()
  {
    Object ref = this.server_;
    if ((ref instanceof String))
    {
      return (String)ref;
    }
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.server_ = str;
    }
    return str;
  }
  
  public boolean hasPort()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public boolean hasServer()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return LoadInit.internal_static_System_loadInitResponse_serverInfo_fieldAccessorTable;
  }
  
  /**
   * No field is checked here, so the first call stores 1 and every call returns true.
   */
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1)
    {
      if (b == 1) {
        return true;
      }
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public LoadInit$loadInitResponse$serverInfo$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  /**
   * Builder linked to a parent so that, when it is used as a nested builder, its changes can be
   * reported upward.
   */
  protected LoadInit$loadInitResponse$serverInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new LoadInit$loadInitResponse$serverInfo$Builder(parent);
  }
  
  public LoadInit$loadInitResponse$serverInfo$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  /**
   * Java serialization is handed to the superclass's replacement object instead of writing these
   * fields directly.
   */
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * getSerializedSize runs first so cached sizes exist before writing. Fields then go out in
   * field-number order, followed by unknown fields, matching the order in which getSerializedSize
   * sums them.
   */
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getServerBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeUInt32(2, this.port_);
    }
    getUnknownFields().writeTo(output);
  }
}
