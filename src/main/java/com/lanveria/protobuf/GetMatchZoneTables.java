/*
 * Builds the protobuf file descriptor and gives each of its five message types a descriptor and a
 * field accessor table, all kept in package-private static fields. The static initializer passes
 * the serialized schema and Common's descriptor to internalBuildGeneratedFileFrom, which parses
 * them and then calls the assigner with the resulting root. The assigner fills the static fields
 * by position, so the indices it uses must match the order of types in the serialized data.
 * Message classes such as the parameter class read these fields to answer getDescriptor and
 * internalGetFieldAccessorTable.
 */
package com.lanveria.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class GetMatchZoneTables {
	/**
	 * Private constructor: the class only carries static state and is never instantiated.
	 */
	private GetMatchZoneTables() {
	}

	/**
	 * Adds nothing to the registry, since no extensions are registered here.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	static Descriptors.FileDescriptor descriptor;
	static {
		// The serialized schema, split across string literals; any change to these bytes changes
		// the parsed types and so the indices the assigner relies on.
		java.lang.String[] descriptorData = {
				"\n\030getMatchZoneTables.proto\022\006Tables\032\014common.proto"
						+ "\"\223\001\n\031getMatchZoneTablesRequest\022\036\n\006header\030"
						+ "\001 \002(\0132\016.requestHeader\022:\n\005param\030\002 \002(\0132+.T"
						+ "ables.getMatchZoneTablesRequest.paramete" + "r\032\032\n\tparameter\022\r\n\005ttype\030\001 \002(\r\"\304\002\n\032getMa"
						+ "tchZoneTablesResponse\022\030\n\003sys\030\001 \001(\0132\013.sys"
						+ "temInfo\022\f\n\004time\030\002 \001(\004\022\016\n\006mttime\030\003 \001(\004\0227\n\003"
						+ "ret\030\004 \002(\0132*.Tables.getMatchZoneTablesResp"
						+ "onse.results\022\f\n\004flag\030\005 \001(\r\032Q\n\ttableInfo\022" + "\013\n\003tid\030\001 \002(\r\022\022\n\ntplayernow\030\002 \002(\r\022\017\n\007tsta"
						+ "tus\030\003 \002(\r\022\022\n\ntotalSeats\030\004 \001(\r\032T\n\007results"
						+ "\022:\n\004list\030\001 \003(\0132,.Tables.getMatchZoneTable" + "sResponse.tableInfo\022\r\n\005ttype\030\002 \001(\rB+\n\025"
						+ "com.lanveria.protobufB\022GetMatchZoneTables" };
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public com.google.protobuf.ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				// Must come first, because the getDescriptor() calls below read this field and
				// would otherwise see null.
				descriptor = root;
				// Top-level index 0 is the request and 1 is the response; in the nested lookups,
				// the request's index 0 is parameter and the response's indices 0 and 1 are
				// tableInfo and results.
				internal_static_Tables_getMatchZoneTablesRequest_descriptor = getDescriptor()
						.getMessageTypes().get(0);
				// The strings are field names in camel case; FieldAccessorTable uses them to
				// locate the matching get and set methods on the message and builder classes
				// through reflection.
				internal_static_Tables_getMatchZoneTablesRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_Tables_getMatchZoneTablesRequest_descriptor,
						new java.lang.String[] { "Header", "Param", }, com.lanveria.protobuf.GetMatchZoneTables$getMatchZoneTablesRequest.class,
						com.lanveria.protobuf.GetMatchZoneTables$getMatchZoneTablesRequest$Builder.class);
				internal_static_Tables_getMatchZoneTablesRequest_parameter_descriptor = internal_static_Tables_getMatchZoneTablesRequest_descriptor
						.getNestedTypes().get(0);
				internal_static_Tables_getMatchZoneTablesRequest_parameter_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_Tables_getMatchZoneTablesRequest_parameter_descriptor,
						new java.lang.String[] { "Ttype", }, com.lanveria.protobuf.GetMatchZoneTables$getMatchZoneTablesRequest$parameter.class,
						com.lanveria.protobuf.GetMatchZoneTables$getMatchZoneTablesRequest$parameter$Builder.class);
				internal_static_Tables_getMatchZoneTablesResponse_descriptor = getDescriptor()
						.getMessageTypes().get(1);
				internal_static_Tables_getMatchZoneTablesResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_Tables_getMatchZoneTablesResponse_descriptor,
						new java.lang.String[] { "Sys", "Time", "Mttime", "Ret",
								"Flag", }, com.lanveria.protobuf.GetMatchZoneTables$getMatchZoneTablesResponse.class,
						com.lanveria.protobuf.GetMatchZoneTables$getMatchZoneTablesResponse$Builder.class);
				internal_static_Tables_getMatchZoneTablesResponse_tableInfo_descriptor = internal_static_Tables_getMatchZoneTablesResponse_descriptor
						.getNestedTypes().get(0);
				internal_static_Tables_getMatchZoneTablesResponse_tableInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_Tables_getMatchZoneTablesResponse_tableInfo_descriptor,
						new java.lang.String[] { "Tid", "Tplayernow",
								"Tstatus", "TotalSeats", }, com.lanveria.protobuf.GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo.class,
						com.lanveria.protobuf.GetMatchZoneTables$getMatchZoneTablesResponse$tableInfo$Builder.class);
				internal_static_Tables_getMatchZoneTablesResponse_results_descriptor = internal_static_Tables_getMatchZoneTablesResponse_descriptor
						.getNestedTypes().get(1);
				internal_static_Tables_getMatchZoneTablesResponse_results_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_Tables_getMatchZoneTablesResponse_results_descriptor,
						new java.lang.String[] { "List", "Ttype", }, com.lanveria.protobuf.GetMatchZoneTables$getMatchZoneTablesResponse$results.class,
						com.lanveria.protobuf.GetMatchZoneTables$getMatchZoneTablesResponse$results$Builder.class);
				// Returning null tells the descriptor builder that no extension registry is needed
				// to re-parse options.
				return null;
			}
		};
		// Calling Common.getDescriptor() forces that class to initialize first, so its file
		// descriptor exists and is passed in as the only dependency.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData, new Descriptors.FileDescriptor[] { com.lanveria.protobuf.Common
						.getDescriptor(), }, assigner);
	}

	/**
	 * These fields stay null until the assigner above runs during this class's static
	 * initialization.
	 */
	static Descriptors.Descriptor internal_static_Tables_getMatchZoneTablesRequest_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_Tables_getMatchZoneTablesRequest_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_Tables_getMatchZoneTablesRequest_parameter_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_Tables_getMatchZoneTablesRequest_parameter_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_Tables_getMatchZoneTablesResponse_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_Tables_getMatchZoneTablesResponse_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_Tables_getMatchZoneTablesResponse_tableInfo_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_Tables_getMatchZoneTablesResponse_tableInfo_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_Tables_getMatchZoneTablesResponse_results_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_Tables_getMatchZoneTablesResponse_results_fieldAccessorTable;
}
