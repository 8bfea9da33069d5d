/*
 * Android screen that shows the shop's goods in two tabs next to a pay-channel list, and handles
 * exit, broadcasts and pay results. onCreate inflates the layout, binds views and listeners, and
 * starts a PropManager that loads system data and refreshes the balance. The pay-channel list, the
 * push-pay helper and the checkout helper are created only on the first window focus, so they are
 * null before then. loadTab fetches the goods through Prefs when propData is null; otherwise it
 * reuses propData to put a MarketRechargeAdapter on goodList. Activity results, broadcasts and
 * resume send pay outcomes back to the balance display or the checkout helper.
 */
package com.lanveria.entity.market.prop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.easy2pay.Easy2Pay;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.PriceUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.entity.pushpay.PushPayManager;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.paymodels.checkout.CheckoutUtil;
import com.lanveria.php.pojo.GoodsItem;
import com.lanveria.php.pojo.GoodsListResponse;
import com.solratro.MarketExitPopup;

import java.util.List;

public class MarketActivityFb extends LanveriaActivity {
    public IndexHolder indexHolder;
    public ListView typeList;
    public ListView goodList;
    public RelativeLayout goodsContainer;
    public PropManager pageController;
    private ThirdPaymentManager typeAdapter;
    public final int PAY_STATE_REQUEST = 121;
    /**
     * Derived as 121 + 1 = 122.
     */
    public final int PAY_STATE_SUCCESS = PAY_STATE_REQUEST + 1;
    /**
     * 998 is the same literal id that onBackPressed passes to openPopupWindow for the exit popup.
     */
    public final int POPUP_EXIT_ID = 998;
    public final int POPUP_TIP_ID = 999;
    Button chipsTab;
    Button coinsTab;
    public static int currentTab = 0;
    /**
     * Where the market popup that led here came from; 1 is counted once on a checkout success.
     */
    public static int popupSource = 0;
    private PushPayManager payHelper;
    public int exitMode = 0;
    private ImageView close_btn;
    public Easy2Pay e2p;
    TextView noticeText;
    GoodsListResponse propData;
    /**
     * Guards the one-time setup in onWindowFocusChanged; regaining focus later does not recreate
     * the helpers.
     */
    private boolean firstFocus = true;
    /**
     * Set while a pay channel runs in its own activity, so the balance is refreshed on return.
     */
    private boolean externalPay;

    public void setExternalPay(boolean externalPay) {
        this.externalPay = externalPay;
    }

    private void init() {
        close_btn = (ImageView) findViewById(R.id.newhuodong_close);
        goodList = (ListView) findViewById(R.id.good_list);
        typeList = (ListView) findViewById(R.id.type_list);
        noticeText = (TextView) findViewById(R.id.notice_tip);
        chipsTab = (Button) findViewById(R.id.m_chips);
        coinsTab = (Button) findViewById(R.id.m_coins);
        goodsContainer = (RelativeLayout) findViewById(R.id.goods_cont);
        // Both balance rows are drawn from MessageManager's cached money and coin values at
        // creation time; the notice text appears only when CURRENT_SID equals "79".
        PriceUtil.showMoney(MessageManager.getInstance().getMmoney(), this,
                (LinearLayout) findViewById(R.id.money_lay));
        PriceUtil.showMoney(MessageManager.getInstance().getCoin(), this,
                (LinearLayout) findViewById(R.id.coin_lay));
        if (PHPCMDConstants.CURRENT_SID.equals("79")) {
            noticeText.setVisibility(View.VISIBLE);
        }
        goodList.setCacheColorHint(0);
        goodList.setFocusable(false);
        goodList.setItemsCanFocus(false);
        goodList.setDivider(null);
        typeList.setCacheColorHint(0);
        typeList.setFocusable(false);
        typeList.setItemsCanFocus(false);
        typeList.setDivider(null);
        // Created last, yet bindListeners depends on it, so init must run before bindListeners.
        indexHolder = new IndexHolder();
    }

    /**
     * Calls the superclass back handling directly and skips this class's onBackPressed override,
     * which would otherwise open the exit popup again; package callers use it to actually leave.
     */
    final void exitActivity() {
        super.onBackPressed();
    }

    private void registerPayCallback() {
        payHelper.showPaidRecom(new RecommendPopupCallback(this));
    }

    /**
     * A pending request to open the coin tab is used up here: the flag is cleared after the click,
     * so the next visit opens the chips tab.
     */
    private void selectDefaultTab() {
        if (MessageManager.getInstance().isOpenCoinTab()) {
            coinsTab.performClick();
            MessageManager.getInstance().setOpenCoinTab(false);
        } else {
            chipsTab.performClick();
        }
    }

    /**
     * Chips stays enabled in both branches and both backgrounds are set the same way, so only the
     * coin tab's enabled state and text color differ: true disables it, false re-enables it.
     */
    public void setTabSelected(boolean chips) {
        if (chips) {
            chipsTab.setEnabled(true);
            coinsTab.setEnabled(false);
            coinsTab.setTextColor(-7829368);
        } else {
            chipsTab.setEnabled(true);
            coinsTab.setEnabled(true);
            coinsTab.setTextColor(-1);
        }
        chipsTab.setBackgroundResource(R.drawable.standard_selected_top_btn);
        coinsTab.setBackgroundResource(R.drawable.standard_unselected_top_btn);
    }

    public void showMessage(String text) {
        // The banner is dropped when isUiAvailable reports false.
        if (isUiAvailable()) {
            LanveriaApp.getInstance().showBanner(text);
        }
    }

    /**
     * Any tab other than 0 takes the tab-1 path. While propData is null, the goods are fetched
     * through Prefs.fetchModel with caching enabled, and a LoadMarketTask is told which tab to
     * show; once propData is non-null, the adapter is set directly. 100013 is the same id that
     * onCreate passes to UploadReporter.
     */
    public void loadTab(int tab) {
        CacheInfo cacheInfo = new CacheInfo();
        cacheInfo.enabled = true;
        if (tab == 0) {
            if (this.propData == null) {
                Prefs.fetchModel(GoodsListResponse.class, 4, cacheInfo,
                        new LoadMarketTask(this, 0), 100013);
            } else {
                setTabAdapter(0);
            }
        } else {
            if (this.propData == null) {
                Prefs.fetchModel(GoodsListResponse.class, 4, cacheInfo,
                        new LoadMarketTask(this, 1), 100013);
            } else {
                setTabAdapter(1);
            }
        }
    }

    public void setTabAdapter(int index) {
        // Requires a non-null propData, since only goodsGroups is checked; a missing group for the
        // index returns silently and leaves the previous adapter in place, and indexes other than
        // 0 and 1 do nothing.
        if (this.propData.goodsGroups == null
                || this.propData.goodsGroups.size() <= index)
            return;
        List<GoodsItem> goodItems = this.propData.goodsGroups.get(index);

        switch (index) {
        case 0:
            this.goodList.setAdapter(new MarketRechargeAdapter(this,
                    this.checkoutUtil, goodItems));

            break;
        case 1:
            this.goodList.setAdapter(new MarketRechargeAdapter(this,
                    this.checkoutUtil, goodItems));

            break;
        }
    }

    @Override
    public void finish() {
        // Closes Easy2Pay before finishing; setting the field to null makes a second finish call
        // skip the close.
        if (e2p != null) {
            e2p.close();
            e2p = null;
        }
        super.finish();
    }

    /**
     * 处理支付及充值页面的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 5201314 goes to the checkout helper, but only once first focus has created it;
        // otherwise, and for any other code except the recharge code, nothing happens.
        if (requestCode == 5201314 && this.checkoutUtil != null) {
            this.checkoutUtil.checkout.onActivityResult(requestCode, resultCode,
                    data);
        } else if (requestCode == MarketUrls.RECHARGE_REQUEST_CODE) {
            pageController.refreshUserFields(this);
        }
    }

    /**
     * 处理物理返回键
     */
    @Override
    public void onBackPressed() {
        // Unless exitMode is 1, back opens the exit popup with the controller's quickPay; only
        // exitMode 1 leaves directly.
        if (this.exitMode != 1) {
            openPopupWindow(
                    998,
                    new MarketExitPopup(this, this.pageController.quickPay,
                            "", "", new PurchaseConfirmCallback(this)),
                    Gravity.CENTER, 0, 0, R.style.RoomSetPopAni);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_fb);
        BusyChecker.reset();
        init();
        pageController = new PropManager(this);
        bindListeners();
        // Records when the screen opened, in whole seconds (epoch milliseconds / 1000), under id
        // 100013.
        UploadReporter.sessionFor(100013).recordParam(
                100013,
                "start_time",
                Long.valueOf(System.currentTimeMillis() / 1000), false,
                new int[0]);
        pageController.refreshQuickPay(false);
        pageController.loadSystemInit(this, new BalanceRefreshCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the market source and quick-pay state; checkoutUtil is destroyed only if first
        // focus created it.
        MessageManager.getInstance().marketSource = "";
        pageController.refreshQuickPay(false);
        if (checkoutUtil != null) {
            checkoutUtil.destroy();
        }
    }

    @Override
    protected void onHandleBroadcast(int message, int command, String data) {
        // 503 sets pay state 2 and shows the paid recommendation. 501 and 502 show a toast, and
        // 502 offsets the command by 10, so 502 with command 3 toasts code 13. payHelper exists
        // only after first focus, so these paths need focus to have arrived.
        if (message == 503) {
            MessageManager.getInstance().setPayState(2);
            registerPayCallback();
        } else if (message == 501 || message == 502) {
            int code = message == 502 ? command + 10 : command;
            payHelper.showToast(code, data);
        }
        super.onHandleBroadcast(message, command, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.e2p != null) {
            this.e2p.onActivityPause();
        }
        closePopupExceptSome();
    }

    // 恢复
    @Override
    protected void onResume() {
        if (this.e2p != null) {
            this.e2p.onActivityResume();
        }
        super.onResume();
        // The balance is fetched again only when a pay channel ran in its own activity; Easy2Pay
        // is resumed before super.onResume.
        if (externalPay) {
            pageController.refreshUserFields(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs only on the first focus gain: the pay-channel list, push-pay helper and checkout
        // helper are built here instead of in onCreate, and then the default tab is clicked.
        if (hasFocus && firstFocus) {
            firstFocus = false;
            typeAdapter = new ThirdPaymentManager(this, this.typeList);
            payHelper = new PushPayManager<>(this);
            checkoutUtil = new CheckoutUtil<MarketActivityFb>(this);
            MessageManager.getInstance().inMarket = true;
            selectDefaultTab();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void bindListeners() {
        // The same TouchFeedback instance serves every button.
        TouchFeedback touchFeedback = TouchFeedback.getInstance();
        chipsTab.setOnTouchListener(touchFeedback);
        coinsTab.setOnTouchListener(touchFeedback);
        close_btn.setOnTouchListener(touchFeedback);
        close_btn.setOnClickListener(new MarketExitClickListener(this));
        indexHolder.setListener(new ActivityIndexForwarder(this));
        chipsTab.setOnClickListener(new GoldTabClick(this));
        coinsTab.setOnClickListener(new CoinTabClick(this));
    }
}
