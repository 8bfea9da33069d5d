/*
 * Starts verification tasks for a popup: requestVerifyCode runs a PhoneCaptchaTask and
 * submitVerifyCode a CaptchaVerifyTask, each through TipsTaskLauncher with the given tip text and
 * a true flag, and each reports to the supplied callback.
 */
package com.lanveria.entity.hall;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TipsTaskLauncher;
import com.solratro.CodeSendCallback;
import com.solratro.UpgradeCallback;
import com.solratro.UpgradeResultCallback;

public class HallPopupHelper {
    LanveriaActivity context;

    public HallPopupHelper(LanveriaActivity context) {
        this.context = context;
    }

    public void onPopupShow(UpgradeResultCallback callback, String messageName, Object msg) {
    }

    public void submitVerifyCode(UpgradeCallback callback, String prompt, String code) {
        TipsTaskLauncher.executeWithTips(this.context, prompt, true, new CaptchaVerifyTask(this, code, callback));
    }

    public void requestVerifyCode(CodeSendCallback callback, String key, String title, String left) {
        // left and title reach PhoneCaptchaTask in the reverse order of this method's parameters.
        TipsTaskLauncher.executeWithTips(this.context, key, true, new PhoneCaptchaTask(this, left, title, callback));
    }
}
