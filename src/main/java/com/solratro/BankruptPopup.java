/*
 * Shows the bankruptcy popup, which offers a free relief item behind a countdown or, in buy mode,
 * a paid item. Building the window wires the buttons, fills the reward section from the manager's
 * tool items, picks the reward or buy layout, resumes the countdown outside buy mode and asks the
 * manager for a goods item. Helper classes in the package share its fields: PayInfoCallback fills
 * the pay fields, CoinImageCallback sets images, BankruptCountdown drives the timer views and
 * ReceiveCallback closes the popup after a claim.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.quickpay.GoodsItem;
import com.lanveria.quickpay.QuickPayUtils;
import com.dorraro.RoomActivity;
import com.dorraro.bankrupt.BankruptCallback;
import com.dorraro.bankrupt.BankruptManager;
import com.dorraro.bankrupt.ToolItem;

import java.util.List;

public class BankruptPopup extends BasePopupWindow<LanveriaActivity> {
	private Button buyButton;
	private TextView rewardCoinText;
	private TextView buyCoinText;
	private LinearLayout buyItemLayout;
	/**
	 * When true the popup opens on the buy section with no countdown, so countDownTimer stays
	 * null; exit then switches to the reward view instead of closing.
	 */
	private boolean buyMode = false;
	ImageView rewardCoinImg;
	ImageView buyCoinImg;
	private TextView buyCoinPrice;
	TextView countdownText;
	ViewGroup countdownLayout;
	Button receiveButton;
	private ViewGroup contentLayout;
	private LinearLayout rewardLayout;
	private LinearLayout rewardMsgLayout;
	private LinearLayout buyMsgLayout;
	private List<ToolItem> bankruptItems;
	/**
	 * The last type 1 item in the manager's list; stays null when there is none, and then the
	 * receive button does nothing.
	 */
	private ToolItem bankruptItem;
	CountDownTimer countDownTimer; // 倒计时
	BankruptManager bankruptManager;
	LanveriaActivity mActivity;
	GoodsItem payItem;
	/**
	 * These pay fields start empty and are filled by PayInfoCallback once goods load; showItem and
	 * the buy button read them.
	 */
	String coinImageUrl = "";
	String itemName = "";
	String payCode = "";
	String priceText = "";
	int payType = 0;

	/**
	 * mode为true表示弹出的是购买支付弹窗，而不是常规的破产弹窗
	 */
	public BankruptPopup(LanveriaActivity context, ClickCallback callBack,
			BankruptManager bankruptManager, boolean... mode) {
		super(context, callBack);
		mActivity = context;
		this.bankruptManager = bankruptManager;
		// mode is varargs, so callers may leave it out; only its first value is read.
		if (null != mode && mode.length > 0) {
			buyMode = mode[0];
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow inPopupWindow) {
		PopupWindow pop = buildPopupWindow(inPopupWindow);
		pop.setOnDismissListener(new BankruptDismissListener(this));
		return pop;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow inPopupWindow) {
		return inPopupWindow;
	}

	private PopupWindow buildPopupWindow(PopupWindow inPopupWindow) {
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.bankrupt_window, null);
		PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		ImageView exit = (ImageView) view.findViewById(R.id.exit);

		countdownText = (TextView) view.findViewById(R.id.tv_countdown);
		countdownLayout = (ViewGroup) view.findViewById(R.id.ln_countdown);

		receiveButton = (Button) view.findViewById(R.id.btn_receive);

		buyItemLayout = (LinearLayout) view.findViewById(R.id.buy_item);
		buyButton = (Button) view.findViewById(R.id.btn_buy);
		rewardCoinImg = (ImageView) view.findViewById(R.id.reward_coin_img);
		buyCoinImg = (ImageView) view.findViewById(R.id.buy_coin_img);
		rewardCoinText = (TextView) view.findViewById(R.id.reward_coin_txt);
		buyCoinText = (TextView) view.findViewById(R.id.buy_coin_txt);
		buyCoinPrice = (TextView) view.findViewById(R.id.buy_coin_price);
		contentLayout = (ViewGroup) view.findViewById(R.id.bankrupt_content);
		rewardLayout = (LinearLayout) view.findViewById(R.id.bankrupt_reward);
		rewardMsgLayout = (LinearLayout) view.findViewById(R.id.reward_msg);
		buyMsgLayout = (LinearLayout) view.findViewById(R.id.buy_msg);

		exit.setOnClickListener(this);
		exit.setOnTouchListener(TouchFeedback.getLazyInstance());

		receiveButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);

		receiveButton.setOnTouchListener(TouchFeedback.getLazyInstance());
		buyButton.setOnTouchListener(TouchFeedback.getLazyInstance());
		// 破产内容刷新
		refreshBankruptContent();
		// 是否破产续命道具奖励模式
		updateRewardVisibility(buyMode);

		if (!buyMode) {
			resumeCountdown();
		}
		// Requested in both modes; PayInfoCallback fills the pay fields and shows the buy row when
		// goods arrive.
		bankruptManager.payBySmallBlind(new PayInfoCallback(this));
		return pop;
	}

	/**
	 * Remaining seconds are the stored count minus the whole seconds since bankrupttime. Example:
	 * remaintime 120 with bankrupttime 30500 ms ago gives 120 - 30 = 90, so a 90000 ms countdown.
	 * A result at or below zero, as when nothing is stored and both read 0, makes CountDownTimer
	 * finish at once and show the receive button.
	 */
	private void resumeCountdown() {
		long currentTime = System.currentTimeMillis();
		long bankruptTime = BitmapCache.getLong("bankrupttime", 0L);
		long remainTime = BitmapCache.getLong("remaintime", 0L);
		remainTime = remainTime
				- ((currentTime - bankruptTime) / DateUtils.SECOND_IN_MILLIS);
		startCountdown(remainTime * 1000L,
				DateUtils.SECOND_IN_MILLIS);
	}

	final void showItem() {
		buyItemLayout.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(coinImageUrl)) {
			// A non-null result is shown at once; otherwise a placeholder is set and
			// CoinImageCallback slot 1 replaces it if the load succeeds.
			Bitmap bitmap = Prefs.loadBitmapAsync(coinImageUrl,
					new CoinImageCallback(this, 1));
			if (bitmap != null) {
				buyCoinImg.setImageBitmap(bitmap);
			} else {
				buyCoinImg.setImageResource(R.drawable.lanveria_moren);
			}
		}
		if (itemName != null) {
			buyCoinText.setText(itemName);
		}
		if (priceText != null) {
			buyCoinPrice.setText(QuickPayUtils.formatPrice(payType, priceText));
		}
	}

	/**
	 * The content layout is hidden when the manager or its list is null or the list is empty; each
	 * type 1 item overwrites bankruptItem and the reward views, so the last one wins.
	 */
	private void refreshBankruptContent() {
		// 读取破产信息
		if (bankruptManager != null) {
			bankruptItems = bankruptManager.getItems();
			if (bankruptItems != null) {
				if (bankruptItems.size() >= 1) {
					for (int i = 0; i < bankruptItems.size(); i++) {
						ToolItem it = bankruptItems.get(i);
						if (it.type == 1) {// 1为赠送道具
							bankruptItem = bankruptItems.get(i);
							if (it.imageUrl != null && !it.imageUrl.equals("")) {
								Bitmap bitmap = Prefs.loadBitmapAsync(
										it.imageUrl, new CoinImageCallback(this, 0));
								if (bitmap != null) {
									rewardCoinImg.setImageBitmap(bitmap);
								} else {
									rewardCoinImg
											.setImageResource(R.drawable.lanveria_moren); // 没下载下来给个占位图片
								}
							}
							// Both description and btnTitle must be non-empty to fill the reward
							// text; otherwise the content layout is hidden while bankruptItem
							// stays set.
							if (!it.description.equals("")
									&& !it.btnTitle.equals("")) {
								Spanned spanned = Html
										.fromHtml(it.description);
								rewardCoinText.setText(spanned);
								receiveButton.setText(it.btnTitle);
							} else {
								contentLayout.setVisibility(View.GONE);
							}
						}
					}
				} else {
					contentLayout.setVisibility(View.GONE);
				}
			} else {
				contentLayout.setVisibility(View.GONE);
			}
		} else {
			contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 判断是否是破产道具领取模式，或者是破产道具购买模式
	 * 
	 * @param buyItemMode
	 */
	private void updateRewardVisibility(boolean buyItemMode) {
		// Buy mode shows only the buy message; reward mode shows the reward section and its
		// message.
		rewardLayout.setVisibility(buyItemMode ? View.GONE : View.VISIBLE);
		rewardMsgLayout.setVisibility(buyItemMode ? View.GONE : View.VISIBLE);
		buyMsgLayout.setVisibility(buyItemMode ? View.VISIBLE : View.GONE);
	}

	/*
	 * 开启倒计时 onTick(long millisUntilFinished)中millisUntilFinished意思是倒计时还有多久结束
	 * 每隔countTime毫秒会调用一次 onFinish()是计时结束时回调函数
	 */
	private void startCountdown(long time, long countTime) {
		// Kept in the field so the dismiss listener can cancel it.
		countDownTimer = new BankruptCountdown(this, time, countTime).start();
	}

	/**
	 * Takes whole seconds and pads minutes and seconds to two digits. Example: 125 gives min 2 and
	 * sec 5, so "02:05"; minutes are not capped at 59, so 6000 gives "100:00".
	 */
	final String formatCountdown(long millisUntilFinished) {
		long min = millisUntilFinished / 60;
		long sec = millisUntilFinished % 60;
		String minstr = min + "";
		String secStr = sec + "";
		if (minstr.length() < 2) {
			minstr = "0" + min;
		}
		if (secStr.length() < 2) {
			secStr = "0" + sec;
		}
		String ss = minstr + ":" + secStr;
		return ss;
	}

	@Override
	public void onClick(View v) {
		// Clicks that BusyChecker reports as rapid repeats are ignored.
		if (BusyChecker.isRapidClick()) {
			return;
		}
		BankruptCallback.purchaseRevealed = false;
		switch (v.getId()) {
		case R.id.exit:
			// In buy mode exit leaves buy mode, shows the reward view and starts the countdown
			// from the stored time rather than closing.
			if (buyMode) {
				StatUploader.addTimedRecord(23014, false, "破产购买曝光2=1");
				updateRewardVisibility(false);
				buyMode = false;
				resumeCountdown();
			} else {
				close();
			}
			break;
		case R.id.btn_receive: // 领取按钮
			// Room and hall claims are counted under different stat ids; ReceiveCallback handles
			// the reply and closes the popup on success.
			if (bankruptItem != null) {
				// 添加统计
				if (mActivity instanceof RoomActivity) {
					StatUploader.addTimedRecord(23014, false, "破产救济领取=1");
				} else if (mActivity instanceof HallActivity) {
					StatUploader.addTimedRecord(23015, false, "破产救济领取=1");
				}
				bankruptManager.requestDole(mActivity
						.getString(R.string.receive_bankrupt),
						bankruptItem.itemId, new ReceiveCallback(this));
			}
			break;
		case R.id.btn_buy:
			// Stats and title updates run before the payCode check, so they are recorded even when
			// no goods have loaded.
			if (mActivity instanceof RoomActivity) {
				if (buyMode) {
					StatUploader.addTimedRecord(23014, false, "破产购买=1");
					Prefs.updateRoomTitle("房间破产购买框支付引导", true, true);
				}

				else {
					StatUploader.addTimedRecord(23014, false, "破产购买2=1");
					Prefs.updateRoomTitle("房间破产救济框支付引导", true, true);
				}
			} else if (mActivity instanceof HallActivity) {
				StatUploader.addTimedRecord(23015, false, "破产救济点购买=1");
				Prefs.updateRoomTitle("大厅破产弹窗的支付引导", false, true);
			}
			// payCode stays empty until PayInfoCallback finds a pay type; the popup then stays
			// open.
			if (TextUtils.isEmpty(payCode)) {
				return;
			}
			if (mActivity instanceof RoomActivity) {
				if (payType == 99) {
					StatUploader.addTimedRecord(23014, false, "E2P点击购买次数=1");
				} else if (payType == 2) {
					StatUploader.addTimedRecord(23014, false,
							"checkout点击购买次数=1");
				}
			} else if (mActivity instanceof HallActivity) {
				if (payType == 99) {
					StatUploader.addTimedRecord(23015, false, "E2P点击购买次数=1");
				} else if (payType == 2) {
					StatUploader.addTimedRecord(23015, false,
							"checkout点击购买次数=1");
				}
			}
			// Pays with the first pay type of the loaded item, then closes the popup.
			bankruptManager.payQuick(payCode, payType, priceText, itemName);
			close();
			break;
		}

	}

}
