/*
 * Shows a title-less screen built from the msg bundle extra. It clears the notification with id
 * 10, displays the actdec text, and builds downloadUrl from the actid, appid and toappid values
 * through PromoCmdSender. The OK and cancel buttons get listeners that receive this activity.
 */
package com.lanveria.common;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.huodong.PromoCmdSender;

/**
 * 定时更新放空广告
 */
public class UpdateActivity extends Activity {
	Button okButton;
	Button cancelButton;
	TextView contentView;
	TextView titleView;
	NotificationManager notificationManager;
	String downloadUrl="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_notice);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		okButton = (Button) findViewById(R.id.but_ok);
		cancelButton = (Button) findViewById(R.id.but_no);
		// C2dmReceiver and NotificationBroadcast both post under id 10, so opening this screen
		// removes whichever of their notifications is showing.
		notificationManager.cancel(10);
		contentView = (TextView) findViewById(R.id.show);
		titleView = (TextView) findViewById(R.id.title);
		// The intent must carry a msg bundle, because the next line reads from it without a null
		// check.
		Bundle bundle = this.getIntent().getBundleExtra("msg");
		String actDec = bundle.getString("actdec");
		contentView.setText(actDec);
		String appid = bundle.getString("appid");
		String actid = bundle.getString("actid");
		String toappid= bundle.getString("toappid");
		  
		// downloadUrl is a package-private field, which the listeners given this activity can
		// reach.
		downloadUrl=PromoCmdSender.getDownloadUrl(actid,appid,toappid);
		
		okButton.setOnClickListener(new UpdateBrowserListener(this));
		cancelButton.setOnClickListener(new UpdateCloseListener(this));
	}
}
