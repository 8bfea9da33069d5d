/*
 * Full-screen popup with three tabs for a machine's rewards: a grid, a my-reward list and a recent
 * list. onCreatePopupWindow inflates the layout, attaches three adapters that read this object's
 * list fields, starts the grid load and binds the tab listeners. Load callbacks then replace
 * gridData, myRewardData or recentRewardData and notify the matching adapter.
 */
package com.solratro;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TouchFeedback;
import com.lanveria.entity.tigermachine.TigerMachineData;

import java.util.List;
import java.util.Map;

public class TigerRewardPopupWindow extends BasePopupWindow<LanveriaActivity>
{
    LanveriaActivity context;
    TigerMachineData tigerData;
    int machineIndex;
    /**
     * Set to 1 or 2 by RewardTabClickListener just before a win-log load. RewardTabDataCallback
     * reads it when created to choose which list it refreshes.
     */
    int type;
    /**
     * Stays null until RewardListDataCallback succeeds.
     */
    List<Map<String, String>> gridData;
    List<Map<String, String>> myRewardData;
    List<Map<String, String>> recentRewardData;

    BaseAdapter gridAdapter;
    BaseAdapter myRewardAdapter;
    BaseAdapter recentRewardAdapter;

    TextView rewardTab;
    TextView myRewardTab;
    TextView recentRewardTab;
    GridView rewardGrid;
    ListView myRewardList;
    ListView recentRewardList;
    private ImageView closeButton;
    /**
     * Eight drawables indexed 0..7. The row adapters clamp parsed icon values into this range and
     * use 7 for anything invalid.
     */
    int[] tigerIcons = {R.drawable.tigermachine_p0, R.drawable.tigermachine_p1, R.drawable.tigermachine_p2,
            R.drawable.tigermachine_p3, R.drawable.tigermachine_p4, R.drawable.tigermachine_p5,
            R.drawable.tigermachine_p6, R.drawable.tigermachine_p7};

    public TigerRewardPopupWindow(LanveriaActivity context, TigerMachineData tigerData, int index)
    {
        super(context, null);
        this.context = context;
        this.tigerData = tigerData;
        this.machineIndex = index;
        // Starts with the logs tigerData already holds, so the lists can show them before any tab
        // load finishes.
        this.myRewardData = tigerData.simpleLogs;
        this.recentRewardData = tigerData.detailLogs;
    }

    private PopupWindow createRewardView(PopupWindow pop)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tiger_reward, null);
        // The pop argument is ignored. A new window is built with width and height of -1, which is
        // MATCH_PARENT for both.
        pop = new PopupWindow(view, -1, -1);
        rewardTab = (TextView) view.findViewById(R.id.reward_text);
        myRewardTab = (TextView) view.findViewById(R.id.my_reward_text);
        recentRewardTab = (TextView) view.findViewById(R.id.recent_reward_text);
        rewardGrid = (GridView) view.findViewById(R.id.reward_grid);
        myRewardList = (ListView) view.findViewById(R.id.my_reward_list);
        recentRewardList = (ListView) view.findViewById(R.id.recent_reward_list);
        closeButton = ((ImageView) view.findViewById(R.id.close));

        return pop;
    }

    /**
     * Uses the views found in createRewardView, so it must run after that method.
     */
    private void setValues()
    {
        gridAdapter = new RewardListAdapter(this);
        myRewardAdapter = new MyRewardAdapter(this);
        recentRewardAdapter = new RecentRewardAdapter(this);
        rewardGrid.setAdapter(gridAdapter);
        myRewardList.setAdapter(myRewardAdapter);
        recentRewardList.setAdapter(recentRewardAdapter);
        // The grid data loads once per window creation, for machineIndex.
        tigerData.loadDetailLogs(new RewardListDataCallback(this), machineIndex);
    }

    private void bindTabListeners()
    {
        rewardTab.setOnClickListener(tabClickListener);
        myRewardTab.setOnClickListener(tabClickListener);
        recentRewardTab.setOnClickListener(tabClickListener);
        closeButton.setOnClickListener(tabClickListener);
        closeButton.setOnTouchListener(TouchFeedback.getInstance());
    }

    /**
     * One instance serves every tab and the close button, switching on view id.
     */
    private View.OnClickListener tabClickListener = new RewardTabClickListener(this);

    /**
     * Shared by the nickname view of every recent-list row.
     */
    View.OnClickListener itemClickListener = new RewardItemClickListener(this);

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow pop)
    {
        // Order matters: views first, then adapters and the grid load, then listeners.
        pop = createRewardView(pop);
        setValues();
        bindTabListeners();

        return pop;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow pop)
    {
        // Nothing is refreshed on update; data changes arrive only through the load callbacks.
        return pop;
    }

}
