/*
 * Loads the initial user data. loadInit runs an InitTask through TipsTaskLauncher, and that task
 * calls parseUserResult after a successful request so that MessageManager is updated.
 */
package com.lanveria.entity.market.mobile;

import android.app.Activity;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;

import org.json.JSONObject;

public class UserInfoLoader {

    private LanveriaActivity mActivity;

    public UserInfoLoader(LanveriaActivity context) {
        mActivity = context;
    }

    /**
     * Walks ret, then aUser, then mvars; if any level is missing, resultCode becomes -2. Only when
     * all three exist is the aUser object, not mvars, passed to updateUserInfo.
     */
    final void parseUserResult(final PhpResult result) {
        JSONObject ret = JsonUtil.getJSONObject(result.json, "ret");
        if (ret != null) {
            JSONObject userinfo = JsonUtil.getJSONObject(ret, "aUser");
            if (userinfo != null) {
                JSONObject mvars = JsonUtil.getJSONObject(userinfo,
                        "mvars");
                if (mvars != null) {
                    MessageManager.getInstance().updateUserInfo(userinfo);
                } else {
                    result.resultCode = -2;
                }
            } else {
                result.resultCode = -2;
            }
        } else {
            result.resultCode = -2;
        }
    }

    /**
     * The tips are shown on the activity given to the constructor.
     */
    public void loadInit(final Activity activity) {
        TipsTaskLauncher.executeWithTips(
                mActivity,
                LanveriaApp.getInstance().getString(R.string.php_qingqiufahuo),
                true, new InitTask(this));
    }
}
