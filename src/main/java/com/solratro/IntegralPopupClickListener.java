/*
 * Handles the exchange popup's two buttons and ignores rapid repeat clicks. Submit checks the four
 * inputs in order and shows the first matching error hint. When all checks pass, it hands the
 * values to the popup's callback, stores them in BitmapCache under the integral_str keys and
 * closes the popup. Exit only logs an analytics event and closes.
 */
package com.solratro;

import android.text.TextUtils;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.login.LoginMethod;

/**
 * 兑换窗口点击事件
 */
class IntegralPopupClickListener implements View.OnClickListener
{
	final IntegralPopupWindow popup;
	
	IntegralPopupClickListener(IntegralPopupWindow popup)
	{
		this.popup = popup;
	}
	public void onClick(View view)
	{
		if (!BusyChecker.isRapidClick()) {
			// 确定提交
			if (view.equals(popup.submitButton))
			{
				// This analytics event is logged before validation, so it counts every submit tap
				// that is not rejected as rapid, whether or not the input passes.
				com.umeng.analytics.b.n(popup.mActivity, "Button-确定提交(活动话费)", "确定提交(活动话费)");
				String str1 = popup.areaCodeInput.getText().toString();
				String str2 = popup.phoneInput.getText().toString();
				String str3 = popup.emailInput.getText().toString();
				String str4 = popup.descInput.getText().toString();
				
				// The area code is required except for SINA logins, phone and email are always
				// required, and the email must pass isValidEmail. For example, an empty phone
				// shows hint 01 and a malformed email shows hint 02.
				if (LanveriaApp.getLoginMethod() != LoginMethod.SINA
						&& TextUtils.isEmpty(str1)) {
					
					// 第一个输入不能为空
					popup.errorHint.setText(popup.mActivity.getString(R.string.integral_error_hint_01));
					popup.errorHint.setVisibility(View.VISIBLE);
				} else if (TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3)) {
					// 输入不能为空
					popup.errorHint.setText(popup.mActivity.getString(R.string.integral_error_hint_01));
					popup.errorHint.setVisibility(View.VISIBLE);
				} else if (!popup.isValidEmail(str3)) {
					// 输入校验未通过
					popup.errorHint.setText(popup.mActivity.getString(R.string.integral_error_hint_02));
					popup.errorHint.setVisibility(View.VISIBLE);
				}else {
					if(str4 == null) str4 = "";
					// Values are handed over and stored only when a callback exists; the popup
					// closes either way.
					if(popup.callback != null)
					{
						popup.callback.onClick(str1, str2, str3, str4);
						BitmapCache.putString("integral_str1", str1);
						BitmapCache.putString("integral_str2", str2);
						BitmapCache.putString("integral_str3", str3);
						BitmapCache.putString("integral_str4", str4);
					}
					popup.close();
				}
			}
			else if (view.equals(popup.exitButton))
			{
				com.umeng.analytics.b.n(popup.mActivity, "Button-关闭(活动话费)", "关闭(活动话费)");
				popup.close();
			}
		}
	}
}
