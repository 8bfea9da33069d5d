package com.appflood.util;

/**
 * Stand-in for the AppFlood SDK's mutable size (a vendor download, not served).
 */
public class SizeF {
	public float width;
	public float height;

	public SizeF() {
	}

	public SizeF(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void scale(float factor) {
		width *= factor;
		height *= factor;
	}
}
