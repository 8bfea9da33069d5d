/*
 * Room-side market popup that lists goods for recharging chips and shows the current chip balance.
 * It offers a refresh button and, when enabled, an SMS pay button. buildWindow inflates the
 * layout, loads the large backgrounds through BackgroundHelper and wires the close, SMS pay and
 * refresh listeners. loadMarketData fetches the goods list, and MarketLoadTask puts it into
 * listView and noticeView. refreshUserMoney runs MarketMoneyRefreshTask, which updates chipsText.
 * close releases the backgrounds loaded in buildWindow.
 */
package com.solratro;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GameConfig;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.common.utils.BackgroundHelper;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;

public class MarketRechargePopupWindow extends BasePopupWindow<LanveriaActivity> {
    /**
     * listView, noticeView and chipsText are package-visible so that MarketLoadTask and
     * MarketMoneyRefreshTask can fill them.
     */
    ListView listView;
    TextView noticeView;
    TextView chipsText;
    /**
     * The room screen; the listeners and callbacks read quickPayState, roomNetwork and
     * checkoutUtil from it.
     */
    RoomActivity roomActivity;
    private RelativeLayout backgroundLayout;
    private ImageView smsImage;
    private Button smsPayButton;
    private Button refreshButton;
    /**
     * Loads backgrounds from raw resources. Each view given to setBackgroundFromRaw in buildWindow
     * is passed to recycleBackground in close.
     */
    private BackgroundHelper imageLoader = new BackgroundHelper();

    public MarketRechargePopupWindow(RoomActivity roomActivity) {
        super(roomActivity, null);
        this.roomActivity = roomActivity;
    }

    private PopupWindow buildWindow(PopupWindow popupWindow) {
        final View layout = getActivity().getLayoutInflater().inflate(R.layout.shop_anywhere, null);
        backgroundLayout = (RelativeLayout) layout.findViewById(R.id.bg);
        imageLoader.setBackgroundFromRaw(backgroundLayout, R.drawable.standard_function_big_bg);
        smsImage = (ImageView) layout.findViewById(R.id.sms_img);
        imageLoader.setBackgroundFromRaw(smsImage, R.drawable.feedback_notice);
        this.listView = (ListView) layout.findViewById(R.id.market_list);
        // A cache color hint of 0 is transparent, and setItemsCanFocus(false) keeps focus off the
        // row children.
        this.listView.setCacheColorHint(0);
        this.listView.setFocusable(false);
        this.listView.setItemsCanFocus(false);
        View closeView = layout.findViewById(R.id.close);
        closeView.setOnTouchListener(TouchFeedback.getInstance());
        closeView.setOnClickListener(new MarketCloseClickListener(this));
        smsPayButton = (Button) layout.findViewById(R.id.sms_pay);
        // Uses the same id as smsImage, so both names refer to one view, and its visibility
        // follows the SMS button.
        ImageView smsIconImage = (ImageView) layout.findViewById(R.id.sms_img);
        // The SMS button and icon show only when isEasy2PayEnabled returns true; 0 is View.VISIBLE
        // and 8 is View.GONE.
        if (MessageManager.getInstance().isEasy2PayEnabled()) {
            smsPayButton.setVisibility(0);
            smsIconImage.setVisibility(0);
        } else {
            smsPayButton.setVisibility(8);
            smsIconImage.setVisibility(8);
        }
        smsPayButton.setOnTouchListener(TouchFeedback.getInstance());
        smsPayButton.setOnClickListener(new MarketSmsPayClickListener(this));
        this.noticeView = (TextView) layout.findViewById(R.id.market_notice);
        this.chipsText = (TextView) layout.findViewById(R.id.market_chips);
        // The balance starts from the value MessageManager already holds; refreshUserMoney updates
        // it later.
        this.chipsText.setText(GameConfig.formatWithCommas(MessageManager.getInstance().getMmoney()));
        this.refreshButton = (Button) layout.findViewById(R.id.market_refresh);
        this.refreshButton.setOnTouchListener(TouchFeedback.getInstance());
        this.refreshButton.setOnClickListener(new MarketRefreshClickListener(this));
        // -1 is MATCH_PARENT for both sizes, so the popup fills the screen; the window passed in
        // is replaced.
        popupWindow = new PopupWindow(layout, -1, -1);
        layout.setFocusableInTouchMode(false);
        return popupWindow;
    }

    public void loadMarketData() {
        CacheInfo opt = new CacheInfo();
        opt.enabled = true;
        // enabled asks for a fresh copy; the MarketLoadTask callback fills the list once data
        // arrives.
        Prefs.fetchModel(com.lanveria.php.pojo.GoodsListResponse.class, 4, opt, new MarketLoadTask(this), 100012);
    }

    @Override
    public void close() {
        // The backgrounds are recycled only after the window itself has been closed.
        super.close();
        this.imageLoader.recycleBackground(this.backgroundLayout);
        this.imageLoader.recycleBackground(this.smsImage);
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
        return buildWindow(popupWindow);
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow popupWindow) {
        return popupWindow;
    }

    public void refreshUserMoney() {
        // Shows the update-money tips text from resources while MarketMoneyRefreshTask runs.
        TipsTaskLauncher.executeWithTips(roomActivity, LanveriaApp.getInstance().getString(R.string.updata_usermoney), true, new MarketMoneyRefreshTask(this));
    }
}
