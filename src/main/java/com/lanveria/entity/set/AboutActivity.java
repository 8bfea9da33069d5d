/*
 * Shows the static about screen and wires its single back button. Clicks go through
 * AboutBackClickListener, which calls back() on this activity, and the shared lazily created
 * TouchFeedback instance handles the button's touch effect.
 */
package com.lanveria.entity.set;

import android.os.Bundle;
import android.widget.ImageButton;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TouchFeedback;

public class AboutActivity extends LanveriaActivity
{

    ImageButton backButton;

    public AboutActivity()
    {

    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        TouchFeedback touchfeedback = TouchFeedback.getLazyInstance();
        backButton = (ImageButton)findViewById(R.id.about_btn);
        backButton.setOnClickListener(new AboutBackClickListener(this));
        backButton.setOnTouchListener(touchfeedback);
    }
}
