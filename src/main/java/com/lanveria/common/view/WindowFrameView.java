/*
 * Frame for a modal window that inflates window_bg_layout and adds it as a child view. It keeps
 * references to the two tabs, the title, the back and close buttons, and the divider. Every
 * constructor runs init, which gives each button its own WindowFrameClickListener and the shared
 * touch-feedback listener. setMode then chooses which controls show, and setListener supplies the
 * callbacks that those click listeners forward to.
 */
package com.lanveria.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.TouchFeedback;

/**
 * 模态窗口样式，由标题Tab＋关闭按钮构成
 */
public class WindowFrameView extends RelativeLayout {

    /**
     * Mode values accepted by setMode; any other value leaves all visibility unchanged.
     */
    public final static int MODE_TABS = 0;
    public final static int MODE_TITLE = 1;
    public final static int MODE_TABS_BACK = 2;
    public final static int MODE_TITLE_BACK = 3;

    private ImageView divider;
    private ImageView closeButton;
    private Button firstTab;
    private Button secondTab;
    private TextView titleView;
    private TextView backButton;

    /**
     * Package-private so that WindowFrameClickListener can read it on each click; while it is
     * null, button clicks are ignored.
     */
    WindowFrameListener listener;

    public WindowFrameView(Context context) {
        super(context);
        init(context);
    }

    public WindowFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WindowFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflated with a null root, so no layout params from the XML root are applied; addView at
        // the end attaches it with default layout parameters.
        View v = LayoutInflater.from(context).inflate(R.layout.window_bg_layout, null);
        divider = (ImageView) v.findViewById(R.id.fengexian);
        closeButton = (ImageView) v.findViewById(R.id.close);
        firstTab = (Button) v.findViewById(R.id.tab1);
        secondTab = (Button) v.findViewById(R.id.tab2);
        backButton = (TextView) v.findViewById(R.id.back);
        titleView = (TextView) v.findViewById(R.id.title_name);
        firstTab.setOnClickListener(new WindowFrameClickListener(this));
        secondTab.setOnClickListener(new WindowFrameClickListener(this));
        closeButton.setOnClickListener(new WindowFrameClickListener(this));
        backButton.setOnClickListener(new WindowFrameClickListener(this));
        firstTab.setOnTouchListener(TouchFeedback.getLazyInstance());
        secondTab.setOnTouchListener(TouchFeedback.getLazyInstance());
        closeButton.setOnTouchListener(TouchFeedback.getLazyInstance());
        backButton.setOnTouchListener(TouchFeedback.getLazyInstance());
        // The starting state matches MODE_TABS for the title, tabs and back button, while the
        // divider and close button keep their XML visibility.
        titleView.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);

        addView(v);
    }

    public void setListener(WindowFrameListener listener) {
        this.listener = listener;
    }

    /**
     * Tab modes show both tabs and title modes show the title. The back variants show the back
     * button and hide the divider and close button.
     */
    public void setMode(int mode) {
        switch (mode) {
        case MODE_TABS:
            titleView.setVisibility(View.GONE);
            firstTab.setVisibility(View.VISIBLE);
            secondTab.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            break;
        case MODE_TITLE:
            titleView.setVisibility(View.VISIBLE);
            firstTab.setVisibility(View.GONE);
            secondTab.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            break;
        case MODE_TABS_BACK:
            titleView.setVisibility(View.GONE);
            firstTab.setVisibility(View.VISIBLE);
            secondTab.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            break;
        case MODE_TITLE_BACK:
            titleView.setVisibility(View.VISIBLE);
            firstTab.setVisibility(View.GONE);
            secondTab.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            break;
        }
    }

    public Button getFirstTab() {
        return firstTab;
    }

    public Button getSecondTab() {
        return secondTab;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTabTexts(String firstTabText, String secondTabText) {
        firstTab.setText(firstTabText);
        secondTab.setText(secondTabText);
    }

}
