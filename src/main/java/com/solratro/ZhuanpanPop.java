package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.entity.huodong.ManyGameHuoDongActivity;
import com.lanveria.entity.huodong.ManyHuoDongManager;
import com.lanveria.entity.huodong.ZhuanPanView;
import com.lanveria.message.MessageManager;

/**
 * Popup that hosts the ZhuanPanView wheel. The wheel runs on its own thread, started in setValues,
 * and the draw result arrives in LotteryCallback.
 */
public class ZhuanpanPop extends BasePopupWindow<LanveriaActivity> {

    ZhuanPanView lotteryView;

    private Thread rotateThread;

    private ProgressBar zhuanpan_loading;

    private ImageView popupview;

    ManyHuoDongManager huodongManager;

    /**
     * Same value as the popup id 68945 that LotteryCallback.onNetWorkError passes to
     * openPopupWindow.
     */
    public final int LOTTERY_POPUP_ID = 68945;

    ImageView choujiang_anniu;

    String huodongId;

    private String zhuanpanImg;

    public String dec;

    int isLottery;

    int actType;

    ManyGameHuoDongActivity hostActivity;

    public ZhuanpanPop(ManyGameHuoDongActivity hostActivity, String img, String huodongId,
            int isLottery, int actType, String dec) {
        super(hostActivity, null);
        this.hostActivity = hostActivity;
        this.zhuanpanImg = img;
        this.huodongId = huodongId;
        this.isLottery = isLottery;
        this.actType = actType;
        this.dec = dec;
        huodongManager = new ManyHuoDongManager(hostActivity);
        // Clears any gift left from an earlier draw. LotteryCallback.onSucceed sets it again only
        // when the server returns one.
        MessageManager.getInstance().lotteryPrizeId = null;
    }

    private PopupWindow buildPopupView(PopupWindow pw) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.choujiang_popupwindow, null, false);
        view.setFocusableInTouchMode(true);
        popupview = (ImageView) view.findViewById(R.id.choujiang_popup);
        PopupWindow ppw = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        view.setOnKeyListener(new LotteryKeyListener(this));
        choujiang_anniu = (ImageView) view.findViewById(R.id.choujiang_anniu);

        lotteryView = (ZhuanPanView) view.findViewById(R.id.choujiang_zhuan);
        zhuanpan_loading = (ProgressBar) view.findViewById(R.id.zhuanpan_loading);

        return ppw;
    }

    private void setListens() {
        choujiang_anniu.setOnClickListener(new LotteryButtonListener(this));
    }

    private void setValues() {
        // A null or empty dec shows no message.
        if (dec != null && !dec.equals("")) {
            LanveriaApp.getInstance().showPopupMessage(dec);
        }
        // With no reward available the button is greyed and disabled. Nothing in this class
        // removes the filter afterwards.
        if (!MessageManager.getInstance().canLottery) {
            choujiang_anniu.setColorFilter(DrawUtils.getSaturationFilter());
        }
        choujiang_anniu.setEnabled(MessageManager.getInstance().canLottery);
        lotteryView.setContext(hostActivity, zhuanpanImg, zhuanpan_loading, choujiang_anniu,
                popupview);
        // Each call starts a new thread running lotteryView. The back key clears lotteryView.flag
        // before closing the popup.
        rotateThread = new Thread(lotteryView);
        rotateThread.start();
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow pw) {
        // Order matters: buildPopupView assigns the views that setValues and setListens
        // dereference.
        pw = buildPopupView(pw);
        setValues();
        setListens();
        return pw;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow pw) {
        return pw;
    }
}
