/*
 * Builds a two-button message popup on BasePopupWindow. onCreatePopupWindow inflates
 * tip_more_message and sizes the window from the edge view's layout parameters. It then shows the
 * message and registers the OK and cancel buttons with the base class's click handling. The longer
 * constructor lets callers replace the default button texts; onUpdatePopupWindow returns the
 * window unchanged.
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
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;

public class MoreMessagePopupWindow extends
        BasePopupWindow<com.lanveria.common.LanveriaActivity> {

    private Button okButton;
    private Button cancelButton;
    private String msg;
    /**
     * okText and cancelText stay null with the three-argument constructor, which keeps the default
     * button texts.
     */
    private String okText;
    private String cancelText;
    private TextView messageText;

    public MoreMessagePopupWindow(LanveriaActivity lanveriaActivity, String message,
                                  ClickCallback callBack) {
        super(lanveriaActivity, callBack);
        this.msg = message;
    }

    public MoreMessagePopupWindow(LanveriaActivity lanveriaActivity, String message,
                                  String okText, String cancelText, ClickCallback callBack) {
        super(lanveriaActivity, callBack);
        this.msg = message;
        this.okText = okText;
        this.cancelText = cancelText;
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow popupTipMoreMessage) {
        View view = ((LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.tip_more_message, null, false);

        view.setFocusableInTouchMode(true);
        View edge = view.findViewById(R.id.edge);
        // The popup size is the edge view's declared height and width from the inflated layout,
        // read before any measuring.
        int height = edge.getLayoutParams().height;
        int width = edge.getLayoutParams().width;
        // The window passed in is ignored and replaced; the last argument false makes the popup
        // not focusable.
        popupTipMoreMessage = new PopupWindow(
                view,width, height, false);

        popupTipMoreMessage.update();

        okButton = (Button) view.findViewById(R.id.BtnOK);
        // Default texts are set first. They are overridden below only by a non-null, non-empty
        // okText or cancelText.
        okButton.setText(R.string.room_less_money_to_market);
        cancelButton = (Button) view.findViewById(R.id.BtnCancel);
        cancelButton.setText(R.string.back_to_hall);
        okButton.setOnTouchListener(TouchFeedback.getInstance());
        cancelButton.setOnTouchListener(TouchFeedback.getInstance());
        // OK is registered with index 0 and cancel with 1, matching the confirm index 0 that the
        // ClickCallback implementations in this package test.
        addClickListener(okButton, true, 0);
        addClickListener(cancelButton, true, 1);
        messageText = (TextView) view.findViewById(R.id.textTest);
        messageText.setText(msg);
        if (okText != null && !"".equals(okText)) {
            okButton.setText(okText);
        }
        if (cancelText != null && !"".equals(cancelText)) {
            cancelButton.setText(cancelText);
        }
        return popupTipMoreMessage;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow popupTipMoreMessage) {
        return popupTipMoreMessage;
    }
}
