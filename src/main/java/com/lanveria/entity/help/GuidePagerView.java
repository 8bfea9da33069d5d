/*
 * Builds a two-page guide in a ViewPager with a row of indicator dots, one per page. release()
 * inflates the pages, attaches a GuidePagerAdapter that reads the pages list and creates the dots.
 * setListener() then hooks up PointSelectListener, which recolours the dots on each page change.
 * The constructor must store the activity before release(), since the dots are created with it. It
 * must also call setListener() after release(), because release() is what assigns viewPager.
 */
package com.lanveria.entity.help;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CommonBasePage;
import com.lanveria.common.utils.NumberUtil;

import java.util.ArrayList;

/**
 * 新手引导view
 *
 */
public class GuidePagerView extends CommonBasePage {

    /**
     * Shared with GuidePagerAdapter and read on every paging call; its size also fixes how many
     * dots are made.
     */
    ArrayList<View> pages;
    /**
     * 页面指示圆点
     */
    ImageView[] pointImages;
    private ViewPager viewPager;
    private LinearLayout pointsLayout;
    /**
     * 用来创建指示圆点的activity
     */
    private LanveriaActivity mActivity;

    /**
     * 构造方法
     *
     * @param activity
     * @param rootLayout
     */
    public GuidePagerView(LanveriaActivity activity, int rootLayout) {
        super(rootLayout);
        mActivity = activity;
        release();
        setListener();
    }

    @Override
    public void setStyle(int hallPageStyle) {
    }

    @Override
    public void init() {
    }

    @Override
    public void release() {
        LayoutInflater inflater = (LayoutInflater) LanveriaApp.getInstance().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        pages = new ArrayList<View>();
        View page01 = inflater.inflate(R.layout.page01, null);
        pages.add(page01);
        View page02 = inflater.inflate(R.layout.page02, null);
        pages.add(page02);

        viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        viewPager.setAdapter(new GuidePagerAdapter(this));

        pointsLayout = (LinearLayout) contentView.findViewById(R.id.scrollpoints);
        // One dot per page, so two dots here.
        pointImages = new ImageView[pages.size()];
        for (int index = 0; index < pointImages.length; index++) {
            pointImages[index] = new ImageView(mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(NumberUtil.dipToPx(13), NumberUtil.dipToPx(13));
            // Dot 0 starts highlighted because the pager opens on page 0. Every later dot gets a
            // 5dp left gap and the plain background, the same backgrounds PointSelectListener
            // applies.
            if (index != 0) {
                params.leftMargin = NumberUtil.dipToPx(5);
                pointImages[index]
                        .setBackgroundResource(R.drawable.questionnaire_chose);
            } else {
                pointImages[index]
                        .setBackgroundResource(R.drawable.radio_hall_blue);
            }
            pointImages[index].setLayoutParams(params);
            pointsLayout.addView(pointImages[index]);
        }
    }

    @Override
    public void setListener() {
        viewPager.setOnPageChangeListener(new PointSelectListener(this));
    }
}
