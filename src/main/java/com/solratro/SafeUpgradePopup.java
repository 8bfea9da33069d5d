/*
 * Runs a phone upgrade dialog in four steps, switched by showStep: intro, phone entry, code entry
 * and result. Button clicks move it along. Getting a code stores the phone in savedPhone,
 * submitting needs that phone and a typed code, and re-getting a code starts a lockout on the
 * button. The lockout shares countdownSeconds, greyMatrix, reGetCodeButton and handler with
 * UpgradeCountDownTimer and CountdownHandler: the timer lowers the count and posts messages, and
 * the handler repaints the button.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.hall.HallPopupHelper;
import com.lanveria.entity.hall.MoneyUpdateCallback;
import com.lanveria.message.MessageManager;

public class SafeUpgradePopup extends BasePopupWindow<LanveriaActivity> {
	ArrayAdapter areaAdapter;
	long moneyBefore;//当前的乐豆数
	private ImageView exitImage;
	private TextView tipsText;
	private TextView resultText;
	private Button submitButton;
	private Button completeButton;
	EditText phoneEdit;
	private EditText codeEdit;
	private ImageView awardImage;
	private Spinner areaSpinner;
	/**
	 * Built once in buildWindow and started only by the re-get-code click; close cancels it and
	 * sets it to null.
	 */
	private CountDownTimer countDownTimer;
	private HallPopupHelper upgradeRequester = null;
	String areaCode = "66";// 申请区码
	/**
	 * Holds the phone number read from phoneEdit in step 1; it is reused for re-requests in step 2
	 * and shown in the result text.
	 */
	private String savedPhone = "";
	private String areas[];
	MoneyUpdateCallback upgradeInfo = null;
	LanveriaActivity activity;
	/**
	 * Seconds shown on the re-get-code button; UpgradeCountDownTimer lowers it on each tick and
	 * puts 100 back when it reaches 0.
	 */
	int countdownSeconds = 100;
	/**
	 * Shared with CountdownHandler: saturation 0 greys the button background while it is locked,
	 * and saturation 1 restores it.
	 */
	ColorMatrix greyMatrix = new ColorMatrix();
	Button reGetCodeButton;
	private Button getCodeButton;
	private Button upgradeButton;

	public SafeUpgradePopup(LanveriaActivity activity, MoneyUpdateCallback upgradeInfo) {
		super(activity, null);
		this.activity = activity;
		upgradeRequester = new HallPopupHelper(this.activity);
		this.upgradeInfo = upgradeInfo;
	}

	private void createCountdown() {
		int interval = 1000;
		// With the starting count this gives 100 * 1000 = 100000 ms, with a tick every 1000 ms.
		countDownTimer = new UpgradeCountDownTimer(this, countdownSeconds * interval, interval);
	}

	private void showPhoneStep() {
		StatUploader.endTimedRecord(11142, false);
		showStep(1);
	}

	private void submitUpgrade() {
		String code = codeEdit.getText().toString();
		// A typed code and a phone saved by requestVerifyCode are both required; if either is
		// empty, nothing is sent.
		if (code == null || code.equals("") || savedPhone == null
				|| savedPhone.equals("")) {
			return;
		} else {
			// The balance is captured before the request is sent, so it holds the value from
			// before the upgrade.
			moneyBefore = MessageManager.getInstance().getMmoney();
			upgradeRequester.submitVerifyCode(new UpgradeCallback(this),
					activity.getString(R.string.upgrade_doing), code);
		}
	}

	private void requestVerifyCode() {
		String num;
		// A visible phone field means step 1, so the typed number is read and saved; in step 2 the
		// field is hidden and the saved number is reused.
		if (phoneEdit.getVisibility() == View.VISIBLE) {
			StatUploader.endTimedRecord(11144, false);
			num = phoneEdit.getText().toString();
			savedPhone = num;
		} else {
			StatUploader.endTimedRecord(11145, false);
			num = savedPhone;
		}
		Log.d("yqq", "num:" + num);

		// An empty number sends no request.
		if (num == null || num.equals("")) {
		} else {
			upgradeRequester.requestVerifyCode(new CodeSendCallback(this),
					activity.getString(R.string.upgrade_getcodeloading),
					areaCode, num);
		}
	}

	private PopupWindow buildWindow(PopupWindow window) {
		LayoutInflater mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = mInflater.inflate(R.layout.safeupgrade_dialog, null, false);
		PopupWindow newWindow = new PopupWindow(root, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		newWindow.setAnimationStyle(R.style.AnimationPreview);
		root.setFocusableInTouchMode(true);
		exitImage = (ImageView) root.findViewById(R.id.upgrade_exit);
		awardImage = (ImageView) root.findViewById(R.id.imgaward);
		upgradeButton = (Button) root.findViewById(R.id.upgradeBtn);
		getCodeButton = (Button) root.findViewById(R.id.getverifycode);
		reGetCodeButton = (Button) root.findViewById(R.id.reGetcode);
		submitButton = (Button) root.findViewById(R.id.upgradeSumbit);
		completeButton = (Button) root.findViewById(R.id.upgradecomplete);
		phoneEdit = (EditText) root.findViewById(R.id.phonenum);
		phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeEdit = (EditText) root.findViewById(R.id.verifycode);
		tipsText = (TextView) root.findViewById(R.id.upgrade_tips);
		resultText = (TextView) root.findViewById(R.id.upgrade_result);
		areaSpinner = (Spinner) root.findViewById(R.id.spinner_select);
		areaAdapter = ArrayAdapter.createFromResource(activity,
				R.array.upgrade_area,
				android.R.layout.simple_spinner_item);
		areaAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		areaSpinner.setAdapter(areaAdapter);
		areaSpinner.setOnItemSelectedListener(new AreaCodeSelectListener(this));
		showStep(0);
		// The timer is only built here; the re-get-code click starts it.
		createCountdown();
		// ADJUST_PAN pans the window so the focused input stays visible above the soft keyboard.
		newWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);		
		return newWindow;
	}

	/**
	 * Formats upgrade_result with the value and savedPhone, then colours the first occurrence of
	 * each. For "5000" found at index 6, the span covers 6 to 10. If the formatted text lacks
	 * either string, the unformatted resource text is shown instead.
	 */
	final void showResult(String value) {
		String result = String.format(LanveriaApp.getInstance().getString(R.string.upgrade_result),
				value, savedPhone);
		if (result.contains(value) && result.contains(savedPhone)) {
			int start[] = { result.indexOf(value), result.indexOf(savedPhone) };
			int len[] = { value.length(), savedPhone.length() };
			SpannableStringBuilder style = new SpannableStringBuilder(result);
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3e03")),
					start[0], start[0] + len[0], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3e03")),
					start[1], start[1] + len[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			resultText.setText(style);
		} else {
			resultText.setText(LanveriaApp.getInstance().getString(R.string.upgrade_result));
		}
	}

	/**
	 * Shows the views of one step and hides the rest: 0 is the intro, 1 phone entry, 2 code entry
	 * and 3 the result. Any other index hides every view. INVISIBLE keeps each view's space, so
	 * the layout does not shift between steps.
	 */
	final void showStep(int stepIndex) {
		upgradeButton.setVisibility((stepIndex == 0) ? View.VISIBLE
				: View.INVISIBLE);// 升级按钮
		tipsText.setVisibility((stepIndex  == 0) ? View.VISIBLE
				: View.INVISIBLE); //说明
		awardImage.setVisibility((stepIndex  == 0) ? View.VISIBLE
				: View.INVISIBLE); //图片

		getCodeButton.setVisibility((stepIndex == 1) ? View.VISIBLE
				: View.INVISIBLE); //获取验证码
		phoneEdit.setVisibility((stepIndex  == 1) ? View.VISIBLE
				: View.INVISIBLE); //输入手机号码
		areaSpinner.setVisibility((stepIndex  == 1) ? View.VISIBLE
				: View.INVISIBLE);//区号spinner

		codeEdit.setVisibility((stepIndex == 2) ? View.VISIBLE
				: View.INVISIBLE);//输入验证码
		reGetCodeButton.setVisibility((stepIndex == 2) ? View.VISIBLE
				: View.INVISIBLE);//重获验证码
		submitButton.setVisibility((stepIndex  == 2) ? View.VISIBLE
				: View.INVISIBLE);//确定提交 
		
		resultText.setVisibility((stepIndex == 3) ? View.VISIBLE
				: View.INVISIBLE);
		completeButton.setVisibility((stepIndex == 3) ? View.VISIBLE
				: View.INVISIBLE);
		
	}

	private void setListens() {
		upgradeButton.setOnClickListener(this);
		upgradeButton.setOnTouchListener(TouchFeedback.getInstance());
		exitImage.setOnClickListener(this);
		exitImage.setOnTouchListener(TouchFeedback.getInstance());
		getCodeButton.setOnClickListener(this);
		getCodeButton.setOnTouchListener(TouchFeedback.getInstance());
		reGetCodeButton.setOnClickListener(this);
		reGetCodeButton.setOnTouchListener(TouchFeedback.getInstance());
		submitButton.setOnClickListener(this);
		submitButton.setOnTouchListener(TouchFeedback.getInstance());
		completeButton.setOnClickListener(this);
		completeButton.setOnTouchListener(TouchFeedback.getInstance());

	}
	
	@Override
	public void close() {
		// The timer is cancelled first, so no further ticks post through handler once it is
		// cleared.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		handler = null;
		super.close();
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.upgradeBtn:
			showPhoneStep();
			break;
		case R.id.getverifycode:
			requestVerifyCode();
			break;
		case R.id.reGetcode:
			// Locks and greys the button and shows the current count at once. It then requests a
			// new code and starts the timer, whose finish unlocks the button.
			v.setEnabled(false);
			greyMatrix.setSaturation(0);
			reGetCodeButton.getBackground().setColorFilter(
					new ColorMatrixColorFilter(greyMatrix));
			reGetCodeButton.setText(countdownSeconds + "S");
			requestVerifyCode();
			countDownTimer.start();
			break;
		case R.id.upgradeSumbit:
			StatUploader.endTimedRecord(11146, false);
			submitUpgrade();
			break;
		case R.id.upgradecomplete:
			StatUploader.endTimedRecord(11140, false);
			close();
			break;
		case R.id.upgrade_exit:
			close();
			break;
		default:
			break;
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popup) {
		popup = buildWindow(popup);
		// Listeners are set after buildWindow because they need the views it looks up.
		setListens();
		return popup;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
		return popup;
	}
	/**
	 * This is assigned with the other field initializers before the constructor body runs, so it
	 * exists before buildWindow and the timer use it.
	 */
	Handler handler = new CountdownHandler(this);
}
