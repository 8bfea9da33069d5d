/*
 * Holds the file-level descriptor for this file's messages, plus the per-message descriptors and
 * field accessor tables that the message classes read. All of them are filled once, during this
 * class's static initialization. The serialized descriptor data goes to the protobuf runtime
 * together with Common's descriptor as a dependency. The runtime then calls
 * GetGameZoneTablesDescriptorAssigner, which writes the fields. Any class reading these statics
 * therefore depends on this initializer having run first.
 */
package com.lanveria.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class GetGameZoneTables {
	private GetGameZoneTables() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Package-private and non-final so that the assigner class can write them; they stay null
	 * until the static initializer below has finished.
	 */
	static Descriptors.FileDescriptor descriptor;
	static Descriptors.Descriptor internal_static_Tables_getGameZoneTablesRequest_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_Tables_getGameZoneTablesRequest_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_Tables_getGameZoneTablesRequest_parameter_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_Tables_getGameZoneTablesRequest_parameter_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_Tables_getGameZoneTablesResponse_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_Tables_getGameZoneTablesResponse_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_Tables_getGameZoneTablesResponse_tableInfo_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_Tables_getGameZoneTablesResponse_tableInfo_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_Tables_getGameZoneTablesResponse_results_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_Tables_getGameZoneTablesResponse_results_fieldAccessorTable;
	static {
		// The serialized file descriptor is split over several string literals joined by
		// concatenation. Its content must stay consistent with the message order and nested-type
		// indices that the assigner reads.
		java.lang.String[] descriptorData = {
				"\n\027getGameZoneTables.proto\022\006Tables\032\014common"
						+ ".proto\"\221\001\n\030getGameZoneTablesRequest\022\036\n\006he"
						+ "ader\030\001 \002(\0132\016.requestHeader\0229\n\005param\030\002 \002(\013"
						+ "2*.Tables.getGameZoneTablesRequest.param"
						+ "eter\032\032\n\tparameter\022\r\n\005ttype\030\001 \002(\r\"\364\002\n\031getG"
						+ "ameZoneTablesResponse\022\030\n\003sys\030\001 \001(\0132\013.sys"
						+ "temInfo\022\014\n\004time\030\002 \001(\004\022\016\n\006mttime\030\003 \001(\004\0226\n"
						+ "\003ret\030\004 \002(\0132).Tables.getGameZoneTablesResp"
						+ "onse.results\022\014\n\004flag\030\005 \001(\r\032\203\001\n\ttableInfo"
						+ "\022\013\n\003tid\030\001 \002(\r\022\022\n\ntplayernow\030\002 \002(\r\022\020\n\btvie"
						+ "wers\030\003 \002(\r\022\021\n\ttblindmin\030\004 \002(\r\022\022\n\nemptySe"
						+ "ats\030\005 \002(\r\022\r\n\005ttype\030\006 \001(\r\022\r\n\005extra\030\007 \001(\t\032S"
						+ "\n\007results\0229\n\004list\030\001 \003(\0132+.Tables.getGameZo"
						+ "neTablesResponse.tableInfo\022\r\n\005ttype\030\002 \001(\r"
		};
		GetGameZoneTablesDescriptorAssigner assigner = new GetGameZoneTablesDescriptorAssigner();
		// The array supplies Common's descriptor as the dependency this file is built against;
		// reading it runs Common's initialization if that has not happened yet.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData, new Descriptors.FileDescriptor[] {
						com.lanveria.protobuf.Common.getDescriptor(), }, assigner);
	}
}
