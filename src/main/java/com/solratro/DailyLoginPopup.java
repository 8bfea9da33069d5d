/*
 * Shows the six-day consecutive-login popup over the hall and claims today's reward. buildPopup
 * inflates the layout, and setValues fills it from hallActivity.dayChips and adds a clickable
 * highlight over today's cell. Tapping that cell runs a PhoneContinuousTask. Its parseResponse
 * stores the server result in claimResult, and DailyLoginClaimCallback then credits rewardAmount
 * and updates todayLabel and todayCell. The package-private fields exist so the task and the
 * callback can share this state. The other controls close the popup, flip the "tomorrowtips"
 * preference or go to a room.
 */
package com.solratro;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.AppInitializer;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.tigermachine.NumberBitmaps;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日连续签到
 */
public class DailyLoginPopup extends BasePopupWindow<LanveriaActivity> {

	/**
	 * The activity is kept with its HallActivity type because this popup reads its dayChips and
	 * calls toRoom, refreshMoney and checkBankruptcy.
	 */
	public DailyLoginPopup(HallActivity context, ClickCallback resp) {
		super(context, resp);
		hallActivity = context;
	}

	/**
	 * Id given to the dynamically created today cell, so onClick's switch can route its clicks to
	 * the claim branch.
	 */
	private static final int NO_VIEW_ID = -1;

	/**
	 * Created by addDayCell and disabled by the claim callback after a successful claim.
	 */
	ImageView todayCell;
	/**
	 * Written by parseResponse during the request and read by the callback afterwards; it stays 0
	 * until a response is parsed.
	 */
	int claimResult;
	/**
	 * The part of today's dayChips entry after its last "+", set by setValues.
	 */
	String rewardAmount;

	// 关闭按钮
	private ImageView closeButton;
	// 六天的积分
	private LinearLayout moneyCells[] = new LinearLayout[6];
	// 六天的标签
	private TextView dayLabels[] = new TextView[6];
	/**
	 * Shows the "getable" text in today's money cell, and the callback switches it to the claimed
	 * text. It stays null when dayChips has fewer than 10 entries.
	 */
	TextView todayLabel;
	// 去做任务的按钮
	private Button gotaskButton;
	// 积分item
	private LinearLayout rewardMoneyLayout;
	// 任务tips
	private TextView taskTipText;
	// 下次是否显示
	private TextView checkClickText;
	// 是否重新显示的勾选图标
	private ImageView checkmarkImage;
	// 日常任务的紧接着一天
	private TextView tipsText;
	// 一周的连续签到布局对象
	private RelativeLayout selectedLayout;
	// 现在是第几天
	private int day;
	/**
	 * Also read by PhoneContinuousTask, which skips dispatching once this activity is finishing.
	 */
	HallActivity hallActivity;
	@Override
	public void onClick(View v) {
		// BusyChecker filters rapid repeated taps before any branch runs, including taps on
		// today's cell.
		if (BusyChecker.isRapidClick()) {
			return;
		}

		switch (v.getId()) {
			case NO_VIEW_ID:
				// 点击当天的格子领取奖励
				StatUploader.endTimedRecord(10012, false);
				// The same popup instance is passed to both the task and the callback, which is
				// how claimResult and rewardAmount reach the callback.
				runClaimTask(new DailyLoginClaimCallback(this));
				break;
			case R.id.close:
				close();
				break;
			case R.id.check_click:
				toggleTomorrowTips();
				break;
			case R.id.btn_gotask:
				// The popup is closed and the room-notice flag set before toRoom switches away.
				close();
				MessageManager.getInstance().setRoomNoticeEnabled(true);
				StatUploader.addTimedRecord(16221, false, "点击去做任务=1");
				hallActivity.toRoom();
				break;
		}
	}
	private void toggleTomorrowTips() {
		// The checkmark's visibility is the only state kept here; each tap flips it and stores the
		// new value under "tomorrowtips".
		if (checkmarkImage.getVisibility() == View.VISIBLE) {
			checkmarkImage.setVisibility(View.INVISIBLE);
			Prefs.putBoolean("tomorrowtips", false);
		} else {
			checkmarkImage.setVisibility(View.VISIBLE);
			Prefs.putBoolean("tomorrowtips", true);
		}
	}

	private void runClaimTask(TaskCallback callback) {
		// The request itself runs in the task's onThreadRun; the callback receives the result
		// afterwards.
		TipsTaskLauncher.executeWithTips(hallActivity, "", false,new PhoneContinuousTask(this, callback));
	}
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		return buildPopup(window);
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popWindow) {
		// Nothing is refreshed on update; the window built at creation is reused as it is.
		return popWindow;
	}

	/**
	 * Called from PhoneContinuousTask only when the reply's resultCode is 0. On a JSONException
	 * the error is logged and written into the response, and claimResult keeps its earlier value.
	 */
	final void parseResponse(PhpResult response) {
		JSONObject jsonret = JsonUtil.getJSONObject(response.json, "ret");
		try {
			claimResult = (Integer) jsonret.get("result");
		} catch (JSONException e) {
			AppLog.logErrorException(this,e);
			response.setErrorMessage(AppInitializer.getCallerLocation() + " parse ret");
		}
	}

	private PopupWindow buildPopup(PopupWindow window) {
		// Inflated without a parent, because the PopupWindow below supplies the size.
		View contentView = LayoutInflater.from(hallActivity).inflate(R.layout.new_dailylogin,null);
		closeButton = (ImageView) contentView.findViewById(R.id.close);
		closeButton.setOnClickListener(this);
		closeButton.setOnTouchListener(TouchFeedback.getLazyInstance());
		moneyCells[0] = (LinearLayout) contentView.findViewById(R.id.money1);
		moneyCells[1] = (LinearLayout) contentView.findViewById(R.id.money2);
		moneyCells[2] = (LinearLayout) contentView.findViewById(R.id.money3);
		moneyCells[3] = (LinearLayout) contentView.findViewById(R.id.money4);
		moneyCells[4] = (LinearLayout) contentView.findViewById(R.id.money5);
		moneyCells[5] = (LinearLayout) contentView.findViewById(R.id.money6);
		// 签到金额
		rewardMoneyLayout = (LinearLayout) contentView.findViewById(R.id.reward_money);
		dayLabels[0] = (TextView) contentView.findViewById(R.id.first_day);
		dayLabels[1] = (TextView) contentView.findViewById(R.id.second_day);
		dayLabels[2] = (TextView) contentView.findViewById(R.id.third_day);
		dayLabels[3] = (TextView) contentView.findViewById(R.id.forth_day);
		dayLabels[4] = (TextView) contentView.findViewById(R.id.fifth_day);
		dayLabels[5] = (TextView) contentView.findViewById(R.id.sixth_day);
		taskTipText = (TextView) contentView.findViewById(R.id.sp_task_tip);
		gotaskButton = (Button) contentView.findViewById(R.id.btn_gotask);
		gotaskButton.setOnClickListener(this);
		gotaskButton.setOnTouchListener(TouchFeedback.getLazyInstance());
		tipsText = (TextView) contentView.findViewById(R.id.tv_tips);
		checkClickText = (TextView) contentView.findViewById(R.id.check_click);
		checkClickText.setOnClickListener(this);
		checkmarkImage = (ImageView) contentView.findViewById(R.id.gou);
		selectedLayout = (RelativeLayout) contentView.findViewById(R.id.selected_vg);

		// setValues uses every view found above, so it must run after all the findViewById calls.
		setValues();
		// FILL_PARENT in both directions makes the popup cover the whole activity window.
		return new PopupWindow(contentView,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	}

	/**
	 * Lays a clickable highlight over cell index (0..5) of selectedLayout and makes the day label
	 * white. Cell 0 has no margin. For index 3, the margin is scaleLandWidth(78) + scaleLandWidth(95) * 2;
	 * each part is scaled on its own.
	 */
	private void addDayCell(int index) {
		// A new ImageView is made on each call and stored in todayCell; setValues calls this once
		// per build.
		todayCell = new ImageView(hallActivity);
		LayoutParams params = null;
		switch (index) {
			case 0:
				todayCell.setBackgroundResource(R.drawable.daily_left);
				params = new LayoutParams(NumberUtil.scaleLandWidth(117), NumberUtil.scaleHeight(170));
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				todayCell.setBackgroundResource(R.drawable.daily_middle);
				params = new LayoutParams(NumberUtil.scaleLandWidth(133), NumberUtil.scaleHeight(170));
				// Index 1 gives scaleLandWidth(78) + 0, which puts the second cell right after the
				// first; each further index adds one scaled 95 step.
				params.leftMargin = NumberUtil.scaleLandWidth(78) + NumberUtil.scaleLandWidth(95) * (index - 1);
				break;
			case 5:
				todayCell.setBackgroundResource(R.drawable.daily_right);
				params = new LayoutParams(NumberUtil.scaleLandWidth(125), NumberUtil.scaleHeight(170));
				// The same formula gives index 5 scaleLandWidth(78) + scaleLandWidth(95) * 4, with
				// a 125-wide right-edge background.
				params.leftMargin = NumberUtil.scaleLandWidth(78) + NumberUtil.scaleLandWidth(95) * (index - 1);
				break;
		}
		dayLabels[index].setTextColor(Color.parseColor("#FFFFFF"));
		selectedLayout.addView(todayCell, params);
		// The id routes this cell's clicks to the NO_VIEW_ID case in onClick.
		todayCell.setId(NO_VIEW_ID);
		todayCell.setOnClickListener(this);
		todayCell.setOnTouchListener(TouchFeedback.getLazyInstance());
	}

		/**
	 * The amount drawn in digit images of width by height each; fitCenter scales the image into
	 * its cell.
	 */
	private static View formatPrice(long money, Context context, int width, int height, boolean fitCenter) {
		ImageView view = new ImageView(context);
		view.setImageBitmap(NumberBitmaps.getInstance().createNumberBitmap(money, width, height));
		if (fitCenter) {
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		return view;
	}

/**
	 * Fills the popup from dayChips. Entries 0..5 are the six day rewards, which may hold "+".
	 * Entry 5 is also tomorrow's tip, 6 is today's index, 7 the task name, 8 the task reward and 9
	 * the task-claimed flag. With fewer than 10 entries nothing is filled, and no today cell or
	 * todayLabel is created.
	 */
	private void setValues() {

		// Entry 8 is drawn as digits in rewardMoneyLayout and also replaces {money} in the task
		// tip, with entry 7 replacing {task}. In tomorrow's tip, "#" is replaced by entry 5 and
		// then every "+" in the whole string is removed.
		if (hallActivity.dayChips.size() >= 10) {// 签到数组
			// 设置奖励的钱数
			rewardMoneyLayout.addView(formatPrice(NumberUtil.getLong(hallActivity.dayChips.get(8)), hallActivity,
					NumberUtil.scaleWidth(20),
					NumberUtil.scaleHeight(33), true));
			// 未做的任务提醒
			taskTipText.setText(hallActivity.getString(R.string.sp_task_tip).replace("{task}",
					hallActivity.dayChips.get(7)).replace("{money}", hallActivity.dayChips.get(8)));

			// 设置明天的提醒
			tipsText.setText(
					hallActivity.getString(R.string.task_tips).replace("#", hallActivity.dayChips.get(5)).replace("+", ""));
			// 是否勾选了提醒

			checkmarkImage.setVisibility(Prefs.putBooleanObject("tomorrowtips", true) ? View.VISIBLE : View.INVISIBLE);
			// Entry 6 is today's index, capped at 5 so later days still pick the last cell; for
			// example 8 becomes 5.
			day = NumberUtil.getInt(hallActivity.dayChips.get(6));
			if (day >= 5) {
				day = 5;
			}

			// Every cell except today's draws its amount without "+", so "+300" is drawn as 300;
			// today's cell gets the text label instead.
			for (int i = 0; i <= 5; i++) {
				if (i != day) {
					moneyCells[i].addView(formatPrice(NumberUtil.getLong(hallActivity.dayChips.get(i).replace("+", "")), hallActivity, NumberUtil.scaleWidth(16),
							NumberUtil.scaleHeight(26), true));
				} else {// 当前未领取的那一天
					todayLabel = new TextView(hallActivity);
					todayLabel.setText(R.string.getable);
					todayLabel.setTextColor(Color.parseColor("#FFFFFF"));
					LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					todayLabel.setTextSize(COMPLEX_UNIT_PX,NumberUtil.scaleWidth(15));
					moneyCells[i].addView(todayLabel,params);
				}
			}
			// Splitting on "+" and taking the last piece turns "+500" into ["", "500"] and then
			// "500", while "500" with no "+" stays "500".
			String[] moneytemp = hallActivity.dayChips.get(day).split("\\+");
			rewardAmount = moneytemp[moneytemp.length - 1];

			// 日常任务处理
			if ("1".equals(hallActivity.dayChips.get(9) + "")) {// 已领取
				gotaskButton.setEnabled(false);
				gotaskButton.setBackgroundResource(R.drawable.gray_button_9);
				gotaskButton.setText(hallActivity.getString(R.string.complete));
			}
			// The highlight is added last, on top of selectedLayout, after every cell has been
			// filled.
			addDayCell(day);
		}
	}

}
