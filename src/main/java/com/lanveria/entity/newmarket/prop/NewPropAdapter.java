/*
 * Backs the prop list. Each row shows a PayItem's name, price, HTML description and icon, and at
 * most one row is expanded to show details. A tap on a row toggles the selected position, and a
 * tap on the buy area starts a purchase through PropBuyClickListener. Purchase outcomes come back
 * as popups opened on the activity. The constructor picks two highlight product ids by login
 * method and sid, and copies two highlight flags from MessageManager.
 */
package com.lanveria.entity.newmarket.prop;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.common.utils.Prefs;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.manager.PayCatalogManager;
import com.solratro.PopupMessage;
import com.dorraro.config.SignalLevelConfig;

import java.util.List;

public class NewPropAdapter
  extends BaseAdapter
{
  /**
   * -1 means that no row is expanded.
   */
  public static final int NO_SELECTION = -1;
  private static final int PROP_POPUP_CODE = 22222;
  private static int sCounter = 0;
  NewPropActivityFb activity;
  /**
   * Copied once from MessageManager; when true, the row whose pid is highlightPidA turns yellow
   * and PropListCallback scrolls to it.
   */
  private boolean highlightFlagA = false;
  private boolean highlightFlagB = false;
  private int highlightPidA;
  /**
   * Package-visible because PropBuyClickListener compares against it: buying this pid opens an
   * ExchangePopup instead of a direct prop load.
   */
  int highlightPidB;
  /**
   * One listener is shared by all rows, and any loaded icon redraws the whole list.
   */
  BitmapLoadListener mIconLoadListener;
  PayCatalogManager payManager;
  private List<PayItem> products = null;
  private int selectedPosition;
  
  public NewPropAdapter(NewPropActivityFb activity, PayCatalogManager payManager, List<PayItem> products)
  {
    this.mIconLoadListener = new PropIconLoadListener(this);
    this.activity = activity;
    this.payManager = payManager;
    this.products = products;
    // FB_TL uses pids 2 and 14, and FANTI uses 5/35 for sid "79" or 6/36 otherwise; any other
    // login leaves both ids at their default 0.
    if (LanveriaApp.getLoginMethod() == LoginMethod.FB_TL)
    {
      if ("79".equals(PHPCMDConstants.CURRENT_SID)) {
        this.highlightPidA = 2;
      } else {
        this.highlightPidA = 2;
      }
      this.highlightPidB = 14;
    }
    else if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI)
    {
      if ("79".equals(PHPCMDConstants.CURRENT_SID))
      {
        this.highlightPidA = 5;
        this.highlightPidB = 35;
      }
      else
      {
        this.highlightPidA = 6;
        this.highlightPidB = 36;
      }
    }
    // The list starts with every row collapsed.
    setSelectedPosition(NO_SELECTION);
    this.highlightFlagA = MessageManager.getInstance().isFlagA();
    this.highlightFlagB = MessageManager.getInstance().isFlagB();
    // Clearing the shared flags makes each highlight one-shot, so an adapter built later reads
    // false.
    if (this.highlightFlagA) {
      MessageManager.getInstance().setFlagA(false);
    }
    if (this.highlightFlagB) {
      MessageManager.getInstance().setFlagB(false);
    }
  }
  
  // Falls back to position 1 when the product is not in the list.
  public int findHighlightPositionA()
  {
    // Linear scan in which the first matching pid wins; the result is a list index.
    for (int i = 0; i < this.products.size(); i++) {
      if (this.products.get(i).pid == this.highlightPidA) {
        return i;
      }
    }
    return 1;
  }
  
  /**
   * Same scan for highlightPidB, also falling back to 1 when the pid is absent.
   */
  public int findHighlightPositionB()
  {
    for (int i = 0; i < this.products.size(); i++) {
      if (this.products.get(i).pid == this.highlightPidB) {
        return i;
      }
    }
    return 1;
  }
  
  @Override
  public int getCount()
  {
    // A null list counts as empty, so the ListView shows no rows.
    if (this.products == null) {
      return 0;
    }
    return this.products.size();
  }
  
  public PayItem getProduct(int position)
  {
    // For a non-null list, an out-of-range position throws from List.get.
    if (this.products == null) {
      return null;
    }
    return this.products.get(position);
  }
  
  @Override
  public Object getItem(int position)
  {
    return getProduct(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    // The position doubles as the id, so ids follow list order rather than products.
    return position;
  }
  
  public boolean isHighlightFlagA()
  {
    return this.highlightFlagA;
  }
  
  public boolean isHighlightFlagB()
  {
    return this.highlightFlagB;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    PropItemViewHolder holder;
    // Views are looked up once per inflated row and kept in the tag; recycled rows reuse that
    // holder.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.market_prop_expand_item, null);
      holder = new PropItemViewHolder(this);
      holder.purchaseButton = ((Button)convertView.findViewById(R.id.market_prop_arrow));
      holder.iconContainer = ((RelativeLayout)convertView.findViewById(R.id.buy_layout));
      holder.priceText = ((TextView)convertView.findViewById(R.id.buy_price));
      holder.titleText = ((TextView)convertView.findViewById(R.id.market_prop_name));
      holder.rootContainer = ((RelativeLayout)convertView.findViewById(R.id.market_prop_detail));
      holder.purchaseContainer = ((RelativeLayout)convertView.findViewById(R.id.market_prop_intro));
      holder.descText = ((TextView)convertView.findViewById(R.id.market_prop_desc));
      holder.itemIcon = ((ImageView)convertView.findViewById(R.id.market_prop_icon_big));
      holder.goodIcon = ((ImageView)convertView.findViewById(R.id.market_prop_icon));
      convertView.setTag(holder);
    }
    else
    {
      holder = (PropItemViewHolder)convertView.getTag();
    }
    PayItem item = getProduct(position);
    // Recommended products are shown with a yellow background.
    if ((this.highlightFlagA) && (item.pid == this.highlightPidA)) {
      holder.purchaseContainer.setBackgroundColor(-256);
    } else if ((this.highlightFlagB) && (item.pid == this.highlightPidB)) {
      holder.purchaseContainer.setBackgroundColor(-256);
    } else {
      // Resetting to 0 (transparent) is needed because a recycled row may still carry the yellow
      // of an earlier item.
      holder.purchaseContainer.setBackgroundColor(0);
    }
    holder.titleText.setText(item.name);
    // Drops a trailing ".0" from the number's text: a double price of 25.0 shows "25", while 25.5
    // stays "25.5".
    holder.priceText.setText(String.valueOf(item.price).replaceAll("\\.0$", ""));
    holder.descText.setText(Html.fromHtml(item.description));
    // A new listener on each bind captures the current position, so recycled views act on the row
    // they now show.
    PropItemClickListener itemClickListener = new PropItemClickListener(this, position);
    holder.purchaseContainer.setOnClickListener(itemClickListener);
    holder.goodIcon.setOnTouchListener(TouchFeedback.getInstance());
    holder.purchaseButton.setOnClickListener(itemClickListener);
    holder.purchaseButton.setOnTouchListener(TouchFeedback.getInstance());
    // A null result shows the default image; when loading succeeds, the shared listener redraws
    // the list and this call runs again.
    Bitmap bitmap = Prefs.loadBitmapAsync(item.image, this.mIconLoadListener);
    if (bitmap != null)
    {
      holder.goodIcon.setImageBitmap(bitmap);
      holder.itemIcon.setImageBitmap(bitmap);
    }
    else
    {
      holder.goodIcon.setImageResource(R.drawable.lanveria_moren);
      holder.itemIcon.setImageResource(R.drawable.lanveria_moren);
    }
    // The expanded row shows a down arrow and its detail area; every other row shows a right arrow
    // with the details GONE.
    if (getSelectedPosition() == position)
    {
      holder.purchaseButton.setBackgroundResource(R.drawable.prop_down);
      holder.rootContainer.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.purchaseButton.setBackgroundResource(R.drawable.prop_right);
      holder.rootContainer.setVisibility(View.GONE);
    }
    holder.iconContainer.setOnTouchListener(TouchFeedback.getInstance());
    holder.iconContainer.setOnClickListener(new PropBuyClickListener(this, position));
    return convertView;
  }
  
  /**
   * Both accessors lock on the adapter.
   */
  final synchronized void setSelectedPosition(int position)
  {
    this.selectedPosition = position;
  }
  
  final synchronized int getSelectedPosition()
  {
    return this.selectedPosition;
  }
  
  final void showErrorPopup(String message)
  {
    PropDialogListener dialogListener = new PropDialogListener(this);
    // A given message opens a popup with that text and SignalLevelConfig.gapSmall; null falls back
    // to the market_buy_failed string. Both cases use POPUP_CODE and a listener that ignores
    // buttons.
    if (message != null) {
      this.activity.openPopupWindow(this.activity.POPUP_CODE, new PopupMessage(this.activity, message, SignalLevelConfig.gapSmall, dialogListener));
      return;
    }
    PopupMessage popup = new PopupMessage(this.activity, this.activity.getString(R.string.market_buy_failed), dialogListener);
    this.activity.openPopupWindow(this.activity.POPUP_CODE, popup);
  }
}
