/*
 * Hosts the tutorial screen: it sets three raw backgrounds and later recycles them, and it records
 * open and close timestamps under report session 100007. Pressing back opens a popup whose
 * listener either calls back() or only logs a cancel; enterFastGame leaves the tutorial for a room
 * instead.
 */
package com.lanveria.tutorial;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.BackgroundHelper;
import com.lanveria.message.MessageManager;
import com.lanveria.tutorial.entity.TutorialData;
import com.solratro.StandardSmallPopup;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.umeng.analytics.MobclickAgent;

public class TutorialActivity extends LanveriaActivity {
	public final int requestCodeHall = 106;
	public final int requestCodeRoom = 117;
	public final int requestCodeExit = 115;

	private BackgroundHelper highlighter = new BackgroundHelper();

	public void enterFastGame() {

		// Records the close fields for session 100007 before leaving, with has_pass as integer 0
		// and close_ts passed true.
		UploadReporter.sessionFor(100007).recordParam(100007, "platform_uid", MessageManager.getInstance().getSitemid(), false, new int[0]);
		UploadReporter.sessionFor(100007).recordParam(100007, "has_pass", 0, false, new int[0]);
		UploadReporter.sessionFor(100007).recordParam(100007, "close_ts", System.currentTimeMillis() / 1000L,
				true, new int[0]);
		MessageManager.getInstance().inTutorial = false;
		MessageManager.getInstance().setRoomType(0);
		startActivity(new Intent(this, RoomActivity.class));
		// The session 100005 fields describing the game being entered are recorded after the room
		// activity is requested. finish() then removes the tutorial from the back stack.
		UploadReporter.sessionFor(100005).recordParam(100005, "is_fast_game", 0, false, new int[0]);
		UploadReporter.sessionFor(100005).recordParam(100005, "start_time", System.currentTimeMillis() / 1000L,
				false, new int[0]);
		UploadReporter.sessionFor(100005).recordParam(100005, "is_quick", 1, false, new int[0]);
		UploadReporter.sessionFor(100005).recordParam(100005, "pname", "游戏场", false, new int[0]);
		finish();
	}

	@Override
	public void back() {
		// Resets the shared room state to 0 before the base class handles leaving.
		RoomState.getInstance().setState(0);

		super.back();
	}

	@Override
	public void onBackPressed() {
		// Back presses in quick succession are ignored, so a burst of presses does not open the
		// popup again and again.
		if (BusyChecker.isRapidClick()) {
			AppLog.logInfoMessage(this, "multi click back");
			return;
		}

		String tipTitle = "";
		// The progress percent is formatted into the notice text, so 66 is inserted as "66%". The
		// next two strings are passed to the popup as its left and right labels.
		String txt = String.format(LanveriaApp.getInstance().getString(R.string.tutorial_processnotice),
				TutorialData.getInstance().progressPercent + "%");
		String left = LanveriaApp.getInstance().getString(R.string.back_to_hall);
		String right = LanveriaApp.getInstance().getString(R.string.go_on_tutorial);
		openPopupWindow(58247, new StandardSmallPopup(this, 3, tipTitle, txt, left, right, new ExitPopupListener(this)));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tutorialview);

		// Each view given a raw background here is recycled in onDestroy, so adding a view means
		// adding it in both places.
		highlighter.setBackgroundFromRaw(findViewById(R.id.teach_table), R.drawable.table);
		highlighter.setBackgroundFromRaw(findViewById(R.id.teacher), R.drawable.teacher);
		highlighter.setBackgroundFromRaw(findViewById(R.id.roomgirl), R.drawable.roomgirl);

		MobclickAgent.onEvent(this, "hall_teaching", "大厅-进入新手教学");

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		MessageManager.getInstance().needRefresh = false; // 通知大厅不要重刷
		// open_ts is the counterpart of the close_ts values recorded on exit or when entering a
		// fast game.
		UploadReporter.sessionFor(100007).recordParam(100007, "open_ts", System.currentTimeMillis() / 1000L,
				false, new int[0]);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		highlighter.recycleBackground(findViewById(R.id.teach_table));
		highlighter.recycleBackground(findViewById(R.id.teacher));
		highlighter.recycleBackground(findViewById(R.id.roomgirl));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Closes the open popups, apart from whatever closePopupExceptSome keeps, once state is
		// saved.
		closePopupExceptSome();
	}
}
