/*
 * Shows a small, non-focusable message popup. It uses either a default layout or one chosen by the
 * caller, and sizes the window to that layout's messagebg view. A click on the button, the text or
 * the background goes to onClick. Unless BusyChecker reports the click as rapid, onClick runs the
 * fail callback and then closes the popup. The ClickCallback goes only to the base class.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.SimpleCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.NumberUtil;

public class PushTipsPopup extends BasePopupWindow<LanveriaActivity> {

    private String msg;

    private TextView messageText;

    /**
     * Zero selects R.layout.pushtips. Any other value is inflated as a layout resource and must
     * contain messagebg, pushtips_tv and btn_click.
     */
    private int layoutId;

    private Button clickButton;

    private SimpleCallback failCallback;

    public PushTipsPopup(LanveriaActivity hostLanveriaActivity, String msg,
            ClickCallback hostClickCallback, SimpleCallback failCallback) {
        super(hostLanveriaActivity, hostClickCallback);
        this.msg = msg;
        this.failCallback = failCallback;
        this.layoutId = 0;
    }

    public PushTipsPopup(LanveriaActivity hostLanveriaActivity, String msg,
            ClickCallback hostClickCallback, SimpleCallback failCallback, int layoutId) {
        super(hostLanveriaActivity, hostClickCallback);
        this.msg = msg;
        this.failCallback = failCallback;
        this.layoutId = layoutId;
    }

    /**
     * All three clickable views share this handler. failCallback.onDone runs before close, on
     * every click that is not filtered out as rapid.
     */
    @Override
    public void onClick(View v) {
        if (!BusyChecker.isRapidClick()) {
            failCallback.onDone();
            close();
        }
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow pw) {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        View view;
        if (layoutId == 0) {
            view = inflater.inflate(R.layout.pushtips, null, false);
        }
        else {
            view = inflater.inflate(layoutId, null, false);
        }
        view.setFocusableInTouchMode(true);
        View messageBg = (View) view.findViewById(R.id.messagebg);
        // The window takes messagebg's declared layout size. This may be a LayoutParams constant
        // such as WRAP_CONTENT rather than a pixel count.
        int LayoutHeight = messageBg.getLayoutParams().height;
        int LayoutWidth = messageBg.getLayoutParams().width;
        PopupWindow ppw = new PopupWindow(view, LayoutWidth, LayoutHeight, false);
        // Without focus, key events such as Back go to the window underneath instead of this
        // popup.
        ppw.setFocusable(false);
        ppw.update();
        messageText = (TextView) view.findViewById(R.id.pushtips_tv);
        // Text width is 320 in portrait and 400 in landscape, each scaled through
        // NumberUtil.scaleSize.
        if (LanveriaApp.getInstance().isPortraitMode()) {
            messageText.setWidth(NumberUtil.scaleSize(320));
        }
        else {
            messageText.setWidth(NumberUtil.scaleSize(400));
        }
        messageText.setText(msg);

        clickButton = (Button) view.findViewById(R.id.btn_click);
        clickButton.setOnTouchListener(TouchFeedback.getInstance());
        clickButton.setOnClickListener(this);

        messageText.setOnTouchListener(TouchFeedback.getInstance());
        messageText.setOnClickListener(this);

        messageBg.setOnTouchListener(TouchFeedback.getInstance());
        messageBg.setOnClickListener(this);

        return ppw;
    }

    /**
     * Returns the window unchanged, because the message text is set only at creation.
     */
    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow pw) {
        return pw;
    }
}
