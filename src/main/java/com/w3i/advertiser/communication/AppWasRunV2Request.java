/*
 * Describes one AppWasRunV2 POST: the URL and type are fixed at construction, setAppId arms it,
 * and the body is built from the device only when generateRequest runs.
 */
package com.w3i.advertiser.communication;

import com.w3i.advertiser.AdvertiserJsonRequestManager;
import com.w3i.advertiser.AdvertiserSharedData;
import com.w3i.advertiser.Device;
import com.w3i.advertiser.DeviceManager;
import com.w3i.common.ApiRequest;
import com.w3i.common.ApiResponse;
import com.w3i.common.HttpAction;
import com.w3i.common.ServiceUrls;

public class AppWasRunV2Request extends ApiRequest {

	private boolean shouldExecute = false;
	private int appId;

	public AppWasRunV2Request() {
		super();
		setUrl(ServiceUrls.APP_WAS_RUN_V2_PUT_URL);
		setHttpAction(HttpAction.POST);
		setRequestType("AppWasRunV2");
	}

	/**
	 * Reads the device through the shared context on each call, so the body reflects device state
	 * at send time, not at construction.
	 */
	@Override
	public void generateRequest() {
		Device device = DeviceManager
				.getDeviceInstance(AdvertiserSharedData.getContext());
		setRequest(new AdvertiserJsonRequestManager(device)
				.getAppWasRunV2RequestBody(appId));
	}

	@Override
	public ApiResponse generateResponse() {
		return new AppWasRunV2Response();
	}

	public void setAppId(int appId) {
		this.appId = appId;
		shouldExecute = true;
	}

	@Override
	public boolean shouldExecute() {
		return shouldExecute;
	}
}
