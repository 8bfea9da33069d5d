/*
 * Top-up screen where the user picks an amount in one of two option areas, confirms it and creates
 * a payment order. Clicks flow from OptionClickListener, which sets price or coinAmount, to
 * BuyButtonListener and ConfirmClickListener, then to buy and requestOrder. requestOrder runs
 * CreateOrderTask, which calls parseOrderResponse to store payUrl. On success PayResultListener
 * opens MolPageActivity with that URL. The listeners share this activity's fields, and radioArea's
 * visibility doubles as the record of which option is active.
 */
package com.lanveria.entity.market.mol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.solratro.PopupMessage;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MolActivity extends LanveriaActivity{
	//商品选项
	RadioButton radioButton50, radioButton100, radioButton300, radioButton500, radioButton1000;
	/**
	 * The radioButton set drives price and the coinButton set drives coinAmount; each set keeps
	 * one checked button through clearRadioGroup.
	 */
	RadioButton coinButton50, coinButton100, coinButton300, coinButton500, coinButton1000;
	RelativeLayout radioArea, radioArea2;
	//取消/购买按钮
	Button cancelButton, okButton;
	//货币种类选择
	ImageView lanveriaCoinView, gameCoinView;
	//上下组控
	RadioGroup radioGroup;
	
	//请求码
	int purchaseRequestCode = 323;
	/**
	 * One above the purchase code, so 324, which keeps error popups on a different request code
	 * from the confirm popup.
	 */
	private int errorPopupRequestCode = purchaseRequestCode+1;

	//价格
	int price = 0;
	/**
	 * Both values keep their last choice when the user switches areas; BuyButtonListener reads
	 * only the one matching the visible area.
	 */
	int coinAmount = 0;
	
	/**
	 * Empty until parseOrderResponse stores a URL; PayResultListener reads it after the task
	 * succeeds.
	 */
	public String payUrl = "";
	
	//加载用户数据
	private MolLoader molLoader;
	
	/**
	 * Maps an amount and option to a product id, using one of two tables chosen by whether
	 * CURRENT_SID is "79". Option 1 takes the first id of each pair. For example, amount 300 with
	 * option 2 under any other SID gives 7823, and any amount outside 50, 100, 300, 500 and 1000
	 * gives -1.
	 */
	private int getProductId(int amount, int whichOption) {
		int productId = -1;
		if ("79".equals(PHPCMDConstants.CURRENT_SID)) {
			switch (amount) {
			case 50: productId = (whichOption == 1) ? 7837 : 7832; break;
			case 100: productId = (whichOption == 1) ? 7838 : 7833; break;
			case 300: productId = (whichOption == 1) ? 7839 : 7834; break;
			case 500: productId = (whichOption == 1) ? 7864 : 7835; break;
			case 1000: productId = (whichOption == 1) ? 7865 : 7836; break;
			default: break;
			}
		} else {
			switch (amount) {
			case 50: productId = (whichOption == 1) ? 7827 : 7821; break;
			case 100: productId = (whichOption == 1) ? 7828 : 7822; break;
			case 300: productId = (whichOption == 1) ? 7829 : 7823; break;
			case 500: productId = (whichOption == 1) ? 7830 : 7825; break;
			case 1000: productId = (whichOption == 1) ? 7831 : 7826; break;
			default: break;
			}
		}
		return productId;
	}
	
	/**
	 * Places an order for the chosen amount, or does nothing when getProductId returns -1.
	 */
	final void buy(int amount, int whichOption) {
		long time;
		int productId = getProductId(amount, whichOption);
		
		
		if(productId != -1) {
			// One timestamp feeds both the debug log line and the htime parameter, so they match.
			time = System.currentTimeMillis();
			AppLog.logDebugMessage(this, "MolActivity url:"+MarketUrls.CREATE_ORDER_NEW_URL+"?id="+productId+
					"&sitemid="+MessageManager.getInstance().getSitemid()+"&pmode=32"+"&htime="+time);
			
			/*-----------------
			 *	请求对象创建订单
			 */
			TreeMap<String,Object> postMap = new TreeMap<String,Object>();
			postMap.put("sitemid", MessageManager.getInstance().getSitemid());
			postMap.put("id", productId);
			postMap.put("pmode", 32);
			postMap.put("htime", time);
			
			// The product id goes in as the page argument that CreateOrderTask passes to
			// PhpHelper.
			requestOrder(postMap, productId+"", new PayResultListener(this));
		}
	}
	
	/**
	 * Returns true only when the reply parses, RET is 0 and URL is non-empty; then it also stores
	 * payUrl. Null or empty input returns false and leaves resultCode alone. A RET other than 0
	 * sets -3 and malformed JSON sets -2.
	 */
	final boolean parseOrderResponse(PhpResult phpResult, String string) {
		boolean succeed = false;
		
		if(phpResult == null || string == null || "".equals(string))
			return succeed;
		try {
			JSONObject jsonObject = new JSONObject(string);
			/*----------------------
			 * 解析结果数据并存储
			 */
			int retByte = JsonUtil.getInt(jsonObject, "RET", 1);
			if (retByte != 0) {
				// A missing RET also lands here, since JsonUtil is given 1 as the value to return
				// for it.
				phpResult.resultCode = -3;
			} else {
				String responseUrl = JsonUtil.getString(jsonObject, "URL", "");
				if (!"".equals(responseUrl)) {
					succeed = true;
					payUrl = responseUrl;
				}
			}
		} catch (JSONException e) {
			AppLog.logErrorException(this, e);
			phpResult.resultCode = -2;
		}
		return succeed;
	}
	
	final void showErrorPopup(String message) {
		// No listener is given, so the popup only shows the message.
		openPopupWindow(errorPopupRequestCode, new PopupMessage(this, message, null));
	}
	
	/**
	 * Unchecks all five buttons of one set: 1 for the radioButton set, 2 for the coinButton set,
	 * and any other value changes nothing. OptionClickListener calls it before checking the
	 * clicked button.
	 */
	final void clearRadioGroup(int code) {
		if (code == 1) {
			radioButton50.setChecked(false);
			radioButton100.setChecked(false);
			radioButton300.setChecked(false);
			radioButton500.setChecked(false);
			radioButton1000.setChecked(false);
		} else if (code == 2) {
			coinButton50.setChecked(false);
			coinButton100.setChecked(false);
			coinButton300.setChecked(false);
			coinButton500.setChecked(false);
			coinButton1000.setChecked(false);
		}	
	}
	
	/**
	 * Maps an amount to a coin count, for example 300 gives 66; amounts outside the five options
	 * give 0.
	 */
	private int getPriceCoins(int amount) {
		int coins = 0;
		switch (amount) {
		case 50: coins = 10; break;
		case 100: coins = 20; break;
		case 300: coins = 66; break;
		case 500: coins = 115; break;
		case 1000: coins = 240; break; 
		default: break;
		}
		return coins;
	}
	
	private void checkProductIntent(Intent intent) {
		// The extra key is read exactly as spelled here; a missing extra yields 0, and then no
		// init request is made.
		int productCode = intent.getIntExtra("produtType", 0);
		if (productCode != 0) {
			// molLoader must already exist, which onCreate ensures by creating it before this
			// call.
			molLoader.requestInit(this);
		}
	}
	
	/**
	 * Besides binding views, this sets the starting state: both amounts at 50 with their 50
	 * buttons checked, and the game coin tab highlighted. With radioArea hidden and radioArea2
	 * shown, BuyButtonListener and PayResultListener treat that as option 2 / code "2".
	 */
	private void bindViews() {
		radioArea = (RelativeLayout) findViewById(R.id.radio_area);
		radioArea2 = (RelativeLayout) findViewById(R.id.radio_area2);
		lanveriaCoinView = (ImageView) findViewById(R.id.lanveria_coin);
		gameCoinView = (ImageView) findViewById(R.id.game_coin);
		
		radioButton50 = (RadioButton) findViewById(R.id.button50);
		radioButton100 = (RadioButton) findViewById(R.id.button100);
		radioButton300 = (RadioButton) findViewById(R.id.button300);
		radioButton500 = (RadioButton) findViewById(R.id.button500);
		radioButton1000 = (RadioButton) findViewById(R.id.button1000);
		
		coinButton50 = (RadioButton) findViewById(R.id.cbutton50);
		coinButton100 = (RadioButton) findViewById(R.id.cbutton100);
		coinButton300 = (RadioButton) findViewById(R.id.cbutton300);
		coinButton500 = (RadioButton) findViewById(R.id.cbutton500);
		coinButton1000 = (RadioButton) findViewById(R.id.cbutton1000);
		
		cancelButton = (Button) findViewById(R.id.BtnCancel);
		okButton = (Button) findViewById(R.id.BtnOK);
		
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		
		//初始界面设置为50
		price = 50;
		coinAmount = 50;
		radioButton50.setChecked(true);
		coinButton50.setChecked(true);
		//默认选中游戏币区域
		lanveriaCoinView.setBackgroundDrawable(null);
		gameCoinView.setBackgroundResource(R.drawable.common_shangba_banner);
		radioArea.setVisibility(View.GONE);
		radioArea2.setVisibility(View.VISIBLE);
		
	}
	
	private void setListener() {
		// One listener instance serves all twelve option views and tells them apart by identity.
		OptionClickListener listener = new OptionClickListener(this);
		radioButton50.setOnClickListener(listener);
		radioButton100.setOnClickListener(listener);
		radioButton300.setOnClickListener(listener);
		radioButton500.setOnClickListener(listener);
		radioButton1000.setOnClickListener(listener);
		coinButton50.setOnClickListener(listener);
		coinButton100.setOnClickListener(listener);
		coinButton300.setOnClickListener(listener);
		coinButton500.setOnClickListener(listener);
		coinButton1000.setOnClickListener(listener);
		lanveriaCoinView.setOnClickListener(listener);
		gameCoinView.setOnClickListener(listener);
		cancelButton.setOnClickListener(new MarketFbClickListener(this));
		okButton.setOnClickListener(new BuyButtonListener(this));
	}
	
	public void requestOrder(final TreeMap<String,Object> postMap, final String productId, final com.lanveria.TaskCallback callBack) {
		// Shows the tip text while CreateOrderTask runs, and the callback receives its result.
		TipsTaskLauncher.executeWithTips(this, LanveriaApp.getInstance().getString(R.string.php_qingqiufahuo), false, new CreateOrderTask(this, postMap, productId, callBack));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LanveriaApp.getInstance().logTaskInfo(this);
		LanveriaApp.getInstance().logClassEvent(this, "onCreate");
		LanveriaApp.getInstance().putWeakRef(this.getClass().getName(), this);
		// The layout must be set before bindViews, since every lookup there relies on it.
		setContentView(R.layout.mol_popupwindow);
		
		molLoader = new MolLoader(this);
		
		// bindViews must come before setListener, which attaches listeners to the fields bindViews
		// fills.
		bindViews();
		setListener();
		checkProductIntent(getIntent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LanveriaApp.getInstance().logClassEvent(this, "onDestroy");
	}

}
