/*
 * Activity that lists purchasable props. onCreate inflates market_fb_prop and creates the
 * PropManager kept in propHelper. It then sets up the close button, tip and list, and starts
 * loading the goods list through Prefs.fetchModel with a PropLoadTask as receiver. It also copies
 * a boolean launch extra into the static fromMarket and marks MessageManager's propPageOpened. On
 * destroy it clears MessageManager.jumpTarget.
 */
package com.lanveria.entity.market.prop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.PriceUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.php.pojo.GoodsListResponse;

public class PropActivityFb extends LanveriaActivity {
	/**
	 * Static, so it is shared by every instance and outlives any one of them; each onCreate
	 * overwrites it from the intent, defaulting to false when the extra is absent.
	 */
	public static boolean fromMarket = false;
	public ListView vipList;
	// popup window ids.
	public final int popupIdPrimary = 121;
	public final int popupIdSecondary = 122;
	
	public PropManager propHelper;
	
	private ImageView close_btn;
	
	TextView helpfulTip;
	private void initViews() {
		close_btn = (ImageView) findViewById(R.id.newhuodong_close);
		close_btn.setOnTouchListener(TouchFeedback.getInstance());
		close_btn.setOnClickListener(new BackClickListener(this));
		
		helpfulTip = (TextView) findViewById(R.id.helpful_tip);
		// The tip is visible only for a single CURRENT_SID value and hidden for every other one.
		if (PHPCMDConstants.CURRENT_SID.equals("")) {
			helpfulTip .setVisibility(View.VISIBLE);
		}else {
			helpfulTip .setVisibility(View.GONE);
		}
		
		vipList = (ListView) findViewById(R.id.vip_list);
		// A cache hint of 0 is transparent, so scrolling does not paint a solid colour behind the
		// rows.
		vipList.setCacheColorHint(0);
		vipList.setFocusable(false);
		vipList.setItemsCanFocus(false);
		vipList.setDivider(null);
		// The balance is drawn once here; the purchase callbacks later redraw it into the same
		// money_lay layout.
		PriceUtil.showMoney(MessageManager.getInstance().getMoney(),PropActivityFb.this,(LinearLayout)findViewById(R.id.money_lay));
	}
	
	public void setupEvents() {
	}
	
	private void loadVipData() {
		requestVipData();
	}

	public void showToast(String msg) {
		if (isUiAvailable()) {
			LanveriaApp.getInstance().showBanner(msg);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 101 triggers a refresh of user fields; resultCode and data are not
		// inspected.
		if (requestCode == 101) {
			this.propHelper.refreshUserFields(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_fb_prop);
		// It must exist before onActivityResult can run, since that method dereferences propHelper
		// without a null check.
		this.propHelper = new PropManager(this);

		initViews();
		setupEvents();
		loadVipData();
		Intent intent  = getIntent();
		if (intent!=null) {
			fromMarket = intent.getBooleanExtra("", false);
		}
		MessageManager.getInstance().propPageOpened = true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// MarketRedirectListener also clears this field before it leaves for the market screen.
		MessageManager.getInstance().jumpTarget = "";
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * 请求vip物品数据
	 */
	public void requestVipData() {
		// Caching is enabled, so a stored goods list may be served; PurchaseSuccessCallback
		// removes the same model (GoodsListResponse, 4) first when it needs a fresh list.
		CacheInfo cacheInfo = new CacheInfo();
		cacheInfo.enabled = true;
		Prefs.fetchModel(GoodsListResponse.class, 4, cacheInfo, new PropLoadTask(this, 1), 100013);
	}
}
