/*
 * Adds nothing to ApiResponse; it only gives ActionTaken replies their own type.
 */
package com.w3i.advertiser.communication;

import com.w3i.common.ApiResponse;

public class ActionTakenResponse extends ApiResponse {
	
}
