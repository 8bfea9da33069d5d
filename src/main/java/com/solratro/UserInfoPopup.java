/*
 * Popup showing a user's profile for one reward log position. Creation inflates the layout and
 * caches its views, then setValues clears the machine's userInfo, shows the loading overlay and
 * requests the logs. UserInfoCallback later hides the overlay and calls fillUserInfo with the
 * parsed fields. buildPopupWindow must run before setValues and fillUserInfo, since they use the
 * views it assigns.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.GameConfig;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.db.GameDataStore;
import com.lanveria.entity.tigermachine.TigerMachineData;

public class UserInfoPopup extends BasePopupWindow<LanveriaActivity> {
    private LanveriaActivity activity;
    private RelativeLayout loadingLayout;
    private ImageView avatarView;
    private ImageView vipView;
    private TextView levelText;
    private TextView moneyText;
    private TextView gameCountText;
    private TextView addressText;
    /**
     * Passed unchanged to requestLogs to choose which record to load.
     */
    private int rewardPosition;
    
    TigerMachineData machineData;

	public UserInfoPopup(LanveriaActivity activity, TigerMachineData machine,
			int rewardPosition) {
		super(activity, null);
        this.activity = activity;
        this.machineData = machine;
        this.rewardPosition = rewardPosition;		
	}

    final void fillUserInfo(String icon, int gender, int level, int vip,
            long money, int gameCount, String address) {
		// Avatar order: a cached bitmap for a non-empty icon key, otherwise a gender default,
		// where 1 picks the women head and any other value the men head.
		if (icon != null && !"".equals(icon)) {
			Bitmap bitmap = BitmapCache.getUserBitmapCached(icon);
			if (bitmap == null) {
				if (gender == 1) {
					avatarView.setImageResource(R.drawable.women_head);
				} else {
					avatarView.setImageResource(R.drawable.men_head);
				}
			} else {
				avatarView.setImageBitmap(bitmap);
			}
		} else {
			if (gender == 1) {
				avatarView.setImageResource(R.drawable.women_head);
			} else {
				avatarView.setImageResource(R.drawable.men_head);
			}
		}
		// The level label is derived from the experience value via GameDataStore.
		levelText.setText(new GameDataStore().getExpLevelLabel("",
				String.valueOf(level)));
		Bitmap vipIcon = null;
		// Only values 1, 2, 3 and 5 map to badges; any other vip leaves vipIcon null, which clears
		// the badge view.
		switch (vip) {
		case 1:
			vipIcon = BitmapLoader.getInstance().getScaledBitmap(
					R.drawable.function_vip_blue, 0, 0);
			break;

		case 2:
			vipIcon = BitmapLoader.getInstance().getScaledBitmap(
					R.drawable.function_vip_silver, 0, 0);
			break;

		case 5:
			vipIcon = BitmapLoader.getInstance().getScaledBitmap(
					R.drawable.function_vip_violet, 0, 0);
			break;

		case 3:
			vipIcon = BitmapLoader.getInstance().getScaledBitmap(
					R.drawable.function_vip_gold, 0, 0);
			break;
		}
		vipView.setImageBitmap(vipIcon);
		moneyText.setText("$" + GameConfig.formatWithCommas(money));
		// The count is appended right after the label text with no separator.
		gameCountText.setText(activity.getString(R.string.game_count)
				+ gameCount);
		// A null, empty or "0" address shows the secret text instead.
		if (address != null && !"".equals(address) && !"0".equals(address)) {
			addressText.setText(activity.getString(R.string.userinfo_city)
					+ address);
		} else {
			addressText.setText(activity.getString(R.string.userinfo_city)
					+ activity.getString(R.string.userinfo_secret));
		}
	}

    final void setLoadingVisible(boolean visible) {
		// GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
		if (visible) {
			loadingLayout.setVisibility(View.VISIBLE);
		} else {
			loadingLayout.setVisibility(View.GONE);
		}

	}

	private void setValues() {
		// Cleared before the request so the callback can't show data left from an earlier popup.
		machineData.userInfo = null;
		setLoadingVisible(true);
		machineData.requestLogs(new UserInfoCallback(this), this.rewardPosition);
	}

	public PopupWindow buildPopupWindow(PopupWindow popupWindow) {
		LayoutInflater inflater = (LayoutInflater) this.getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater
				.inflate(R.layout.tigermachine_reward_userinfo_popupwindow,
						null, false);
		final ImageView bgImage = (ImageView) layout.findViewById(R.id.popup_bg);
		avatarView = (ImageView) layout.findViewById(R.id.ia_icon);
		vipView = (ImageView) layout.findViewById(R.id.ia_vip);
		levelText = (TextView) layout.findViewById(R.id.ia_level);
		moneyText = (TextView) layout.findViewById(R.id.ia_money);
		gameCountText = (TextView) layout.findViewById(R.id.ia_jushu);
		addressText = (TextView) layout.findViewById(R.id.ia_address);
		loadingLayout = (RelativeLayout) layout
				.findViewById(R.id.ia_info_loading);
		int popupWidth = bgImage.getLayoutParams().width;
		int popupHeight = bgImage.getLayoutParams().height;
		// The window takes the background image's layout-param size and isn't focusable.
		popupWindow = new PopupWindow(layout, popupWidth, popupHeight, false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		return popupWindow;
	}
	
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		PopupWindow popupWindow = buildPopupWindow(window);
		// setValues runs after buildPopupWindow because setLoadingVisible touches the
		// loadingLayout assigned there.
		setValues();
		return popupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow window) {

		return window;
	}
}
