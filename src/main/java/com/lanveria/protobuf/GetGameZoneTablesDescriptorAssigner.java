/*
 * Callback that the protobuf runtime invokes once the file descriptor of GetGameZoneTables has
 * been built. It stores the root descriptor and walks it by position to find each top-level and
 * nested message type. Each type is wrapped in a FieldAccessorTable tied to its message and
 * builder classes, and every result is written into the package-private statics of
 * GetGameZoneTables. The message classes later read those statics for getDescriptor and
 * reflection.
 */
package com.lanveria.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

class GetGameZoneTablesDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

	@Override
	public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
		// Stored first because each following lookup reads the root back through
		// GetGameZoneTables.getDescriptor().
		GetGameZoneTables.descriptor = root;
		// Top-level types are taken by index, 0 here and 1 for the response below, so reordering
		// messages in the descriptor data would bind the wrong classes.
		GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_descriptor = (Descriptors.Descriptor) GetGameZoneTables
				.getDescriptor().getMessageTypes().get(0);
		// Each string is a field name in camel case; the accessor table looks up methods such as
		// getHeader and hasHeader on the two classes by that name.
		GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_descriptor,
				new java.lang.String[] { "Header", "Param", },
				GetGameZoneTables$getGameZoneTablesRequest.class,
				GetGameZoneTables$getGameZoneTablesRequest$Builder.class);
		// Nested types are indexed within their parent, so this is the first type nested in the
		// request.
		GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_parameter_descriptor = (Descriptors.Descriptor) GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_descriptor
				.getNestedTypes().get(0);
		GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_parameter_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				GetGameZoneTables.internal_static_Tables_getGameZoneTablesRequest_parameter_descriptor,
				new java.lang.String[] { "Ttype", },
				GetGameZoneTables$getGameZoneTablesRequest$parameter.class,
				GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder.class);
		GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_descriptor = (Descriptors.Descriptor) GetGameZoneTables
				.getDescriptor().getMessageTypes().get(1);
		GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_descriptor,
				new java.lang.String[] { "Sys", "Time", "Mttime", "Ret",
						"Flag", }, GetGameZoneTables$getGameZoneTablesResponse.class,
				GetGameZoneTables$getGameZoneTablesResponse$Builder.class);
		// Nested index 0 of the response; this index must follow the descriptor's nesting order.
		GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_tableInfo_descriptor = (Descriptors.Descriptor) GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_descriptor
				.getNestedTypes().get(0);
		GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_tableInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_tableInfo_descriptor,
				new java.lang.String[] { "Tid", "Tplayernow", "Tviewers",
						"Tblindmin", "EmptySeats", "Ttype", "Extra", },
				GetGameZoneTables$getGameZoneTablesResponse$tableInfo.class,
				GetGameZoneTables$getGameZoneTablesResponse$tableInfo$Builder.class);
		// Nested index 1 of the response, the type after tableInfo in the same nesting order.
		GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_results_descriptor = (Descriptors.Descriptor) GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_descriptor
				.getNestedTypes().get(1);
		GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_results_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				GetGameZoneTables.internal_static_Tables_getGameZoneTablesResponse_results_descriptor,
				new java.lang.String[] { "List", "Ttype", },
				GetGameZoneTables$getGameZoneTablesResponse$results.class,
				GetGameZoneTables$getGameZoneTablesResponse$results$Builder.class);
		// Returning null tells the runtime that no extension registry is needed to re-parse the
		// descriptor's options.
		return null;
	}

}
