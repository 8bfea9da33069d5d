package com.lanveria.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.start.StartHarness;
import com.lanveria.tutorial.surface.CardTableRenderer;
import com.lanveria.tutorial.surface.TutorialMessageRenderer;
import com.lanveria.tutorial.surface.TutorialOverlayRenderer;
import com.lanveria.tutorial.entity.TutorialData;
import com.lanveria.tutorial.surface.TutorialPlayerRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The tutorial's first frame: its seats, players, buttons and rule text drawn on the 800x480 table. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTableTest {

	private static TutorialView find(View v) {
		if (v instanceof TutorialView) {
			return (TutorialView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TutorialView t = find(((ViewGroup) v).getChildAt(i));
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	@Test
	public void drawsTheFirstStepOnTheTable() throws Exception {
		StartHarness.setUpDevice();
		TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
		TutorialView view = find(activity.getWindow().getDecorView());
		Bitmap frame = Bitmap.createBitmap(NumberUtil.scaleX(800), NumberUtil.scaleY(480), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		new TutorialOverlayRenderer(view).draw(canvas, new Matrix(), true, 0);
		new TutorialPlayerRenderer().drawPlayers(canvas, 0, new String[] { "Fiona", "Kitty", "Bruce", "Me" });
		new CardTableRenderer().drawTutorial(view, canvas, 0);
		new TutorialMessageRenderer().drawMessage(canvas, "Welcome to the table");
		File dir = new File("target/start");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, "lobby-tutorial-table.png"));
		frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// the seats and buttons were drawn: the frame is not left empty
		assertNotEquals(0, frame.getPixel(frame.getWidth() - 2, frame.getHeight() - 2) | frame.getPixel(NumberUtil.scaleX(500), NumberUtil.scaleY(440)));
	}

	@Test
	public void stepOneSetsTheBarAndThePercentApart() throws Exception {
		StartHarness.setUpDevice();
		TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
		TutorialView view = find(activity.getWindow().getDecorView());
		view.advanceStep();
		Method drawStep = TutorialView.class.getDeclaredMethod("drawStep", Canvas.class, int.class);
		drawStep.setAccessible(true);
		drawStep.invoke(view, new Canvas(Bitmap.createBitmap(NumberUtil.scaleX(800), NumberUtil.scaleY(480), Bitmap.Config.ARGB_8888)), 1);
		// the bar is 29 of 237 wide; the back key's notice tells 12% done
		assertEquals(29, TutorialData.getInstance().progress_new);
		BusyChecker.reset();
		activity.onBackPressed();
		Lobby.shows(activity.getPopupWindow(58247).getPopupWindowContentView(), "12%");
	}
}
