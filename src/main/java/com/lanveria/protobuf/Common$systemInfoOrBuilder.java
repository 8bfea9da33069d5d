/*
 * Read accessors shared by systemInfo messages and their builders: presence checks and values for
 * version and serverStatus.
 */
package com.lanveria.protobuf;

import com.google.protobuf.MessageOrBuilder;

public abstract interface Common$systemInfoOrBuilder extends MessageOrBuilder {
	public abstract boolean hasVersion();
	public abstract String getVersion();
	
	public abstract boolean hasServerStatus();
	public abstract int getServerStatus();
}
