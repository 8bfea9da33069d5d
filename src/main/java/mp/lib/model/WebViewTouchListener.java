package mp.lib.model;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the widget's web view the focus on touch, so its form fields take keyboard input.
 */
class WebViewTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) && !v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
