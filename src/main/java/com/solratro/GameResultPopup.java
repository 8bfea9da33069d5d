/*
 * Full-screen popup that compares the player's coins before and after a game. The constructor
 * reads both amounts once from MessageManager. onCreatePopupWindow builds the window and looks up
 * the views, then calls setValues to fill them and setListens to attach one shared click listener.
 * This order is needed because both calls use view fields that are only set during building.
 * Several fields are package-visible so that the listener and the delayed close message can use
 * them.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GameConfig;
import com.lanveria.common.TouchFeedback;
import com.dorraro.config.ChipFormatter;
import com.lanveria.message.MessageManager;
import com.lanveria.share.ShareManager;

public class GameResultPopup extends BasePopupWindow<LanveriaActivity> {
	private TextView preMoneyText;
	private TextView nowMoneyText;
	private TextView winLoseText;

	private ImageView rabbitIcon;
	private RelativeLayout contentLayout;

	LanveriaActivity activity;

	long preMoney;
	long nowMoney;

	ImageView checkbox;
	TextView checkboxText;
	Button shareButton;
	Button close;

	View vPopupWindow;

	public boolean autoDismiss = false;

	/**
	 * Mirrors the no-remind checkbox. It starts unchecked and flips on each click of the checkbox
	 * or its label.
	 */
	boolean noRemindChecked = false;

	public GameResultPopup(LanveriaActivity activity) {
		super(activity, null);
		this.activity = activity;
		// getLastMoney is taken as the amount before the game and getMmoney as the current one.
		// Neither is read again later, because onUpdatePopupWindow changes nothing.
		preMoney = MessageManager.getInstance().getLastMoney();
		nowMoney = MessageManager.getInstance().getMmoney();
	}
	
	public PopupWindow buildPopupWindow(PopupWindow window) {
		LayoutInflater inflater = (LayoutInflater) this.getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vPopupWindow = inflater.inflate(R.layout.gameresult_popupwindow, null, false);
		vPopupWindow.setFocusableInTouchMode(true);
		PopupWindow pow = new PopupWindow(vPopupWindow,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Bold is faked through the Paint of the textTest view.
		Paint paint = ((TextView) vPopupWindow.findViewById(R.id.textTest)).getPaint();
		paint.setFakeBoldText(true);
		
		contentLayout = (RelativeLayout)vPopupWindow.findViewById(R.id.win_lost_content_bg);
		preMoneyText = (TextView) vPopupWindow.findViewById(R.id.pre_money);
		nowMoneyText = (TextView) vPopupWindow.findViewById(R.id.now_money);
		winLoseText = (TextView) vPopupWindow.findViewById(R.id.win_lose);
		rabbitIcon = (ImageView) vPopupWindow.findViewById(R.id.game_result_rabbit_bg);

		checkbox = (ImageView) vPopupWindow.findViewById(R.id.game_result_checkbox);
		checkboxText = (TextView) vPopupWindow.findViewById(R.id.game_result_checkbox_text);
		shareButton = (Button)vPopupWindow.findViewById(R.id.share);
		
		// Share is shown only when getSidStatus is positive and the player gained coins. An equal
		// or lower nowMoney hides it.
		if(ShareManager.getSidStatus() <= 0 || nowMoney <= preMoney)
			shareButton.setVisibility(View.GONE);
		else
			shareButton.setVisibility(View.VISIBLE);
		close = (Button)vPopupWindow.findViewById(R.id.close_btn_right);

		// A non-null background drawable is set. On many Android versions a PopupWindow needs one
		// to react to outside touches and the back key.
		pow.setBackgroundDrawable(new BitmapDrawable());
		return pow;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		PopupWindow pow = buildPopupWindow(window);
		setValues();
		setListens();
		return pow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow window) {
		// Returns the window unchanged, so the texts keep their values from creation.
		return window;
	}
	
	public void setListens(){
		GameResultClickListener listener = new GameResultClickListener(this);
		checkbox.setOnClickListener(listener);
		checkboxText.setOnClickListener(listener);
		shareButton.setOnTouchListener(TouchFeedback.getInstance());
		shareButton.setOnClickListener(listener);
		close.setOnTouchListener(TouchFeedback.getInstance());
		close.setOnClickListener(listener);
	}
	
	public void setValues(){
		preMoneyText.setText(GameConfig.formatWithCommas(preMoney));
		nowMoneyText.setText(GameConfig.formatWithCommas(nowMoney));
		// Equal amounts fall into the loss branch. For example, 500 to 500 shows the lose
		// background and a loss of 0, while 500 to 800 shows a win of 300 formatted by
		// formatGrouped.
		if(nowMoney > preMoney){
			contentLayout.setBackgroundResource(R.drawable.win_content_bg);
			rabbitIcon.setBackgroundResource(R.drawable.win_icon);
			winLoseText.setText(LanveriaApp.getInstance().getString(R.string.gameresult_win) + ChipFormatter.formatGrouped(nowMoney - preMoney)); 
		}else{
			contentLayout.setBackgroundResource(R.drawable.lose_content_bg);
			rabbitIcon.setBackgroundResource(R.drawable.lose_icon);
			winLoseText.setText(LanveriaApp.getInstance().getString(R.string.gameresult_lose) + ChipFormatter.formatGrouped((preMoney - nowMoney)));
		}
	}
}
