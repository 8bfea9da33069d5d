/*
 * Wraps one lazily built PopupWindow for an activity and routes clicks on registered views back to
 * a ClickCallback. A subclass supplies the window through onCreatePopupWindow on the first show
 * and onUpdatePopupWindow on every show, and showPopupWindow anchors it to the activity's decor
 * view. Each registered view uses this object as its click listener, and mIds maps each view id to
 * a ClickBinding. close dismisses the window, fires the stored dismiss listener and tells the
 * activity to drop this popup's id.
 */
package com.lanveria.common;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;

import java.util.HashMap;

/**
 * Base for popups shown over a LanveriaActivity. The subclass builds the PopupWindow once in
 * onCreatePopupWindow and refreshes it in onUpdatePopupWindow before every show. Clicks on
 * registered buttons reach the ClickCallback with this popup's id and the button id.
 */
@SuppressWarnings("unchecked")
public abstract class BasePopupWindow<T extends LanveriaActivity> implements
        View.OnClickListener {

    public static final int HIDE_BOTH_BTN = 0; // 都不显示

    public static final int SHOW_MAKE_SURE = 1; // 显示确定按钮

    public static final int SHOW_CANCLE = 2; // 显示取消按钮

    public static final int SHOW_BOTH_BTN = 3; // 都显示

    public static final int SHOW_MAKE_SURE_OTHER = 11;

    public static final int SHOW_CANCLE_OTHER = 21;

    public static final int BUTTON_OK = 0;

    public static final int BUTTON_CANCEL = 1;
    
    public static final int JUST_FOR_EXIT = 4;

    private T mActivity;

    private int mPopupWindowId;

    private ClickCallback listener;

    private PopupWindow mPopupWindow;

    /**
     * Only close invokes this; it is never handed to the PopupWindow, so a dismissal the window
     * makes by itself does not reach it.
     */
    private PopupWindow.OnDismissListener mOnDismissListener = null;

    public BasePopupWindow(T activity, ClickCallback listener) {
        mActivity = activity;
        this.listener = listener;
        if (this.listener == null) {
            // A null listener is replaced by a callback that ignores every click.
            this.listener = new EmptyPopupListener(this);
        }
        mPopupWindow = null;
    }

    /**
     * Registering another view with the same view id replaces the earlier binding, and id is what
     * the ClickCallback receives, not the view id.
     */
    public void addClickListener(View button, boolean dismissOnClick, int id) {
        button.setOnClickListener(this);
        final ClickBinding binding = new ClickBinding(this);
        binding.id = id;
        binding.dismissOnClick = dismissOnClick;
        mIds.put(button.getId(), binding);
    }

    public void close() {
        // Only a window that is showing is dismissed; otherwise nothing runs, not even the dismiss
        // listener.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            try {
                mPopupWindow.dismiss();

                // Invoked by hand after dismiss, which is how PopupQueue's DismissCallback learns
                // to show the next queued popup.
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
                getActivity().removePopupWindow(mPopupWindowId);
            } catch (Exception e) {
                // Dropping the window on any failure makes the next showPopupWindow build a new
                // one through onCreatePopupWindow.
                mPopupWindow = null;
                e.printStackTrace();
            }
        }
    }

    public T getActivity() {
        return mActivity;
    }

    public int getId() {
        return mPopupWindowId;
    }

    public int getPopID() {
        return mPopupWindowId;
    }

    /**
     * Throws NullPointerException if the first show has not yet created the window.
     */
    public View getPopupWindowContentView() {
        return mPopupWindow.getContentView();
    }

    public boolean isPopupWindowNull() {
        return null == mPopupWindow ? true : false;
    }

    public boolean isPopupWindowShow() {
        return null == mPopupWindow ? false : mPopupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {

        // Clicks on views without a binding are ignored.
        if (mIds.containsKey(v.getId())) {
            final ClickBinding binding = (ClickBinding) mIds.get(v.getId());

            // The popup closes before the callback runs, so the callback sees it already dismissed
            // and can open another popup.
            if (binding.dismissOnClick) {
                close();
            }
            if (listener != null) {
                listener.onClick(mPopupWindowId, binding.id);
            }
        }
    }

    public abstract PopupWindow onCreatePopupWindow(PopupWindow window);

    public abstract PopupWindow onUpdatePopupWindow(PopupWindow window);

    public void refresh() {
        // The returned window is ignored here, unlike in showPopupWindow; calling this before the
        // first show passes null.
        onUpdatePopupWindow(mPopupWindow);
    }

    public void setId(int id) {
        mPopupWindowId = id;
    }

    public void setOnPopupwindowDismissListener(
            final PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    protected void showPopupWindow(int gravity, int x, int y, boolean flag) {
        if (mActivity.isFinishing()) {
            return;
        }
        if (mPopupWindow == null) {
            // Created once; later shows reuse the same window until a failing close clears it.
            mPopupWindow = onCreatePopupWindow(mPopupWindow);
        }

        if (mPopupWindow != null) {
            // The subclass may return a different window or null; null means nothing is shown.
            mPopupWindow = onUpdatePopupWindow(mPopupWindow);
        }
        // BadTokenException, thrown when the activity's window can no longer host a popup, is
        // swallowed so the show simply does not happen.
        try {
            if (mPopupWindow != null && mPopupWindow.isShowing() == false) {
                // Shown unfocusable first, then given the requested focus, which update() applies.
                mPopupWindow.setFocusable(false);
                mPopupWindow.showAtLocation((mActivity.getWindow()
                        .getDecorView()), gravity, x, y);
                // The animation style is set after showAtLocation and takes effect through the
                // update() call below.
                mPopupWindow.setAnimationStyle(R.style.AnimationPreview);
                mPopupWindow.setFocusable(flag);
                mPopupWindow.update();
            }
        } catch (WindowManager.BadTokenException e) {
        }
    }

    /**
     * Same steps as the other overload, but the caller picks the animation style instead of
     * R.style.AnimationPreview.
     */
    protected void showPopupWindow(int gravity, int x, int y, boolean flag,
            int style) {
        if (mActivity.isFinishing()) {
            return;
        }
        if (mPopupWindow == null) {
            mPopupWindow = onCreatePopupWindow(mPopupWindow);
        }

        if (mPopupWindow != null) {
            mPopupWindow = onUpdatePopupWindow(mPopupWindow);
        }
        try {
            if (mPopupWindow != null && mPopupWindow.isShowing() == false) {
                mPopupWindow.setFocusable(false);
                mPopupWindow.showAtLocation((mActivity.getWindow()
                        .getDecorView()), gravity, x, y);
                mPopupWindow.setFocusable(flag);
                mPopupWindow.setAnimationStyle(style);
                mPopupWindow.update();
            }
        } catch (WindowManager.BadTokenException e) {
        }
    }

    /**
     * Keyed by View.getId(); package-visible so DismissCallback can clear the bindings between
     * queued shows.
     */
    HashMap mIds = new HashMap();

}
