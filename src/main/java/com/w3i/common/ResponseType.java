package com.w3i.common;

/**
 * How an ApiResponse keeps its body: STRING reads it as text, STREAM leaves it unread.
 */
public enum ResponseType {
	STRING, STREAM
}
