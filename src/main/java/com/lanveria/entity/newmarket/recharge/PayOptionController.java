/*
 * Fills the pay option list and, when an option is chosen, swaps the activity's content area to
 * match it: a web pay view, the goods list, a separate Fortumo activity or the TrueMoney view.
 * setOptions must run first, because it builds the adapter, installs OptionItemClickListener and
 * re-selects the earlier choice. The choice is kept in BitmapCache as pay type codes, not list
 * positions, and the static helpers read the same keys without needing an instance.
 */
package com.lanveria.entity.newmarket.recharge;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.data.PayType;
import com.lanveria.newpay.views.FortumoPayActivity;
import com.lanveria.newpay.views.TrueMoneyView;
import com.lanveria.newpay.views.WebPayView;
import com.solratro.StandardSmallPopup;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Handles the pay option list and the content shown for the selected option.
 */
public class PayOptionController {

    /**
     * Null until setOptions runs init.
     */
    private PtypeListAdapter adapter;
    /**
     * Created on the first web pay choice, then reused and retargeted with setProductById.
     */
    private WebPayView webPayView;
    /**
     * Read by TrueMoneyListCallback. It stays null until type 10 or 46 is first chosen.
     */
    TrueMoneyView trueMoneyView;
    /**
     * Set on every click, even when onOptionSelected then rejects a limited option.
     */
    int selectedIndex = 0;
    private NewMarketActivityFb activity;
    private ListView listView;
    private List<PayType> options;

    public PayOptionController(NewMarketActivityFb activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    /**
     * Clicks the row that holds the given pay type code and scrolls to it.
     */
    private void selectPosition(int type) {
        int pos = findPositionByType(type);
        listView.performItemClick(null, pos, 0);
        listView.setSelection(pos);
    }

    /**
     * Returns the first matching index, but stops with -1 at the first null entry even if a match
     * lies after it. For example, searching [null, type 3] for 3 gives -1.
     */
    private int findPositionByType(int tType) {
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                PayType type = options.get(i);
                if (type == null) {
                    return -1;
                }
                if (type.type == tType) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * The adapter must be set before restoreLastOption, which reads the row count through
     * listView.getAdapter().
     */
    private void init() {
        adapter = new PtypeListAdapter(activity, listView, options);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OptionItemClickListener(this));
        // default select the logged payType.
        restoreLastOption();
    }

    /**
     * Both keys default to -1, so this is false only when neither key has been written with a
     * value of 0 or more.
     */
    public static boolean hasLastSelection() {
        int pType = BitmapCache.getInt("last success charge option index:int", -1);
        int selectedType = BitmapCache.getInt("last selected charge options index:int", -1);
        return !(pType < 0 && selectedType < 0);
    }

    /**
     * Stores the last selected pay type as the last successful one.
     */
    public static void commitSelectedOption() {
        // When no selection has been stored, the default 0 is written.
        BitmapCache.putInt("last success charge option index:int",
                BitmapCache.getInt("last selected charge options index:int", 0));
    }

    /**
     * For example, success 46 with selected 46 gives true, and success 46 with selected 3 gives
     * false.
     */
    public static boolean isLastSelectionSuccessful() {
        int pType = BitmapCache.getInt("last success charge option index:int", -1);
        int selectedType = BitmapCache.getInt("last selected charge options index:int", -1);
        return pType >= 0 && pType == selectedType;
    }

    private void restoreLastOption() {
        if (hasLastSelection()) {
            int pos = findLastSelectedPosition();
            // Guards against a position past the end of the list and against -1 from a null
            // entry.
            if (pos >= 0 && pos < listView.getAdapter().getCount()) {
                // The click goes through OptionItemClickListener, so the usual onOptionSelected
                // path rebuilds the content and rewrites the stored keys.
                listView.performItemClick(null, pos, 0);
                listView.setSelection(pos);
                StatUploader.addTimedRecord(23008, false, "获取到上次支付方式=1");
            }
        }
    }

    /**
     * Each call rebuilds the adapter and listener, then restores the stored choice.
     */
    public void setOptions(List<PayType> opts) {
        this.options = opts;
        init();
    }

    /**
     * A null option is ignored. An option with limit above 0 only shows its limitDesc in a popup,
     * leaving the content and the stored choice as they were.
     */
    protected void onOptionSelected(int position) {
        if (options == null) {
            return;
        }
        PayType option = options.get(position);
        if (option != null) {
            if (option.limit > 0) {
                activity.openPopupWindow(191, new StandardSmallPopup(
                        activity, 1, option.limitDesc, new EmptyClickCallback(PayOptionController.this)));
                return;
            }
            // Only the 99, 106 and 101 branches turn the logo background back on.
            activity.logoBg.setVisibility(View.GONE);
            adapter.setSelectedIndex(position);
            adapter.notifyDataSetChanged();


            // The code is stored rather than the position, so the stored choice still matches
            // after the list order changes.
            BitmapCache.putInt("last selected charge options index:int", option.type);
            BitmapCache.putInt("user latest selected third payment:int", option.type);
            // The container is cleared and shown with no external listener. A type missing from
            // the switch leaves it empty.
            activity.goodsContainer.removeAllViews();

            activity.goodList.setVisibility(View.GONE);
            activity.goodsContainer.setVisibility(View.VISIBLE);
            activity.setExternalListener(null);

            // Types 1, 3, 111 and 117 fill the container with the web pay view, and the next group
            // shows the goods list instead. Type 101 opens its own activity, and types 10 and 46
            // use the TrueMoney view.
            switch (option.type) {
                case 1:
                case 3:
                case 111:
                case 117:
                    StatUploader.addTimedRecord(23007, false, "选择第三方支付=" + option.payName);
                    MessageManager.getInstance().setWebPayMode(true);
                    if (webPayView == null) {
                        webPayView = new WebPayView(activity, option.type);
                    } else {
                        webPayView.setProductById(option.type);
                    }
                    activity.goodsContainer.addView(webPayView.getContentView());
                    webPayView.setUpWebView();
                    activity.setCurrentType(option.type, false);
                    activity.setBalanceVisible(true);
                    break;
                case 2:
                case 23:
                case 38:
                case 47:
                case 49:
                case 56:
                case 66:
                case 86:
                case 99:
                case 106:
                    if (option.type == 99) {
                        activity.logoBg.setVisibility(View.VISIBLE);
                        activity.topLogo.setBackgroundResource(R.drawable.third_payment_5_easy2pay);
                    } else if (option.type == 106) {
                        activity.logoBg.setVisibility(View.VISIBLE);
                        activity.topLogo.setBackgroundResource(R.drawable.third_payment_jmt_logo);
                    }
                    StatUploader.addTimedRecord(23007, false, "选择第三方支付=" + option.payName);
                    activity.goodList.setVisibility(View.VISIBLE);
                    activity.goodsContainer.setVisibility(View.GONE);
                    activity.setCurrentType(option.type, true);
                    // Within this group, only 86 and 49 show the balance.
                    activity.setBalanceVisible((option.type == 86
                            || option.type == 49)
                            ? true : false);
                    break;
                case 101:
                    StatUploader.addTimedRecord(18067, false, "储值中心-fortumo点击购买=1");
                    StatUploader.addTimedRecord(23007, false, "选择第三方支付=fortumo支付");
                    MobclickAgent.onEvent(activity, "store-点击第三方支付", "点击fortumo");
                    Intent intent = new Intent(activity, FortumoPayActivity.class);
                    activity.startActivity(intent);
                    StatUploader.addTimedRecord(23007, false, "Fortumo点击=" + 1);
                    activity.setCurrentType(option.type, false);
                    activity.setBalanceVisible(true);
                    activity.logoBg.setVisibility(View.VISIBLE);
                    activity.topLogo.setBackgroundResource(R.drawable.third_payment_5_fortumo);
                    break;
                case 10:
                    StatUploader.addTimedRecord(18069, false, "支付方式=mycard");
                    // falls through to the TrueMoney view
                case 46:
                    StatUploader.addTimedRecord(23007, false, "选择第三方支付=truemoney支付");
                    // Built once; each choice re-adds its content view to the freshly cleared
                    // container.
                    if (trueMoneyView == null) {
                        trueMoneyView = new TrueMoneyView(activity, R.layout.truemoney_lay_new);
                    }
                    activity.setExternalListener(new TrueMoneyListCallback(PayOptionController.this));
                    activity.setCurrentType(option.type, true);
                    activity.goodsContainer.addView(trueMoneyView.getContentView());
                    activity.setBalanceVisible(false);
                    break;
            }
        }
    }

    /**
     * Returns the list position of the last successful or last selected pay type.
     *
     * @return the position, or -1 if there are no options or one of them is null
     */
    public int findLastSelectedPosition() {
        // Prefers the success code when it is above 0, then the selected code when it is 0 or
        // more, and otherwise 0. For example, success -1 with selected 46 gives 46.
        int lastSuccess = BitmapCache.getInt("last success charge option index:int", -1);
        int ptype = BitmapCache.getInt("last selected charge options index:int", -1);
        int latestPtype = lastSuccess > 0 ? lastSuccess : (ptype >= 0 ? ptype : 0);
        if (options != null) {
            // Unlike findPositionByType, no match gives 0, and a later match overwrites an earlier
            // one, so the last matching index wins.
            int pos = 0;
            for (int i = 0; i < options.size(); i++) {
                PayType type = options.get(i);
                if (type == null) {
                    return -1;
                } else if (latestPtype == type.type) {
                    pos = i;
                }
            }
            return pos;
        } else {
            return -1;
        }
    }
}
