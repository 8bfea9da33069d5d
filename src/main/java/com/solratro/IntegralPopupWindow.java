/*
 * Builds a full-screen form with area code, phone, email and description fields, and prefills it
 * from values that BitmapCache holds. onCreatePopupWindow first runs buildPopupWindow, which
 * inflates the layout, applies the optional title and hint, fills the fields and stores the view
 * references. It then runs setListens, which attaches one IntegralPopupClickListener to the exit
 * and submit buttons. The fields are package-visible and are set only after the window is built.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.PhoneUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IntegralPopupWindow extends BasePopupWindow<LanveriaActivity> {

	EditText areaCodeInput;
	EditText phoneInput;
	EditText emailInput;
	EditText descInput;
	Button exitButton;
	Button submitButton;
	IntegralSubmitListener callback;
	LanveriaActivity mActivity;
	private String titleText;
	private String hintText;
	TextView errorHint;

	/**
	 * 电子邮件匹配
	 */
	final boolean isValidEmail(String input) {
		Pattern pattern = Pattern
				.compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
		Matcher matcher = pattern.matcher(input);
		return matcher.matches();
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow mPopupWindow) {
		// Returns the window unchanged; no state is refreshed on update.
		return mPopupWindow;
	}

	public IntegralPopupWindow(LanveriaActivity mActivity, IntegralSubmitListener callabck) {
		// The base class gets a null click callback, and titleText and hintText stay null, so the
		// layout's own title and hint are kept.
		super(mActivity, null);
		this.mActivity = mActivity;
		this.callback = callabck;
	}
	
	public IntegralPopupWindow(LanveriaActivity mActivity,	IntegralSubmitListener callabck, String title,String hint) {
		super(mActivity, null);
		this.mActivity = mActivity;
		this.callback = callabck;
		this.titleText=title;
		this.hintText=hint;
	}


	/**
	 * 加载布局
	 */
	public PopupWindow buildPopupWindow(PopupWindow mPopupWindow){
		// 获取加载布局文件实例
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View changeIntegralView = inflater.inflate(
				R.layout.change_integral_popup_window, null, false);

		changeIntegralView.setFocusableInTouchMode(true);
		
		// 获取exit按钮
		exitButton = (Button) changeIntegralView.findViewById(R.id.exit);

		TextView title = (TextView) changeIntegralView
				.findViewById(R.id.title);

		// 标题加粗
		title.getPaint().setFakeBoldText(true);
		
		// A null or empty title or hint leaves the text from the layout in place.
		if(titleText!=null&&!"".equals(titleText)){
			title.setText(titleText);
		}
		
		if(hintText!=null&&!"".equals(hintText)){
			TextView ht = (TextView) changeIntegralView.findViewById(R.id.hint_desc);
			ht.setText(hintText);
		}

		areaCodeInput = (EditText) changeIntegralView
				.findViewById(R.id.phone_area_code);
		phoneInput = (EditText) changeIntegralView
				.findViewById(R.id.phone_number);
		emailInput = (EditText) changeIntegralView.findViewById(R.id.email);
		descInput = (EditText) changeIntegralView.findViewById(R.id.desc);

		submitButton = (Button) changeIntegralView.findViewById(R.id.submit);

		// Each cached value defaults to "", so a field with nothing stored starts out empty.
		String area_cache =BitmapCache.getString("integral_str1", "");
		String phone_cache =BitmapCache.getString("integral_str2", "");
		String email_cache =BitmapCache.getString("integral_str3", "");
		String desc_cache =BitmapCache.getString("integral_str4", "");
		
		String phone = PhoneUtils .getPhoneNumber();
		
		areaCodeInput.setText(area_cache);
		// The device number is used only when no phone number is cached and PhoneUtils returns a
		// non-null value. Otherwise the cached value is shown, even when it is empty.
		if("".equals(phone_cache)&&phone!=null){
			phoneInput.setText(phone);
		}else{
			phoneInput.setText(phone_cache);
		}
		emailInput.setText(email_cache);
		descInput.setText(desc_cache);

		errorHint = (TextView) changeIntegralView
				.findViewById(R.id.error_hint);
		// Each -1 is MATCH_PARENT, so the form covers the whole screen, and the window is not
		// focusable.
		mPopupWindow = new PopupWindow(changeIntegralView, -1, -1, false);
		
		return mPopupWindow;
	}
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow mPopupWindow) {
		// The order matters: setListens reads exitButton and submitButton, which buildPopupWindow
		// has just assigned, so calling it first would dereference null.
		PopupWindow popupWindow = buildPopupWindow(mPopupWindow);
		setListens();

		return popupWindow;
	}

	/** 设置按钮监听 */
	public void setListens() {
		// The exit and submit buttons share a single listener instance that is given this window.
		IntegralPopupClickListener listener = new IntegralPopupClickListener(this);
		exitButton.setOnClickListener(listener);
		submitButton.setOnClickListener(listener);
		
		exitButton.setOnTouchListener(TouchFeedback.getInstance());
		submitButton.setOnTouchListener(TouchFeedback.getInstance());
	}
}
