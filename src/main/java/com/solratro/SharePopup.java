/*
 * Builds the share dialog and runs the share actions. The constructor stores the URL, bitmap and
 * title and turns shareType into a name used in statistics labels. onCreatePopupWindow builds the
 * layout, and the login method and CURRENT_SID decide which share buttons appear; for login
 * methods other than Facebook or SINA it returns null. onClick sends each button to its action.
 * The Facebook share runs ShareMissionTask, hands the bitmap to FacebookPoster with a
 * ShareResultListener that later recycles it, and closes the popup. close releases the preview
 * drawable and notifies shareListener.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.login.LoginMethod;
import com.lanveria.share.ShareDismissListener;
import com.lanveria.share.post.FacebookPoster;
import com.umeng.analytics.MobclickAgent;

public class SharePopup extends BasePopupWindow<LanveriaActivity>
{

    private LanveriaActivity mActivity = null;

    private View weixinView;

    private TextView weixinFriendView;

    private TextView weixinCircleView;

    private ShareDismissListener shareListener = null;

    private ImageView checkImage;

    private ImageView shareImage;

    private TextView shareContent;

    Button weixinButton;

    LayoutInflater mInflater;

    private PopupWindow popupWindow;

    /**
     * 分享图片
     */
    private Bitmap shareBitmap;

    private String shareUrl;

    private String shareTitle;

    /**
     * 是否需要“今日不再提示”
     */
    private boolean showCheckbox;

    /**
     * 分享类型,1（结算框）2（排行榜）3（每日任务 ）4.（淘汰赛）5（兑换奖品）
     */
    private int shareType = 0;

    /**
     * 分享类型名称
     */
    String shareTypeName = "未知";

    public SharePopup(LanveriaActivity activity, String url, Bitmap bitmap, boolean showCheckbox, int shareType)
    {
        // This shorter constructor uses the URL as the title too, so shareContent shows the URL
        // text.
        this(activity, url, bitmap, url, showCheckbox, shareType);
    }

    public SharePopup(LanveriaActivity activity, String url, Bitmap bitmap, String title, boolean showCheckbox,
            int shareType)
    {
        super(activity, null);
        mActivity = activity;
        shareUrl = url;
        shareTitle = title;
        if (LanveriaApp.getLoginMethod() == LoginMethod.SINA)
        {
            shareBitmap = bitmap;
        }
        else
        {
            shareBitmap = bitmap;
        }
        this.showCheckbox = showCheckbox;
        this.shareType = shareType;
        switch (shareType)
        {
            case 1:
                shareTypeName = "结算框";
                break;
            case 2:
                shareTypeName = "排行榜";
                break;
            case 3:
                shareTypeName = "每日任务";
                break;
            case 4:
                shareTypeName = "淘汰赛";
                break;
            case 5:
                shareTypeName = "兑换奖品";
                break;
        }
    }

    /**
     * This is used by both the Weibo and the Facebook buttons. It runs the share mission request
     * through TipsTaskLauncher with a null second argument.
     */
    private void shareToWeibo()
    {
        BackgroundTask task = new ShareMissionTask(this);
        TipsTaskLauncher.executeWithTips(mActivity, null, false, task);
    }

    private void shareToWeiboPlaceholder()
    {

    }

    private void shareToWeixin()
    {

    }

    private void shareToFacebook()
    {
        // The listener recycles shareBitmap on both success and error, so the bitmap must not be
        // drawn after the result arrives.
        FacebookPoster.getInstance().share(mActivity, shareUrl, shareBitmap, new ShareResultListener(this), false);
    }

    final void recycleBitmap()
    {
        // After recycle the bitmap can no longer be drawn. The field is not set to null, so a
        // later call recycles the same object again.
        if (shareBitmap != null)
        {
            shareBitmap.recycle();
            System.gc();
        }
    }

    private PopupWindow buildPopup(PopupWindow popup)
    {
        if (showCheckbox && BitmapCache.putUserBoolean("do_not_share:boolean", false))
        {
        }

        mInflater = LayoutInflater.from(mActivity);
        View layout = mInflater.inflate(R.layout.share_popupwindow, null, false);
        // This makes the root view able to take focus in touch mode.
        layout.setFocusableInTouchMode(true);

        // 处理layout自适应问题
        final ImageView view = (ImageView) layout.findViewById(R.id.weiboinfoviewid);
        // As in other popups here, the window size comes from the declared layout params of the
        // weiboinfoviewid image.
        final int width = view.getLayoutParams().width;
        final int height = view.getLayoutParams().height;

        popup = new PopupWindow(layout, width, height, false);
        popup.update();

        shareImage = (ImageView) layout.findViewById(R.id.share_img);
        shareContent = (TextView) layout.findViewById(R.id.share_content);
        shareImage.setImageBitmap(shareBitmap);
        shareContent.setText(shareTitle);

        // With the "do not show today" block visible, the share buttons move to the right; without
        // it they are centred.
        if (showCheckbox)
        {
            View checkBlock = layout.findViewById(R.id.check_block);
            checkBlock.setVisibility(View.VISIBLE);
            checkBlock.setOnClickListener(this);
            layout.findViewById(R.id.check_text).setOnClickListener(this);
            checkImage = (ImageView) layout.findViewById(R.id.check_img);
            checkImage.setOnClickListener(this);

            LinearLayout shareBlock = (LinearLayout) layout.findViewById(R.id.share_block);
            shareBlock.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        else
        {
            layout.findViewById(R.id.check_block).setVisibility(View.GONE);
            LinearLayout shareBlock = (LinearLayout) layout.findViewById(R.id.share_block);
            shareBlock.setGravity(Gravity.CENTER);
        }
        weixinButton = (Button) layout.findViewById(R.id.share_via_weixin);
        Button weiboButton = (Button) layout.findViewById(R.id.share_via_weibo);
        Button facebookButton = (Button) layout.findViewById(R.id.share_via_fb);
        TouchFeedback tf = TouchFeedback.getInstance();
        weixinButton.setOnTouchListener(tf);
        weiboButton.setOnTouchListener(tf);
        facebookButton.setOnTouchListener(tf);

        Button exit = (Button) layout.findViewById(R.id.exit);
        exit.setOnClickListener(this);
        exit.setOnTouchListener(tf);

        // The WeChat option views are inflated separately from the main layout; they get the tint
        // listener and route their clicks to onClick.
        weixinView = LayoutInflater.from(mActivity).inflate(R.layout.share_weixin, null, false);
        weixinFriendView = (TextView) weixinView.findViewById(R.id.weixin_friend);
        weixinCircleView = (TextView) weixinView.findViewById(R.id.weixin_circle);
        ShareButtonTouchListener touchListener = new ShareButtonTouchListener(this);
        weixinFriendView.setOnTouchListener(touchListener);
        weixinCircleView.setOnTouchListener(touchListener);
        weixinFriendView.setOnClickListener(this);
        weixinCircleView.setOnClickListener(this);

        // Facebook login hides Weibo and WeChat and shows the Facebook button only when
        // CURRENT_SID is not "79". SINA login shows Weibo only when CURRENT_SID is "117" and hides
        // the other two. Any other login method makes this method return null.
        LoginMethod method = LanveriaApp.getLoginMethod();
        if (method.isFacebookLogin())
        {
            weiboButton.setVisibility(View.GONE);
            weixinButton.setVisibility(View.GONE);
            if (!"79".equals(PHPCMDConstants.CURRENT_SID))
            {
                facebookButton.setVisibility(View.VISIBLE);
                // The Facebook logo is scaled to 36dp square before it is placed as the button's
                // left drawable.
                Bitmap bitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.logo_fb_transparent,
                        NumberUtil.dipToPx(36), NumberUtil.dipToPx(36));
                Drawable drawable = new BitmapDrawable(bitmap);
                facebookButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                facebookButton.setOnClickListener(this);
            }
        }
        else if (method.equals(LoginMethod.SINA))
        {
            if ("117".equals(PHPCMDConstants.CURRENT_SID))
            {
                weiboButton.setVisibility(View.VISIBLE);
                weiboButton.setOnClickListener(this);
            }
            weixinButton.setVisibility(View.GONE);
            facebookButton.setVisibility(View.GONE);
        }
        else
        {
            popup = null;
        }
        // The appearance is counted before returning, even when popup has been set to null above.
        StatUploader.addTimedRecord(88809, false, shareTypeName + "分享框出现次数=1");
        return popup;
    }

    /**
     * Scales content to the logo's width and stacks it under the logo in a new RGB_565 bitmap,
     * which has no alpha channel. Example: with a logo 480 wide and 200 high and content 960x600,
     * the scale is 0.5, the scaled copy is 480x300, and the result is 480x500.
     */
    private Bitmap composeShareImage(Bitmap content)
    {
        if (content == null)
        {
            return null;
        }

        Bitmap logo = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.sina_weibo_share_bg);

        Matrix matrix = new Matrix();
        float contentScale = (float) logo.getWidth() / (float) content.getWidth();
        matrix.postScale(contentScale, contentScale);
        Bitmap result = Bitmap.createBitmap(content, 0, 0, content.getWidth(), content.getHeight(), matrix, false);

        Bitmap share = Bitmap.createBitmap(logo.getWidth(), logo.getHeight() + result.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(share);
        canvas.drawBitmap(logo, 0, 0, null);
        canvas.drawBitmap(result, 0, logo.getHeight(), null);
        // Only the scaled copy is recycled; the caller's content bitmap and the decoded logo are
        // left alone.
        result.recycle();
        return share;
    }

    public void setShareListener(ShareDismissListener listener)
    {
        this.shareListener = listener;
    }

    @Override
    public void close()
    {
        // The drawable release is wrapped in try/catch, so a null shareImage (close before the
        // layout was built) or a drawable that is not a BitmapDrawable is only logged, and the
        // listener and dismiss steps below still run.
        super.close();
        try
        {
            // 回收bitmap资源
            BitmapDrawable bitmapDrawable = (BitmapDrawable) shareImage.getDrawable();
            // Resource id 0 clears the ImageView, and clearing the callback detaches the old
            // drawable from the view.
            shareImage.setImageResource(0);
            bitmapDrawable.setCallback(null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (shareListener != null)
        {
            // shareListener is notified on every close, whichever button led to it.
            shareListener.onDismiss();
        }
        if (popupWindow != null)
        {
            if (popupWindow.isShowing())
            {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Taps that come too soon after the previous one are ignored before any statistics or
        // share action.
        if (BusyChecker.isRapidClick())
        {
            return;
        }
        switch (v.getId())
        {
            case R.id.share_via_weixin:
            {
                MobclickAgent.onEvent(mActivity, "game_share_weixin", "点击微信分享");
                shareToWeixin();
                break;
            }
            case R.id.share_via_weibo:
            {
                MobclickAgent.onEvent(mActivity, "game_share_weibo", "点击微博分享");
                // The Weibo path runs only the mission request and then closes; no post goes to
                // Weibo from the code here.
                shareToWeibo();
                shareToWeiboPlaceholder();
                close();

                break;
            }
            case R.id.share_via_fb:
            {
                MobclickAgent.onEvent(mActivity, "game_share_fb", "点击FB分享");
                StatUploader.addTimedRecord(88809, false, shareTypeName + "分享框点击分享次数=1");
                // The mission request starts before the Facebook share, so it does not wait for
                // the share result.
                shareToWeibo();
                shareToFacebook();
                close();
                break;
            }
            case R.id.check_text:
            case R.id.check_img:
            case R.id.check_block:
            {
                MobclickAgent.onEvent(mActivity, "game_not_share", "点击今日不再提示");
                // If the call returns true, the stored flag is set to false and the unchecked
                // image is shown; otherwise the flag is set to true and the checked image is
                // shown.
                if (BitmapCache.putUserBoolean("do_not_share:boolean", false))
                {
                    checkImage.setImageResource(R.drawable.chose_no);
                    BitmapCache.putBoolean("do_not_share:boolean", false);
                }
                else
                {
                    checkImage.setImageResource(R.drawable.chose_yes);
                    BitmapCache.putBoolean("do_not_share:boolean", true);
                }
                break;
            }
            // Both WeChat options only close the popup.
            case R.id.weixin_circle:
            {
                close();
                break;
            }
            case R.id.weixin_friend:
            {

                close();
                break;
            }
            case R.id.exit:
            {
                close();
                break;
            }
            default:
            {
                break;
            }

        }
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow popup)
    {
        return buildPopup(popup);
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow popup)
    {
        return popup;
    }

}
