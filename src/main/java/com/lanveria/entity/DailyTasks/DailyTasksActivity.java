/*
 * Hosts the daily tasks screen. onCreate inflates the layout and calls init, which wires the close
 * and share views to one ActivityClickListener and asks a new DailyTasksManager to load missions
 * with a TaskLoadCallback. That callback builds the rows, including the login row from
 * createDailyLoginTask, and sets taskAdapter. The adapter, handler and listeners reach back into
 * this activity's package-private fields. onPause and onResume share resumeRefresh to reopen an
 * auto-playing popup.
 */
package com.lanveria.entity.DailyTasks;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TouchFeedback;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.share.ShareManager;
import com.solratro.HallTigerPopup;

import java.util.HashMap;
import java.util.Map;

// 每日任务
public class DailyTasksActivity extends LanveriaActivity {
    public static final int STATE_NONE = -1;
    public static final int STATE_FIRST = 0;
    public static final int STATE_SECOND = 1;
    public static final int STATE_THIRD = 2;
    /**
     * Static counters read by DailyTasksAdapter: the TESHULAOHUJI row gets its open button only
     * while completedCount is below totalCount.
     */
    public static int completedCount = 0;
    public static int totalCount = 0;

    ListView taskList;
    ImageView closeButton;
    ViewGroup shareLayout;
    DailyTasksAdapter taskAdapter;
    public DailyTasksManager taskManager;
    public final int requestCode = 134;
    /**
     * Created with the instance, before onCreate runs; DailyTasksHandler redraws taskAdapter when
     * it receives message 1.
     */
    public Handler handler = new DailyTasksHandler(this);

    private boolean resumeRefresh;

    private void init() {
        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(clickListener);
        closeButton.setOnTouchListener(TouchFeedback.getLazyInstance());

        shareLayout = (ViewGroup) findViewById(R.id.share_lay);
        shareLayout.setOnClickListener(clickListener);
        shareLayout.setOnTouchListener(TouchFeedback.getLazyInstance());

        if (ShareManager.getSidStatus() > 0) {
            shareLayout.setVisibility(View.VISIBLE);
        } else {
            shareLayout.setVisibility(View.GONE);
        }

        taskList = (ListView) findViewById(R.id.daily_list);

        taskManager = new DailyTasksManager();
        // TaskLoadCallback.onSucceed is what creates taskAdapter and attaches it to taskList.
        taskManager.loadMissions(this,new TaskLoadCallback(this), -1);
    }

    private void setListener() {

    }

    /**
     * Returns the root of the inflated layout, which is the first child of the
     * android.R.id.content frame; the share action captures this view.
     */
    final View getContentView() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    private final View.OnClickListener clickListener = new ActivityClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailytasks_layout);
        com.umeng.analytics.b.n(this, "hall_dailyTask", "大厅-进入每日任务");

        init();
        setListener();
    }

    /**
     * The hall (or the room, from its bankrupt popup) finished itself when it opened this screen:
     * closing goes back to the hall.
     */
    @Override
    public void back() {
        backTo(HallActivity.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reads the popup that showTaskPopup registered as 142; resumeRefresh records whether it
        // was showing in auto-play mode.
        HallTigerPopup popup = (HallTigerPopup) getPopupWindow(142);
        if (null != popup && popup.isPopupWindowShow() && popup.isAutoPlay()) {
            resumeRefresh = true;
        } else {
            resumeRefresh = false;
        }

        closePopupExceptSome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // taskAdapter is null until loading succeeds, and in that case the flag stays set for a
        // later resume.
        if (resumeRefresh && null != taskAdapter) {
            taskAdapter.showTaskPopup(true);
            resumeRefresh = false;
        }
    }

    /**
     * Builds the login row in the map shape getView reads; type "1" gives it the fixed daily_ward
     * icon and routes its claim through setMoney. Status becomes "2" (done, no button image, gray
     * text) when getEveryDayAcca is zero or less, and "1" (claimable) otherwise, overwriting the
     * first status put.
     */
    public Map<String, Object> createDailyLoginTask() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", "1");
        map.put("mission", "DailyLogin");
        map.put("name", getString(R.string.daily_login_reward));
        map.put("reward", getString(R.string.random));
        map.put("playCount", "0");
        map.put("winCount", "0");
        map.put("winByWinCount", "0");
        map.put("winMoney", "0");
        map.put("status", "1");
        map.put("title", getString(R.string.daily_login_reward));
        map.put("desc", getString(R.string.daily_login_first));
        map.put("leftImage", R.drawable.daily_ward);
        if (MessageManager.getInstance().getEveryDayAcca() <= 0) {
            map.put("status", "2");
            map.put("buttonText",getString(R.string.complete));
            map.put("buttonImage",0);
        } else {
            map.put("status", "1");
            map.put("buttonText",getString(R.string.receive_reward));
            map.put("buttonImage",R.drawable.brown_btn);
        }
        map.put("lineBackGround", R.drawable.top_button);
        return map;
    }
}
