/*
 * Applies UI updates to the interact activity on the thread of this handler, with msg.what
 * choosing the action and msg.obj carrying its argument. Background work, such as the room lookup
 * that sends message 5, posts here so that views, adapters and the activity's shared fields
 * (selected index, tab index, gray color matrix, the loader's lists) are only touched on that
 * thread. Each branch ends by refreshing the affected adapter or view. Unknown codes are ignored.
 */
package com.lanveria.entity.interact;

import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.NumberUtil;

import java.util.Map;

class InteractMessageHandler extends Handler {
    final InteractActivity activity;

    InteractMessageHandler(InteractActivity interactactivity) {
        super();
        activity = interactactivity;
    }

    public void handleMessage(Message msg) {
        if(msg.what == 1){
            activity.listAdapter.notifyDataSetChanged();
            if(msg.obj!=null){
                // Any non-null obj, whatever its value, triggers the empty-state display.
                activity.showEmptyInfo();
            }
        }else if(msg.what == 2){
            // Message 2 carries the receive state for the selected friend. -1 means already sent
            // (grayed, not clickable), 0 is grayed but clickable, and 1 is full color, clickable,
            // with touch feedback. Other values only store the value and refresh.
            int num = ((Integer)msg.obj).intValue();
            activity.tabIndex = num;
            if(num == -1 || num == 0){
                if(num ==-1){
                    activity.sendButton.setText(activity.getString(R.string.had_send));
                    activity.sendButton.setClickable(false);
                    activity.sendButton.setOnTouchListener(null);
                }else{
                    activity.sendButton.setText(activity.getString(R.string.send_gifs));
                    activity.sendButton.setClickable(true);
                    activity.sendButton.setOnTouchListener(null);
                }
                // Saturation 0 turns the shared matrix gray. Because the matrix object is reused,
                // every later filter built from it changes too until it is set again.
                activity.grayMatrix.setSaturation(0);
                ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(activity.grayMatrix);   
                activity.sendButton.getBackground().setColorFilter(grayFilter);
            }else if(num == 1){
                activity.sendButton.setText(activity.getString(R.string.send_gifs));
                // Saturation 1 restores the original colors on the same shared matrix.
                activity.grayMatrix.setSaturation(1);
                ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(activity.grayMatrix);   
                activity.sendButton.getBackground().setColorFilter(grayFilter);
                activity.sendButton.setClickable(true);
                activity.sendButton.setOnTouchListener(TouchFeedback.getInstance());
            }
            activity.sendButton.invalidate();
            // The state is stored on the row at selectedIndex, so the adapter redraws that row to
            // match the button.
            activity.listAdapter.items.get(activity.selectedIndex).put("canRecieve", num);
            activity.listAdapter.notifyDataSetChanged();
            activity.setLoadingVisible(false);
        }else if(msg.what == 3){
            if(msg.obj!=null){
                // obj is turned into an int index through its string form, e.g. Integer 3 becomes
                // "3" and removes the gift at position 3.
                activity.dataManager.giftList.remove(NumberUtil.getInt("" + msg.obj));
            }
            activity.dongtaiAdapter.notifyDataSetChanged();
        }else if(msg.what == 4){
            activity.listFooterView.setClickable(false);
            ProgressBar progress = (ProgressBar)activity.listFooterView.findViewById(R.id.cardfriend_footer_pb);
            TextView desc = (TextView)activity.listFooterView.findViewById(R.id.cardfriend_footer_desc);
            progress.setVisibility(View.VISIBLE);
            desc.setText(R.string.cardfriend_loading);
            // The page index goes up before the load starts, so the request asks for the next
            // page. The footer stays unclickable until the activity updates it.
            activity.listAdapter.pageIndex++;
            activity.dataManager.loadCardFriendPage(activity.listAdapter.pageIndex, new AutoClickCallback(activity));
        }else if(msg.what == 5){
            int tid =  ((Integer)msg.obj).intValue();
            // A positive tid is saved on the selected friend and shown. Zero or a negative value
            // means no room, so the where button is grayed, disabled and the card image is
            // cleared.
            if(tid>0){
                ((Map) activity.dataManager.getFriendList().get(activity.selectedIndex)).put("tid", tid);
                activity.listAdapter.notifyDataSetChanged();
                activity.setWhereRoom(tid);
            }else{
                activity.whereButton.setText(activity.getString(R.string.friend_roomstate1));
                activity.grayMatrix.setSaturation(0);
                ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(activity.grayMatrix);   
                activity.whereButton.getBackground().setColorFilter(grayFilter);
                activity.whereButton.setClickable(false);
                activity.whereButton.setOnTouchListener(null);
                activity.cardImage.setImageBitmap(null);
            }
        }else if(msg.what == 6){
            // Appends the loader's card friend list from offset 0 into the displayed list, then
            // turns off the dynamic feed and refreshes the footer.
            activity.dataManager.appendList(activity.dataManager.cardFriendList,0);
            activity.listAdapter.notifyDataSetChanged();
            activity.dongtaiEnabled = false;
            activity.updateFooter();
        }else if(msg.what == 7){
            activity.updateIcon((Bitmap)msg.obj);
        }else if(msg.what == 8){
            int seq = ((Integer)msg.obj).intValue();
            // The sender is read from the row at the given position. Every feed row from that same
            // sender, that row included, is then marked with isReply 2.
            int userId = ((Integer)activity.dongtaiAdapter.items.get(seq).get("from")).intValue();
            activity.dongtaiAdapter.items.get(seq).put("isReply", 2);
            for (int i = 0; i < activity.dongtaiAdapter.items.size(); i++) {
                int curId = ((Integer)activity.dongtaiAdapter.items.get(i).get("from")).intValue();
                if(curId == userId){
                    activity.dongtaiAdapter.items.get(i).put("isReply", 2);
                }
            }
            activity.dongtaiAdapter.notifyDataSetChanged();
            if(activity.listAdapter!=null){
                // Only the first list row whose mid matches the sender is set to -1, the same
                // already-sent state as message 2.
                for (int i = 0; i < activity.listAdapter.items.size(); i++) {
                    int curId = ((Integer)activity.listAdapter.items.get(i).get("mid")).intValue();
                    if(curId == userId){
                        activity.listAdapter.items.get(i).put("canRecieve", -1);
                        break;
                    }
                }
                activity.listAdapter.notifyDataSetChanged();
            }
            
        }else if(msg.what == 9){
            // Like message 8 but keyed by sender id directly, and the friend list is not touched.
            int fromId = ((Integer)msg.obj).intValue();
            for (int i = 0; i < activity.dongtaiAdapter.items.size(); i++) {
                int curId = ((Integer)activity.dongtaiAdapter.items.get(i).get("from")).intValue();
                if(curId == fromId){
                    activity.dongtaiAdapter.items.get(i).put("isReply", 2);
                }
            }
            activity.dongtaiAdapter.notifyDataSetChanged();
        }else if(msg.what == 10){
            Object obj = msg.obj;
            if(obj!=null){
                FriendImageResult result = (FriendImageResult)obj;
                // getChildAt counts only the rows currently laid out, so the index is a
                // visible-row position. A row scrolled out of view gives null and the bitmap is
                // skipped.
                View itemView = activity.listView.getChildAt(result.getIndex());
                if(itemView!=null){
                    ImageView icon = (ImageView)itemView.findViewById(R.id.ilist_icon);
                    if(icon!=null){
                        icon.setImageBitmap(result.getBitmap());
                    }
                }
            }
        }
    }
}
