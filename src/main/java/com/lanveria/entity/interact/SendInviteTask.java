/*
 * Sends invites of a given type to the server and reports the outcome. The worker step builds the
 * arguments, calls Invite.sendInvite, stores the reward money on success and records the return
 * code, plus the message on failure, in the upload reporter. The UI step either hands the result
 * to the caller's callback or, with no callback, may show a reward popup.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

@SuppressWarnings("rawtypes")
class SendInviteTask extends BackgroundTask {

	final SocialInviteHelper owner;
	private final String[] siteIds;
	private final int type;
	private final int count;
	private final TaskCallback callback;
	PhpResult response = new PhpResult();
	PhpRequest post = new PhpRequest();

	SendInviteTask(SocialInviteHelper socialInviteHelper, int type,
			String[] siteIds, int count, TaskCallback callback) {
		owner = socialInviteHelper;
		this.type = type;
		this.siteIds = siteIds;
		this.count = count;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		{
			// Nothing is shown once the activity is finishing.
			if (owner.context.isFinishing())
				return;
			// A callback that is supplied takes over all result handling; the reward popup appears
			// only when the callback is null.
			if (callback != null) {
				response.notifyCallback(callback);
			} else {
				// No popup for types 4 and 5, for failed requests or when no reward money was
				// parsed. A reward of "0" shows tip7 instead of an amount.
				if (type != 5
						&& type != 4
						&& response.resultCode == 0
						&& !owner.rewardMoney.equals("")) {
					if (owner.rewardMoney.equals("0"))
						LanveriaApp.getInstance().showPopupMessage(
								owner.context.getResources().getString(
										R.string.invite_friend_tip7));
					else {
						String str = owner.context.getResources().getString(
								R.string.invite_friend_tip5);
						// The amount goes between the first two '#' pieces, so "A#B" with reward
						// 20 gives "A20B". The string needs at least one '#', or s[1] throws.
						String[] s = str.split("#");
						LanveriaApp.getInstance().showPopupMessage(
								s[0] + owner.rewardMoney + s[1]);
					}
				}
			}
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onThreadRun() {
		TreeMap args = new TreeMap();
		// Only types 1, 2 and 3 send the site ids as "sitemids". Every type sends "type" and
		// "count".
		switch (type) {
		case 1:
			args.put("sitemids", siteIds);
			break;
		case 2:
			args.put("sitemids", siteIds);
			break;
		case 3:
			args.put("sitemids", siteIds);
			break;
		default:
			break;
		}
		args.put("type", type);
		args.put("count", count);

		post.setRequestMode(0);
		post.request(response, "Invite.sendInvite", args, 15000,
				100019);
		// On success the reward money is stored and ret_code 0 is recorded. On failure the raw
		// response text is recorded as ret_msg, followed by ret_code 1.
		if (response.resultCode == 0) {
			owner.parseRewardMoney(response);
			UploadReporter.sessionFor(100019).recordParam(100019, "ret_code",
					0, true);
		} else {
			UploadReporter.sessionFor(100019).recordParam(100019, "ret_msg",
					response.response, true, 1);
			UploadReporter.sessionFor(100019).recordParam(100019, "ret_code",
					1, true);
		}

	}

	@Override
	public void onUIBackPressed() {
	}

}
