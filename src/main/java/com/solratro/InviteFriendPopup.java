package com.solratro;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaProgressDialog;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.interact.InteractActivity;
import com.lanveria.entity.interact.SocialInviteHelper;

/**
 * Popup that shows a grid of invite methods. Each entry is keyed by its drawable id and maps to a
 * label.
 */
public class InviteFriendPopup
  extends BasePopupWindow<LanveriaActivity>
{
  /**
   * 122 and 123 are the ids used to open the contact and Facebook invite windows.
   */
  public static final int POPUP_ID_122 = 122;
  public static final int POPUP_ID_123 = 123;
  public static final int POPUP_ID_124 = 124;
  public static final int POPUP_ID_125 = 125;
  public static final int POPUP_ID_126 = 126;
  private final SparseArray<String> inviteLabels=new SparseArray<String>();
  SocialInviteHelper inviteData;
  LanveriaProgressDialog progressDialog;
  private ImageView exitButton;
  GridView inviteGrid;
  InviteAdapter adapter;
  InteractActivity activity;

  public InviteFriendPopup(InteractActivity context, ClickCallback clickCallback)
  {
     super(context, clickCallback);
      activity=context;
      // Labels must be filled before buildWindow hands them to the adapter.
      loadInviteLabels();
  }
  private void loadInviteLabels(){
      
      // SparseArray keeps its keys sorted, so grid order follows the drawable id values, not the
      // order of insertion.
      inviteLabels.put(R.drawable.contract_icon, activity.getString(R.string.invite_contract));
        // The Facebook entry is left out when the current sid equals "79".
        if(!"79".equals(PHPCMDConstants.CURRENT_SID)){
              inviteLabels.put(R.drawable.icon_fb, activity.getString(R.string.invite_fb));
        }
  }

private PopupWindow buildWindow(PopupWindow paramPopupWindow)
{
    LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
    View mView = mLayoutInflater.inflate(R.layout.choose_invite_window, null);
    PopupWindow localPopupWindow = new PopupWindow(mView, 
      Math.min(NumberUtil.scaleWidth(500), ScreenMetrics.getScreenWidth()), 
      NumberUtil.scaleHeight(385));

    inviteGrid = ((GridView)mView.findViewById(R.id.choose_invite_grid));
    // The adapter shares this SparseArray, so grid positions map back to drawable ids through
    // keyAt.
    adapter = new InviteAdapter(this, activity, inviteLabels);

    inviteGrid.setAdapter(adapter);
    inviteGrid.setOnItemClickListener(new InviteItemClickListener(this));

    exitButton = ((ImageView)mView.findViewById(R.id.exit));
    exitButton.setOnClickListener(new InviteCloseListener(this));
    exitButton.setOnTouchListener(TouchFeedback.getInstance());
    return localPopupWindow;
  }

  @Override
  public PopupWindow onCreatePopupWindow(PopupWindow paramPopupWindow)
  {
    PopupWindow localPopupWindow = buildWindow(paramPopupWindow);
    return localPopupWindow;
  }

  @Override
  public PopupWindow onUpdatePopupWindow(PopupWindow paramPopupWindow)
  {
    return paramPopupWindow;
  }
}
