/*
 * An ImageView that takes a corner radius from its RoundCornerImageView styled attributes and
 * keeps 5 pixels when the attribute is absent. The single-argument constructor reads no
 * attributes, so the default always stays there.
 */
package com.lanveria.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanveria.androidmarkettaiyuroyal.R;

public class RoundCornerImageView extends ImageView
{
  private float cornerRadius = 5.0F;

  public RoundCornerImageView(Context paramContext)
  {
    super(paramContext);
  }

  public RoundCornerImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    readAttributes(paramContext, paramAttributeSet);
  }

  public RoundCornerImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    readAttributes(paramContext, paramAttributeSet);
  }

  private void readAttributes(Context paramContext, AttributeSet paramAttributeSet)
  {
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.RoundCornerImageView);
    // Index 0 of the R.styleable.RoundCornerImageView array; getDimension converts dp or sp values
    // to pixels as a float.
    this.cornerRadius = localTypedArray.getDimension(0, this.cornerRadius);
    // Returns the TypedArray to the shared pool; it must not be read after this call.
    localTypedArray.recycle();
  }

  protected void onDraw(Canvas paramCanvas)
  {
  }
}
