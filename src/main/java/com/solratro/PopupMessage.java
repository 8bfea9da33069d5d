/*
 * Shows a full-screen message popup with a title, optional message text, an OK button and a close
 * button. Every constructor funnels into the five-argument one, which hands the click callback to
 * the base class; the gravity and button-text variants then overwrite their own fields.
 * onCreatePopupWindow builds the views before filling text and wiring OK, because setValues and
 * setListens use views found in buildWindow. A textSize of 0 keeps the size chosen by login
 * method, and an empty buttonText keeps the layout's label.
 */
package com.solratro;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.dorraro.config.SignalLevelConfig;

/*
 * 展示消息窗口
 */
public class PopupMessage extends BasePopupWindow<LanveriaActivity> {
    private String title;
    private String message = "";
    /**
     * Applied to the title; stays LEFT unless the gravity constructor sets it.
     */
    private int gravity = Gravity.LEFT;
    /**
     * Only values above 0 override the title size set in buildWindow.
     */
    private int textSize = 0;
    private TextView titleText;
    private TextView messageText;
    private Button okButton;
    private String buttonText = "";

    public PopupMessage(int gravity, int textSize, LanveriaActivity context, String title, ClickCallback clickCallback) {
        // Chains with textSize 0, then overwrites it and gravity with the given values.
        this(context, title, 0, "", clickCallback);
        this.gravity = gravity;
        this.textSize = textSize;
    }

    public PopupMessage(LanveriaActivity context, String title, int textSize, ClickCallback clickCallback) {
        this(context, title, textSize, "", clickCallback);
    }

    public PopupMessage(LanveriaActivity context, String title, int textSize, String message,
                         ClickCallback clickCallback) {
        super(context, clickCallback);
        this.title = title;
        this.textSize = textSize;
        this.message = message;
    }

    public PopupMessage(LanveriaActivity context, String title, ClickCallback clickCallback) {
        this(context, title, 0, "", clickCallback);
    }

    public PopupMessage(LanveriaActivity context, String title, String message, ClickCallback clickCallback) {
        this(context, title, 0, message, clickCallback);
    }

    public PopupMessage(LanveriaActivity context, String title, String message, String buttonText,
                         ClickCallback clickCallback) {
        this(context, title, 0, message, clickCallback);
        this.buttonText = buttonText;
    }

    public PopupWindow buildWindow(PopupWindow popupWindow) {
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View mView = mLayoutInflater.inflate(R.layout.alertdialog, null,
                false);
        PopupWindow o = new PopupWindow(mView,
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, false);
        okButton = (Button) mView.findViewById(R.id.BtnOK);
        titleText = (TextView) mView.findViewById(R.id.textTest);
        messageText = (TextView) mView.findViewById(R.id.textTest2);
        // The help title is matched by its string value and gets white title and message text;
        // title must be non-null here because equals is called on it.
        if (title.equals(LanveriaApp.getInstance().getString(R.string.handcard_help_title))) {
            titleText.setTextColor(Color.parseColor("#FFFFFF"));
            messageText.setTextColor(Color.parseColor("#FFFFFF"));
        }

        Button closeBtn = (Button) mView.findViewById(R.id.close_btn_right);
        closeBtn.setOnTouchListener(TouchFeedback.getInstance());
        closeBtn.setOnClickListener(new PopupMessageCloseListener(this));
        // FB_DE and FB_FR get the medium title size and all other login methods the large one;
        // setValues may still override this.
        switch (LanveriaApp.getLoginMethod()) {
            case FB_DE:
                titleText.getPaint().setTextSize(SignalLevelConfig.gapMedium);
                break;
            case FB_FR:
                titleText.getPaint().setTextSize(SignalLevelConfig.gapMedium);
                break;
            default:
                titleText.getPaint().setTextSize(SignalLevelConfig.gapLarge);
        }
        if (!("".equals(buttonText))) {
            okButton.setText(buttonText);
        }
        return o;
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow parent) {
        PopupWindow o = buildWindow(parent);
        setValues();
        setListens();
        return o;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow instance) {
        return instance;
    }

    public void setListens() {
        addClickListener(okButton, true, 0);
    }

    public void setValues() {
        titleText.setText(title);
        titleText.setGravity(gravity);
        if (textSize > 0) {
            titleText.getPaint().setTextSize(textSize);
        }
        // A null or empty message leaves the second text view as inflated.
        if (message != null && !message.equals("")) {
            messageText.setText(message);
        }
    }
}
