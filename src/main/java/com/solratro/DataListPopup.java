package com.solratro;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Private-room creation popup. It picks fast or normal mode, one of five small-blind levels and an
 * optional password.
 */
public class DataListPopup extends BasePopupWindow<LanveriaActivity> {

	/**
	 * 弹出框id
	 */
	public static final int SETTING_POPUP_ID = 0x112233;
	private RelativeLayout quickLayout;
	private RelativeLayout normalLayout;
	ImageView quickSelected;
	ImageView normalSelected;
	SeekBar blindSeekBar;

	int seekProgress = 0;
	int blindLevel;
	int ttype;
	int isFast;
	List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	ArrayList<Integer> blinds = new ArrayList<Integer>();

	ArrayList<TextView> textViews;
	private Button createButton;
	String password;
	EditText pswEdit;
	int smallBlind;

	private Button closeButton;
	private RelativeLayout helpLayout;
	LanveriaActivity context;

	public DataListPopup(LanveriaActivity activity, ClickCallback clickCallback, int ttype, List<Map<String, Object>> data) {
		super(activity, clickCallback);
		context = activity;
		this.ttype = ttype;
		// data is used only when it holds exactly two entries, one per isfast value. Otherwise a
		// fixed five-level blind list is used and the mode defaults to normal.
		if (data != null && data.size() == 2) {
			this.data = data;
		} else {
			blinds.add(1000);
			blinds.add(2000);
			blinds.add(5000);
			blinds.add(10000);
			blinds.add(50000);
			isFast = 0;
		}
	}

	private SeekBar.OnSeekBarChangeListener seekListener = new BlindSeekBarListener(this);

	private View.OnClickListener clickListener = new SettingClickListener(this);

	/**
	 * Takes type and blinds from the entry whose "isfast" equals isFast, then labels the five
	 * level texts and updates smallBlind.
	 */
	final void refreshBlinds() {

		for (int i = 0; i < data.size(); i++) {
			// Each entry must hold Integer values under "isfast" and "type" and an
			// ArrayList<Integer> under "blinds"; other types throw ClassCastException.
			if ((Integer) data.get(i).get("isfast") == isFast) {
				ttype = (Integer) data.get(i).get("type");
				blinds = (ArrayList<Integer>) data.get(i).get("blinds");
				break;
			}
		}
		// Fewer than five blinds falls back to the default list, so blindLevel 0–4 always indexes
		// a valid entry.
		if (blinds.size() < 5) {
			blinds.clear();
			blinds.add(1000);
			blinds.add(2000);
			blinds.add(5000);
			blinds.add(10000);
			blinds.add(50000);
		}

		for (int i = 0; i < blinds.size() && i < textViews.size(); i++) {
			String str;
			// Values of 10000 and up show in whole thousands, e.g. 50000 → "50K" and 12500 →
			// "12K"; 5000 stays "5000".
			if (blinds.get(i) / 10000 > 0) {
				str = blinds.get(i) / 1000 + "K";
			} else {
				str = blinds.get(i) + "";
			}
			textViews.get(i).setText(str);
		}
		// Keeps smallBlind in step with the current level after a mode change.
		smallBlind = blinds.get(blindLevel);
	}

	private void addEvent() {
		TouchFeedback touchFeedback = TouchFeedback.getInstance();

		closeButton.setOnClickListener(clickListener);

		createButton.setOnTouchListener(touchFeedback);
		createButton.setOnClickListener(clickListener);

		helpLayout.setOnTouchListener(touchFeedback);
		helpLayout.setOnClickListener(clickListener);

		quickLayout.setOnClickListener(clickListener);
		normalLayout.setOnClickListener(clickListener);

		blindSeekBar.setOnSeekBarChangeListener(seekListener);

	}

	/**
	 * Colors the label at index selected and resets the rest. An index outside 0–4 leaves every
	 * label unselected.
	 */
	final void highlightBlind(int selected) {
		for (int i = 0; i < this.textViews.size(); i++) {
			TextView tv = textViews.get(i);
			if (i == selected) {
				tv.setTextColor(LanveriaApp.getInstance().getResources().getColor(R.color.selected_text));
			} else {
				tv.setTextColor(LanveriaApp.getInstance().getResources().getColor(R.color.no_selected_text));
			}
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
		textViews = new ArrayList<TextView>();

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
				Activity.LAYOUT_INFLATER_SERVICE);
		View pwView = inflater.inflate(R.layout.privateroom_setting, null, false);
		pwView.setFocusableInTouchMode(true);
		popupWindow = new PopupWindow(pwView, -1, -1, false);

		this.closeButton = (Button) pwView.findViewById(R.id.privateroom_setting_close);
		this.closeButton.setOnTouchListener(TouchFeedback.getInstance());
		this.createButton = (Button) pwView.findViewById(R.id.room_create_btn);
		this.helpLayout = (RelativeLayout) pwView.findViewById(R.id.privateroom_setting_help);

		this.pswEdit = (EditText) pwView.findViewById(R.id.privateroom_psw_et);

		this.quickLayout = (RelativeLayout) pwView.findViewById(R.id.quick_layout);
		this.normalLayout = (RelativeLayout) pwView.findViewById(R.id.normal_layout);
		this.quickSelected = (ImageView) pwView.findViewById(R.id.quick_selected);
		this.normalSelected = (ImageView) pwView.findViewById(R.id.normal_selected);

		this.blindSeekBar = (SeekBar) pwView.findViewById(R.id.choose_bar);
		pswEdit.setOnClickListener(new SettingEditClickListener(this));
		// 50 is the middle stop, matching the initial blindLevel 2 set below.
		blindSeekBar.setProgress(50);

		textViews.add((TextView) pwView.findViewById(R.id.text_500));
		textViews.add((TextView) pwView.findViewById(R.id.text_1000));
		textViews.add((TextView) pwView.findViewById(R.id.text_10K));
		textViews.add((TextView) pwView.findViewById(R.id.text_25K));
		textViews.add((TextView) pwView.findViewById(R.id.text_50K));

		// The starting mode is read from the quick_selected marker's visibility in the layout.
		if (quickSelected.getVisibility() == View.VISIBLE) {
			isFast = 1;
		} else {
			isFast = 0;
		}
		blindLevel = 2;
		// Needs textViews filled and blindLevel set first.
		refreshBlinds();

		// Runs after every view above is found, since it registers listeners on them.
		addEvent();
		return popupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow paramPopupWindow) {
		return paramPopupWindow;
	}
}
