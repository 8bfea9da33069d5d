/*
 * Renders each task map as a list row and turns the row buttons into actions. getView recycles
 * rows through DailyTasksViewHolder, reads the map fields and picks a button layout from status:
 * "0" is in progress, "1" is claimable, and anything else is done. Some rows swap in an open
 * button that TaskButtonClickListener handles. Claims go through RewardClickListener and
 * RewardCallback, which can reorder items, so a row's position is not stable. rewardPending links
 * the HallTigerPopup flow to the TESHULAOHUJI row.
 */
package com.lanveria.entity.DailyTasks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.ScreenUtils;
import com.lanveria.entity.userinfo.UserInfoActivity;
import com.lanveria.message.MessageManager;
import com.solratro.HallTigerPopup;
import com.dorraro.RoomActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyTasksAdapter extends BaseAdapter {
    /**
     * Shared with RewardCallback, which moves claimed rows to the end of the list under syncLock.
     */
    List<Map<String, Object>> items;

    /**
     * Set when the HallTigerPopup flow finishes. While it is true, the TESHULAOHUJI row is forced to
     * claimable; RewardClickListener clears it after a claim.
     */
    Boolean rewardPending = false;

    private static final String TAG_CHANGE_PIC = "changePic";
    private static final String TAG_CHANGE_NAME = "changeName";

    /**
     * Marks the paths whose download has started, so redrawing a recycled row does not start a
     * second IconLoadTask; entries stay true, so each path is requested at most once per adapter.
     */
    private Map<String, Boolean> loadingIcons = new HashMap<String, Boolean>();
    /**
     * Filled by IconLoadTask.onThreadRun and read in getView and in onAfterUIRun.
     */
    public Map<String, Bitmap> iconCache = new HashMap<String, Bitmap>();
    /**
     * Zero-length array used only as the monitor for the reordering blocks in RewardCallback.
     */
    byte[] syncLock = new byte[0];
    private final String SPECIAL_TASK_TAG = "TESHULAOHUJI";

    DailyTasksManager taskManager;
    DailyTasksActivity activity;

    public DailyTasksAdapter(DailyTasksActivity activity, ArrayList<Map<String, Object>> items,
            DailyTasksManager manager) {
        this.activity = activity;
        this.items = items;
        this.taskManager = manager;
    }

    final void setRewardPending(Boolean rewardPending) {
        this.rewardPending = rewardPending;
    }

    /**
     * smallBlind comes from the row's smallBlind value, which is 0 when the map lacks it.
     */
    final void enterRoom(int smallBlind) {
        LanveriaApp.retryCount = 0;
        MessageManager.getInstance().setEnteringRoom(true);
        Intent intent = new Intent();
        intent.putExtra("smallBlind", smallBlind);
        intent.setClass(activity, RoomActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    final void openUserInfo() {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    final boolean isRewardPending() {
        return rewardPending;
    }

    final void refreshList() {
        notifyDataSetChanged();
    }

    /**
     * auto is passed on to HallTigerPopup: onResume passes true to restore an auto-playing popup, the
     * open button passes false. The popup is registered as 142, the same id onPause looks up.
     */
    public void showTaskPopup(boolean auto) {
        // A new listener is made on each call; its onFinish sets rewardPending and redraws the
        // list.
        PopupFinishListener listener = new PopupFinishListener(this);

        HallTigerPopup tiger = new HallTigerPopup(activity, listener,auto);
        activity.openPopupWindow(142,tiger);
    }

    @Override
    public int getCount() {
        return null == this.items ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int arg0) {
        if (items == null || items.size() < 0)
            return null;

        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Positions double as ids, so the ids shift when RewardCallback reorders items.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView icon = null;
        TextView tv = null;
        TextView tvDate = null;
        TextView progress = null;
        Button getButton = null;
        View rootView = null;
        Button openBtn = null;
        TextView rewardText = null;
        DailyTasksViewHolder holder = null;
        Button doneButton = null;

        // A row is inflated only when there is none to recycle; a recycled row gets its views back
        // from its holder tag.
        if (convertView == null) {
            holder = new DailyTasksViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.dailytasks_item, null);
            icon = (ImageView) convertView.findViewById(R.id.task_image);
            tv = (TextView) convertView.findViewById(R.id.describe);
            tvDate = (TextView) convertView.findViewById(R.id.progressin);
            progress = (TextView) convertView.findViewById(R.id.ward);
            getButton = (Button) convertView.findViewById(R.id.get_ward);
            rootView = convertView.findViewById(R.id.ward_type);
            openBtn = (Button) convertView.findViewById(R.id.get_open);
            rewardText = (TextView) convertView.findViewById(R.id.progress);
            doneButton = (Button) convertView.findViewById(R.id.to_room);

            holder.iconView = icon;
            holder.titleView = tv;
            holder.descView = tvDate;
            holder.progressView = progress;
            holder.goButton = getButton;
            holder.rootView = rootView;
            holder.rewardButton = openBtn;
            holder.rewardView = rewardText;
            holder.doneButton = doneButton;

            convertView.setTag(holder);
        } else {
            holder = (DailyTasksViewHolder) convertView.getTag();
            icon = holder.iconView;
            tv = holder.titleView;
            tvDate = holder.descView;
            progress = holder.progressView;
            getButton = holder.goButton;
            rootView = holder.rootView;
            openBtn = holder.rewardButton;
            rewardText = holder.rewardView;
            doneButton = holder.doneButton;
        }

        // mission, type, reward and status must be non-null Strings because equals is called on
        // them. props, isToHigherTask, smallBlind and buttonImage may be absent and then default
        // to "" or 0.
        Map<String, Object> data = items.get(position);

        String Type = (String) data.get("type");

        String mission = (String) data.get("mission");

        final String Name = (String) data.get("name");

        final String mDate = (String) data.get("desc");

        final String Ward = (String) data.get("reward");

        String RewardText;
        if (null == (String) data.get("props")) {
            RewardText = "";
        } else {
            RewardText = (String) data.get("props");
        }
        String Button = (String) data.get("status"); // 按钮信息

        final String PicPath = (String) data.get("icon");
        String title = (String) data.get("title");
        String btn_text = (String) data.get("buttonText");

        Object resobj = data.get("buttonImage");
        Integer resID ;
        if (null == data.get("isToHigherTask")) {
            resID = 0;
        }else {
            resID =  (Integer)data.get("isToHigherTask");
        }
        final int isToHigherTask = resID;
        if (null == data.get("smallBlind")) {
            resID = 0;
        }else {
            resID =  (Integer)data.get("smallBlind");
        }
        final int smallBlind = resID;
        int btn_image = 0;
        if (null != resobj) {
            btn_image = (Integer) resobj;
        }
        String strprogress = (String) data.get("progress");

        // Only the drawn row changes here, not the map, so once the flag is cleared the next
        // redraw shows the stored status again.
        if (mission.equals(SPECIAL_TASK_TAG) && rewardPending) {
            Button = "1";
            progress.setText(R.string.getable);
            btn_text = LanveriaApp.getInstance().getResources().getString(R.string.getable);
            btn_image = R.drawable.green_button_9;
        }

        tv.setText(title);
        tvDate.setText(mDate);
        // Builds the reward label, prefixing "$" to the amount unless it equals the random string.
        // Reward "500" with props "x2" shows "$500 x2", while the login row's random reward is
        // shown as it is.
        if (!RewardText.equals("") && !Ward.equals("")) { // 判断一些显示值当前是否为空，根据情况不同进行显示
            if (Ward.equals(activity.getString(R.string.random)))
                progress.setText(Ward + " " + RewardText);
            else
                progress.setText("$" + Ward + " " + RewardText);
        } else if (RewardText.equals("") && !Ward.equals("")) {
            if (Ward.equals(activity.getString(R.string.random)))
                progress.setText(Ward);
            else
                progress.setText("$" + Ward);
        } else if (!RewardText.equals("") && Ward.equals("")) {
            progress.setText(RewardText);
        }

        ImageView iconView = holder.iconView;
        iconView.setTag(R.id.task_image, PicPath);

        // Icon lookup order: type "1" rows use the fixed daily_ward drawable. Other rows try
        // BitmapCache, then iconCache, and only then start an IconLoadTask, showing an empty
        // drawable meanwhile.
        Bitmap cachedBitmap = BitmapCache.getUserBitmapCached(PicPath);
        if (Type.equals("1")) {
            iconView.setImageResource(R.drawable.daily_ward);
        } else if (cachedBitmap != null) {
            iconView.setImageBitmap(cachedBitmap);
        } else {
            Bitmap b = iconCache.get(PicPath);
            if (null != b) {
                iconView.setImageBitmap(b);
            } else {
                iconView.setImageDrawable(new BitmapDrawable());
                Boolean loading = loadingIcons.get(PicPath);
                if (null == loading || !loading) {
                    loadingIcons.put(PicPath, true);
                    BackgroundTask task = new IconLoadTask(this,PicPath);
                    // The task is launched with an empty tip text; once the download succeeds,
                    // IconLoadTask posts message 1 so the list redraws with the cached bitmap.
                    TipsTaskLauncher.executeWithTips(activity, "", false, task);
                }
            }
        }

        // Visibility is reset first because a recycled row may still carry another status's
        // layout.
        rootView.setVisibility(View.GONE);
        getButton.setVisibility(View.VISIBLE);
        openBtn.setVisibility(View.GONE);

        if (Button.equals("0")) {
            rootView.setVisibility(View.VISIBLE);
            getButton.setVisibility(View.GONE);

            // progress has the form "done/total", e.g. "3/5", and the two parts are styled at 20dp
            // in separate colors. A total of "0", or a string with no "/", leaves rewardText
            // unstyled. A null or one-character progress shows the starting label instead.
            if (null != strprogress && strprogress.length() > 1) {
                rootView.findViewById(R.id.starting).setVisibility(View.GONE);
                rewardText.setVisibility(View.VISIBLE);
                String[] temp = strprogress.split("/");
                if (temp.length > 1) {
                    if (!"0".equals(temp[1])) {
                        String[] texts = {temp[0], "/" + temp[1]};
                        int[] sizes = {NumberUtil.dipToPx(20), NumberUtil.dipToPx(20)};
                        String[] colors = {"#ff6c00", "#2098e2"};
                        ScreenUtils.setStyledText(rewardText, texts, sizes, colors);
                    }
                }
            } else {
                rootView.findViewById(R.id.starting).setVisibility(View.VISIBLE);
                rewardText.setVisibility(View.GONE);
            }

        } else if (Button.equals("1")) { // 领取，为可点击状态
            getButton.setOnTouchListener(buttonTouchListener);
            getButton.setEnabled(true);
        } else { // 已完成
            getButton.setOnTouchListener(null);
            getButton.setEnabled(false);
        }

        // An in-progress TESHULAOHUJI row (while completedCount < totalCount), an in-progress
        // changePic or changeName row, or any row with isToHigherTask 1 whatever its status gets
        // the open button. Its text follows the mission, with go_higher_room taking precedence.
        // The tag carries the mission for TaskButtonClickListener.
        if (Button.equals("0") && ((SPECIAL_TASK_TAG.equals(mission) && DailyTasksActivity.completedCount<DailyTasksActivity.totalCount) ||
                TAG_CHANGE_PIC.equals(mission) || TAG_CHANGE_NAME.equals(mission)) || isToHigherTask == 1) {
            rootView.setVisibility(View.GONE);
            openBtn.setVisibility(View.VISIBLE);
            getButton.setVisibility(View.GONE);

            if (SPECIAL_TASK_TAG.equals(mission)) {
                openBtn.setText(activity.getString(R.string.daily_task_open));
            } else if (TAG_CHANGE_PIC.equals(mission) || TAG_CHANGE_NAME.equals(mission)) {
                openBtn.setText(activity.getString(R.string.daily_task_modify));
            }
            if (isToHigherTask == 1) {
                openBtn.setText(activity.getString(R.string.go_higher_room));
            }

            openBtn.setOnTouchListener(TouchFeedback.getLazyInstance());
            openBtn.setTag(mission);
            openBtn.setOnClickListener(new TaskButtonClickListener(this, isToHigherTask, smallBlind));

        }

        final String RewardText0 = RewardText;
        final String type0 = Type;

        // The claim button is set up on every row, even when it is hidden; a buttonImage of 0
        // clears its background and switches to gray text.
        getButton.setText(btn_text);
        getButton.setBackgroundResource(btn_image);
        if (btn_image != 0) {
            getButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            getButton.setTextColor(Color.parseColor("#999999"));
        }
        // The listener captures position at bind time; RewardCallback later finds the row again by
        // reference.
        getButton.setOnClickListener(new RewardClickListener(this, position, type0, RewardText0, mission));

        return convertView;
    }

    private View.OnTouchListener buttonTouchListener= TouchFeedback.getInstance();

}
