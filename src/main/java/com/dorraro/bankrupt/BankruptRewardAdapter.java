/*
 * Backs the list of bankruptcy-relief rewards, where each row shows an icon, an HTML description
 * and one action button whose look depends on the item type and on whether the prize was already
 * claimed. getView stores the item, the whole list and the row position on each button, and
 * RewardClickListener reads them back when the button is clicked. The adapter shares mActivity,
 * bankruptHelper and prizeClaimed with its listener classes through package-visible fields.
 * loadRewards starts LoadInitTask, and icon loads report back through RewardIconCallback, which
 * redraws the list.
 */
package com.dorraro.bankrupt;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.lanveria.message.MessageQuota;
import com.lanveria.pay.PayRequestHelper;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.solratro.StandardSmallPopup;
import com.dorraro.RoomActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BankruptRewardAdapter extends BaseAdapter {

    LanveriaActivity mActivity;
    private List<ToolItem> rewards;
    private String price = "";
    BankruptManager bankruptHelper;
    private Handler handler = null;
    private TouchFeedback touchListener;
    /**
     * Set to true only by applyRewardAction's type 0 branch inside a RoomActivity. getView and
     * showGotoPopup read it, and RewardClickListener checks it to block a second claim.
     */
    boolean prizeClaimed = false;
    /**
     * These values are compared with ToolItem.type, and RewardClickListener switches on the
     * literals 1, 2 and 3 plus TYPE_BUY, so changing a value here also means changing it there.
     */
    private static final int TYPE_PRIZE = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_TASK = 3;
    public static final int TYPE_BUY = 4;
    private PayRequestHelper paymentHelper;

    /**
     * Becomes true as a side effect of getView drawing a TYPE_PRIZE row and is never reset here.
     * showGotoPopup uses it to choose its tip text.
     */
    private boolean hasPrizeItem = false;
    /**
     * One listener is shared by every row, so each finished icon load redraws the whole list.
     */
    BitmapLoadListener mIconLoadListener = new RewardIconCallback(this);

    public BankruptRewardAdapter(LanveriaActivity activity,
            List<ToolItem> rewards) {
        mActivity = activity;
        this.rewards = rewards;
        touchListener = TouchFeedback.getInstance();
        bankruptHelper = new BankruptManager(activity);
        paymentHelper = new PayRequestHelper(activity);
    }

    /**
     * Walks response, then "ret", then "aUser", and also needs an "mvars" object inside aUser
     * before it hands the user object to MessageManager. If any of those levels is missing, it
     * sets resultCode to -2 instead of throwing, so the caller has to check the code afterwards.
     */
    final void handleUserResponse(PhpResult msg) {
        JSONObject sourceObject = JsonUtil.getJSONObject(msg.response, "ret");
        if (sourceObject != null) {
            JSONObject jsonObject = JsonUtil.getJSONObject(sourceObject, "aUser");
            if (jsonObject != null) {
                if (JsonUtil.getJSONObject(jsonObject, "mvars") != null) {
                    MessageManager.getInstance().updateUser(jsonObject);
                } else {
                    msg.resultCode = -2;
                }
            } else {
                msg.resultCode = -2;
            }
        } else {
            msg.resultCode = -2;
        }
    }

    /**
     * Outside a RoomActivity, both branches only call refreshMoney and change nothing locally. In
     * a room, type 0 is the one-time prize: it adds result.money to the cached balance, asks the
     * socket for table info when a client exists, and greys the button. It also sets prizeClaimed
     * so that rebinding keeps the button grey. Any other type credits the money the same way and
     * then updates the row.
     */
    final void applyRewardAction(Button button, int type, int position,
            BankruptResult result, ArrayList<ToolItem> goods) {
        switch (type) {
            case 0:
                if (mActivity instanceof RoomActivity) {
                    MessageManager.getInstance().setMmoney(
                            MessageManager.getInstance().getMmoney() + result.money);
                    if (((RoomActivity) mActivity).getSocketClient() != null) {
                        ((RoomActivity) mActivity).getSocketClient().sendTableInfoRequest();
                    }
                    button.setText(R.string.got_prize);
                    prizeClaimed = true;
                    button.setBackgroundResource(R.drawable.noprize);
                    LanveriaApp.getInstance().showBanner(result.desc);
                } else {
                    bankruptHelper.refreshMoney();
                }
                break;
            default:
                if (mActivity instanceof RoomActivity) {
                    MessageManager.getInstance().setMmoney(
                            MessageManager.getInstance().getMmoney() + result.money);
                    if (((RoomActivity) mActivity).getSocketClient() != null) {
                        ((RoomActivity) mActivity).getSocketClient().sendTableInfoRequest();
                    }
                    LanveriaApp.getInstance().showBanner(result.desc);
                    if (result.tool != null) {
                        // set keeps the row count the same. remove shifts every later row up by
                        // one, and notifyDataSetChanged rebinds the rows so that each button's
                        // position tag matches the list again.
                        goods.set(position, result.tool);
                        notifyDataSetChanged();
                    } else {
                        goods.remove(position);
                        notifyDataSetChanged();
                    }
                } else {
                    bankruptHelper.refreshMoney();
                }
                break;
        }

    }

    /**
     * itemId 1, 2 and 3 each open their own popup id (100, 101 or 108) with their own click
     * listener, and any other id does nothing. The first tip text is used only while the prize is
     * unclaimed, a prize row has been drawn, and the balance is at or below MessageQuota's time
     * limit. Otherwise the second text is used. Cases 2 and 3 show the same texts.
     */
    final void showGotoPopup(int itemId) {
        String desc = "";
        switch (itemId) {
            case 1:
                if (!prizeClaimed && hasPrizeItem
                        && MessageManager.getInstance().getMmoney() <= MessageQuota
                                .getInstance().getTimeLimit()) {
                    desc = mActivity.getString(R.string.goto_daily_tasks_tips);
                } else {
                    desc = mActivity
                            .getString(R.string.goto_daily_tasks_tips2);
                }
                mActivity.openPopupWindow(100,
                        new StandardSmallPopup(mActivity, 3,
                            desc, new DailyTasksClickListener(this)));
                break;
            case 2:
                if (!prizeClaimed && hasPrizeItem
                        && MessageManager.getInstance().getMmoney() <= MessageQuota
                                .getInstance().getTimeLimit()) {
                    desc = mActivity.getString(R.string.goto_Interact_tips);
                } else {
                    desc = mActivity.getString(R.string.goto_Interact_tips2);
                }
                mActivity.openPopupWindow(101,
                        new StandardSmallPopup(mActivity, 3,
                            desc, new FriendGiftClickListener(this)));
                break;
            case 3:
                if (!prizeClaimed && hasPrizeItem
                        && MessageManager.getInstance().getMmoney() <= MessageQuota
                                .getInstance().getTimeLimit()) {
                    desc = mActivity.getString(R.string.goto_Interact_tips);
                } else {
                    desc = mActivity.getString(R.string.goto_Interact_tips2);
                }
                mActivity.openPopupWindow(108,
                        new StandardSmallPopup(mActivity, 3,
                            desc, new InviteFriendClickListener(this)));
                break;
        }
    }



    /**
     * The loading message is passed only when showDialog is true. Otherwise null is passed, while
     * the true flag is still sent.
     */
    public void loadRewards(TaskCallback callback, boolean showDialog) {
        TipsTaskLauncher.executeWithTips(
                mActivity,
                showDialog ? LanveriaApp.getInstance().getString(
                        R.string.php_loading_market) : null, true,
                new LoadInitTask(this, callback));
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return this.rewards == null ? 0 : this.rewards.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A ViewHolder is built once per inflated row and kept as its tag. Recycled rows skip
        // inflation and the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder(this);
            LayoutInflater inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.bankrupt_reward_listview_item, null, false);
            holder.img = (ImageView) convertView.findViewById(R.id.bankrupt_listItem_img);
            holder.title = (TextView) convertView.findViewById(R.id.bankrupt_listItem_decs);
            holder.button = (Button) convertView.findViewById(R.id.bankrupt_listItem_bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ToolItem item = rewards.get(position);
        holder.img.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A non-null result is drawn right away. Otherwise the default drawable is set, which also
        // stops a recycled row from showing the previous item's icon until RewardIconCallback
        // triggers a redraw.
        Bitmap result = Prefs.loadBitmapAsync(item.imageUrl, mIconLoadListener);
        if (result != null) {
            holder.img.setImageBitmap(result);
        } else {
            holder.img.setImageResource(R.drawable.lanveria_moren);
        }
        // The checks run in order: a buy row always gets the buy background, a claimed prize gets
        // the grey one, and every other row gets the standard one.
        if (item.type == TYPE_BUY) {
            holder.button.setBackgroundResource(R.drawable.standard_buy_btn);
        } else if (item.type == TYPE_PRIZE && prizeClaimed) {
            holder.button.setBackgroundResource(R.drawable.gray_button_9);
        } else {
            holder.button.setBackgroundResource(R.drawable.standard_operate_btn);
        }
        if (item.type == TYPE_PRIZE) {
            hasPrizeItem = true;
        }
        // Only the text before the first '*' is shown. For example, "Get <b>500</b>*more" displays
        // a bold "Get 500". A string without '*' is shown whole.
        Spanned html = Html.fromHtml(item.description.split("\\*")[0]);

        holder.title.setText(html);

        if ((item.type == TYPE_PRIZE && prizeClaimed)) {
            holder.button.setText(R.string.got_prize);
        } else {
            holder.button.setText(item.btnTitle);
        }
        holder.button.setOnTouchListener(touchListener);
        // Putting the row data on the button lets one listener class serve every row. Because the
        // tags are rewritten on each bind, a recycled button always points at its current row.
        holder.button.setTag(R.id.item_goods_tag, item);
        holder.button.setTag(R.id.list_goods_tag, rewards);
        holder.button.setTag(R.id.position_tag, position);
        holder.button.setOnClickListener(new RewardClickListener(this));

        return convertView;
    }

}
