package com.lanveria.common.view;

import android.view.View;

import com.lanveria.common.utils.NumberUtil;

/**
 * 活动标签指示器的动画器<br>
 * 动画包括两类：
 * 1. 从当前位置平滑移动到指定位置<br>
 * 2. 在两个给定位置之间进行移动<br>
 */

public class TabIndicatorAnimator {
	/**
	 * Package-private because IndicatorTranslateAnimation reads it to invalidate the parent.
	 */
	View targetView = null;
	private int originIndex;
	private int currentIndex;
	private int width;
	private int fromIndex;
	private int toIndex;
	private static final int DEFAULT_DURATION = 500;
	/**
	 * This is set only by slideTo, so jumpTo and slideFromTo do not change where goBack returns.
	 */
	private int lastIndex = 0;

	/**
	 * 指定指示器的控件实例来实例化指示器移动器
	 * 
	 * @param targetView
	 *            作用动画的控件
	 */
	public TabIndicatorAnimator(View targetView) {
		this.targetView = targetView;
	}

	/**
	 * 根据移动的宽度指定范围实例化一个便于一次性平滑移动的动画
	 * 
	 * @param targetView
	 *            作用动画的控件
	 * @param width
	 *            单次移动的宽度，单位是像素
	 */
	public TabIndicatorAnimator(View targetView, int width) {
		this(targetView);
		setWidth(width);
	}

	/**
	 * 根据移动的宽度指定范围实例化一个便于一次性平滑移动的动画
	 * 
	 * @param targetView
	 *            作用动画的控件
	 * @param width
	 *            单次移动的宽度，单位是像素
	 * @param startIndex
	 *            开始的位置，此位置是指示器宽度的倍数
	 * @param endIndex
	 *            结束的位置
	 */
	public TabIndicatorAnimator(View targetView, int width, int startIndex,
			int endIndex) {
		this(targetView, width);
		setRange(startIndex, endIndex);
	}

	/**
	 * 根据移动的宽度指定范围实例化一个便于在两个位置之间进行移动的动画
	 * 
	 * @param targetView
	 *            作用动画的控件
	 * @param originIndex
	 *            起始索引
	 * @param width
	 *            单次移动的宽度，单位是像素
	 * @param startIndex
	 *            开始的位置，此位置是指示器宽度的倍数
	 * @param endIndex
	 *            结束的位置
	 */
	public TabIndicatorAnimator(View targetView, int originIndex, int width,
			int startIndex, int endIndex) {
		this(targetView, width, startIndex, endIndex);
		this.originIndex = originIndex;
	}

	/**
	 * 指示器滑到指定位置
	 * 
	 * @param toIndex
	 *            目标索引
	 */
	public void slideTo(int toIndex) {
		// goBack itself goes through here, so two calls in a row swap between the same two
		// positions.
		this.lastIndex = currentIndex;
		setRange(currentIndex, toIndex);
		slideAnimated();
	}
	
	/**
	 * 瞬间移动
	 * @param toIndex 目标索引
	 */
	public void jumpTo(int toIndex) {
		setRange(currentIndex, toIndex);
		startSlide(0);
	}

	/**
	 * 设置原始索引，用于计算动画的起始位置
	 * 
	 * @param originIndex
	 *            原始索引
	 */
	public void setOriginIndex(int originIndex) {
		this.originIndex = originIndex;
	}

	/**
	 * 启动指示器动画，并刷新父容器中动画经过的区域
	 */
	public void startSlide(int duration) {
		// Offsets are relative to originIndex. With width 100, origin 1 and a move from 1 to 3: x0
		// = 0 and x1 = 200. A width of 0 never moves the view.
		float x0 = width * (fromIndex - originIndex);
		float x1 = width * (toIndex - originIndex);
		IndicatorTranslateAnimation translateAnimation = new IndicatorTranslateAnimation(this, x0, x1, 0, 0);
		translateAnimation.setFillEnabled(true);
		// The translation does not change layout, so fill-after keeps the view drawn at the end
		// offset.
		translateAnimation.setFillAfter(true);
		translateAnimation.setDuration(duration);

		// 设置动画的刷新边界
		// 取起止位置中较小者为左边界，较大者为右边界
		int maxIndex = fromIndex - originIndex;
		int minIndex = toIndex - originIndex;
		int tmp;
		// Orders the two offsets so that the clip runs from the smaller one to the larger one.
		if (maxIndex <= minIndex) {
			tmp = minIndex;
			minIndex = maxIndex;
			maxIndex = tmp;
		}
		// Example with the view at left 0 and right 100, width 100, offsets 0 and 2: the clip is
		// 0..300 in parent coordinates.
		int start = targetView.getLeft() + width * minIndex;
		int oriTop = targetView.getTop() - 1; // -1, +1用于防止边界无法刷到的情况
		int end = targetView.getRight() + width * maxIndex;
		int oriBottom = targetView.getBottom() + 1;

		translateAnimation.setClipRect(start, oriTop, end, oriBottom);

		// 开始执行动画
		targetView.startAnimation(translateAnimation);
		// This is updated at start, not at animation end, so a slideTo made mid-animation starts
		// from the target.
		currentIndex = toIndex;
	}

	/**
	 * 指定动画每次移动的宽度
	 * 
	 * @param width
	 *            单次移动的宽度，单位是像素
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * 指定动画每次移动的宽度
	 * 
	 * @param width
	 *            单次移动的宽度，单位是dp
	 */
	public void setWidthDp(int width) {
		// The dp value is converted to pixels once; later density changes are not tracked.
		setWidth(NumberUtil.dpToPx(width));
	}

	/**
	 * 返回指示器的当前位置
	 * 
	 * @return 返回当前进度
	 */
	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * 回到上一个选中的位置
	 */
	public void goBack() {
		slideTo(lastIndex);
	}

	/**
	 * 以动画的方式移动指示器
	 */
	public void slideAnimated() {
		startSlide(DEFAULT_DURATION);
	}

	/**
	 * 指定起始索引和结束索引，并以动画方式在两个位置之间移动
	 * 
	 * @param fromIndex
	 *            开始索引
	 * @param toIndex
	 *            结束索引
	 */
	public void slideFromTo(int fromIndex, int toIndex) {
		// The start is given explicitly, but currentIndex still ends at toIndex.
		setRange(fromIndex, toIndex);
		slideAnimated();
	}

	/**
	 * 指定移动的范围
	 */
	public void setRange(int fromIndex, int toIndex) {
		this.fromIndex = fromIndex;
		this.toIndex = toIndex;
	}

}
