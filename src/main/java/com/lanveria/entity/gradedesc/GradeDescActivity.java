/*
 * Shows the grade description help screen as a list. onCreate sets the layout, then loadItems
 * fills the public items list from string resources, and only after that setupListView attaches a
 * GradeDescAdapter that reads items straight from this activity.
 */
package com.lanveria.entity.gradedesc;

import android.os.Bundle;
import android.widget.ListView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.login.LoginMethod;

import java.util.ArrayList;
import java.util.List;

public class GradeDescActivity extends LanveriaActivity {
    private GradeDescAdapter adapter;
    /**
     * Read directly by GradeDescAdapter on every getCount, getItem and getView call; stays null
     * until loadItems runs.
     */
    public List<GradeDescItem> items;
    private ListView listView;

    private void setupListView() {
        this.listView = (ListView) findViewById(R.id.gradedesc_list);
        this.adapter = new GradeDescAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_gradedesc);
        com.umeng.analytics.b.n(this, "hall_function_level", "大厅-进入等级说明");
        setVolumeControlStream(3);
        // Must come before setupListView so the adapter finds a filled list when the ListView
        // first asks for rows.
        loadItems();
        setupListView();
    }

    public void loadItems() {
        // A new list replaces any earlier one, so a second call rebuilds every row.
        this.items = new ArrayList();
        List<String> list = new ArrayList();
        list.add(getString(R.string.gradedesc_01_q));
        list.add(getString(R.string.gradedesc_01_w_01));
        for (int i = 0; i < list.size(); i++) {
            GradeDescItem q = new GradeDescItem();
            q.text = list.get(i);
            // Question rows are shown in bold with the answer icon; the rest use the circle icon
            if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
                // With the two strings added above, row 0 is bold with the answer icon and row 1
                // gets the circle icon under either login method; the index 2 and 3 checks apply
                // only to a longer list.
                if (i == 0 || i == 2) {
                    q.bold = true;
                    q.imageRes = R.drawable.feetback_answer;
                } else {
                    q.imageRes = R.drawable.feetback_answer_circle;
                }
            } else if (i == 0 || i == 3) {
                q.bold = true;
                q.imageRes = R.drawable.feetback_answer;
            } else {
                q.imageRes = R.drawable.feetback_answer_circle;
            }
            this.items.add(q);
        }
    }
}
