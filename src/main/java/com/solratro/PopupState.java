/*
 * Shows a sized popup where the user types a message and sends it through PhpHelper.
 * onCreatePopupWindow sizes the window from the layout, then initViews picks maxLength from the
 * login method, attaches an InputLengthWatcher that reads maxLength and updates sendButton and
 * hint, and restores the last sent text. Pressing send replaces filtered words with "**", shows an
 * error if the result is empty, and otherwise saves the input, sends it and closes. close hides
 * the soft keyboard before the base class closes the window.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.db.GameDataStore;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpHelper;
import com.lanveria.TaskCallback;

import java.util.List;

/**
 * 小喇叭
 */
public class PopupState extends BasePopupWindow<LanveriaActivity> {
	private PopupWindow popupWindow;
	Button sendButton;
	TextView hint;
	private LanveriaActivity activity;
	private EditText edit;
	private TouchFeedback touchListener = TouchFeedback.getInstance();
	private TaskCallback callback;

	public PopupState(LanveriaActivity activity, TaskCallback callback) {
		super(activity, null);
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * Static, so the last non-empty text survives across instances. Only saveInput writes it, and
	 * initViews reads it back.
	 */
	public static String old = "";
	private GameDataStore gameDataStore;
	/**
	 * Set by initViews and read by InputLengthWatcher on every text change.
	 */
	int maxLength;
	private ImageView imageview02;
	private TextView textviewiamge;

	/**
	 * Stores the raw field text, not the filtered text that gets sent. Empty input leaves the
	 * previous value of old in place.
	 */
	private void saveInput(){
		String input = edit.getText().toString();
		if(!TextUtils.isEmpty(input)){
			old = input;
		}
	}
	
	private void initViews(View parent) {
		// FB_TL allows 150 characters, and every other login method allows 30.
		switch (LanveriaApp.getLoginMethod()) {
		case FANTI:
			maxLength =  30;
			break;
		case SINA:
			maxLength =  30;
			break;
		case FB_TL:
			maxLength =  150;
			break;
		default:
			maxLength =  30;
			break;
		}
		gameDataStore = new GameDataStore();
		textviewiamge = (TextView) parent.findViewById(R.id.textviewiamge);
		textviewiamge.setText(""+ MessageManager.getInstance().getHornCount());
		sendButton = (Button) parent
				.findViewById(R.id.popupwindow_demo01_BtnOK);

		sendButton.setOnClickListener(this);
		sendButton.setOnTouchListener(touchListener);
		hint = (TextView) parent.findViewById(R.id.popupwindow_demo01_TVUsernamezhu);

		edit = ((EditText) parent
				.findViewById(R.id.popupwindow_demo01_ETUername));
		
		// When the count is zero or below, the hint shows a string followed by the price returned
		// by getHornPrice.
		if (MessageManager.getInstance().getHornCount() <= 0) {
			edit.setHint(activity.getString(R.string.xiaolaba_consume_youxibi)+ MessageManager.getInstance().getHornPrice());
		}

		// The watcher is attached before the saved text is restored, so setText(old) runs the
		// length check and sets the button state and hint for the restored text.
		edit.addTextChangedListener(new InputLengthWatcher(this));
		
		if(!TextUtils.isEmpty(old)){
			edit.setText(old);
		}

	}
	
	@Override
	public void close() {
		InputMethodManager inputMethodManager = (InputMethodManager) 
		activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		// A null token means the field is not attached to a window, so there is no keyboard to
		// hide.
		if (edit.getWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(
					edit.getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		super.close();
	}

	private List<String> list;

	/**
	 * Replaces every occurrence of each term returned by getExtTitles, in list order, and each
	 * term works on the text left by the previous replacements. For example, the term "ab" turns
	 * "xaby" into "x**y".
	 */
	public String filterText(String text) {
		list = gameDataStore.getExtTitles();

		for (int i = 0; i < list.size(); i++) {
			// 文本中包含过滤词时替换为**
			if (text.contains(list.get(i))) {
				text = text.replace(list.get(i), "**");
			}
		}

		return text;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.popupwindow_demo01_BtnOK:
			String s = edit.getText().toString();

			String myNick =  MessageManager.getInstance().getMnick();
			// 过滤敏感词
			s = filterText(s);

			// The length checked is that of the filtered text. In the empty case the field is
			// cleared and focused, and the same red hint as the watcher's is shown, without
			// sending or closing.
			if (s.length() == 0) {
				edit.setText("");
				edit.requestFocus();
				hint.setText(LanveriaApp.getInstance().getString(R.string.sendmsgpopo_null));
				hint.setTextColor(Color.RED);
			} else {
				// The text is saved before sending, so reopening the popup shows it again. The
				// filtered text goes to PhpHelper with the nickname and the callback, and then the
				// window closes.
				saveInput();
				PhpHelper.sendLoadingMessage(activity, myNick, s, callback);
				
				close();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow mPopupWindow) {
		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View loginView = mLayoutInflater.inflate(R.layout.xlb_send_message,
				null);
		loginView.setFocusableInTouchMode(true);

		View pp = loginView.findViewById(R.id.xlb_pp);
		// Width and height come from the layout params of the xlb_pp child, not from the inflated
		// root.
		int height = pp.getLayoutParams().height;
		int width = pp.getLayoutParams().width;

		mPopupWindow = new PopupWindow(loginView, width, height, false);
		mPopupWindow.setAnimationStyle(R.style.AnimationPreview);
		// Runs after the window is built, so the views and maxLength are ready before it is shown.
		initViews(loginView);
		
		// Lets the soft keyboard appear for the EditText and resizes the window to fit around it.
		mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		return mPopupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow mPopupWindow) {
		return mPopupWindow;
	}

}
