package com.facebook.model;

/** Stand-in for: Facebook Android SDK 3.x GraphUser. */
public interface GraphUser extends GraphObject {
	String getId();

	String getName();
}
