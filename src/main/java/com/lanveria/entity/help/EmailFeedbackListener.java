/*
 * Opens an email chooser addressed to the activity's emailAddresses. The device details filled
 * into one builder become the body, and the app details filled into a second builder become the
 * subject.
 */
package com.lanveria.entity.help;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * @Description 通过Email发送意见
 */
class EmailFeedbackListener implements View.OnClickListener {
	final HelpActivity helpActivity;

	EmailFeedbackListener(HelpActivity owner) {
		helpActivity = owner;
	}

	@Override
	public void onClick(View v) {
		StringBuilder sb = new StringBuilder();
		StringBuilder sb2 = new StringBuilder();
		helpActivity.appendDeviceInfo(sb);
		helpActivity.appendAppInfo(sb2);
		// ACTION_SENDTO with a mailto: data URI limits the chooser to apps that handle mailto
		// links.
		Intent sendTo = new Intent(Intent.ACTION_SENDTO);
		String uriText = "mailto:" + helpActivity.emailAddresses;
		Uri uri = Uri.parse(uriText);
		sendTo.setData(uri);
		sendTo.putExtra(Intent.EXTRA_TEXT, sb.toString());
		sendTo.putExtra(Intent.EXTRA_SUBJECT, sb2.toString());
		helpActivity.startActivity(Intent.createChooser(sendTo, ""));
	}
}
