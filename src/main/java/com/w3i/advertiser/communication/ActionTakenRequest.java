/*
 * Describes one ActionTaken POST: the constructor fixes its URL and type, setAppId arms it, and
 * generateRequest builds the body from the current device just before sending.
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

public class ActionTakenRequest extends ApiRequest {

	/**
	 * Stays false until setAppId runs, so AsyncRequestExecuter reports failure without any network
	 * call for a request that was never given an app id.
	 */
	private boolean shouldExecute = false;
	private int appId;

	public ActionTakenRequest() {
		super();
		setUrl(ServiceUrls.ACTION_TAKEN_PUT_URL);
		setHttpAction(HttpAction.POST);
		setRequestType("ActionTaken");
	}

	@Override
	public void generateRequest() {
		Device device = DeviceManager
				.getDeviceInstance(AdvertiserSharedData.getContext());
		setRequest(new AdvertiserJsonRequestManager(device)
				.getActionTakenRequestBody(appId));
	}

	@Override
	public ApiResponse generateResponse() {
		return new ActionTakenResponse();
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
