package com.solratro;

import android.app.Activity;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.download.FormatUtil;
import com.lanveria.common.upload.UploadConfig;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.ScreenUtils;
import com.lanveria.entity.DailyTasks.DailyTasksActivity;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.pay.PayMentsManager;
import com.lanveria.php.pojo.GoodsItem;
import com.dorraro.RoomActivity;

/**
 * Grid of payment methods for one product. The chosen type is saved so the next popup preselects
 * it when its product offers it.
 */
public class PayMethodPopup extends BasePopupWindow<LanveriaActivity> {

	private GoodsItem payProduct;

	private LanveriaActivity activity;
	/**
	 * selectedMethodId holds the drawable-id part of a label and selectedPayType holds the
	 * pay-type key. Both stay 0 until a selection or saved value is loaded; they name the same row
	 * or are both 0.
	 */
	int selectedMethodId = 0;
	int selectedPayType = 0;
	/**
	 * When non-empty, this gives the pay type for each grid position. Otherwise methodLabels order
	 * is used.
	 */
	int[] channelIds;
	final SparseArray<String> methodLabels = new SparseArray<String>();
	PaymentMethodAdapter adapter;
	private GridView gridView;
	private String methodName = "";

	private String channel;

	public PayMethodPopup(LanveriaActivity activity, GoodsItem payProduct,
			String channel) {
		super(activity, null);
		this.payProduct = payProduct;
		this.activity = activity;
		// loadPayMethods does not read channel, so it can run before channel is assigned.
		loadPayMethods();
		this.channel = channel;
	}

	/**
	 * find views from xml here
	 * 
	 * @return the created window
	 */
	private PopupWindow createView(PopupWindow popupWindow) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.payment_methods, null, false);

		gridView = (GridView) layout.findViewById(R.id.payment_methods_grid);
		// Two columns in portrait and four in landscape.
		if (LanveriaApp.getInstance().isPortraitMode()) {
			gridView.setNumColumns(2);
		} else
			gridView.setNumColumns(4);
		adapter = new PaymentMethodAdapter(this, activity);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PaymentMethodItemClickListener(
				this));
		View closeView = layout.findViewById(R.id.close);
		closeView.setOnTouchListener(TouchFeedback.getLazyInstance());
		closeView.setOnClickListener(new PaymentMethodsCloseListener(this));

		// product description and price
		TextView priceView = (TextView) layout
				.findViewById(R.id.payment_methods_price);
		priceView.setText(FormatUtil.getNumberFormat().format(payProduct.price)
				+ "元");
		TextView titleView = (TextView) layout
				.findViewById(R.id.payment_methods_product);
		titleView.setText(payProduct.name + "");

		View confirmView = layout.findViewById(R.id.payment_methods_confirm);
		confirmView.setOnClickListener(new PaymentMethodsConfirmListener(this));
		confirmView.setOnTouchListener(TouchFeedback.getLazyInstance());

		PopupWindow window = new PopupWindow(
				layout,
				ScreenUtils.getDimensionSize(R.dimen.layout_paymentmethods_width),
				ScreenUtils.getDimensionSize(R.dimen.layout_paymentmethods_height), false);
		layout.setFocusableInTouchMode(false);
		return window;
	}

	final void payWithType(int payType) {
		// 0 means nothing is selected. A prompt is shown and no payment starts.
		if (payType == 0) {
			LanveriaApp.getInstance().showPopupMessage(
					activity.getString(R.string.select_pay_channel));
		} else {
			// 记录用户选择的支付方式
			BitmapCache.putInt("selected_paytype", payType);
			BitmapCache.putInt(BitmapCache.KEY_LATEST_PAYMENT_METHOD, selectedMethodId);
			new PayMentsManager(activity).payForProductWithTag(payType,
					payProduct, this.channel);
			recordPayChannel(payType);
		}
	}

	private void recordPayChannel(int payType) {

		// Only the 老虎机 channel sets UploadConfig.tag, as "<screen>_老虎机_<product>_<method>". Other
		// channels and unlisted hosts leave it unchanged.
		if ("老虎机".equals(channel)) {
			setMethodName(payType);
			if (activity instanceof HallActivity) {
				UploadConfig.tag = "大厅_老虎机_" + payProduct.name + "_" + methodName;
			} else if (activity instanceof DailyTasksActivity) {
				UploadConfig.tag = "每日任务_老虎机_" + payProduct.name + "_"
						+ methodName;
			} else if (activity instanceof RoomActivity) {
				UploadConfig.tag = "房间_老虎机_" + payProduct.name + "_" + methodName;
			}
		}

	}

	/**
	 * Unmatched types, including 38 and 106 which loadPayMethods lists, get 未知支付.
	 */
	private void setMethodName(int payType) {
		switch (payType) {
		case 2:
			methodName = "checkout";
			return;
		case 46:
			methodName = "truemoneypay";
			return;
		case 47:
			methodName = "12call";
			return;
		case 49:
			methodName = "telepay";
			return;
		case 56:
			methodName = "fetnetpay";
			return;
		case 66:
			methodName = "codapay";
			return;
		case 86:
			methodName = "smspay";
			return;
		case 99:
			methodName = "e2p";
			return;
		case 101:
			methodName = "fortumo";
			return;
		default:
			methodName = "未知支付";
			return;
		}

	}

	// each label is "<drawable id>#<display name>"
	private void loadPayMethods() {
		// Only the types in the switch get a label. Other keys in pidByType are skipped.
		SparseIntArray methods = payProduct.pidByType;

		if(payProduct instanceof com.lanveria.quickpay.GoodsItem)
			channelIds = ((com.lanveria.quickpay.GoodsItem) payProduct).payTypes;
		
		int methodsNumber = methods.size();
		int method = 0;
		for (int i = 0; i < methodsNumber; i++) {
			switch (methods.keyAt(i)) {
			case 2:
				method = 2;
				methodLabels.put(method, "2130838706#"
						+ activity.getString(R.string.pushpay_googlepay));
				break;
			case 86:
				method = 86;
				methodLabels.put(method, "2130837945#"
						+ activity.getString(R.string.sms_payment));
				break;
			case 99:
				method = 99;
				methodLabels.put(method, "2130838710#"
						+ activity.getString(R.string.quick_payment_e2p));
				break;
			case 46:
				method = 46;
				methodLabels.put(method, "2130838712#truemoney");
				break;
			case 49:
				method = 49;
				methodLabels.put(method, "2130838716#"
						+ activity.getString(R.string.pushpay_gtelepay));
				break;
			case 106:
				method = 106;
				methodLabels.put(method, "2130838718#JMT");
				break;
			case 38:
				method = 38;
				methodLabels.put(method, "2130838709#alvavia");
				break;
			case 66:
				method = 66;
				// With the doubled '#', split gives three parts, and index 0 is still the id.
				methodLabels.put(method, "2130838713##Coda Pay");
				break;
			case 101:
				method = 101;
				methodLabels
						.put(method,
								"2130838715#"
										+ activity
												.getString(R.string.third_payment_fortumo));
				break;
			case 47:
				method = 47;
				methodLabels.put(method, "2130838708#12call");
				break;
			default:
				break;
			}
		}
		// channelIds keeps the labelled types alone, in their order, one for each grid row.
		if (channelIds != null) {
			int[] labelled = new int[methodLabels.size()];
			for (int i = 0, n = 0; i < channelIds.length && n < labelled.length; i++) {
				if (methodLabels.indexOfKey(channelIds[i]) >= 0)
					labelled[n++] = channelIds[i];
			}
			channelIds = labelled;
		}
		// Defaults come from the first key of pidByType.
		if (methodsNumber > 0) {
			try {
				String[] resIdAndPayment = methodLabels.get(methods.keyAt(0))
						.split("#");
				// Saved values take precedence over these defaults. A first key with no label or a
				// non-numeric id throws before either is read, which leaves both at 0.
				selectedMethodId = BitmapCache.getInt(
						BitmapCache.KEY_LATEST_PAYMENT_METHOD,
						Integer.parseInt(resIdAndPayment[0]));
				selectedPayType = BitmapCache.getInt("selected_paytype",
						methods.keyAt(0));
				// A saved type this product doesn't offer, or whose row is not the saved method's (a
				// type saved without its method), selects nothing: confirm asks for a method.
				String saved = methodLabels.get(selectedPayType);
				if (saved == null || Integer.parseInt(saved.split("#")[0]) != selectedMethodId) {
					selectedMethodId = 0;
					selectedPayType = 0;
				}
			} catch (Exception e) {

			}
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		return createView(window);
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow window) {
		return window;
	}

}
