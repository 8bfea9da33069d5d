package com.lanveria.entity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.start.StartHarness;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.php.LobbyModule;

/** Help's feedback tab: each category touched, a text with a photo from the gallery sent in the last, then shown in the history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackJobTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	@Test
	public void sendsFeedbackWithAPhotoAndShowsItInTheHistory() throws Exception {
		// the player wrote once before: the history the page opens with
		LobbyModule.last.feedback.add("Where are my chips?");
		// and support has answered it
		LobbyModule.last.feedbackReplies.put(1, "They are back in your account");
		// the photo is kept on the SD card before it is sent
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final HelpTabActivity help = feedbackPage();
		// the history under the form: his feedback, and the reply under it
		final ListView history = (ListView) help.findViewById(R.id.historylist);
		Lobby.shows(history, "They are back in your account");
		assertEquals("Where are my chips?", text(history, 0));
		assertEquals("They are back in your account", text(history, 1));
		// each category is touched in turn and marks itself chosen; the last, advice, goes with the feedback
		int[][] categories = { { R.id.payment_question, R.id.payment_point }, { R.id.account_question, R.id.account_point },
				{ R.id.playorhuodong_question, R.id.playorhuodong_point }, { R.id.play_advice, R.id.play_advice_point } };
		for (int[] category : categories) {
			PopupTestSupport.press(help.findViewById(category[0]));
			assertTrue(help.findViewById(category[1]).isShown());
		}
		((EditText) help.findViewById(R.id.editinfo)).setText("The table froze");
		// the screenshot button, then "photos": the gallery returns a picture
		PopupTestSupport.press(help.findViewById(R.id.uploadScreen));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult pick = shadowOf(help).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xff3366cc);
		shadowOf(help).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertEquals(1, help.feedbackPage.pickState);
		assertNotNull(help.feedbackPage.uploadDrawable);
		PopupTestSupport.press(help.findViewById(R.id.simit_info_btn));
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return history.getAdapter().getCount() == 4;
			}
		});
		assertEquals("The table froze", LobbyModule.last.feedback.get(1));
		assertEquals(help.getString(R.string.advice_question4),
				StartHarness.server.calls("Feedback.sendFeedBack").get(0).param.getString("title"));
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StartHarness.server.calls("Feedback.mSendFeedBackPicture").size() == 1;
			}
		});
		assertTrue(text(history, 0).contains("The table froze"));
		// the new one not answered yet: the hint under it
		assertEquals(help.getString(R.string.help_question_hint), text(history, 1));
		StartHarness.screenshot(help, "lobby-help-feedback");
	}

	/** The stand-in as a new player finds it: no feedback, none refused, no calls of an earlier test. */
	@After
	public void forgetFeedback() {
		LobbyModule.last.feedback.clear();
		LobbyModule.last.feedbackReplies.clear();
		LobbyModule.last.feedbackRefused = false;
		StartHarness.server.received.clear();
	}

	@Test
	public void aNewPlayersFirstFeedbackIsSentAndOpensTheHistory() throws Exception {
		final HelpTabActivity help = sends("I lost my chips");
		assertEquals(help.getString(R.string.help_send_succeed), PopupTestSupport.banner());
		assertEquals("", ((EditText) help.findViewById(R.id.editinfo)).getText().toString());
		// the history opened with it, not answered yet
		final ListView history = (ListView) help.findViewById(R.id.historylist);
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return history.getAdapter().getCount() == 2;
			}
		});
		assertEquals("I lost my chips", text(history, 0));
		assertEquals(help.getString(R.string.help_question_hint), text(history, 1));
	}

	@Test
	public void aRefusedFeedbackIsToldFailedAndStaysInTheField() throws Exception {
		// a player with an earlier feedback, whose next one the server refuses
		LobbyModule.last.feedback.add("Where are my chips?");
		LobbyModule.last.feedbackRefused = true;
		final HelpTabActivity help = sends("The table froze");
		assertEquals(help.getString(R.string.help_send_defeat), PopupTestSupport.banner());
		assertEquals("The table froze", ((EditText) help.findViewById(R.id.editinfo)).getText().toString());
	}

	@Test
	public void theDeleteKeyRemovesOneCharacterOfTheFeedback() throws Exception {
		HelpTabActivity help = feedbackPage();
		EditText input = (EditText) help.findViewById(R.id.editinfo);
		PopupTestSupport.press(input);
		input.getText().append("abc");
		help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		assertEquals("ab", input.getText().toString());
	}

	/** Hall, more, help, its feedback tab. */
	private static HelpTabActivity feedbackPage() throws Exception {
		HelpTabActivity help = Lobby.fromMore(LotteryPopupTest.hall(), R.id.fun_help, HelpTabActivity.class);
		PopupTestSupport.press(help.findViewById(R.id.user_feedback));
		return help;
	}

	/** Hall, more, help, feedback: the text written and sent, till the send button is back. */
	private static HelpTabActivity sends(String words) throws Exception {
		final HelpTabActivity help = feedbackPage();
		((EditText) help.findViewById(R.id.editinfo)).setText(words);
		PopupTestSupport.press(help.findViewById(R.id.simit_info_btn));
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StartHarness.server.calls("Feedback.sendFeedBack").size() == 1 && help.findViewById(R.id.simit_info_btn).isEnabled();
			}
		});
		return help;
	}

	@Test
	public void aFingerBringsTheOldestFeedbacksReplyOnTheScreen() throws Exception {
		// three feedbacks, support has answered the oldest
		LobbyModule.last.feedback.addAll(Arrays.asList("Where are my chips?", "The table froze", "No sound"));
		LobbyModule.last.feedbackReplies.put(1, "They are back in your account");
		HelpTabActivity help = feedbackPage();
		ListView history = (ListView) help.findViewById(R.id.historylist);
		Lobby.shows(history, "No sound");
		// a finger drags the list, where the screen shows it, from its bottom to its top, a few times over
		View window = help.getWindow().getDecorView();
		Rect seen = new Rect();
		for (int drag = 0; drag < 3; drag++) {
			history.getGlobalVisibleRect(seen);
			PopupTestSupport.swipe(window, seen.centerX(), seen.bottom - 1, seen.centerX(), seen.top + 1);
			StartHarness.runDueTasks();
		}
		// the oldest one's reply, the last row, whole on the screen
		assertEquals(5, history.getLastVisiblePosition());
		View reply = history.getChildAt(5 - history.getFirstVisiblePosition());
		assertEquals("They are back in your account", ((TextView) reply.findViewById(R.id.faq_context)).getText().toString());
		assertTrue(reply.getGlobalVisibleRect(seen) && seen.height() == reply.getHeight());
		// and every other view of the page still whole on it
		ViewGroup page = (ViewGroup) history.getParent();
		for (int i = 0; i < page.getChildCount(); i++) {
			View v = page.getChildAt(i);
			assertTrue(v == history || v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight());
		}
	}

	/** The text of the history's row at that position. */
	private static String text(ListView history, int position) {
		return ((TextView) history.getAdapter().getView(position, null, history).findViewById(R.id.faq_context)).getText().toString();
	}
}
