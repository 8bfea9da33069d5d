package com.lanveria.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class GetTablesInfo {
    static Descriptors.FileDescriptor descriptor;
    static Descriptors.Descriptor internal_static_Tables_getTablesInfoRequest_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_Tables_getTablesInfoRequest_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_Tables_getTablesInfoRequest_parameter_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_Tables_getTablesInfoRequest_parameter_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_Tables_getTablesInfoResponse_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_Tables_getTablesInfoResponse_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_Tables_getTablesInfoResponse_results_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_Tables_getTablesInfoResponse_results_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_Tables_getTablesInfoResponse_tableInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_Tables_getTablesInfoResponse_tableInfo_fieldAccessorTable;

    private GetTablesInfo() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // Serialized file descriptor of getTablesInfo.proto
        String[] descriptorData = {"\n\u0013getTablesInfo.proto\u0012\u0006Tables\u001a\fcommon.proto\"\u008c\u0001\n\u0014getTablesInfoRequest\u0012\u001e\n\u0006header\u0018\u0001 \u0002(\u000b2\u000e.requestHeader\u00125\n\u0005param\u0018\u0002 \u0002(\u000b2&.Tables.getTablesInfoRequest.parameter\u001a\u001d\n\tparameter\u0012\u0010\n\btableIds\u0018\u0001 \u0003(\r\"\u0092\u0003\n\u0015getTablesInfoResponse\u0012\u0018\n\u0003sys\u0018\u0001 \u0001(\u000b2\u000b.systemInfo\u0012\f\n\u0004time\u0018\u0002 \u0001(\u0004\u0012\u000e\n\u0006mttime\u0018\u0003 \u0001(\u0004\u00122\n\u0003ret\u0018\u0004 \u0002(\u000b2%.Tables.getTablesInfoResponse.results\u0012\f\n\u0004flag\u0018\u0005 \u0001(\r\u001a\u00a9\u0001\n\ttableInfo\u0012\u000b\n\u0003tid\u0018\u0001 \u0002(\r\u0012\u0010\n\btviewers\u0018\u0002 \u0002(\r\u0012\f\n\u0004name\u0018\u0003 \u0002(\t\u0012\u0012\n\ntot", "alSeats\u0018\u0004 \u0002(\r\u0012\u000f\n\u0007tbuymin\u0018\u0005 \u0002(\u0004\u0012\u000f\n\u0007tbuymax\u0018\u0006 \u0002(\u0004\u0012\r\n\u0005ttype\u0018\u0007 \u0002(\r\u0012\u0012\n\ntablemoney\u0018\b \u0001(\r\u0012\u0016\n\u000eservicecharges\u0018\t \u0001(\r\u001aS\n\u0007results\u0012\u000e\n\u0006result\u0018\u0001 \u0001(\r\u00128\n\u0007aTables\u0018\u0002 \u0003(\u000b2'.Tables.getTablesInfoResponse.tableInfoB#\n\u0012com.boyaa.protobufB\rGetTablesInfo"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                GetTablesInfo.descriptor = root;
                GetTablesInfo.internal_static_Tables_getTablesInfoRequest_descriptor = GetTablesInfo.getDescriptor().getMessageTypes().get(0);
                GetTablesInfo.internal_static_Tables_getTablesInfoRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(GetTablesInfo.internal_static_Tables_getTablesInfoRequest_descriptor, new String[]{"Header", "Param"}, GetTablesInfo$getTablesInfoRequest.class, GetTablesInfo$getTablesInfoRequest$Builder.class);
                GetTablesInfo.internal_static_Tables_getTablesInfoRequest_parameter_descriptor = GetTablesInfo.internal_static_Tables_getTablesInfoRequest_descriptor.getNestedTypes().get(0);
                GetTablesInfo.internal_static_Tables_getTablesInfoRequest_parameter_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(GetTablesInfo.internal_static_Tables_getTablesInfoRequest_parameter_descriptor, new String[]{"TableIds"}, GetTablesInfo$getTablesInfoRequest$parameter.class, GetTablesInfo$getTablesInfoRequest$parameter$Builder.class);
                GetTablesInfo.internal_static_Tables_getTablesInfoResponse_descriptor = GetTablesInfo.getDescriptor().getMessageTypes().get(1);
                GetTablesInfo.internal_static_Tables_getTablesInfoResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(GetTablesInfo.internal_static_Tables_getTablesInfoResponse_descriptor, new String[]{"Sys", "Time", "Mttime", "Ret", "Flag"}, GetTablesInfo$getTablesInfoResponse.class, GetTablesInfo$getTablesInfoResponse$Builder.class);
                GetTablesInfo.internal_static_Tables_getTablesInfoResponse_tableInfo_descriptor = GetTablesInfo.internal_static_Tables_getTablesInfoResponse_descriptor.getNestedTypes().get(0);
                GetTablesInfo.internal_static_Tables_getTablesInfoResponse_tableInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(GetTablesInfo.internal_static_Tables_getTablesInfoResponse_tableInfo_descriptor, new String[]{"Tid", "Tviewers", "Name", "TotalSeats", "Tbuymin", "Tbuymax", "Ttype", "Tablemoney", "Servicecharges"}, GetTablesInfo$getTablesInfoResponse$tableInfo.class, GetTablesInfo$getTablesInfoResponse$tableInfo$Builder.class);
                GetTablesInfo.internal_static_Tables_getTablesInfoResponse_results_descriptor = GetTablesInfo.internal_static_Tables_getTablesInfoResponse_descriptor.getNestedTypes().get(1);
                GetTablesInfo.internal_static_Tables_getTablesInfoResponse_results_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(GetTablesInfo.internal_static_Tables_getTablesInfoResponse_results_descriptor, new String[]{"Result", "ATables"}, GetTablesInfo$getTablesInfoResponse$results.class, GetTablesInfo$getTablesInfoResponse$results$Builder.class);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{Common.getDescriptor()}, assigner);
    }
}
