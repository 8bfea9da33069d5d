/*
 * A tab bar as wide as the screen, split into equal tabs: four when the login method is SINA, five
 * otherwise. Both constructors build it at once through initSize and init, which add dividers, an
 * indicator image and one transparent button per tab. currentIndex starts at -1, meaning no tab is
 * selected, and setCurrentIndex moves the indicator through TabIndicatorAnimator.
 */
package com.lanveria.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.EmptyChecks;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.login.LoginMethod;

public class TabView extends RelativeLayout
{
  private Button[] buttons;
  private int currentIndex;
  public TabIndicatorAnimator indicator;
  private TabClickInterceptor listener;
  private int mSize;
  public int maxTabs = 4;

  public TabView(Context context)
  {
    super(context);
    initSize();
  }

  public TabView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initSize();
  }

  private void bindClicks()
  {
    TabClickListener clickListener = new TabClickListener(this);
    // Walks mSize entries, so buttons must hold at least that many; initSize ensures this by
    // passing mSize to init.
    for (int i = 0; i < this.mSize; i++)
    {
      // The tag is the tab index, letting one listener serve every button.
      this.buttons[i].setTag(Integer.valueOf(i));
      this.buttons[i].setOnClickListener(clickListener);
    }
  }

  /**
   * index must be within 0 to getSize()-1.
   */
  public Button getButton(int index)
  {
    return this.buttons[index];
  }

  public Button getCurrentButton()
  {
    int i = getCurrentIndex();
    // Returns null while currentIndex is -1, as after init, or out of range.
    if ((i >= 0) && (i < this.mSize))
      return this.buttons[i];
    return null;
  }

  public int getCurrentIndex()
  {
    return this.currentIndex;
  }

  public synchronized TabClickInterceptor getListener()
  {
    return this.listener;
  }

  public int getSize()
  {
    return this.mSize;
  }

  @SuppressWarnings("deprecation")
  public void init(int tabCount)
  {
    Context context = getContext();
    this.buttons = new Button[tabCount];
    int screenWidth = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, NumberUtil.scaleHeight(72)));
    setBackgroundResource(R.drawable.common_banner);
    // Integer division drops the remainder: 1000 pixels over 3 tabs gives 333 per tab and leaves 1
    // pixel at the right.
    int tabWidth = screenWidth / tabCount;
    int dividerX = 0;
    // Dividers between neighbouring tabs.
    int k = 1;
    // tabCount-1 dividers sit at x = tabWidth, 2 * tabWidth and so on.
    while (k < tabCount) {
      dividerX = dividerX + tabWidth;
      ImageView divider = new ImageView(context);
      RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(NumberUtil.scaleWidth(2), NumberUtil.scaleHeight(46));
      dividerParams.setMargins(dividerX, NumberUtil.scaleHeight(10), 0, 0);
      divider.setBackgroundResource(R.drawable.common_shangba_fenge);
      divider.setLayoutParams(dividerParams);
      addView(divider);
      k++;
    }

    // Added before the buttons, so it is drawn beneath them.
    ImageView indicatorView = new ImageView(context);
    RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(tabWidth - NumberUtil.scaleWidth(4), NumberUtil.scaleHeight(65));
    indicatorParams.setMargins(NumberUtil.scaleWidth(3), NumberUtil.scaleHeight(8), 0, 0);
    indicatorView.setLayoutParams(indicatorParams);
    indicatorView.setBackgroundResource(R.drawable.common_shangba_banner);
    this.indicator = new TabIndicatorAnimator(indicatorView);
    // Gets the full tab width, while the image itself is 4 scaled pixels narrower.
    this.indicator.setWidth(tabWidth);
    addView(indicatorView);
    int buttonX = 0;
    for (int index = 0; ; index++)
    {
      if (index >= tabCount)
      {
        // No tab is selected after building; bindClicks runs only after every button exists.
        this.currentIndex = -1;
        bindClicks();
        return;
      }
      this.buttons[index] = new Button(context);
      RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(tabWidth - NumberUtil.scaleWidth(2), NumberUtil.scaleHeight(65));
      // Button i starts at 3 scaled pixels plus i * tabWidth.
      buttonParams.setMargins(NumberUtil.scaleWidth(3) + buttonX, NumberUtil.scaleHeight(3), 0, 0);
      this.buttons[index].setLayoutParams(buttonParams);
      this.buttons[index].setTextAppearance(context, android.R.style.TextAppearance_Medium);
      // -1 is 0xFFFFFFFF, opaque white.
      this.buttons[index].setTextColor(-1);
      this.buttons[index].setBackgroundDrawable(null);
      Resources res = getResources();
      // Unit 0 is TypedValue.COMPLEX_UNIT_PX. FANTI (layx23) and the FB_VN to FB_FR group use
      // getDimension, which keeps fractions. The default, FB_RU (layx16) and FB_AR use
      // getDimensionPixelSize, which gives whole pixels.
      switch (LanveriaApp.getLoginMethod())
      {
      default:
        this.buttons[index].setTextSize(0, res.getDimensionPixelSize(R.dimen.layx20));
        break;
      case FANTI:
    	  this.buttons[index].setTextSize(0, res.getDimension(R.dimen.layx23));
          break;
      case FB_RU:
    	  this.buttons[index].setTextSize(0, res.getDimensionPixelSize(R.dimen.layx16));
      	  break;
      case FB_AR:
          this.buttons[index].setTextSize(0, res.getDimensionPixelSize(R.dimen.layx20));
      	  break;
      case FB_VN:
      case FB_EN :
      case FB_PT:
      case FB_ID:
      case FB_SP:
      case FB_IT:  
      case FB_DE:
      case FB_TL:
      case FB_FR:
          this.buttons[index].setTextSize(0, res.getDimension(R.dimen.layx20));
         break;
      }
      addView(this.buttons[index]);
      buttonX += tabWidth;
    }
  }

  public void initSize()
  {
    // The tab count depends only on the login method at construction time.
    if (LanveriaApp.getLoginMethod() == LoginMethod.SINA)
      this.mSize = 4;
    else
      this.mSize = 5;
    init(this.mSize);
  }

  public synchronized void setListener(TabClickInterceptor interceptor)
  {
    this.listener = interceptor;
  }

  // The second array continues after the labels taken from the first one.
  public void setLabels(String[] labels, String[] moreLabels)
  {
    // Example: labels of length 2 and moreLabels of length 5 set buttons 0 and 1 from labels, then
    // buttons 2 to 4 from moreLabels[2] to moreLabels[4]. Null or empty labels make moreLabels
    // fill from button 0. Neither array may be longer than the button count.
    int i = 0;
    if (!EmptyChecks.isArrayNullOrEmpty(labels))
      for (; i < labels.length; i++)
        this.buttons[i].setText(labels[i]);
    for (; i < moreLabels.length; i++)
      this.buttons[i].setText(moreLabels[i]);
  }

  public void setCurrentIndex(int index)
  {
    // The indicator slides only when its own index differs. No range check is made, so
    // getCurrentButton returns null for an index outside the tabs.
    if (index != this.indicator.getCurrentIndex())
      this.indicator.slideTo(index);
    this.currentIndex = index;
  }
}
