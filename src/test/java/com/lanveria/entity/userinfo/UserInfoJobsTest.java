package com.lanveria.entity.userinfo;

import static com.lanveria.entity.hall.HallPhoneBindingTest.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.GameConfig;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.entity.newmarket.prop.NewPropActivityFb;
import com.lanveria.start.StartHarness;
import com.solratro.PopupTestSupport;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.php.PayModule;
import stubs.php.PhpStubServer;
import stubs.php.RoomModule;

/** The user info screen as a user reaches it from the hall (the head), against the PHP stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoJobsTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	/** The phone, with its SD card mounted (the picked photo is kept there before the upload). */
	@Before
	public void phone() throws Exception {
		StartHarness.setUpDevice();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static UserInfoActivity userInfo() throws Exception {
		return Lobby.open(R.id.function_head, UserInfoActivity.class);
	}

	@Test
	public void savesTheEditedNickname() throws Exception {
		UserInfoActivity info = userInfo();
		BusyChecker.reset();
		info.findViewById(R.id.edit_userinfo).performClick();
		((EditText) info.findViewById(R.id.nickname_edit)).setText("Bob");
		BusyChecker.reset();
		info.findViewById(R.id.ok_button).performClick();
		assertEquals("Bob", waitForCall("Misc.setUserField", 1).param.getString("mnick"));
		Lobby.shows((TextView) info.findViewById(R.id.nickname), "Bob");
		StartHarness.screenshot(info, "lobby-userinfo-saved");
	}

	@Test
	public void closeGoesBackToTheHall() throws Exception {
		UserInfoActivity info = userInfo();
		Lobby.click(info.getWindow().getDecorView(), R.id.close);
		StartHarness.next(info, HallActivity.class, 30000);
	}

	@Test
	public void showsTheWinRateOfTheUsersHands() throws Exception {
		PhpStubServer.User me = StartHarness.server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		me.winCount = 7;
		me.loseCount = 3;
		int counts = StartHarness.server.calls("Presents.count").size();
		HallActivity hall = Lobby.hall();
		// the hall applies Members.getUserNewInfo before it asks Presents.count
		waitForCall("Presents.count", counts + 1);
		Lobby.click(hall.getWindow().getDecorView(), R.id.function_head);
		UserInfoActivity info = StartHarness.next(hall, UserInfoActivity.class, 30000);
		Lobby.shows(info.findViewById(R.id.shenglv_text), "7 / 3, 70%");
	}

	@Test
	public void refusesANicknameWithAQuoteAndSendsNothing() throws Exception {
		UserInfoActivity info = userInfo();
		int saves = StartHarness.server.calls("Misc.setUserField").size();
		BusyChecker.reset();
		info.findViewById(R.id.edit_userinfo).performClick();
		((EditText) info.findViewById(R.id.nickname_edit)).setText("Bo'b");
		BusyChecker.reset();
		info.findViewById(R.id.ok_button).performClick();
		assertEquals(info.getString(R.string.nickname_no_char),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.banner_title)).getText().toString());
		assertEquals(saves, StartHarness.server.calls("Misc.setUserField").size());
	}

	@Test
	public void uploadsThePickedPhotoAsTheAvatar() throws Exception {
		UserInfoActivity info = userInfo();
		BusyChecker.reset();
		info.findViewById(R.id.upload_photo).performClick();
		info.getPopupWindow(333).getPopupWindowContentView().findViewById(R.id.makesure).performClick();
		// camera or photos: the photos
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choose).clickOnItem(1);
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertNotNull(pick);
		Intent picked = new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
		shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, picked);
		assertTrue(new String(waitForCall("Upload.PhotoUpload", 1).body, "ISO-8859-1").contains("name=\"upfile\""));
		assertTrue(waitForCall("Members.PhotoUpload", 1).param.getString("fileUrl").endsWith(".jpg"));
	}

	/** An item used stays in the list, shown in use with its uses left; the relief card pays him the relief. */
	@Test
	public void listsMyItemsAndUsesOne() throws Exception {
		final PhpStubServer.User me = StartHarness.server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		// chips under the relief's limit
		me.mmoney = 100;
		PayModule.cards(PayModule.last.cardsBought, me.mid).add(33);
		UserInfoActivity info = userInfo();
		BusyChecker.reset();
		info.findViewById(R.id.user_good).performClick();
		Lobby.shows(info.findViewById(R.id.my_goods_list), "card 33");
		BusyChecker.reset();
		info.findViewById(R.id.my_goods_list).findViewById(R.id.buy_goods).performClick();
		assertEquals(33, waitForCall("Gifts.useProperty", 1).param.getInt("ddcard"));
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return PayModule.cards(PayModule.last.cardsUsed, me.mid).contains(33);
			}
		}, 30000);
		// the reply's popup, its OK: the list again
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return info.getPopupWindow(411) != null;
			}
		}, 30000);
		PopupTestSupport.press(info.getPopupWindow(411).getPopupWindowContentView().findViewById(R.id.BtnOK));
		View button = Lobby.shows(info.findViewById(R.id.my_goods_list), info.getString(R.string.market_useing));
		View row = (View) button.getParent();
		assertEquals("card 33 1", ((TextView) row.findViewById(R.id.up_context)).getText() + " "
				+ ((TextView) row.findViewById(R.id.down_context)).getText());
		assertFalse(button.isEnabled());
		StartHarness.screenshot(info, "lobby-userinfo-items");
		BusyChecker.reset();
		info.findViewById(R.id.messages_user).performClick();
		Lobby.shows(info.findViewById(R.id.money_text), "$" + GameConfig.formatWithCommas(100 + RoomModule.DOLE));
	}

	@Test
	public void withNoItemsOffersTheShop() throws Exception {
		UserInfoActivity info = userInfo();
		BusyChecker.reset();
		info.findViewById(R.id.user_good).performClick();
		BusyChecker.reset();
		Lobby.shows(info.findViewById(R.id.empty_panel), "shop").performClick();
		assertEquals(NewPropActivityFb.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}
}
