/*
 * Popup that shows a kick's info text and result, the target player's avatar, and a button that
 * hides or shows the result. onCreatePopupWindow builds the views, then setValues fills them, then
 * setListens wires the button. That order matters because the later steps use the fields the build
 * step assigns. When the target's seat is found, a 65-second KickResultCountdown closes the popup;
 * otherwise nothing here closes it.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

public class KickResultPopup extends BasePopupWindow<LanveriaActivity> {
    private int targetId;
    private String info;
    private Spanned result;
    private ImageView sourceHead;
    private TextView kickInfoText, kickResultText;
    Button handleButton;
    View contentView, messageBackground;

    public KickResultPopup(LanveriaActivity activity, String info,
            Spanned result, int tid) {
        super(activity, null);
        this.info = info;
        this.result = result;
        targetId = tid;
    }

    private PopupWindow buildPopupWindow(PopupWindow pw) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.votedisplaypopupwindow, null);
        view.setFocusableInTouchMode(true);

        messageBackground = view.findViewById(R.id.messagebg);

        // Window size comes from the background view's layout params, with 60 px of extra height,
        // so a 400×300 background gives a 400×360 window.
        int width = messageBackground.getLayoutParams().width;
        int height = messageBackground.getLayoutParams().height + 60;
        PopupWindow popupWindow = new PopupWindow(view, width, height);

        kickInfoText = (TextView) view.findViewById(R.id.kick_info);
        kickResultText = (TextView) view.findViewById(R.id.kick_reuslt_info);
        sourceHead = (ImageView) view.findViewById(R.id.source_head);

        // Package-visible, like contentView and messageBackground, because ResultToggleListener
        // changes them.
        handleButton = (Button) view.findViewById(R.id.handle);
        contentView = view.findViewById(R.id.content);

        return popupWindow;
    }

    public void setResult(Spanned result) {
        // Before the window is built kickResultText is null and the new result is only stored
        // for setValues. A null result keeps the old one.
        if (result != null) {
            this.result = result;
            if (kickResultText != null) {
                kickResultText.setText(result);
            }
        }
        refresh();
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow pw) {
        // Views must exist before setValues and setListens run, since both dereference the fields
        // set here.
        pw = buildPopupWindow(pw);
        setValues();
        setListens();

        return pw;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow pw) {
        return pw;
    }

    public void setListens() {
        handleButton.setOnClickListener(new ResultToggleListener(this));
    }

    public void setValues() {
        // The button starts with the hide label because the result starts visible;
        // ResultToggleListener swaps the two labels.
        handleButton.setText(LanveriaApp.getInstance().getString(R.string.hide_result));
        kickInfoText.setText(info);
        kickResultText.setText(result);

        SeatInfo si = null;

        // When getPlayer returns null, the head keeps its layout image and no timer starts.
        if (null != (si = SeatManager.getInstance().getPlayer(targetId))) {
            Bitmap bitmap = null;
            // The avatar is read while holding the SeatInfo's lock.
            synchronized (si) {
                bitmap = Bitmap.createBitmap(si.getAvatarBitmap());
            }
            sourceHead.setImageBitmap(bitmap);
            // 65000 ms with 1000 ms ticks, so the popup closes 65 seconds after it is filled.
            new KickResultCountdown(this, 65000, 1000).start();
        }
    }

}
