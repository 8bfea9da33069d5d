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
  public static final int NO_SELECTION = -1;
  private static final int PROP_POPUP_CODE = 22222;
  private static int sCounter = 0;
  NewPropActivityFb activity;
  private boolean highlightFlagA = false;
  private boolean highlightFlagB = false;
  private int highlightPidA;
  int highlightPidB;
  BitmapLoadListener mIconLoadListener;
  PayCatalogManager payManager;
  private List<PayItem> products = null;
  private int selectedPosition;
  
  public NewPropAdapter(NewPropActivityFb paramNewPropActivityFb, PayCatalogManager paramPayCatalogManager, List<PayItem> paramList)
  {
    this.mIconLoadListener = new PropIconLoadListener(this);
    this.activity = paramNewPropActivityFb;
    this.payManager = paramPayCatalogManager;
    this.products = paramList;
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
    setSelectedPosition(NO_SELECTION);
    this.highlightFlagA = MessageManager.getInstance().isFlagA();
    this.highlightFlagB = MessageManager.getInstance().isFlagB();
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
    for (int i = 0; i < this.products.size(); i++) {
      if (this.products.get(i).pid == this.highlightPidA) {
        return i;
      }
    }
    return 1;
  }
  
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
    if (this.products == null) {
      return 0;
    }
    return this.products.size();
  }
  
  public PayItem getProduct(int paramInt)
  {
    if (this.products == null) {
      return null;
    }
    return this.products.get(paramInt);
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return getProduct(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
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
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    PropItemViewHolder localHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.market_prop_expand_item, null);
      localHolder = new PropItemViewHolder(this);
      localHolder.purchaseButton = ((Button)paramView.findViewById(R.id.market_prop_arrow));
      localHolder.iconContainer = ((RelativeLayout)paramView.findViewById(R.id.buy_layout));
      localHolder.priceText = ((TextView)paramView.findViewById(R.id.buy_price));
      localHolder.titleText = ((TextView)paramView.findViewById(R.id.market_prop_name));
      localHolder.rootContainer = ((RelativeLayout)paramView.findViewById(R.id.market_prop_detail));
      localHolder.purchaseContainer = ((RelativeLayout)paramView.findViewById(R.id.market_prop_intro));
      localHolder.descText = ((TextView)paramView.findViewById(R.id.market_prop_desc));
      localHolder.itemIcon = ((ImageView)paramView.findViewById(R.id.market_prop_icon_big));
      localHolder.goodIcon = ((ImageView)paramView.findViewById(R.id.market_prop_icon));
      paramView.setTag(localHolder);
    }
    else
    {
      localHolder = (PropItemViewHolder)paramView.getTag();
    }
    PayItem localPayItem = getProduct(paramInt);
    // Recommended products are shown with a yellow background.
    if ((this.highlightFlagA) && (localPayItem.pid == this.highlightPidA)) {
      localHolder.purchaseContainer.setBackgroundColor(-256);
    } else if ((this.highlightFlagB) && (localPayItem.pid == this.highlightPidB)) {
      localHolder.purchaseContainer.setBackgroundColor(-256);
    } else {
      localHolder.purchaseContainer.setBackgroundColor(0);
    }
    localHolder.titleText.setText(localPayItem.name);
    localHolder.priceText.setText(String.valueOf(localPayItem.price).replaceAll("\\.0$", ""));
    localHolder.descText.setText(Html.fromHtml(localPayItem.description));
    PropItemClickListener localPropItemClickListener = new PropItemClickListener(this, paramInt);
    localHolder.purchaseContainer.setOnClickListener(localPropItemClickListener);
    localHolder.goodIcon.setOnTouchListener(TouchFeedback.getInstance());
    localHolder.purchaseButton.setOnClickListener(localPropItemClickListener);
    localHolder.purchaseButton.setOnTouchListener(TouchFeedback.getInstance());
    Bitmap localBitmap = Prefs.loadBitmapAsync(localPayItem.image, this.mIconLoadListener);
    if (localBitmap != null)
    {
      localHolder.goodIcon.setImageBitmap(localBitmap);
      localHolder.itemIcon.setImageBitmap(localBitmap);
    }
    else
    {
      localHolder.goodIcon.setImageResource(R.drawable.lanveria_moren);
      localHolder.itemIcon.setImageResource(R.drawable.lanveria_moren);
    }
    if (getSelectedPosition() == paramInt)
    {
      localHolder.purchaseButton.setBackgroundResource(R.drawable.prop_down);
      localHolder.rootContainer.setVisibility(View.VISIBLE);
    }
    else
    {
      localHolder.purchaseButton.setBackgroundResource(R.drawable.prop_right);
      localHolder.rootContainer.setVisibility(View.GONE);
    }
    localHolder.iconContainer.setOnTouchListener(TouchFeedback.getInstance());
    localHolder.iconContainer.setOnClickListener(new PropBuyClickListener(this, paramInt));
    return paramView;
  }
  
  final synchronized void setSelectedPosition(int paramInt)
  {
    this.selectedPosition = paramInt;
  }
  
  final synchronized int getSelectedPosition()
  {
    return this.selectedPosition;
  }
  
  final void showErrorPopup(String paramString)
  {
    PropDialogListener localPropDialogListener = new PropDialogListener(this);
    if (paramString != null) {
      this.activity.openPopupWindow(this.activity.POPUP_CODE, new PopupMessage(this.activity, paramString, SignalLevelConfig.gapSmall, localPropDialogListener));
      return;
    }
    PopupMessage localPopupMessage = new PopupMessage(this.activity, this.activity.getString(R.string.market_buy_failed), localPropDialogListener);
    this.activity.openPopupWindow(this.activity.POPUP_CODE, localPopupMessage);
  }
}
