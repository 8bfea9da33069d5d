/*
 * Holds one message row's icon, date and description views, so MessageAdapter reaches them through
 * the row tag instead of searching the layout on every bind.
 */
package com.lanveria.entity.message;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 持有消息列表中的视图
 */
public final class MessageViewHolder
{
    /**
     * 图标
     */
    public ImageView icon = null;

    /**
     * 日期
     */
    public TextView date = null;

    /**
     * 描述
     */
    public TextView description = null;
    
    final MessageCenterActivity activity;

    public MessageViewHolder(final MessageCenterActivity _activity)
    {
        activity = _activity;
    }
}
