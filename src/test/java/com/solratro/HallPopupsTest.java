package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.halllist.HallListActivity;
import com.lanveria.entity.op.OpeningShowActivity;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The popups the hall and its room list open after a guest login, against the PHP stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallPopupsTest extends HallTestCase {

	private static HallActivity hall() throws Exception {
		// an earlier test's hall may still be live: its banner's fling would keep setup()'s idle going
		OpeningShowActivity opening = StartHarness.show(Robolectric.buildActivity(OpeningShowActivity.class));
		Gallery gallery = (Gallery) opening.findViewById(R.id.op_gallery);
		gallery.setSelection(gallery.getCount() - 1);
		final View start = opening.findViewById(R.id.op_button_start);
		StartHarness.waitUntil(() -> start.getVisibility() == View.VISIBLE, 60000);
		BusyChecker.reset();
		start.performClick();
		LoginAndroidMarketActivity login = StartHarness.next(opening, LoginAndroidMarketActivity.class, 60000);
		BusyChecker.reset();
		login.findViewById(R.id.login_guest).performClick();
		return StartHarness.next(login, HallActivity.class, 60000);
	}

	private static <T extends BasePopupWindow> T shown(final com.lanveria.common.LanveriaActivity on, final int id) throws Exception {
		StartHarness.waitUntil(() -> on.getPopupWindow(id) != null && on.getPopupWindow(id).isPopupWindowShow(), 60000);
		@SuppressWarnings("unchecked")
		T popup = (T) on.getPopupWindow(id);
		return popup;
	}

	@Test
	public void dailyLoginPopupClaimsTodaysChips() throws Exception {
		HallActivity hall = hall();
		final DailyLoginPopup popup = shown(hall, 133);
		long before = MessageManager.getInstance().getMmoney();
		BusyChecker.reset();
		popup.todayCell.performClick();
		StartHarness.waitUntil(() -> hall.getString(R.string.got_prize).equals(popup.todayLabel.getText().toString()), 60000);
		assertEquals(1, StartHarness.server.calls("Members.phoneContinuous").size());
		// the stand-in's conf: day 2 of the streak gives 200
		assertEquals(before + 200, MessageManager.getInstance().getMmoney());
		assertTrue(!popup.todayCell.isEnabled());
		StartHarness.screenshot(hall, "popup-dailylogin", popup.getPopupWindowContentView());
	}

	@Test
	public void dailyLoginTaskTakesHimToARoom() throws Exception {
		// the popup opens once a process
		StartHarness.newProcess();
		HallActivity hall = hall();
		View content = HallPopupsTest.<DailyLoginPopup>shown(hall, 133).getPopupWindowContentView();
		// his first daily task not yet claimed, as the daily tasks screen lists it: its name and reward
		String task = ((TextView) content.findViewById(R.id.sp_task_tip)).getText().toString();
		assertTrue(task, task.contains("Play 3 hands") && task.contains("300"));
		PopupTestSupport.press(content.findViewById(R.id.btn_gotask));
		StartHarness.next(hall, RoomActivity.class, 60000);
	}

	@Test
	public void privateRoomIsCreatedFromTheRoomList() throws Exception {
		HallActivity hall = hall();
		BusyChecker.reset();
		hall.findViewById(R.id.halllist).performClick();
		HallListActivity list = StartHarness.next(hall, HallListActivity.class, 60000);
		BusyChecker.reset();
		list.findViewById(R.id.privateroom_enter).performClick();
		DataListPopup setting = shown(list, DataListPopup.SETTING_POPUP_ID);
		// the server's normal-mode blinds, middle level picked
		assertEquals("1000", setting.textViews.get(2).getText().toString());
		setting.pswEdit.setText("ab12");
		BusyChecker.reset();
		setting.getPopupWindowContentView().findViewById(R.id.room_create_btn).performClick();
		LevelPopup result = shown(list, LevelPopup.ROOM_POPUP_ID);
		View content = result.getPopupWindowContentView();
		assertEquals(View.VISIBLE, content.findViewById(R.id.create_sucess_show).getVisibility());
		String shown = ((TextView) content.findViewById(R.id.id_and_psw)).getText().toString();
		assertTrue(shown, shown.contains("" + result.roomId) && shown.contains("ab12"));
		assertEquals("1000", "" + StartHarness.server.calls("Tables.createPrivateRoom").get(0).param.opt("smallBlind"));
		StartHarness.screenshot(list, "popup-privateroom", content);
	}
}
