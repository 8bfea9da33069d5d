/*
 * Shows a full-screen quick payment chooser with two pay areas and a close icon.
 * onCreatePopupWindow builds the view, runs setValues, which does nothing, then wires click
 * listeners on the areas and the close icon and touch feedback on the icons. Tapping the first
 * area ends and adds timed stat records, starts a separate pay activity and closes. Tapping the
 * second area records a stat, sets pay type 3, retitles the window and swaps the main content for
 * an embedded GameCoinPayment view.
 */
package com.solratro;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.lanveria.pay.FortumoPayActivity;
import com.lanveria.pay.GameCoinPayment;

public class QuickPaymentPopup extends BasePopupWindow<LanveriaActivity> {// 快捷支付弹窗

	private ViewGroup fortumoLayout;// fortumo区域
	private ImageView fortumoIcon;// fortumo图标
	private ViewGroup e2pLayout;// e2pay支付区域
	private ImageView e2pIcon;// e2pay支付图标
	private ImageView closeIcon;// 关闭按钮
	private RelativeLayout goodsContent;
	private RelativeLayout mainContent;
	private TextView titleView;// 标题变化文本框
	private LanveriaActivity activity;

	public QuickPaymentPopup(LanveriaActivity paramTwomjListener) {
		super(paramTwomjListener, null);
		activity = paramTwomjListener;
	}

	public PopupWindow buildView(PopupWindow paramPopupWindow) {
		View locationView = ((LayoutInflater) activity
				.getSystemService("layout_inflater")).inflate(
				R.layout.quick_payment_fb, null, false);
		fortumoLayout = (ViewGroup) locationView.findViewById(R.id.fortumo_lay);
		e2pLayout = (ViewGroup) locationView.findViewById(R.id.e2p_lay);
		fortumoIcon = (ImageView) locationView.findViewById(R.id.fortumo);
		e2pIcon = (ImageView) locationView.findViewById(R.id.e2p);
		closeIcon = (ImageView) locationView.findViewById(R.id.close);
		goodsContent = (RelativeLayout) locationView
				.findViewById(R.id.goods_cont);
		mainContent = (RelativeLayout) locationView.findViewById(R.id.cont_1);
		titleView = (TextView) locationView.findViewById(R.id.p_title);
		// -1 is MATCH_PARENT for both sizes, and false creates the window without focus.
		return new PopupWindow(locationView, -1, -1, false);
	}

	@Override
	public void onClick(View paramView) {
	    // Rapid repeat taps are ignored before any view comparison.
	    if(BusyChecker.isRapidClick())return;
		// Views are matched by equality against the cached fields, since clicks are registered
		// only on the two areas and the close icon.
		if (paramView.equals(fortumoLayout)) {
			// 加计时统计语句
			StatUploader.endTimedRecord(18006, false);
			StatUploader.addTimedRecord(18067, false,
					"房间内-房间fortumo点击购买=1");
			Intent i = new Intent(activity, FortumoPayActivity.class);
			activity.startActivity(i);
			close();
		} else if (paramView.equals(e2pLayout)) {
			StatUploader.addTimedRecord(18067, false,
					"房间内-房间e2p点击购买=1");
			// 加计时统计语句
			StatUploader.endTimedRecord(18010, false);
			// The pay type is set before the GameCoinPayment is built.
			MessageManager.getInstance().setPayType(3);
			titleView.setText(activity.getString(R.string.quick_payment_e2p));
			GameCoinPayment payment = new GameCoinPayment(activity,
					R.layout.easy2pay);
			// The chooser stays in the window but is hidden, and the payment view is appended to
			// the goods container.
			mainContent.setVisibility(View.GONE);
			goodsContent.setVisibility(View.VISIBLE);
			goodsContent.addView(payment.getContentView());
		} else {
			if (paramView.equals(closeIcon)) {
				close();
			}
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow paramPopupWindow) {
		PopupWindow localPopupWindow = buildView(paramPopupWindow);
		setValues();
		setListens();
		return localPopupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow paramPopupWindow) {
		return paramPopupWindow;
	}

	public void setListens() {
		fortumoLayout.setOnClickListener(this);
		fortumoIcon.setOnTouchListener(TouchFeedback.getInstance());
		e2pLayout.setOnClickListener(this);
		e2pIcon.setOnTouchListener(TouchFeedback.getInstance());
		closeIcon.setOnClickListener(this);
		closeIcon.setOnTouchListener(TouchFeedback.getInstance());
	}

	public void setValues() {
	}

}
