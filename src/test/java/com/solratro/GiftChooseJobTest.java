package com.solratro;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.php.LobbyModule;
import stubs.php.PhpStubServer;

/** The hall's start-up gift of type 2 (popup 54522): the player picks a box and sees the three gifts, his own paid. */
@RunWith(RobolectricTestRunner.class)
public class GiftChooseJobTest extends HallTestCase {
	@Test
	public void aPickedBoxShowsTheThreeGiftsAndPaysItsOwn() throws Exception {
		StartHarness.newProcess();
		LobbyModule.last.gift = new JSONObject().put("op", 2).put("desc", "Pick a gift");
		final HallActivity hall = LotteryPopupTest.hall();
		LotteryPopupTest.waitFor(() -> hall.getPopupWindow(54522) != null);
		// the hall's start-up calls answered (the stand-in pays Members.phoneContinuous)
		StartHarness.waitForTasks();
		PhpStubServer.User me = StartHarness.server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		long before = me.mmoney;
		final View popup = hall.getPopupWindow(54522).getPopupWindowContentView();
		LotteryPopupTest.click(popup.findViewById(R.id.iv_gift2));
		LotteryPopupTest.waitFor(() -> text(popup, R.id.tv_left).endsWith(" chips") && text(popup, R.id.tv_mid).endsWith(" chips")
				&& text(popup, R.id.tv_right).endsWith(" chips"));
		assertEquals(new HashSet<String>(Arrays.asList("500 chips", "1000 chips", "2000 chips")),
				new HashSet<String>(Arrays.asList(text(popup, R.id.tv_left), text(popup, R.id.tv_mid), text(popup, R.id.tv_right))));
		// the middle box picked shows the gift the server paid
		assertEquals(before + Long.parseLong(text(popup, R.id.tv_mid).split(" ")[0]), me.mmoney);
		assertEquals(2, StartHarness.server.calls("Misc.getAward").get(0).param.getInt("op"));
	}

	private static String text(View popup, int id) {
		return ((TextView) popup.findViewById(id)).getText().toString();
	}
}
