/*
 * Binds the message center screen's messages list to rows, reusing row views through a view holder
 * kept as the row tag. Each string is split at its first '#' into a date and a description. Under
 * the FB_AR login method, the whole string is instead shown in the description with every '#'
 * removed. The list is read from the screen on each call, so the count follows whatever list the
 * screen holds at that moment.
 */
package com.lanveria.entity.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.AppLog;
import com.lanveria.login.LoginMethod;

/**
 * 
 * @see 消息适配器
 */
class MessageAdapter extends BaseAdapter
{
    final MessageCenterActivity activity;

    public MessageAdapter(final MessageCenterActivity _activity, Context context)
    {
        activity = _activity;
        // The inflater comes from the given context, while the row data always comes from the
        // activity.
        inflater = LayoutInflater.from(context);
    }

    private LayoutInflater inflater = null;

    @Override
    public int getCount()
    {
        // Read at call time; the shown callbacks attach this adapter only after checking that the
        // list is non-null and non-empty.
        return activity.messages.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        MessageViewHolder holder = null;
        // A row is inflated only when no recycled view is passed in. Its three views are looked up
        // once and kept in the holder stored as the tag.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.message_row, null);
            holder = new MessageViewHolder(activity);
            holder.icon = (ImageView) convertView.findViewById(R.id.message_icon);
            holder.date = (TextView) convertView.findViewById(R.id.message_date);
            holder.description = (TextView) convertView.findViewById(R.id.message_dec);

            convertView.setTag(holder);
        } else
        {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // These texts stay in place when the string has no '#', because the split then returns a
        // single part.
        String dateString = "8月15号";
        String descriptionString = " EveryDayAcca !";

        String[] strings = null;
        try
        {
            // A limit of 2 splits only at the first '#', so later ones stay in the text; for
            // example, "a#b#c" gives date "a" and description "b#c".
            strings = activity.messages.get(position).split("#", 2);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (strings.length >= 2)
        {
            dateString = strings[0];
            descriptionString = strings[1];
        }

        // Every login method except FB_AR gets the split date and description.
        if (LanveriaApp.getLoginMethod() != LoginMethod.FB_AR)
        {
            // 设置各控件文字内容
            holder.date.setText(dateString);
            holder.description.setText(descriptionString);
        } else
        {
            // The date view is not set on this path, and all '#' are dropped; for example, "a#b#c"
            // shows as "abc".
            holder.description.setText(activity.messages.get(position).replace("#", ""));
        }
        AppLog.logDebugTag("DEBUG", "holder==" + holder.description.getText());
        return convertView;
    }
}
