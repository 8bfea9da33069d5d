/*
 * Friend list view that only passes its three constructors and touch interception to ListView, so
 * it behaves like a plain ListView and can be named in layouts.
 */
package com.lanveria.entity.interact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 互动里面的 牌友列表的布局
 */
public class InteractListView extends ListView {

  public InteractListView(Context context) {
    super(context);
  }

  public InteractListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InteractListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return super.onInterceptTouchEvent(ev);

  }

}
