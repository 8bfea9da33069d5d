/*
 * Builds and holds the protobuf descriptors for common.proto, which declares the requestHeader and
 * systemInfo messages. The static initializer passes an embedded serialized descriptor, with no
 * dependency files, to FileDescriptor.internalBuildGeneratedFileFrom, which calls the assigner
 * back with the built root. The assigner stores the root, then looks up each message descriptor by
 * index and builds its field accessor table. Common$requestHeader returns these from getDescriptor
 * and internalGetFieldAccessorTable.
 */
package com.lanveria.protobuf;

public final class Common {
  /**
   * Only static members are used, so no instance is ever created.
   */
  private Common() {}

  /**
   * Left empty because no extensions are declared.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * 请求包头
   *
   *
   * Protobuf type {@code requestHeader}
   */

  static com.google.protobuf.Descriptors.Descriptor
    internal_static_requestHeader_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_requestHeader_fieldAccessorTable;
  /**
   * 系统信息
   *
   *
   * Protobuf type {@code systemInfo}
   */

  static com.google.protobuf.Descriptors.Descriptor
    internal_static_systemInfo_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_systemInfo_fieldAccessorTable;

  /**
   * Assigned inside the assigner during static initialization.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Holds the serialized file descriptor, written as adjacent literal pieces that are
    // concatenated into one array element.
    java.lang.String[] descriptorData = {
      "\n\014common.proto\"\277\001\n\rrequestHeader\022\013\n\003api\030" +
      "\001 \002(\r\022\020\n\010langtype\030\002 \002(\r\022\013\n\003mid\030\003 \002(\004\022\r\n\005" +
      "mtkey\030\004 \002(\t\022\020\n\010protocol\030\005 \001(\r\022\013\n\003sid\030\006 \002" +
      "(\r\022\013\n\003sig\030\007 \002(\t\022\014\n\004time\030\010 \001(\004\022\014\n\004unid\030\t " +
      "\001(\r\022\017\n\007version\030\n \002(\t\022\f\n\004vkey\030\013 \001(\t\022\f\n\004vm" +
      "id\030\014 \001(\r\"3\n\nsystemInfo\022\017\n\007version\030\001 \001(\t\022" +
      "\024\n\014serverStatus\030\002 \001(\r"
    };

    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner
        assigner = new com.google.protobuf.Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
      

      public com.google.protobuf.ExtensionRegistry assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor root) {
        descriptor = root;
        // Indices 0 and 1 follow the order in which messages are declared in the descriptor data.
        internal_static_requestHeader_descriptor =
          getDescriptor().getMessageTypes().get(0);
        // The library resolves accessors by these names; for example, "Mtkey" maps to getMtkey and
        // hasMtkey. The entries follow field-number order.
        internal_static_requestHeader_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          internal_static_requestHeader_descriptor,
          new java.lang.String[] {
            "Api",
            "Langtype",
            "Mid",
            "Mtkey",
            "Protocol",
            "Sid",
            "Sig",
            "Time",
            "Unid",
            "Version",
            "Vkey",
            "Vmid",
          },
          Common$requestHeader.class,
          Common$requestHeader$Builder.class);
        internal_static_systemInfo_descriptor =
          getDescriptor().getMessageTypes().get(1);
        internal_static_systemInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          internal_static_systemInfo_descriptor,
          new java.lang.String[] {
            "Version",
            "ServerStatus",
          },
          Common$systemInfo.class,
          Common$systemInfo$Builder.class);
        // Returning null means no extension registry is needed to reparse the descriptor.
        return null;
      }
    };
    // The empty array means the file depends on no other descriptor files.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
}
