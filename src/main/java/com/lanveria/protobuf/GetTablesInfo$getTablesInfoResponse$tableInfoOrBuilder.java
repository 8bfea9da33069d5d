package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the tableInfo message and its builder, so callers can read fields from
 * either one.
 */
public  interface GetTablesInfo$getTablesInfoResponse$tableInfoOrBuilder
      extends MessageOrBuilder {
  
  // required uint32 tid = 1;
  boolean hasTid();
  /**
   * Each getter returns the default value when its has method is false. The uint32 and uint64
   * fields are returned as signed Java int and long.
   */
  int getTid();
  
  // required uint32 tviewers = 2;
  boolean hasTviewers();
  int getTviewers();
  
  // required string name = 3;
  boolean hasName();
  String getName();
  
  // required uint32 totalSeats = 4;
  boolean hasTotalSeats();
  int getTotalSeats();
  
  // required uint64 tbuymin = 5;
  boolean hasTbuymin();
  long getTbuymin();
  
  // required uint64 tbuymax = 6;
  boolean hasTbuymax();
  long getTbuymax();
  
  // required uint32 ttype = 7;
  boolean hasTtype();
  int getTtype();
  
  // optional uint32 tablemoney = 8;
  boolean hasTablemoney();
  int getTablemoney();
  
  // optional uint32 servicecharges = 9;
  boolean hasServicecharges();
  int getServicecharges();
}
