package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the message and its builder; has methods report presence, while getters
 * return defaults for unset fields.
 */
public interface Common$requestHeaderOrBuilder extends
    MessageOrBuilder {
  
    
  /**
   * <code>required uint32 api = 1;</code>
   */
  boolean hasApi();
  /**
   * <code>required uint32 api = 1;</code>
   */
  int getApi();
  
    
  /**
   * <code>required uint32 langtype = 2;</code>
   */
  boolean hasLangtype();
  /**
   * <code>required uint32 langtype = 2;</code>
   */
  int getLangtype();
  
    
  /**
   * <code>required uint64 mid = 3;</code>
   */
  boolean hasMid();
  /**
   * <code>required uint64 mid = 3;</code>
   */
  long getMid();
  
    
  /**
   * <code>required string mtkey = 4;</code>
   */
  boolean hasMtkey();
  /**
   * <code>required string mtkey = 4;</code>
   */
  java.lang.String getMtkey();
  
    
  /**
   * <code>optional uint32 protocol = 5;</code>
   */
  boolean hasProtocol();
  /**
   * <code>optional uint32 protocol = 5;</code>
   */
  int getProtocol();
  
    
  /**
   * <code>required uint32 sid = 6;</code>
   */
  boolean hasSid();
  /**
   * <code>required uint32 sid = 6;</code>
   */
  int getSid();
  
    
  /**
   * <code>required string sig = 7;</code>
   */
  boolean hasSig();
  /**
   * <code>required string sig = 7;</code>
   */
  java.lang.String getSig();
  
    
  /**
   * <code>optional uint64 time = 8;</code>
   */
  boolean hasTime();
  /**
   * <code>optional uint64 time = 8;</code>
   */
  long getTime();
  
    
  /**
   * <code>optional uint32 unid = 9;</code>
   */
  boolean hasUnid();
  /**
   * <code>optional uint32 unid = 9;</code>
   */
  int getUnid();
  
    
  /**
   * <code>required string version = 10;</code>
   */
  boolean hasVersion();
  /**
   * <code>required string version = 10;</code>
   */
  java.lang.String getVersion();
  
    
  /**
   * <code>optional string vkey = 11;</code>
   */
  boolean hasVkey();
  /**
   * <code>optional string vkey = 11;</code>
   */
  java.lang.String getVkey();
  
    
  /**
   * <code>optional uint32 vmid = 12;</code>
   */
  boolean hasVmid();
  /**
   * <code>optional uint32 vmid = 12;</code>
   */
  int getVmid();
  
}
