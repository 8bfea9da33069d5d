/*
 * Runs the recharge centre screen. typeList lists the pay options through PayOptionController,
 * goodList shows the goods, chips and coins tabs sit on top, and the money and coin balances are
 * drawn. onCreate records the screen in front, builds the views, then fills the option panel from
 * pay items already held or loads them. Picking an option or tab ends in setCurrentType or
 * setCurrentSubType. These call loadGoods, which requests the catalog while payData is null;
 * otherwise refreshGoods filters payData by type and tab. payState controls leaving, and
 * broadcasts 501 to 503 drive the push-pay offers.
 */
package com.lanveria.entity.newmarket.recharge;

import android.content.Intent;
import android.graphics.Color;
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
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.newmarket.ProductListCallback;
import com.lanveria.entity.pushpay.PushPayManager;
import com.lanveria.message.MessageManager;
import com.lanveria.message.PayManager;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.data.ProductCatalog;
import com.lanveria.newpay.manager.PayCatalogManager;
import com.lanveria.php.PhpHelper;
import com.solratro.MarketExitPopup;

import java.util.List;

public class NewMarketActivityFb extends LanveriaActivity {
    final public int requestCodeShop = 121;
    final public int requestCodeRecharge = 122;
    /**
     * popupIdBack is the id of the exit popup, which both onBackPressed and
     * RechargeBackClickListener open; popupIdPay is the id of the purchase confirmation popup.
     */
    public final int popupIdBack = 998;
    public final int popupIdPay = 999;

    public static int sLastTab = 0;

    private ImageView close_btn;
    public static final int PAY_REQUEST_CODE = 123;
    public ListView typeList;

    public ListView goodList;
    public ImageView topLogo;

    Button chipsButton, coinsButton;
    /**
     * Starts at 0. RechargeBuyDialogListener sets it to 2 when buying is chosen, and to 1 for
     * first pay types 86, 101 and 99. Only the value 1 lets back and close skip the exit popup.
     */
    public   int payState=0;
   
      /**
       * When set, finish closes it, and onPause and onResume forward to it.
       */
      public   Easy2Pay e2p;
    TextView noticeText;
    public RelativeLayout logoBg;
    /**
     * While this is null, loadGoods requests the catalog instead of filtering.
     */
    ProductCatalog payData; // 商品数据

    private NewMarketAdapter goodsAdapter;

    private List<PayItem> goodsList;
    /**
     * refreshGoods filters the goods by both values; setCurrentType resets the tab to 0.
     */
    private int currentType = 0, currentSubType = 0;
    /**
     * Stays true until the first refreshGoods. Until then setCurrentType and setCurrentSubType
     * load goods even when the value has not changed.
     */
    private boolean firstLoad = true;
    public RelativeLayout goodsContainer;
    PayOptionController propPanel;

    /**
     * Gets the filtered list in place of the adapter whenever goodList is not visible.
     */
    public ProductListCallback externalListener;
    PayCatalogManager payManager;

    private PushPayManager pushPay;

    /**
     * Both are captured in onCreate, before super.onCreate, and back() uses them to choose where
     * to return.
     */
    private Class<? extends LanveriaActivity> opener;
    private boolean returnToRoom;
    
    /**
     * 初始化界面布局
     */
    private void init() {
        // Both balances are drawn once here; RechargeRefreshCallback draws them again after the
        // loading task started in onCreate succeeds.
        logoBg = (RelativeLayout) findViewById(R.id.logo_top_bg);
        topLogo = (ImageView) findViewById(R.id.top_logo);
        close_btn = (ImageView) findViewById(R.id.newhuodong_close);
        goodList = (ListView) findViewById(R.id.good_list);
        typeList = (ListView) findViewById(R.id.type_list);
        noticeText = (TextView) findViewById(R.id.notice_tip);
        chipsButton = (Button) findViewById(R.id.m_chips);
        coinsButton = (Button) findViewById(R.id.m_coins);
        goodsContainer = (RelativeLayout) findViewById(R.id.goods_cont);
        PriceUtil.showBalance(MessageManager.getInstance().getMmoney(), this,
                (LinearLayout) findViewById(R.id.money_lay));
        PriceUtil.showBalance(MessageManager.getInstance().getCoin(), this,
                (LinearLayout) findViewById(R.id.coin_lay));
        // The notice tip is made visible only when PHPCMDConstants.CURRENT_SID equals "79";
        // otherwise its visibility stays as the layout sets it.
        if (PHPCMDConstants.CURRENT_SID.equals("79")) {
            noticeText.setVisibility(View.VISIBLE);
        }
        // Both lists get a transparent cache hint and take no focus themselves or through their
        // rows; typeList also has no dividers.
        goodList.setCacheColorHint(0);
        goodList.setFocusable(false);
        goodList.setItemsCanFocus(false);
        typeList.setCacheColorHint(0);
        typeList.setFocusable(false);
        typeList.setItemsCanFocus(false);
        typeList.setDivider(null);
    }

    /**
     * Leaves through the default back handling and so bypasses the exit popup that onBackPressed
     * would open.
     */
    final void backWithoutPopup() {
        super.onBackPressed();
    }

    private void initPushPay() {
        // Asks PushPayManager to show its paid recommendation; RecommendPopupListener receives the
        // popup's answer.
        pushPay
                .showPaidRecom(new RecommendPopupListener(this));
    }

    /**
     * Runs when no earlier option selection is remembered. It resets BusyChecker, selects option 0
     * in the panel, then clicks a tab, which runs that tab's listener. The coin tab is chosen only
     * when MessageManager asks for it, and that flag is then cleared, so the next visit opens the
     * chips tab.
     */
    final void selectDefaultTab() {
        BusyChecker.reset();
        
        if (propPanel != null) {
            propPanel.onOptionSelected(0);
        }
        if (MessageManager.getInstance().isShowCoinTab()) {
            coinsButton.performClick();
            MessageManager.getInstance().setShowCoinTab(false);
        } else {
            chipsButton.performClick();
        }
        
    }

    final void refreshGoods() {
        // payData must be non-null here; loadGoods only calls this when it is.
        goodsList = payData.getItemsByPayType(currentType, currentSubType);
        firstLoad = false;
        // A visible goodList gets the items through one adapter, created on first use and reused
        // afterwards. Otherwise the list goes to externalListener, and nothing happens when there
        // is none.
        if (goodList.getVisibility() == View.VISIBLE) {
            if (goodsAdapter == null) {
                goodsAdapter = new NewMarketAdapter(this, goodsList);
                goodsAdapter.setPayType(currentType);
                goodList.setAdapter(goodsAdapter);
            } else {
                goodsAdapter.setPayType(currentType);
                goodsAdapter.setItems(goodsList);
            }
        } else if (externalListener != null) {
            externalListener.onProductList(goodsList);
        }
    }

    private void loadGoods() {
        // With payData null, the catalog is requested with the cache enabled, passing 4 and
        // 100013, and PayResultCallback takes over from there. Otherwise the held catalog is
        // filtered at once.
        CacheInfo cacheInfo = new CacheInfo();
        cacheInfo.enabled = true;
        if (payData == null) {
            payManager.loadCachedCatalog(
                    getString(R.string.php_loading_market), false, cacheInfo, 4,
                    new PayResultCallback(this), 100013);
        } else {
            refreshGoods();
        }
    }

    public void setExternalListener(ProductListCallback l) {
        externalListener = l;
    }

    /**
     * showPengyu disables the coins tab and greys its text; the chips button is enabled either
     * way. Chips is drawn as selected when the tab is 0 or showPengyu is set, so a disabled coins
     * tab is never drawn as selected.
     */
    public void updateTopButtons(boolean showPengyu) {
        if (showPengyu) {
            chipsButton.setEnabled(true);
            coinsButton.setEnabled(false);
            coinsButton.setTextColor(Color.GRAY);
        } else {
            chipsButton.setEnabled(true);
            coinsButton.setEnabled(true);
            coinsButton.setTextColor(Color.WHITE);
        }
        if (currentSubType == 0 || showPengyu) {
            chipsButton
                    .setBackgroundResource(R.drawable.standard_selected_top_btn);
            coinsButton
                    .setBackgroundResource(R.drawable.standard_unselected_top_btn);
        } else {
            chipsButton
                    .setBackgroundResource(R.drawable.standard_unselected_top_btn);
            coinsButton
                    .setBackgroundResource(R.drawable.standard_selected_top_btn);
        }
    }

    public void setBalanceVisible(boolean visible) {
        // Both balance areas are hidden or shown together; GONE also frees their space in the
        // layout.
        int visibility = visible ? View.VISIBLE : View.GONE;
        findViewById(R.id.money_lay).setVisibility(visibility);
        findViewById(R.id.coin_lay).setVisibility(visibility);
    }

    public void showMessage(String message) {
        // The banner is shown only while isUiAvailable returns true.
        if (isUiAvailable()) {
            LanveriaApp.getInstance().showBanner(message);
        }
    }

    /**
     * With reload, goods are loaded only when the type changes or nothing has loaded yet. For
     * example, after a first load at type 3, setCurrentType(3, true) does nothing, while
     * setCurrentType(5, true) sets type 5, tab 0 and loads. Without reload, the type and tab are
     * set and nothing loads.
     */
    public void setCurrentType(int payType, boolean reload) {
        if (reload) {
            if (currentType != payType || firstLoad) {
                currentType = payType;
                currentSubType = 0;
                loadGoods();
            }
        } else {
            currentType = payType;
            currentSubType = 0;
        }
    }

    @Override
    public void finish() {
        // Closes Easy2Pay and nulls it, so onPause and onResume stop forwarding to it after
        // finishing.
        if (e2p != null)
        { 
            e2p.close();
            e2p = null;
        }
        super.finish();
    }
    
    /**
     * Loads only when the tab changes or before the first load; the chips tab passes 0.
     */
    public void setCurrentSubType(int payButton) {
        if (currentSubType != payButton || firstLoad) {
            currentSubType = payButton;
            loadGoods();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request code 5201314 go to the checkout helper when one exists, and code 101
        // makes payManager reload pay info. Other codes are ignored.
        if (requestCode == 5201314
                && checkoutUtil != null) {
            checkoutUtil.checkout.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 101) {
            payManager.loadPayInfo();
        }
    }

    /**
     * The screen that opened the recharge centre finished itself: closing goes back to the room, which
     * joins its table again, or to the room list or the prop shop, or else to the hall.
     */
    @Override
    public void back() {
        backFromMarket(returnToRoom, opener);
    }

    @Override
    public void onBackPressed() {
        // Until payState is 1, the exit popup with CloseConfirmCallback asks first; at 1 the
        // default back handling runs at once.
        if (payState != 1) {
            
            openPopupWindow(popupIdBack, new MarketExitPopup(this,
                    payManager.payChannel, "", "",
                  new CloseConfirmCallback(this)), Gravity.CENTER,
                    0, 0, R.style.RoomSetPopAni);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the screen in front until now: the one that opened the recharge centre; the room's opening
        // (PropBuyCallback), or the prop shop's that the room opened (PropRechargeDialogListener), asks
        // to be returned to
        LanveriaActivity front = LanveriaApp.getInstance().getCurrentActivity();
        // With no current activity, the hall becomes the return target.
        opener = front == null ? HallActivity.class : front.getClass();
        returnToRoom = MessageManager.getInstance().takeReturnToRoom();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_fb);
        init();
        // payManager has to exist before any listener fires, because the close button's listener
        // reads payChannel from it.
        payManager = new PayCatalogManager(this);
        initListeners();

        // Records the opening time, in whole seconds, under session 100013.
        UploadReporter.sessionFor(100013).recordParam(100013,
                "start_time", System.currentTimeMillis() / 1000, false);

       
        // The channel is refreshed here and again in onDestroy; the loading task's success redraws
        // both balances.
        payManager.refreshChannel(false);
        PhpHelper.runAfterLoading(this, false, new RechargeRefreshCallback(
                this));
        pushPay = new PushPayManager<NewMarketActivityFb>(this);
        MessageManager.getInstance().inMarket = true;
               propPanel = new PayOptionController(this, typeList);
  
        // Pay items already held by PayManager fill the panel at once; otherwise they are loaded,
        // and RechargePayTypeCallback takes the same steps on success. In both paths a default tab
        // is picked only when PayOptionController remembers no earlier selection.
        if (PayManager.getInstance().getPayItems() != null) {
            propPanel.setOptions(PayManager.getInstance().getPayItems());

            if (!PayOptionController.hasLastSelection()) {
                selectDefaultTab();
            }

        } else
        {
          
            payManager.loadWithCallbacks(new RechargePayTypeCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On destroy the market tag is cleared and the channel refreshed, and the checkout helper
        // is destroyed if one was made.
        MessageManager.getInstance().marketTag = "";
        payManager.refreshChannel(false);
        if (checkoutUtil != null)
        	checkoutUtil.destroy();
    }

    @Override
    protected void onHandleBroadcast(int w, int i, String s) {
        switch (w) {
        case 503:
            MessageManager.getInstance().setPayScene(2);
            initPushPay();
            break;
        case 502:
        case 501:
            // For 502 the shown total is i plus 10, and for 501 it is i; for example, 502 with i =
            // 5 shows 15. Every broadcast, listed here or not, is then passed to super.
            int total = (w == 502 ? i + 10
                    : i);
            pushPay.showToast(total, s);
            break;

        default:
            break;
        }

        super.onHandleBroadcast(w, i, s);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (e2p != null) {
            e2p.onActivityPause();
        }
    }

    @Override
    protected void onResume() {
        // Easy2Pay resumes before super.onResume, while onPause forwards to it only after
        // super.onPause.
        if (e2p != null) {
            e2p.onActivityResume();
        }
        super.onResume();
    }
    
    @Override
	protected void onStop() {
		super.onStop();
		// Popups are closed when the screen stops, except the ones closePopupExceptSome keeps.
		closePopupExceptSome();
	}

    public void initListeners() {
        // One shared TouchFeedback instance gives touch feedback to all three buttons; their
        // clicks go to the close, chips and coins listeners.
        TouchFeedback sl = TouchFeedback.getInstance();
        chipsButton.setOnTouchListener(sl);
        coinsButton.setOnTouchListener(sl);
        close_btn.setOnTouchListener(sl);
        close_btn.setOnClickListener(new RechargeBackClickListener(this));
        chipsButton.setOnClickListener(new RechargeChipsTabClickListener(this));
        coinsButton.setOnClickListener(new TabSwitchListener(this));

    }

}
