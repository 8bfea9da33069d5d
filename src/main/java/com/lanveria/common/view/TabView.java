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

/**
 * A row of equal-width tab buttons with dividers and a sliding indicator behind them.
 */
public class TabView extends RelativeLayout
{
  private Button[] buttons;
  private int currentIndex;
  public TabIndicatorAnimator indicator;
  private TabClickInterceptor listener;
  private int mSize;
  public int maxTabs = 4;

  public TabView(Context paramContext)
  {
    super(paramContext);
    initSize();
  }

  public TabView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initSize();
  }

  private void bindClicks()
  {
    TabClickListener localTabClickListener = new TabClickListener(this);
    for (int i = 0; i < this.mSize; i++)
    {
      // The tag holds each button's index; one listener is shared by all.
      this.buttons[i].setTag(Integer.valueOf(i));
      this.buttons[i].setOnClickListener(localTabClickListener);
    }
  }

  /**
   * paramInt must be within 0 to getSize()-1.
   */
  public Button getButton(int paramInt)
  {
    return this.buttons[paramInt];
  }

  public Button getCurrentButton()
  {
    int i = getCurrentIndex();
    if ((i >= 0) && (i < this.mSize))
      return this.buttons[i];
    // null while no tab is selected; init leaves currentIndex at -1.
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
  public void init(int paramInt)
  {
    Context localContext = getContext();
    this.buttons = new Button[paramInt];
    int i = ((WindowManager)localContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    setLayoutParams(new RelativeLayout.LayoutParams(i, NumberUtil.scaleHeight(72)));
    setBackgroundResource(R.drawable.common_banner);
    // Each tab gets screen width / tab count, e.g. 720 / 5 = 144; leftover pixels stay unused.
    int j = i / paramInt;
    int i1 = 0;
    // Dividers between neighbouring tabs.
    int k = 1;
    // paramInt-1 dividers sit at x = j, 2j and so on.
    while (k < paramInt) {
      i1 = i1 + j;
      ImageView localImageView3 = new ImageView(localContext);
      RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(NumberUtil.scaleWidth(2), NumberUtil.scaleHeight(46));
      localLayoutParams3.setMargins(i1, NumberUtil.scaleHeight(10), 0, 0);
      localImageView3.setBackgroundResource(R.drawable.common_shangba_fenge);
      localImageView3.setLayoutParams(localLayoutParams3);
      addView(localImageView3);
      k++;
    }

    ImageView localImageView1 = new ImageView(localContext);
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(j - NumberUtil.scaleWidth(4), NumberUtil.scaleHeight(65));
    localLayoutParams1.setMargins(NumberUtil.scaleWidth(3), NumberUtil.scaleHeight(8), 0, 0);
    localImageView1.setLayoutParams(localLayoutParams1);
    localImageView1.setBackgroundResource(R.drawable.common_shangba_banner);
    // Added before the buttons, so buttons draw on top; their null backgrounds let it show
    // through.
    this.indicator = new TabIndicatorAnimator(localImageView1);
    this.indicator.setWidth(j);
    addView(localImageView1);
    int i2 = 0;
    for (int i3 = 0; ; i3++)
    {
      if (i3 >= paramInt)
      {
        this.currentIndex = -1;
        bindClicks();
        return;
      }
      this.buttons[i3] = new Button(localContext);
      RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(j - NumberUtil.scaleWidth(2), NumberUtil.scaleHeight(65));
      // Button i starts at 3 scaled pixels plus i*j.
      localLayoutParams2.setMargins(NumberUtil.scaleWidth(3) + i2, NumberUtil.scaleHeight(3), 0, 0);
      this.buttons[i3].setLayoutParams(localLayoutParams2);
      this.buttons[i3].setTextAppearance(localContext, android.R.style.TextAppearance_Medium);
      this.buttons[i3].setTextColor(-1);
      this.buttons[i3].setBackgroundDrawable(null);
      Resources localResources = getResources();
      switch (LanveriaApp.getLoginMethod())
      {
      default:
        // Unit 0 is pixels, since the dimensions are already resolved; getDimension keeps
        // fractions, getDimensionPixelSize rounds.
        this.buttons[i3].setTextSize(0, localResources.getDimensionPixelSize(R.dimen.layx20));
        break;
      case FANTI:
    	  this.buttons[i3].setTextSize(0, localResources.getDimension(R.dimen.layx23));
          break;
      case FB_RU:
    	  this.buttons[i3].setTextSize(0, localResources.getDimensionPixelSize(R.dimen.layx16));
      	  break;
      case FB_AR:
          this.buttons[i3].setTextSize(0, localResources.getDimensionPixelSize(R.dimen.layx20));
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
          this.buttons[i3].setTextSize(0, localResources.getDimension(R.dimen.layx20));
         break;
      }
      addView(this.buttons[i3]);
      i2 += j;
    }
  }

  public void initSize()
  {
    // SINA gets 4 tabs, every other login method 5; the constructors build the views at once.
    if (LanveriaApp.getLoginMethod() == LoginMethod.SINA)
      this.mSize = 4;
    else
      this.mSize = 5;
    init(this.mSize);
  }

  /**
   * Listener access is synchronized, so it may be set from another thread.
   */
  public synchronized void setListener(TabClickInterceptor paramTabClickInterceptor)
  {
    this.listener = paramTabClickInterceptor;
  }

  // The second array continues after the labels taken from the first one.
  public void setLabels(String[] paramArrayOfString1, String[] paramArrayOfString2)
  {
    int i = 0;
    if (!EmptyChecks.isArrayNullOrEmpty(paramArrayOfString1))
      for (; i < paramArrayOfString1.length; i++)
        this.buttons[i].setText(paramArrayOfString1[i]);
    for (; i < paramArrayOfString2.length; i++)
      this.buttons[i].setText(paramArrayOfString2[i]);
  }

  public void setCurrentIndex(int paramInt)
  {
    // Slides only when the indicator is elsewhere; currentIndex is stored either way.
    if (paramInt != this.indicator.getCurrentIndex())
      this.indicator.slideTo(paramInt);
    this.currentIndex = paramInt;
  }
}
