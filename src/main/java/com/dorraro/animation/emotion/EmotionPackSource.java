/*
 * Supplies a package's images: the game-screen button, the download-screen button and every
 * emotion image inside it.
 */
package com.dorraro.animation.emotion;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public interface EmotionPackSource {

    /**
     * 游戏界面按钮图
     * */
	public Drawable getPageDrawable();

    /**
     * 下载界面按钮图
     * */
	public Drawable getDownDrawable();

    /**
     * 表情包背后所有表情的图片
     * */
	public ArrayList<Drawable> getDrawables();

}
