/*
 * Keeps the row views that DetailAdapter.getView looks up once per inflated row and stores in its
 * tag, so recycled rows skip findViewById.
 */
package com.lanveria.entity.billboard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one billboard row.
 */
class DetailViewHolder {
	TextView orderText;
	ImageView trendIcon;
	ImageView rankIcon;
	ImageView avatarView;
	ImageView vipIcon;
	View avatarFrame;
	TextView rankText;
	TextView extraText;
	TextView scoreText;
	Button followButton;
	TextView roomIdText;
	
}
