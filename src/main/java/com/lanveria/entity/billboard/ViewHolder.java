/*
 * Holds references to one ranking row's icon and four text views.
 */
package com.lanveria.entity.billboard;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView icon;
	TextView nameText;
	TextView pointsText;
	TextView winsText;
	TextView timeText;
}
