/*
 * A TextView whose content is rebuilt from three parallel strings (texts, colors and sizes) taken
 * from XML attributes or the setters. parseAndApply splits them, and applySpans clears the view
 * and appends one styled run per segment. The setters only store strings, so refresh must follow
 * them for the view to change. If any of the three is null or empty, the current text is left as
 * it is.
 */
package com.lanveria.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.NumberUtil;

public class SuperTextView extends TextView
{
  /**
   * These start empty, but getString sets them to null when an attribute is missing, and
   * parseAndApply then applies nothing.
   */
  private String colors = "";
  private String sizes = "";
  private String texts = "";

  public SuperTextView(Context paramContext)
  {
    super(paramContext);
  }

  public SuperTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    readAttributes(paramContext, paramAttributeSet);
  }

  public SuperTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    readAttributes(paramContext, paramAttributeSet);
  }

  private void applySpans(TextView paramTextView, String[] paramArrayOfString1, String[] paramArrayOfString2, String[] paramArrayOfString3)
  {
    // Mismatched counts leave the current text untouched. Example: texts "Hi*there" with sizes
    // "20" returns here.
    if ((paramArrayOfString1.length != paramArrayOfString2.length) || (paramArrayOfString3.length != paramArrayOfString2.length))
      return;
    // Cleared first so the segments replace the text rather than extend it.
    paramTextView.setText("");
    int i = 0;
    while (i < paramArrayOfString1.length)
    {
      SpannableString localSpannableString = new SpannableString(paramArrayOfString1[i]);
      // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. Each size goes through NumberUtil.getInt and
      // scaleSize and becomes an absolute pixel size.
      localSpannableString.setSpan(new AbsoluteSizeSpan(NumberUtil.scaleSize(NumberUtil.getInt(paramArrayOfString2[i]))), 0, localSpannableString.length(), 17);
      // Color.parseColor throws IllegalArgumentException for an unknown color, leaving only the
      // earlier segments appended.
      localSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor(paramArrayOfString3[i])), 0, localSpannableString.length(), 17);
      paramTextView.append(localSpannableString);
      i++;
    }
  }

  private void readAttributes(Context paramContext, AttributeSet paramAttributeSet)
  {
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.SuperTextView);
    // Indexes follow R.styleable.SuperTextView: 0 texts, 1 colors, 2 sizes.
    this.texts = localTypedArray.getString(0);
    this.colors = localTypedArray.getString(1);
    this.sizes = localTypedArray.getString(2);
    localTypedArray.recycle();
    parseAndApply();
  }

  // Each attribute holds '*'-separated segments; one span is built per segment.
  private void parseAndApply()
  {
    // Holds the size segments; stays null when sizes is empty, which blocks the apply step.
    String[] arrayOfString1 = null;
    String[] arrayOfString2;
    String[] arrayOfString3;
    if ((this.texts != null) && (this.colors != null) && (this.sizes != null))
    {
      if (!this.texts.equals(""))
      {
        // String.split drops trailing empty segments, so "a*b*" yields two while "*a" keeps a
        // leading empty one.
        if (this.texts.contains("*"))
          arrayOfString2 = this.texts.split("\\*");
        else
          arrayOfString2 = new String[] { this.texts };
      }
      else
        arrayOfString2 = null;
      if (!this.colors.equals(""))
      {
        if (this.colors.contains("*"))
          arrayOfString3 = this.colors.split("\\*");
        else
          arrayOfString3 = new String[] { this.colors };
      }
      else
        arrayOfString3 = null;
      if (!this.sizes.equals(""))
      {
        if (this.sizes.contains("*"))
          arrayOfString1 = this.sizes.split("\\*");
        else
          arrayOfString1 = new String[] { this.sizes };
      }
    }
    else
    {
      arrayOfString3 = null;
      arrayOfString2 = null;
    }
    // Example: texts "Hi*you", colors "#FF0000*#0000FF" and sizes "20*30" give a red "Hi" at
    // scaled size 20 and a blue "you" at 30.
    if ((arrayOfString2 != null) && (arrayOfString1 != null) && (arrayOfString3 != null))
      applySpans(this, arrayOfString2, arrayOfString1, arrayOfString3);
  }

  public void refresh()
  {
    parseAndApply();
  }

  public void setColors(String paramString)
  {
    this.colors = paramString;
  }

  public void setSizes(String paramString)
  {
    this.sizes = paramString;
  }

  public void setTexts(String paramString)
  {
    this.texts = paramString;
  }
}
