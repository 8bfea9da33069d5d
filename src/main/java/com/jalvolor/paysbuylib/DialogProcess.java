package com.jalvolor.paysbuylib;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Loading dialog shown while the pay page or a server call is in progress: the logo turns until it
 * is dismissed.
 */
public class DialogProcess extends Dialog
{
  private ImageView logo;

  public DialogProcess(Context context)
  {
    super(context);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.process);
    setCancelable(false);
    logo = (ImageView) findViewById(R.id.progressLogo);
  }

  @Override
  public void show()
  {
    super.show();
    logo.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.logo_rotate));
  }

  @Override
  public void dismiss()
  {
    logo.clearAnimation();
    super.dismiss();
  }
}
