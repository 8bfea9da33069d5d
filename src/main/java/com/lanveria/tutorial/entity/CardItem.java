/*
 * Mutable holder pairing an integer chip value with a Paint; until set, they are 0 and null.
 */
package com.lanveria.tutorial.entity;

import android.graphics.Paint;

/**
 * 创建每一个说明的card类
 * 
 * 
 */
public class CardItem {
	private int chipValue;
	private Paint paint;

	public int getChipValue() {
		return chipValue;
	}

	public Paint getPaint() {
		return paint;
	}

	public void setChipValue(int chipValue) {
		this.chipValue = chipValue;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}
}
