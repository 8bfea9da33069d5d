/*
 * Wraps the inflated search header layout for MatchListView, which keeps it in
 * listView.headerLayout. The header starts at height 0 and is bottom-aligned, so growing it
 * reveals the content from its bottom edge. setHeaderHeight changes that height, clamps negative
 * values to 0 and records the value in listView.headerOffset. getHeaderHeight returns the recorded
 * value.
 */
package com.lanveria.entity.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanveria.androidmarkettaiyuroyal.R;

class SearchHeaderView extends LinearLayout{
    final MatchListView listView;

    public SearchHeaderView(MatchListView listView, Context context) {
        super(context);
        this.listView = listView;
        initView(context);
    }

    public SearchHeaderView(MatchListView listView, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.listView = listView;
        initView(context);
    }

    private void initView(Context context) {
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        listView.headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.halllist_search_headerview,null);
        addView(listView.headerLayout, lp);
        setGravity(Gravity.BOTTOM);
    }

    public void setHeaderHeight(int height) {
        if(height < 0){
            height = 0;
        }
        // The cast holds because initView added the layout with LinearLayout params.
        LayoutParams lp = (LayoutParams) listView.headerLayout.getLayoutParams();
        lp.height = height;
        listView.headerOffset = height;
        listView.headerLayout.setLayoutParams(lp);
    }

    public int getHeaderHeight(){
        return listView.headerOffset;
    }
}
