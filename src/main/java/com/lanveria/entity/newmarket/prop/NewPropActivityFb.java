/*
 * Shows the prop shop. onCreate decides which screen to return to, builds the PayCatalogManager,
 * binds the views and starts a cached catalog load. PropListCallback later fills vipList and the
 * tip text from that load. The adapter and listeners in this package read the payManager, vipList,
 * helpfulTipView and opener fields directly. Returning from recharge reloads pay info, and back()
 * leaves through backFromMarket toward the opener.
 */
package com.lanveria.entity.newmarket.prop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.PriceUtil;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.newmarket.NewMarketUrls;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.manager.PayCatalogManager;

public class NewPropActivityFb
  extends LanveriaActivity
{
  /**
   * Static, so it holds the last "isF2F" extra across instances; onCreate sets it only after
   * loadProducts has been called.
   */
  public static boolean f2fMode = false;
  public final int POPUP_CODE = 121;
  public final int SECOND_POPUP_CODE = 122;
  private ImageView close_btn;
  TextView helpfulTipView;
  /**
   * Read by back() and by PropRechargeDialogListener, which passes the room return on when the
   * shop is left for recharge.
   */
  Class<? extends LanveriaActivity> opener;
  public PayCatalogManager payManager;
  public ListView vipList;
  
  private void initViews()
  {
    this.close_btn = ((ImageView)findViewById(R.id.newhuodong_close));
    this.close_btn.setOnTouchListener(TouchFeedback.getInstance());
    this.close_btn.setOnClickListener(new PropBackClickListener(this));
    this.helpfulTipView = ((TextView)findViewById(R.id.helpful_tip));
    // The tip is shown (0 is VISIBLE) only for sid "79" and hidden (8 is GONE) otherwise;
    // PropListCallback may replace its text with the catalog notice.
    if (PHPCMDConstants.CURRENT_SID.equals("79")) {
      this.helpfulTipView.setVisibility(0);
    } else {
      this.helpfulTipView.setVisibility(8);
    }
    this.vipList = ((ListView)findViewById(R.id.vip_list));
    this.vipList.setCacheColorHint(0);
    this.vipList.setFocusable(false);
    this.vipList.setItemsCanFocus(false);
    this.vipList.setDivider(null);
    // Fills the money layout using the currency code held by the shared MessageManager.
    PriceUtil.bindMoneyLayout(MessageManager.getInstance().getCurrencyCode(), this, (LinearLayout)findViewById(R.id.money_lay));
  }
  
  private void refreshOnStart()
  {
    loadProducts();
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only the recharge request code triggers a reload; every other request code is ignored, and
    // so is the result code.
    if (requestCode == NewMarketUrls.RECHARGE_REQUEST_CODE) {
      this.payManager.loadPayInfo();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // the screen in front until now: the one that opened the shop, or the room whose return the
    // recharge centre of a detour carried (backFromMarket)
    LanveriaActivity current = LanveriaApp.getInstance().getCurrentActivity();
    // takeReturnToRoom is checked first, so a set flag wins over the current screen; otherwise the
    // current activity's class is used, or HallActivity when there is none.
    this.opener = MessageManager.getInstance().takeReturnToRoom() ? RoomActivity.class : current == null ? HallActivity.class : current.getClass();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.market_fb_prop);
    // Must exist before refreshOnStart, because loadProducts calls into payManager.
    this.payManager = new PayCatalogManager(this);
    initViews();
    // Empty hook here; it runs after the views are bound and before products are requested.
    onExtraSetup();
    refreshOnStart();
    Intent intent = getIntent();
    if (intent != null) {
      f2fMode = intent.getBooleanExtra("isF2F", false);
    }
    MessageManager.getInstance().propPageActive = true;
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Clears the title that PropRechargeDialogListener sets before it opens the recharge screen.
    MessageManager.getInstance().pageTitle = "";
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
  }
  
  public void loadProducts()
  {
    CacheInfo cacheInfo = new CacheInfo();
    cacheInfo.enabled = true;
    // Caching is enabled for this request; the catalog reaches PropListCallback, which builds the
    // adapter.
    this.payManager.loadCachedCatalog("", false, cacheInfo, 4, new PropListCallback(this), 100013);
  }
  
  public void onExtraSetup() {}
  
  /**
   * The screen that opened the shop finished itself: closing goes back to the room, which joins its
   * table again (JUMP_FROM_MARKET), or to the room list, or else to the hall.
   */
  @Override
  public void back()
  {
    backFromMarket(this.opener == RoomActivity.class, this.opener);
  }
}
