/*
 * Builds the list of payment channels for the market screen, wires it to a ListView, and swaps the
 * matching purchase panel into the activity's goods container when a channel is picked. The
 * constructor runs init, which fills options from the supported pay type ids, then sets up the
 * adapter and restores the previous choice. Each option is a one-entry SparseArray keyed by a
 * drawable id, and that id identifies the channel in selection, persistence and the switch in
 * selectPaymentMethod. The static helpers share two persisted ints with CheckoutPayCallback to
 * remember the last selected channel and the last successful one.
 */
package com.lanveria.entity.market.prop;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.CommonBasePage;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.market.jmt.ChipPurchasePage;
import com.lanveria.entity.market.mobile.ChipShopPanel;
import com.lanveria.entity.market.alvavia.AlvaviaChipsView;
import com.lanveria.entity.market.truemoney.TrueMoneyPurchaseDialog;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.pay.Easy2PayChipsView;
import com.lanveria.pay.FortumoPayActivity;
import com.lanveria.pay.GameCoinPayment;
import com.lanveria.pay.PhoneCardPayView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ThirdPaymentManager {
	/**
	 * Ordered channel entries that back optionAdapter. A list position equals the ListView row
	 * position that PaymentOptionClickListener receives.
	 */
	List<SparseArray<String>> options = new ArrayList<SparseArray<String>>();
	MarketActivityFb activity;
	ListView listView;
	PaymentMethodAdapter optionAdapter;
	/**
	 * Row last clicked. PaymentOptionClickListener writes it, and it starts at 0.
	 */
	int selectedIndex = 0;

	// ///充值中心各支付渠道的View
	ChipPurchasePage jmtView;// jmt充值中心
	/**
	 * These panel fields are created the first time their channel is selected and then reused, so
	 * later selections re-add the same instance.
	 */
	ChipShopPanel mobileView;
	AlvaviaChipsView alvaviaView;
	PhoneCardPayView smsView;
	TrueMoneyPurchaseDialog truemoneyView;
	CommonBasePage easy2payView;

	/**
	 * 构造方法
	 */
	public ThirdPaymentManager(MarketActivityFb activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
		// init needs activity and listView already assigned. findViews sets the adapter on
		// listView, and restoring a selection drives selectPaymentMethod, which uses the
		// activity's views.
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// The ids may be null, in which case addOptions substitutes a built-in list.
		int[] supportPayTypeIds = MessageManager.getInstance().getSupportPayTypes();
		addOptions(supportPayTypeIds);
		findViews();
	}

	private void addOptions(int[] supportPayTypeIds) {
		// With Prefs.thirdPay off, checkout is the only channel and the given ids are ignored.
		if (!Prefs.thirdPay) {
			addOption(R.drawable.third_payment_0checkout, "checkout");
		} else {
			if (supportPayTypeIds == null) {
				// Fallback order. Id 23 has no case below, so this list yields eight rows:
				// checkout, easy2pay (99), fortumo, alvavia, 12call, truemoney, JMT and
				// easy2pay_sms (110).
				supportPayTypeIds = new int[] { 23, 2, 99, 101, 38, 47, 46,
						106, 110 };
			}
			// Ids 33 and 47 both map to 12call; this flag keeps it to a single row, so {33, 47}
			// adds only one entry.
			boolean has12call = false;
			int j = supportPayTypeIds.length;
			for (int i = 0; i < j; i++) {
				// Entries are appended in array order. Ids without a case are skipped, and other
				// repeated ids add repeated rows.
				switch (supportPayTypeIds[i]) {
				case 2:
					addOption(R.drawable.third_payment_0checkout, "checkout");
					break;
				case 33:
				case 47:
					if (!has12call) {
						addOption(R.drawable.third_payment_2_12call, "12call");
						has12call = true;
					}
					break;
				case 38:
					addOption(R.drawable.third_payment_4_alvavia, "alvavia");
					break;
				case 46:
					addOption(R.drawable.third_payment_6_truemoney, "truemoney");
					break;
				case 99:
					addOption(R.drawable.third_payment_5_easy2pay, "เติมผ่านSMS");
					break;
				case 101:
					addOption(R.drawable.third_payment_5_fortumo, "fortumo");
					break;
				case 106:
					addOption(R.drawable.third_payment_jmt_logo, "JMT");
					break;
				case 110:
					addOption(R.drawable.third_payment_1_easy2pay_sms,
							"จ่ายผ่านค่าโทร");
					break;
				}
			}
		}
	}

	/**
	 * A single put means keyAt(0) returns image, which the rest of the class reads as the channel
	 * id.
	 */
	private SparseArray<String> createOption(int image, String name) {
		SparseArray<String> option = new SparseArray<String>();
		option.put(image, name);
		return option;
	}

	private void addOption(int image, String name) {
		options.add(createOption(image, name));
	}

	/**
	 * 查找控件
	 */
	public void findViews() {
		// The adapter must be set before restoreLastSelection, because that method reads
		// getAdapter().getCount().
		optionAdapter = new PaymentMethodAdapter(this);
		listView.setAdapter(optionAdapter);
		// performItemClick in restoreLastSelection and selectFirstOption goes through this
		// listener, so restoring a choice also persists it and loads its panel.
		listView.setOnItemClickListener(new PaymentOptionClickListener(this));
		restoreLastSelection();
	}

	/**
	 * 还原上次选择
	 */
	public void restoreLastSelection() {
		if (hasChargeHistory()) {
			int optionIndex = getSelectedOptionIndex();
			// The count check keeps performItemClick within the adapter's rows.
			if (optionIndex < listView.getAdapter().getCount()) {
				listView.performItemClick(null, optionIndex, 0);
				listView.setSelection(optionIndex);
				StatUploader
						.addTimedRecord(23008, false, "获取到上次支付方式=1");
			}
		} else if (LoginMethod.FB_TL == LanveriaApp.getLoginMethod()) {
			// Without history, FB_TL logins default to the easy2pay_sms channel when third-party
			// pay is on, and to checkout otherwise. Other logins get no automatic selection.
			int cachedPayIcon = Prefs.thirdPay ? R.drawable.third_payment_1_easy2pay_sms
					: R.drawable.third_payment_0checkout;

			int index = 0;
			// The last matching row wins. If the default channel is not listed, index stays 0 and
			// the first row is clicked.
			for (int i = 0; i < options.size(); i++) {
				if (cachedPayIcon == options.get(i).keyAt(0)) {
					index = i;
				}
			}
			if (index < listView.getAdapter().getCount()) {
				listView.performItemClick(null, index, 0);
				listView.setSelection(index);
			}
		}
	}

	/**
	 * 是否有支付记录
	 */
	public static boolean hasChargeHistory() {
		// The stored values are drawable ids written by PaymentOptionClickListener and
		// saveLastSuccessChargeIndex, not row positions. Either key being set counts as history,
		// and both read as -1 when absent.
		int latestSuccess = BitmapCache.getInt(
				"last success charge option index:int", -1);
		int latestPress = BitmapCache.getInt(
				"last selected charge options index:int", -1);
		return latestSuccess >= 0 || latestPress >= 0;
	}

	/**
	 * 保存成功支付选项的索引
	 */
	public static void saveLastSuccessChargeIndex() {
		// Called after a checkout success. It copies the last selected channel id into the success
		// key, and stores 0 if nothing was ever selected.
		BitmapCache.putInt(
				"last success charge option index:int",
				BitmapCache
						.getInt("last selected charge options index:int", 0));
	}

	/**
	 * 支付是否成功
	 */
	public static boolean isLastChargeConfirmed() {
		int latestSuccess = BitmapCache.getInt(
				"last success charge option index:int", -1);
		int latestPress = BitmapCache.getInt(
				"last selected charge options index:int", -1);
		// True when the remembered success channel equals the current selection; for example, both
		// hold checkout's id. Picking another channel after the last success makes it false.
		return latestSuccess >= 0 && latestSuccess == latestPress;
	}

	/**
	 * 获取选择的支付类型的索引
	 */
	public int getSelectedOptionIndex() {
		int latestSuccess = BitmapCache.getInt(
				"last success charge option index:int", -1);
		int latestPress = BitmapCache.getInt(
				"last selected charge options index:int", -1);
		int key = 0;
		// A stored success id above 0 takes priority. Otherwise the selection is used, and with
		// neither set the key stays 0.
		if (latestSuccess > 0) {
			key = latestSuccess;
		} else if (latestPress < 0) {
			key = 0;
		} else {
			key = latestPress;
		}
		int index = 0;
		// Maps the channel id back to a row. The last matching row wins, and 0 is returned when
		// none match, so a channel no longer offered falls back to the first row.
		for (int i = 0; i < options.size(); i++) {
			if (key == options.get(i).keyAt(0)) {
				index = i;
			}
		}
		return index;
	}

	/**
	 * 重置为第一项
	 */
	public void selectFirstOption() {
		// Goes through the item click listener, so it also persists the first channel and loads
		// its panel.
		listView.performItemClick(null, 0, 0);
		listView.setSelection(0);
	}

	/**
	 * 选择支付类型
	 * 
	 * @param type
	 */
	public void selectPaymentMethod(int type) {
		// Persisted under its own key, separate from the two keys that the static helpers read.
		BitmapCache.putInt(
				"user latest selected third payment:int",
				type);
		// Each selection starts with an emptied, visible container, a hidden goods list and no
		// back listener. A branch then fills the container and sets its own back action. For
		// logins other than FB_TL nothing is added.
		activity.goodsContainer.removeAllViews();
		activity.goodList.setVisibility(View.GONE);
		activity.goodsContainer.setVisibility(View.VISIBLE);
		activity.indexHolder.setListener(null);
		if (LanveriaApp.getLoginMethod() == LoginMethod.FB_TL) {
			MessageManager.getInstance().setPaymentFlag(false);
			switch (type) {
			case R.drawable.third_payment_6_truemoney:// 点击truemoney(统计&加载)
				StatUploader.addTimedRecord(23007, false,
						"选择第三方支付=truemoney支付");
				activity.setExternalPay(false);
				// The panel built here is kept in truemoneyView and re-added on later selections;
				// the other panel branches follow the same pattern.
				if (truemoneyView == null) {
					truemoneyView = new TrueMoneyPurchaseDialog(activity,
							R.layout.truemoney_lay);
				}
				activity.indexHolder.setListener(new TrueMoneyBackAction(this));// 跳转回去
				activity.goodsContainer.addView(truemoneyView.getContentView());
				activity.indexHolder.setIndex(0);// 第三方支付列表的索引
				break;
			case R.drawable.third_payment_4_alvavia:// 点击paysbuy支付(统计&加载)
				StatUploader.addTimedRecord(23007, false,
						"选择第三方支付=paysbuy支付");
				activity.setExternalPay(false);
				if (alvaviaView == null) {
					alvaviaView = new AlvaviaChipsView(activity,
							R.layout.alvavia_lay, activity.goodsContainer);
				}
				activity.indexHolder.setListener(new AlvaviaBackAction(this));// 跳转回去
				activity.goodsContainer.addView(alvaviaView.getContentView());
				activity.indexHolder.setIndex(0);// 第三方支付列表的索引
				break;
			case R.drawable.third_payment_5_easy2pay:// 点击easy2pay的API/SDK支付
				activity.setExternalPay(false);
				// Which easy2pay implementation is built depends on isEasy2PaySdk at first
				// creation. That choice is kept afterwards, and the statistics record fires only
				// when the panel is created.
				if (easy2payView == null) {
					if (MessageManager.getInstance().isEasy2PaySdk()) {
						StatUploader.addTimedRecord(23007, false,
								"选择第三方支付=E2P支付（SDK）");
						easy2payView = new Easy2PayChipsView(activity,
								R.layout.easy2pay);
					} else {
						StatUploader.addTimedRecord(23007, false,
								"选择第三方支付=E2P支付（API）");
						easy2payView = new GameCoinPayment(activity,
								R.layout.easy2pay);
					}
				}
				activity.indexHolder.setListener(new Easy2payBackAction(this));// 跳转回去
				activity.goodsContainer.addView(easy2payView.getContentView());
				activity.indexHolder.setIndex(0);// 第三方支付列表的索引
				break;
			case R.drawable.third_payment_0checkout:// 点击checkout支付(统计&加载)
				MobclickAgent.onEvent(activity, "store-点击第三方支付", "点击checkout");
				// Checkout uses the activity's own goods list, so that list is shown again and the
				// container is hidden instead of filled.
				activity.goodList.setVisibility(View.VISIBLE);
				activity.goodsContainer.setVisibility(View.GONE);
				activity.setExternalPay(false);
				activity.indexHolder.setListener(new CheckoutBackAction(this));
				activity.indexHolder.setIndex(0);// 第三方支付列表的索引
				break;
			case R.drawable.third_payment_1_easy2pay_sms:// 点击easy2pay短信支付(统计&加载)
				// A rapid repeat click returns before the report block at the end and leaves the
				// container empty.
				if (!BusyChecker.isRapidClick()) {
					StatUploader.addTimedRecord(23007, false,
							"选择第三方支付=E2P打电话支付");
					activity.setExternalPay(false);
					if (smsView == null) {
						smsView = new PhoneCardPayView(activity,
								R.layout.payment_sms_th);
					}
					activity.indexHolder.setListener(new SmsBackAction(this));// 跳转回去
					activity.goodsContainer.addView(smsView.getContentView());
					activity.indexHolder.setIndex(0);// 第三方支付列表的索引
				} else {
					return;
				}
				break;
			case R.drawable.third_payment_2_12call:// 点击12call支付(统计&加载)
				StatUploader
						.addTimedRecord(23007, false, "选择第三方支付=12call支付");
				activity.setExternalPay(false);
				if (mobileView == null) {
					mobileView = new ChipShopPanel(activity,
							activity.goodsContainer, R.layout.easy2pay, "12call");
				}
				activity.indexHolder.setListener(new TwelveCallBackAction(this));// 跳转回去
				activity.goodsContainer.addView(mobileView.getContentView());
				activity.indexHolder.setIndex(0);// 第三方支付列表的索引
				break;
			case R.drawable.third_payment_5_fortumo:
				StatUploader.addTimedRecord(18067, false,
						"储值中心-fortumo点击购买=1");
				StatUploader.addTimedRecord(23007, false,
						"选择第三方支付=fortumo支付");
				// Fortumo runs in FortumoPayActivity. This is the only branch that passes true,
				// and the container stays empty.
				activity.setExternalPay(true);
				// 点击fortumo(统计)
				MobclickAgent.onEvent(activity, "store-点击第三方支付", "点击fortumo");
				Intent intent = new Intent(activity, FortumoPayActivity.class);
				activity.startActivity(intent);
				StatUploader.addTimedRecord(23007, false, "Fortumo点击=1");
				break;
			case R.drawable.third_payment_jmt_logo:// 点击JMT(统计&加载)
				StatUploader.addTimedRecord(18067, false,
						"点击JMT支付LOGO=1");
				activity.setExternalPay(false);
				if (jmtView == null) {
					jmtView = new ChipPurchasePage(activity, R.layout.jmt_layout);
				}
				activity.indexHolder.setListener(new JmtBackAction(this));// 跳转回去
				activity.goodsContainer.addView(jmtView.getContentView());
				break;
			default:
				break;
			}
		}
		// For every channel except checkout, the first selection while payTypeReportPending is set
		// closes report 100024 with the end time in seconds and ret_code 0. It then clears the
		// flag, so later selections skip the report.
		if (type != R.drawable.third_payment_0checkout) {
			if (MessageManager.getInstance().payTypeReportPending) {
				UploadReporter
						.sessionFor(100024)
						.recordParam(100024, "end_time",
								System.currentTimeMillis() / 1000, false);
				UploadReporter.sessionFor(100024).recordParam(100024, "ret_code", 0, true);
				MessageManager.getInstance().payTypeReportPending = false;
			}
		}
	}
}
