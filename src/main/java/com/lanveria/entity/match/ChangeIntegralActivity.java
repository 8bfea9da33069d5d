/*
 * Shows a five-digit score built from digit images plus a list of items. onCreate sets the layout
 * and background, starts the match-info request with dataCallback, then looks up the views.
 * refreshIntegral fills them from dataModel.matchInfo, so it needs findViews done and matchInfo
 * loaded first. onDestroy recycles the background set in onCreate.
 */
package com.lanveria.entity.match;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.utils.BackgroundHelper;

public class ChangeIntegralActivity extends LanveriaActivity {
	String[] itemDescriptions = null;
	GiftManager dataModel;

	ChangeIntegralActivity activity = this;
	private BackgroundHelper backgroundHelper = new BackgroundHelper();

	private TextView hintText;
	private ImageView[] integralDigits;
	/**
	 * Indexed by digit value, so entry n is the image for digit n.
	 */
	private int[] digitDrawables = new int[] {
			R.drawable.change_integral_num_0,
			R.drawable.change_integral_num_1,
			R.drawable.change_integral_num_2,
			R.drawable.change_integral_num_3,
			R.drawable.change_integral_num_4,
			R.drawable.change_integral_num_5,
			R.drawable.change_integral_num_6,
			R.drawable.change_integral_num_7,
			R.drawable.change_integral_num_8,
			R.drawable.change_integral_num_9 };

	TaskCallback dataCallback = new ChangeIntegralCallback(this);
	private ListView listView;

	/**
	 * Left-pads with zeros to totalLen, treating null as empty, e.g. "42" with 5 gives "00042" and
	 * null gives "00000".
	 */
	private String padToLength(String strSrc, int totalLen) {
		int orgLen = 0;
		if (strSrc != null) {
			orgLen = strSrc.length();
		} else {
			strSrc = "";
		}
		if (orgLen <= totalLen) {
			int addCount = totalLen - orgLen;
			while (addCount-- > 0) {
				strSrc = "0" + strSrc;
			}
			return strSrc;
		} else {
			return strSrc.substring(orgLen - 5);
		}
	}

	private void findViews() {
		this.hintText = (TextView) this.findViewById(R.id.hint_text);
		// Five slots, matching the five characters refreshIntegral draws.
		this.integralDigits = new ImageView[5];
		this.integralDigits[0] = (ImageView) this
				.findViewById(R.id.integral_num_1);
		this.integralDigits[1] = (ImageView) this
				.findViewById(R.id.integral_num_2);
		this.integralDigits[2] = (ImageView) this
				.findViewById(R.id.integral_num_3);
		this.integralDigits[3] = (ImageView) this
				.findViewById(R.id.integral_num_4);
		this.integralDigits[4] = (ImageView) this
				.findViewById(R.id.integral_num_5);
		this.listView = (ListView) this.findViewById(R.id.integral_list_view);

	}

	final void refreshIntegral() {
		MatchInfo user = this.dataModel.matchInfo;
		this.hintText.setText(Html.fromHtml(user.name));

		// The padded string must hold only digits; a '-' from a negative status would make
		// Integer.valueOf throw.
		String gameScoreStr = this.padToLength(String.valueOf(user.status), 5);
		int tmpCount = gameScoreStr.length();
		// Character i picks the drawable for slot i, e.g. "00042" sets slots 3 and 4 to the 4 and
		// 2 images.
		for (int i = 0; i < tmpCount; i++) {
			String abc = gameScoreStr.substring(i, i + 1);
			int resIndex = Integer.valueOf(abc);
			int resId = this.digitDrawables[resIndex];
			this.integralDigits[i].setBackgroundResource(resId);
		}

		ListAdapter adapter = new ChangeIntegralAdapter(this, activity,
				user.items, user.status);
		this.listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.change_integral);

		this.backgroundHelper.setBackgroundFromRaw((View) this.findViewById(R.id.changebg),
				R.drawable.change_integral_bg);
		com.umeng.analytics.MobclickAgent.onEvent(this, "ac_jifen", "进入积分淘汰赛");
		this.dataModel = new GiftManager(this);
		this.dataModel.requestMatchInfo(this.dataCallback, 1L | 2L | 8L, true);
		// The string resource is split on '#' into one description per entry.
		itemDescriptions = this.getString(R.string.integral_item_desc).split(
				"#");
		findViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the background set on the same view in onCreate.
		this.backgroundHelper.recycleBackground((View) this.findViewById(R.id.changebg));
	}

	public View getContentView() {
		// Returns the root view inflated by setContentView, the first child of the platform
		// content frame.
		return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
	}
}
