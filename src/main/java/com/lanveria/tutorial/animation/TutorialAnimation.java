/*
 * Abstract base: each draw call renders one frame, and the finished flag marks completion.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Canvas;

/**
 * 动画基类
 */
public abstract class TutorialAnimation {
    public boolean finished = false;
    
    /**
     * 子类需要实现此方法
     */
    public abstract void draw(Canvas canvas);
}
