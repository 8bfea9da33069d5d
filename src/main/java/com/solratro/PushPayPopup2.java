/*
 * Shows a payment prompt for a list of GoodsItem, with title, msg and closeMsg read from a map.
 * onCreatePopupWindow inflates the layout, binds views and picks a mode with switchPayType: 0 for
 * the unfinished-payment push, 2 for the offer screen otherwise. It then wires clicks and fills
 * text through refreshContent. In mode 2 the content is a PushPayQuickPayAdapter grid when there
 * are several items, or a single-item panel when there is one. Each buy path ends in launchPay,
 * which records statistics, calls QuickPayUtils.payGoodsOrPopup and closes. Closing from mode 2
 * first shows mode 3, a confirm-leave panel whose keep button returns to mode 2.
 */
package com.solratro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.quickpay.QuickPayUtils;
import com.lanveria.common.utils.Prefs;
import com.lanveria.quickpay.GoodsItem;
import com.lanveria.quickpay.QuickPayUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The popup registers itself as the click listener of its buttons, so every tap on them lands in
 * onClick below.
 */
public class PushPayPopup2 extends NotifyingPopup {

    private Button keepPayButton;
    private RelativeLayout keepPayLayout;
    private TextView yingxiaoText;
    private TextView closeMsgView;
    private RelativeLayout unpayLayout;
    private TextView unpayItemName;
    private TextView unpayPriceText;
    private ImageView unpayGoodsImage;
    private Button paySmsButton;
    private TextView morePayText;
    private Button payOtherButton;
    private RelativeLayout marketLayout;
    private GridView marketGrid;
    private TextView payTitle; // 支付功能界面标题
    private ImageView exitImage;// 关闭支付界面
    private LanveriaActivity mActivity;
    /**
     * A single shared touch-feedback listener is attached to every clickable view, including the
     * single-item buy button.
     */
    private TouchFeedback touchListener = TouchFeedback.getInstance();
    private RelativeLayout fantiLayout;
    /**
     * Package-private so PushPayIconLoadListener can set the bitmap once it loads.
     */
    ImageView fantiIcon;
    private TextView fantiText;
    private Button fantiBuyButton;
    /**
     * Holds 0 (unfinished payment), 2 (offer screen) or 3 (confirm leave); only switchPayType
     * writes it.
     */
    private int payType;// 当前弹层的支付类型
    private int pushType; // 支付弹框不同支付点的类型 1未完成支付，2 潜在推送，3 营销推送
    /**
     * Shared with PushPayQuickPayAdapter, which reads its size and rows. The mode 0 and
     * single-item paths read index 0, so the list must not be empty there.
     */
    ArrayList<GoodsItem> payItems;
    private String msg;// 内容
    private String title;
    private String closeMsg;// 关闭时的提示文本
    /**
     * Set in refreshContent to "pushMsgType:" plus pushType, for example "pushMsgType:2". It is
     * passed to every payment call.
     */
    private String pushMsgTag; // 不同点的支付渠道新增的消息Tag
    private int selectedIndex = -1;

    /**
     * Fills the panel switchPayType made visible, so it must run after bindViews and
     * switchPayType. In mode 2, msg and closeMsg are rendered as HTML, and title and msg are also
     * cached under the same keys MarketBuyClickListener writes. In mode 0 it shows the first
     * item's name, its price formatted with its first pay type, and its image if one comes back
     * right away. Mode 3 gets no content here.
     */
    private void refreshContent() {
        if (getPayType() == 2) {
            payTitle.setText(title);
            yingxiaoText.setText(Html.fromHtml(msg));
            closeMsgView.setText(Html.fromHtml(closeMsg));
            BitmapCache.putString("12calltitle", title);
            BitmapCache.putString("12callmsg", msg);
        } else if (getPayType() == 0) {
            GoodsItem item = payItems.get(0);
            payTitle.setText(mActivity
                    .getString(R.string.pushpay_unpaytitle));
            unpayItemName.setText(item.name);
            unpayPriceText.setText(QuickPayUtils.formatPrice(
                    item.payTypes[0], item.price + ""));
            // With no listener, nothing updates the view later; if this call returns null, the
            // image view keeps what the layout set.
            Bitmap bitmap = Prefs.loadBitmapAsync(item.image, (BitmapLoadListener) null);
            if (bitmap != null) {
                unpayGoodsImage.setImageBitmap(bitmap);
            }
            paySmsButton.setText(mActivity
                    .getString(R.string.recharge_now));
        }

        pushMsgTag = "pushMsgType:" + pushType;
        // Each of pushType 1, 2 and 3 passes its own label to Prefs.updateRoomTitle; any other
        // value makes no call.
        if (pushType == 1) {
            Prefs.updateRoomTitle("未完成支付推送支付引导",
                    false, true);
        } else if (pushType == 2) {
            Prefs.updateRoomTitle("潜在推送的支付引导", true, true);
        } else if (pushType == 3) {
            Prefs.updateRoomTitle("营销型支付推送引导", false, true);
        }
    }

    private int getPayType() {
        return payType;
    }

    /**
     * Builds no views; those are created in onCreatePopupWindow. A key missing from the map leaves
     * its field null.
     */
    public PushPayPopup2(LanveriaActivity activity, int pushType,
                         ArrayList<GoodsItem> list, HashMap<String, String> map) {
        super(activity, null);
        this.mActivity = activity;
        this.pushType = pushType;
        this.payItems = list;
        title = map.get("title");
        msg = map.get("msg");
        closeMsg = map.get("closeMsg");
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow popup) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View containerView = inflater.inflate(R.layout.layout_pushpay, null,
                false);
        containerView.setFocusableInTouchMode(true);
        View rootView = containerView.findViewById(R.id.pushpay_outline);
        // The window's size comes from the outline view's layout params, so the layout file sets
        // the popup's dimensions.
        int popuHeight = rootView.getLayoutParams().height;
        int popuWidth = rootView.getLayoutParams().width;
        // The last argument creates the window as not focusable.
        PopupWindow popupWindow = new PopupWindow(containerView, popuWidth,
                popuHeight, false);
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        // bindViews must run first, because switchPayType, setListener and refreshContent all use
        // the fields it fills.
        bindViews(containerView);
        // pushType 1 opens in mode 0; any other value, including 2 and 3, opens on the offer
        // screen.
        if (pushType != 1) {
            switchPayType(2);
        } else {
            switchPayType(0);
        }
        setListener();
        refreshContent();
        // Each time the window is created for pushType 2, every item whose first pay type is 99 or
        // 2 adds one record to statistic 18076. Items with an empty payTypes array are skipped.
        if (pushType == 2) { // 潜在推送，统计支付点类型
            for (GoodsItem goodsItem : payItems) {
                if (goodsItem.payTypes.length > 0) {
                    int payType  = goodsItem.payTypes[0];
                    if (payType == 99) {
                        StatUploader.addTimedRecord(18076, false,"E2P商品出现次数=1");
                    } else if (payType == 2) {
                        StatUploader.addTimedRecord(18076, false,"checkout商品出现次数=1");
                    }
                }
            }
        }
        return popupWindow;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
        // Nothing is refreshed on update; the same window comes back unchanged.
        return popup;
    }

    private void bindViews(View containerView) {
        exitImage = (ImageView) containerView.findViewById(R.id.ts_imageexit);
        payTitle = (TextView) containerView.findViewById(R.id.push_paytitle);
        unpayLayout = (RelativeLayout) containerView
                .findViewById(R.id.unpay_layout);
        marketLayout = (RelativeLayout) containerView
                .findViewById(R.id.market_layout);
        keepPayLayout = (RelativeLayout) containerView
                .findViewById(R.id.keeppay_layout);
        paySmsButton = (Button) containerView.findViewById(R.id.Btn_paysms);
        morePayText = (TextView) containerView
                .findViewById(R.id.morepay_text);
        morePayText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        payOtherButton = (Button) containerView
                .findViewById(R.id.Btn_payother);
        unpayItemName = (TextView) containerView
                .findViewById(R.id.unpayitem);
        unpayPriceText = (TextView) containerView
                .findViewById(R.id.unpayprice);
        unpayGoodsImage = (ImageView) containerView
                .findViewById(R.id.unpaygoodsimg);
        marketGrid = (GridView) containerView
                .findViewById(R.id.gv_marketpay);
        fantiLayout = (RelativeLayout) containerView
                .findViewById(R.id.fanti_gv);
        fantiIcon = (ImageView) containerView
                .findViewById(R.id.fanti_gv_icon);
        fantiText = (TextView) containerView
                .findViewById(R.id.fanti_gv_text);
        fantiBuyButton = (Button) containerView
                .findViewById(R.id.fanti_gv_buy);
        keepPayButton = (Button) containerView
                .findViewById(R.id.Btn_keepPay);
        closeMsgView = (TextView) containerView
                .findViewById(R.id.closeMsgTxtView);
        yingxiaoText = (TextView) containerView
                .findViewById(R.id.yingxiao_txt);
    }

    /**
     * The single-item buy button is not wired here; switchPayType gives it its own listener.
     */
    private void setListener() {
        exitImage.setOnClickListener(this);
        exitImage.setOnTouchListener(touchListener);
        paySmsButton.setOnClickListener(this);
        paySmsButton.setOnTouchListener(touchListener);
        morePayText.setOnClickListener(this);
        morePayText.setOnTouchListener(touchListener);
        payOtherButton.setOnClickListener(this);
        payOtherButton.setOnTouchListener(touchListener);
        keepPayButton.setOnClickListener(this);
        keepPayButton.setOnTouchListener(touchListener);
    }

    /**
     * Each of the three panels is visible only in its own mode. INVISIBLE rather than GONE keeps
     * their space in the layout.
     */
    private void switchPayType(int type) {
        payType = type;
        // 未完成支付推送
        unpayLayout.setVisibility(type == 0 ? View.VISIBLE
                : View.INVISIBLE);
        // 营销型支付推送
        marketLayout.setVisibility(type == 2 ? View.VISIBLE
                : View.INVISIBLE);
        // 保留支付弹层
        keepPayLayout
                .setVisibility(type == 3 ? View.VISIBLE
                        : View.INVISIBLE);
        // The grid is used only in mode 2 with more than one item, and a new adapter is created on
        // every switch into mode 2. With several items in mode 0 or 3, neither branch runs, so the
        // grid and single panel keep their previous state. Example: four items, switching to 3,
        // leaves the grid as mode 2 set it.
        if (type == 2 && payItems.size() > 1) {
            marketGrid.setVisibility(View.VISIBLE);
            marketGrid.setAdapter(new PushPayQuickPayAdapter(this, mActivity));
            fantiLayout.setVisibility(View.GONE);
        } else if (payItems.size() == 1) {
            marketGrid.setVisibility(View.GONE);
            fantiLayout.setVisibility(View.VISIBLE);
            GoodsItem item = payItems.get(0);
            // If the bitmap is not ready, the coin drawable is shown and PushPayIconLoadListener
            // swaps in the image when it arrives.
            Bitmap img = Prefs.loadBitmapAsync(item.image,
                    new PushPayIconLoadListener(this));
            if (img != null) {
                fantiIcon.setImageBitmap(img);
            } else {
                fantiIcon.setImageResource(R.drawable.small_coin);
            }
            fantiText.setText(item.name);
            // Requires payTypes to have at least one entry, because index 0 is read unchecked.
            fantiBuyButton.setText(QuickPayUtils.formatPrice(
                    item.payTypes[0], item.price + ""));
            fantiBuyButton.setOnTouchListener(touchListener);
            fantiBuyButton.setOnClickListener(new PushPayBuyClickListener(this, item));
        }
    }

    // 该方法会在点击的item中被回调
    final void launchPay(GoodsItem goodsItem) {
        // Reached from the Btn_paysms case below, PushPayBuyClickListener and
        // PushPayQuickPayClickListener. It records one statistic per pushType, plus one keyed on
        // the first pay type for pushType 2, then starts payment and closes the popup last.
        if (pushType == 1) {
            StatUploader.addTimedRecord(18077, false, "未完成引导支付发起次数=1");
        } else if (pushType == 2) {
            // 潜在推送优惠弹层支付发起次数统计
            StatUploader.addTimedRecord(18076, false, "潜在支付优惠弹层支付发起次数=1");
            if (goodsItem.payTypes.length > 0)  {
                int payType = goodsItem.payTypes[0];
                if (payType == 99) {
                    StatUploader.addTimedRecord(18076, false, "E2P点击购买次数=1");
                } else if (payType == 2) {
                    StatUploader.addTimedRecord(18076, false, "checkout点击购买次数=1");
                }
            }
        } else if (pushType == 3) {
            // 营销型支付推送弹层支付发起次数
            StatUploader.addTimedRecord(18078, false, "营销支付优惠弹层支付发起次数=1");
        }
        QuickPayUtils.payGoodsOrPopup(mActivity, goodsItem, pushMsgTag, true);
        close();
    }

    @Override
    public void onClick(View view) {
        //屏蔽快速点击
        if(BusyChecker.isRapidClick()) {
            return;
        }

        // "More pay" text and the pay-other button both open the full pay popup for the first item
        // and leave this popup open.
        switch (view.getId()) {
            case R.id.morepay_text:// 更多支付方式
            case R.id.Btn_payother:
                QuickPayUtils.showPayPopup(mActivity, payItems.get(0), pushMsgTag);
                break;
            case R.id.Btn_paysms:// 发起支付
                launchPay(payItems.get(0));
                break;
            case R.id.ts_imageexit:
                // In mode 2 the close icon does not close. It counts one record under 18076 when
                // pushType is 2, or under 18078 for any other pushType, then shows the confirm
                // panel with the tip title. Example: on the offer screen the first tap shows mode
                // 3 and a second tap closes.
                if (getPayType() == 2) {
                    // 统计点击主动关闭弹框的次数
                    if (pushType == 2) {
                        StatUploader.addTimedRecord(18076, false, "潜在支付提问用户是否要离开支付层出现次数=1");
                    } else {
                        StatUploader.addTimedRecord(18078, false, "营销支付提问用户是否要离开支付层出现次数=1");
                    }
                    switchPayType(3);
                    payTitle.setText(mActivity
                            .getString(R.string.pushpay_tip));
                } else {
                    close();
                }
                break;
            case R.id.Btn_keepPay:
                // Keep paying goes back to mode 2, which rebuilds the grid adapter, and restores
                // the map's title that mode 3 replaced.
                switchPayType(2);
                payTitle.setText(title);
                break;
            default:
                break;
        }
    }
}
