/*
 * Implements EmotionPackSource for a given type, but each switch has only a default branch, so the
 * page, pressed and list drawables are null whatever the type.
 */
package com.dorraro.animation.emotion;

import android.graphics.drawable.Drawable;

import com.lanveria.common.LanveriaApp;

import java.util.ArrayList;

public class DefaultEmotion implements EmotionPackSource{
	int type;
	public DefaultEmotion(int type) {
		this.type = type;
	}
	@Override
	public Drawable getPageDrawable() {
		LanveriaApp.getInstance();
		switch(type){
		default:
			return null;
		}
	}
	@Override
	public Drawable getDownDrawable() {
		switch(type){
		default:
			return null;
		}
	}
	@Override
	public ArrayList<Drawable> getDrawables() {
		switch(type){
		default:
			return null;
		}
	}

}
