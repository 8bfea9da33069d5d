/*
 * A TextView that reports itself focused at all times, so focus-dependent behaviour such as
 * marquee scrolling runs without real focus.
 */
package com.lanveria.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView
{
  public MarqueeText(Context paramContext)
  {
    super(paramContext);
  }

  public MarqueeText(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public MarqueeText(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  // Always report focus so the marquee keeps scrolling.
  public boolean isFocused()
  {
    return true;
  }

  /**
   * The empty body skips TextView's own focus handling, so gaining or losing real focus changes
   * nothing.
   */
  protected void onFocusChanged(boolean paramBoolean, int paramInt, Rect paramRect)
  {
  }
}
