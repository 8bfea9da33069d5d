package com.solratro;

/**
 * The application id a debug build may switch to in AppIdPopupWindow.
 */
public enum ApplicationIdType {
	ForRelease, ForDebug
}
