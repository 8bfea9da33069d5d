package com.jalvolor.paysbuylib;

public final class R
{
  public static final class anim
  {
    public static final int logo_rotate = 2130968606;
  }

  public static final class drawable
  {
    public static final int background_progress = 2130837530;
    public static final int ic_alvavia = 2130838197;
    public static final int my_progress_indeterminate = 2130838409;
  }

  public static final class id
  {
    public static final int progressLogo = 2131297513;
    public static final int webView = 2131296785;
  }

  public static final class layout
  {
    public static final int main = 2130903173;
    public static final int process = 2130903218;
    public static final int test = 2130903256;
  }

  public static final class string
  {
    public static final int app_name = 2131165247;
  }

  public static final class style
  {
    public static final int AppBaseTheme = 2131427335;
    public static final int AppTheme = 2131427336;
    public static final int CustomAlertDialogStyle = 2131427338;
    public static final int MyTheme = 2131427337;
  }
}
