package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.ClickCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The confirm popup as any screen opens it: it shows its text and tells its caller which button
 * closed it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagePopupsTest {
	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	private final List<String> clicks = new ArrayList<String>();

	private final ClickCallback callback = new ClickCallback() {
		@Override
		public void onClick(int popupId, int buttonId) {
			clicks.add(popupId + ":" + buttonId);
		}
	};

	@Test
	public void confirmTellsWhichButtonClosedIt() throws Exception {
		PopupTestSupport.Host host = Robolectric.setupActivity(PopupTestSupport.Host.class);
		StandardSmallPopup popup = new StandardSmallPopup(host, 3, "Leave the table?", callback);
		host.openPopupWindow(113, popup);
		View content = popup.getPopupWindowContentView();
		assertEquals("Leave the table?", ((TextView) content.findViewById(R.id.type2_content)).getText().toString());

		PopupTestSupport.tap(content.findViewById(R.id.cancle_btn));
		assertEquals("113:1", clicks.get(0));
		assertFalse(popup.isPopupWindowShow());
		assertNull(host.getPopupWindow(113));

		StandardSmallPopup again = new StandardSmallPopup(host, 3, "Leave the table?", callback);
		host.openPopupWindow(113, again);
		PopupTestSupport.tap(again.getPopupWindowContentView().findViewById(R.id.makesure_btn));
		assertEquals("113:0", clicks.get(clicks.size() - 1));
	}
}
