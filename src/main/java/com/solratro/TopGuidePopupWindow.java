/*
 * Popup shown in one of three layouts chosen by the constructor: text only; an icon with name,
 * content, countdown and up to two buttons; or content with a confirm button. onCreatePopupWindow
 * builds the view for that type and starts a CountDownTimer that closes the popup when it ends, so
 * each of the three types closes itself. An icon given as a URL loads asynchronously through
 * IconLoadCallback, which sets iconView later.
 */
package com.solratro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.ScreenMetrics;

import java.text.SimpleDateFormat;

public class TopGuidePopupWindow extends BasePopupWindow<LanveriaActivity>
{
    private LanveriaActivity context;
    /**
     * Display time in ms. Type 0 never goes below 3000, while type 1 treats 0 or less as showing
     * no countdown.
     */
    private int time = 0;
    private String content;
    private String iconUrl;
    private Bitmap iconBitmap;
    private String userName;
    private String confirmText;
    private String cancelText;
    private int type = 0;
    // 0:仅文字
    // 1:角色type
    // 2:仅button 类型

    public TopGuidePopupWindow(LanveriaActivity context, String content)
    {
        // Text-only popup with a default of 3000 ms, which becomes 6000 if the text is long.
        super(context, null);
        this.context = context;
        this.content = content;
        this.time = 3000;

        type = 0;

        extendTimeIfLong(content);
    }

    public TopGuidePopupWindow(LanveriaActivity context, String content, int time)
    {
        super(context, null);
        this.context = context;
        this.content = content;
        // Times under 3000 are raised to 3000; for example, 1500 becomes 3000 while 5000 stays as
        // it is.
        this.time = time > 3000 ? time : 3000;

        type = 0;

        extendTimeIfLong(content);
    }

    /**
     * Measures the text's pixel width with a default TextView paint and sets time to 6000 when the
     * width exceeds 545 scaled by NumberUtil.scaleSize. Shorter text leaves time unchanged.
     */
    private void extendTimeIfLong(String meg)
    {
        TextView tv = new TextView(context);
        TextPaint tp = tv.getPaint();
        int len = (int) tp.measureText(meg);
        if (len > NumberUtil.scaleSize(545))
            time = 6000;
    }

    public TopGuidePopupWindow(LanveriaActivity context, Bitmap iconBitmap, String userName, String content, int time, String confirmText,
            String cancelText, ClickCallback l)
    {
        super(context, l);
        this.context = context;
        this.iconBitmap = iconBitmap;
        this.userName = userName;
        this.content = content;
        // No floor is applied here: a time of 0 or less hides the countdown and closes the popup
        // after 3000 ms.
        this.time = time;
        this.confirmText = confirmText;
        this.cancelText = cancelText;

        type = 1;
    }

    public TopGuidePopupWindow(LanveriaActivity context, String iconUrl, String userName, String content, int time, String confirmText,
            String cancelText, ClickCallback l)
    {
        // Same as the bitmap constructor, except the icon is fetched from iconUrl when the popup
        // is built.
        super(context, l);
        this.context = context;
        this.iconUrl = iconUrl;
        this.userName = userName;
        this.content = content;
        this.time = time;
        this.confirmText = confirmText;
        this.cancelText = cancelText;

        type = 1;
    }

    public TopGuidePopupWindow(LanveriaActivity activity, String content, String confirmText, int time,
            ClickCallback l)
    {
        super(activity, l);
        this.content = content;
        // Used as given for the type 2 close timer.
        this.time = time;
        this.confirmText = confirmText;

        type = 2;
    }

    /**
     * Created together with the instance, so the async icon load can call back into this popup.
     */
    BitmapLoadListener mIconLoadListener = new IconLoadCallback(this);

    private Button confirmButton;
    private Button cancelButton;
    /**
     * Package-visible so that IconBitmapPostMsg and CountdownTimer can update them.
     */
    ImageView iconView;
    TextView timeView;

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow pop)
    {
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.standard_top_pop, null, false);
        confirmButton = (Button) view.findViewById(R.id.makesure_btn);
        cancelButton = (Button) view.findViewById(R.id.cancle_btn);
        iconView = (ImageView) view.findViewById(R.id.icon);
        timeView = (TextView) view.findViewById(R.id.time);
        confirmButton.setOnTouchListener(TouchFeedback.getInstance());
        cancelButton.setOnTouchListener(TouchFeedback.getInstance());
        // Type 0 shows only the onlytext view and closes after time ms.
        if (type == 0)
        {
            view.findViewById(R.id.other_types_layout).setVisibility(View.GONE);
            TextView onlyText = (TextView) view.findViewById(R.id.onlytext);
            onlyText.setVisibility(View.VISIBLE);
            if (null != content)
                onlyText.setText(content);
            @SuppressWarnings("deprecation")
            OnlyTextCloseTimer closeTimer = new OnlyTextCloseTimer(this, time, 1000);
            closeTimer.start();
        } else if (type == 1)
        {
            view.findViewById(R.id.other_types_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.onlytext).setVisibility(View.GONE);

            if (iconBitmap != null)
            {
                iconView.setImageBitmap(iconBitmap);
            } else if (iconUrl != null && !"".equals(iconUrl))
            {
                // A non-null return is shown at once. On null, the women_head drawable stays until
                // IconLoadCallback sets the loaded bitmap.
                Bitmap bm = Prefs.loadBitmapAsync(iconUrl, mIconLoadListener);
                if (bm == null){
                    iconView.setImageResource(R.drawable.women_head);
                }else{
                    iconView.setImageBitmap(bm);
                }
            } else
            {
                iconView.setVisibility(View.GONE);
            }
            // A null or empty name or content hides its view instead of showing blank text.
            if (userName != null && !"".equals(userName))
                ((TextView) view.findViewById(R.id.username)).setText(userName);
            else
                view.findViewById(R.id.username).setVisibility(View.GONE);

            if (content != null && !"".equals(content))
                ((TextView) view.findViewById(R.id.content)).setText(content);
            else
                view.findViewById(R.id.content).setVisibility(View.GONE);

            // A time of 0 or less hides the countdown and closes after a fixed 3000 ms. A positive
            // time shows a countdown ticking each second and closes the popup when it ends.
            if (time <= 0){
                timeView.setVisibility(View.GONE);
                @SuppressWarnings("deprecation")
                DefaultCloseTimer closeTimer = new DefaultCloseTimer(this, 3000, 1000);
                closeTimer.start();
            }else{
                // The 00:ss pattern prints a literal 00 followed by the seconds, and
                // CountdownTimer splits that text at the colon to color the last 10 seconds.
                SimpleDateFormat format = new SimpleDateFormat("00:ss");
                @SuppressWarnings("deprecation")
                CountdownTimer timer = new CountdownTimer(this, time, 1000,format);
                timer.start();
            }

            // Confirm registers with 0 as the last argument and cancel with 1. A missing label
            // hides the button.
            if (confirmText != null && !"".equals(confirmText))
            {
                confirmButton.setText(confirmText);
                addClickListener(confirmButton, true, 0);
            } else
            {
                confirmButton.setVisibility(View.GONE);
            }
            if (cancelText != null && !"".equals(cancelText))
            {
                cancelButton.setText(cancelText);
                addClickListener(cancelButton, true, 1);
            } else
            {
                cancelButton.setVisibility(View.GONE);
            }
        } else if (type == 2)
        {
            // Type 2 closes after time ms with no countdown shown; only the content and the
            // confirm button remain visible.
            timeView.setVisibility(View.GONE);
            @SuppressWarnings("deprecation")
            ButtonOnlyCloseTimer closeTimer = new ButtonOnlyCloseTimer(this, time, 1000);
            closeTimer.start();

            view.findViewById(R.id.other_types_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.onlytext).setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            view.findViewById(R.id.username).setVisibility(View.GONE);

            cancelButton.setVisibility(View.GONE);
            addClickListener(confirmButton, true, 0);
            timeView.setVisibility(View.GONE);

            TextView textView = (TextView) view.findViewById(R.id.content);
            textView.setText(content);
            // Caps the content width at 490 scaled by NumberUtil.scaleSize.
            textView.setMaxWidth(NumberUtil.scaleSize(490));
        }

        // Every type gets the same fixed window of scaled 620 x 67, no wider than the screen. The window is not focusable.
        pop = new PopupWindow(view, Math.min(NumberUtil.scaleWidth(620), ScreenMetrics.getScreenWidth()),
                NumberUtil.scaleHeight(67), false);
        return pop;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow pop)
    {
        // Nothing changes on update; the view is built once in onCreatePopupWindow.
        return pop;
    }

}
