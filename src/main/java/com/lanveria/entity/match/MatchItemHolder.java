/*
 * A plain per-row holder for RoomListAdapter. It keeps a row's text and image views, its two
 * layouts and its layout params, together with values such as index, type, height, weight, tag,
 * label, title and subtitle. It has no behaviour beyond storing the adapter it belongs to.
 */
package com.lanveria.entity.match;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class MatchItemHolder {
    final RoomListAdapter adapter;
    TextView blindText;
    TextView countText;
    int height;
    ImageView iconImage;
    int index;
    RelativeLayout bottomLayout;
    RelativeLayout topLayout;
    TextView nameText;
    ViewGroup.LayoutParams layoutParams;
    TextView scoreText;
    TextView statusText;
    String tag;
    float weight;
    ImageView arrowImage;
    String label;
    int type;
    String title;
    String subtitle;

    public MatchItemHolder(RoomListAdapter adapter) {
        this.adapter = adapter;
    }
}
