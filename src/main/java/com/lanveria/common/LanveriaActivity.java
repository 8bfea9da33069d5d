package com.lanveria.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorraro.RoomActivity;
import com.lanveria.common.view.SimilarGifView;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.halllist.HallListActivity;
import com.lanveria.entity.newmarket.prop.NewPropActivityFb;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.paymodels.checkout.CheckoutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Base of the game's screens. Keeps the popups shown over the screen by id, receives the speaker
 * push broadcast, and tells LanveriaApp which screen is in front.
 */
public class LanveriaActivity extends Activity {

	public static final String ACTION_XLB_PUSH = "com.lanveria.action.xlb_push";

	/**
	 * Every screen not yet destroyed, oldest first.
	 */
	private static List<LanveriaActivity> activityList = new ArrayList<LanveriaActivity>();

	/**
	 * Popups opened over this screen, keyed by the id they were opened with.
	 */
	public HashMap<Integer, BasePopupWindow> lanveriaPopupList = new HashMap<Integer, BasePopupWindow>();

	public Dialog dialog;

	public CheckoutUtil<?> checkoutUtil;

	private HashSet<Integer> gifViewIds = new HashSet<Integer>();

	private XlbPushReceiver xlbPushReceiver;

	private OnActivityResultListener onActivityResultListener;

	private boolean paused;

	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityList.add(this);
		LanveriaApp.getInstance().setCurrentActivity(this);
		xlbPushReceiver = new XlbPushReceiver(this);
		IntentFilter filter = new IntentFilter(ACTION_XLB_PUSH);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(xlbPushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(xlbPushReceiver, filter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		LanveriaApp.getInstance().isPaused = false;
		LanveriaApp.getInstance().setCurrentActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		LanveriaApp.getInstance().isPaused = true;
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		closePopupExceptSome();
		if (xlbPushReceiver != null) {
			unregisterReceiver(xlbPushReceiver);
			xlbPushReceiver = null;
		}
		activityList.remove(this);
		if (LanveriaApp.getInstance().getCurrentActivity() == this) {
			LanveriaApp.getInstance().setCurrentActivity(null);
		}
		onClean();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the QR scan started from the test-URL dialog.
		if (requestCode == 1 && resultCode == RESULT_FIRST_USER && data != null
				&& data.getStringExtra("CODE") != null) {
			PHPCMDConstants.CURRENT_URL = data.getStringExtra("CODE");
		}
		if (onActivityResultListener != null) {
			onActivityResultListener.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}

	/**
	 * What the back key does on this screen; closes it unless a screen says otherwise.
	 */
	public void back() {
		finish();
	}

	/**
	 * Closes this screen for the given one: for a screen whose opener finished itself, so that none is
	 * left under it.
	 */
	protected void backTo(Class<? extends Activity> screen) {
		startActivity(new Intent(this, screen));
		finish();
	}

	/**
	 * Closes a shop screen whose opener finished itself: back to the room, which joins its table again
	 * (JUMP_FROM_MARKET), or to the opener where it is the room list or the prop shop, or else to the hall.
	 * The prop shop opened again takes the room's return on (returnToRoom), to close back to the room in turn.
	 */
	protected void backFromMarket(boolean toRoom, Class<? extends Activity> opener) {
		if (toRoom && opener != NewPropActivityFb.class) {
			startActivity(new Intent(this, RoomActivity.class).putExtra(RoomActivity.EXTRA_FIND_ROOM, RoomActivity.JUMP_FROM_MARKET));
			finish();
		} else {
			MessageManager.getInstance().setReturnToRoom(toRoom);
			backTo(opener == HallListActivity.class || opener == NewPropActivityFb.class ? opener : HallActivity.class);
		}
	}

	/**
	 * A speaker push: type, push id and message, from XlbPushReceiver.
	 */
	protected void onHandleBroadcast(int type, int pushId, String msg) {
	}

	/**
	 * Called last in onDestroy, to free what the screen holds.
	 */
	protected void onClean() {
	}

	public void initSet() {
	}

	/**
	 * The photo picked or taken through ImagePicker, with its result code.
	 */
	public void needSavePhoto(int type, Bitmap bitmap) {
	}

	public void callStartActivityForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	public void setOnActivityResultInterface(OnActivityResultListener listener) {
		this.onActivityResultListener = listener;
	}

	public boolean isUiAvailable() {
		return !isFinishing() && !destroyed;
	}

	public boolean isPaused() {
		return paused;
	}

	public void finishAllActivitys() {
		ArrayList<LanveriaActivity> list = new ArrayList<LanveriaActivity>(activityList);
		for (LanveriaActivity activity : list) {
			activity.finish();
		}
	}

	public ViewGroup getActivityContentView() {
		return (ViewGroup) findViewById(android.R.id.content);
	}

	/**
	 * Shows the animation over the content view at (x, y) from the top left of anchor; a second
	 * call with the id of one still showing does nothing. The view removes itself when it stops.
	 */
	public void showGifView(int id, SimilarGifView view, ViewGroup anchor, int x, int y) {
		if (gifViewIds.contains(Integer.valueOf(id))) {
			return;
		}
		ViewGroup content = getActivityContentView();
		int[] origin = new int[2];
		int[] at = new int[2];
		content.getLocationInWindow(origin);
		if (anchor != null) {
			anchor.getLocationInWindow(at);
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = at[0] - origin[0] + x;
		params.topMargin = at[1] - origin[1] + y;
		view.setGifViewId(id);
		gifViewIds.add(Integer.valueOf(id));
		content.addView(view, params);
	}

	public void removeGifViewId(int id) {
		gifViewIds.remove(Integer.valueOf(id));
	}

	public void showTip(String text) {
		LanveriaApp.getInstance().showPopupMessage(text);
	}

	public void openPopupWindow(int id, BasePopupWindow popup) {
		openPopupWindow(id, popup, Gravity.CENTER, 0, 0, true);
	}

	public void openPopupWindow(int id, BasePopupWindow popup, int gravity) {
		openPopupWindow(id, popup, gravity, 0, 0, true);
	}

	public void openPopupWindow(int id, BasePopupWindow popup, int gravity, int animStyle) {
		openPopupWindow(id, popup, gravity, 0, 0, animStyle);
	}

	public void openPopupWindow(int id, BasePopupWindow popup, int gravity, int x, int y) {
		openPopupWindow(id, popup, gravity, x, y, true);
	}

	/**
	 * Opens the popup after the delay, through the app's message handler.
	 */
	public void openPopupWindow(int id, int delay, BasePopupWindow popup, int gravity) {
		closePopupWindow(id);
		popup.setId(id);
		lanveriaPopupList.put(Integer.valueOf(id), popup);
		new SafeShowPopupMessage(this, AppMessage.MSG_APP_BEGIN, null, id, gravity, 0, 0, true)
				.post(delay);
	}

	/**
	 * Opens the popup under the id; a popup already open under that id is closed first.
	 */
	public void openPopupWindow(int id, BasePopupWindow popup, int gravity, int x, int y,
			boolean focusable) {
		if (!isUiAvailable()) {
			return;
		}
		closePopupWindow(id);
		popup.setId(id);
		lanveriaPopupList.put(Integer.valueOf(id), popup);
		popup.showPopupWindow(gravity, x, y, focusable);
	}

	public void openPopupWindow(int id, BasePopupWindow popup, int gravity, int x, int y,
			int animStyle) {
		if (!isUiAvailable()) {
			return;
		}
		closePopupWindow(id);
		popup.setId(id);
		lanveriaPopupList.put(Integer.valueOf(id), popup);
		popup.showPopupWindow(gravity, x, y, true, animStyle);
	}

	/**
	 * Opens a popup at the top of the screen, over the others, without taking the focus.
	 */
	public void openTopPopupWindow(int id, BasePopupWindow popup) {
		openPopupWindow(id, popup, Gravity.TOP, 0, 0, false);
	}

	public BasePopupWindow getPopupWindow(int id) {
		return lanveriaPopupList.get(Integer.valueOf(id));
	}

	public void closePopupWindow(int id) {
		BasePopupWindow popup = lanveriaPopupList.get(Integer.valueOf(id));
		if (popup != null) {
			popup.close();
			lanveriaPopupList.remove(Integer.valueOf(id));
		}
	}

	/**
	 * Closes every popup except those under the given ids.
	 */
	public void closePopupExceptSome(int... keepIds) {
		HashSet<Integer> keep = new HashSet<Integer>();
		if (keepIds != null) {
			for (int id : keepIds) {
				keep.add(Integer.valueOf(id));
			}
		}
		ArrayList<Integer> ids = new ArrayList<Integer>(lanveriaPopupList.keySet());
		for (Integer id : ids) {
			if (!keep.contains(id)) {
				closePopupWindow(id.intValue());
			}
		}
	}

	public void removePopupWindow(int id) {
		lanveriaPopupList.remove(Integer.valueOf(id));
	}

	public void removePopupId(int id) {
		lanveriaPopupList.remove(Integer.valueOf(id));
	}

	/**
	 * Debug dialog to point the app at another PHP address, typed or scanned.
	 */
	public void showTestAlert() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		EditText edit = new EditText(this);
		edit.setText(PHPCMDConstants.CURRENT_URL);
		layout.addView(edit);
		Button scan = new Button(this);
		scan.setText("QR");
		scan.setOnClickListener(new TestUrlClickListener(this));
		layout.addView(scan);
		dialog = new AlertDialog.Builder(this).setTitle("URL").setView(layout)
				.setPositiveButton(android.R.string.ok, new TestUrlConfirmListener(this, edit))
				.setNegativeButton(android.R.string.cancel, null).create();
		dialog.show();
	}

	/** True while any popup opened through openPopupWindow is showing. */
	public boolean hasPopsShow() {
		for (BasePopupWindow p : lanveriaPopupList.values()) {
			if (p != null && p.isPopupWindowShow()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The registered popups among the given ids, in the order asked; ids with none are skipped.
	 */
	public List<BasePopupWindow> getPopupWindows(int... ids) {
		List<BasePopupWindow> popups = new ArrayList<BasePopupWindow>();
		for (int id : ids) {
			BasePopupWindow popup = lanveriaPopupList.get(Integer.valueOf(id));
			if (popup != null) {
				popups.add(popup);
			}
		}
		return popups;
	}
}
