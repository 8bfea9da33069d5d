/*
 * Shows a notice panel: show applies the stored margins and text, makes the layout visible and
 * runs one animation set. With delayMillis 2000 it fades in over 0–1500 ms, slides down 20 dp from
 * 2000 to 2500 ms, then fades out from 2500 to 3000 ms; the optional listener receives the set's
 * callbacks.
 */
package com.lanveria.common;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.NumberUtil;

public class NoticeBar {
	private RelativeLayout noticeLayout;
	private AnimationListener animationListener;
	private long delayMillis;
	private String text;
	private int left,top,right,bottom;
	public NoticeBar(RelativeLayout layout,int left, int top , int right,int bottom,
			AnimationListener listener, long delayMillis,String text) {
		super();
		this.noticeLayout = layout;
		this.animationListener = listener;
		this.delayMillis = delayMillis;
		this.text = text;
		this.left=left;
		this.top=top;
		this.right=right;
		this.bottom=bottom;
	}
	/**
	 * Right and bottom margins stay 0 with this constructor.
	 */
	public NoticeBar(RelativeLayout layout,int left, int top,
			AnimationListener listener, long delayMillis,String text) {
		super();
		this.noticeLayout = layout;
		this.animationListener = listener;
		this.delayMillis = delayMillis;
		this.text = text;
		this.left=left;
		this.top=top;
	}
	
	public void show(){
		// The layout's params must be RelativeLayout.LayoutParams, as they are under a
		// RelativeLayout parent, or the cast throws; the layout must also contain
		// R.id.notice_text.
		LayoutParams params = (LayoutParams) noticeLayout.getLayoutParams();
		params.setMargins(left, top, right, bottom);
		((TextView)noticeLayout.findViewById(R.id.notice_text)).setText(text);
		
		noticeLayout.setVisibility(View.VISIBLE);
		// true makes all three animations share the set's interpolator.
		AnimationSet notice = new AnimationSet(true);
		Animation animAlpha=new AlphaAnimation(0, 1);
		animAlpha.setDuration(1500);
		TranslateAnimation upAnim = new TranslateAnimation(0,0, 0, NumberUtil.dpToPx(20));
		AlphaAnimation disAnim = new AlphaAnimation(1,0);
		upAnim.setStartOffset(delayMillis);
		upAnim.setDuration(500);
		disAnim.setDuration(500);
		disAnim.setStartOffset(delayMillis+500);
		
		notice.addAnimation(animAlpha);
		notice.addAnimation(upAnim);
		notice.addAnimation(disAnim);
		if(animationListener!=null){
			notice.setAnimationListener(animationListener);
		}
		noticeLayout.startAnimation(notice);
	}
}
