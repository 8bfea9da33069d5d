/*
 * Shows the buy-in popup for taking a match seat. onCreatePopupWindow inflates the layout, fills
 * the prize and fee texts from MatchManager and the room's matchInfo, then wires the cancel and
 * join buttons. JoinClickListener reads selfIndex, the seat index passed in, when it sends the sit
 * request, and it reveals tipsView when money is short. Separately, fetchInfo runs a
 * ReputationFetchTask whose worker thread calls parseConfig to fill config before the callback
 * fires. onUpdatePopupWindow returns the window unchanged, so the texts are set only when the
 * window is created.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.GameConfig;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.entity.match.MatchInfo;
import com.dorraro.RoomActivity;
import com.dorraro.config.ChipFormatter;
import com.dorraro.message.MatchManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChallengePopup extends BasePopupWindow<RoomActivity> {

	private TextView tips;
	private TextView money1;
	private TextView money2;
	private TextView money3;
	private TextView tip;
	private TextView thirdCurrencyView;
	private TextView entranceFeeTextView;
	private TextView serviceFeeTextView;
	private TextView holdMoneyTextView;
	private Button cancelButton;
	private Button joinButton;
	private ImageView bronze;
	private ViewGroup bronze_ln;
	/**
	 * When false, setValues hides both the bronze image and its container; only the three-argument
	 * constructor sets it.
	 */
	private boolean show_bronze = true;
	
	private final int maxPlayers = 4;
	
	private RoomActivity room;
	int selfIndex;
	
	/**
	 * Each parseConfig call replaces this with a new MatchConfig, so any list missing from the
	 * reply stays null.
	 */
	public MatchConfig config;
	public ChallengePopup(RoomActivity context, int ind, boolean showBronze) {
		this(context, ind);
		show_bronze = showBronze;
	}
	
	public ChallengePopup(RoomActivity context, int ind) {
		
		super(context, null);
		room = context;
		selfIndex = ind;
	}

	
	public void fetchInfo(TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(room, null, false,
				new ReputationFetchTask(this, callback));
	}
	
	/**
	 * Returns false only when parsing throws: malformed JSON, a missing "ret" or "info" object, or
	 * an entry that is not an integer string. A reply with no "config" object counts as success
	 * and leaves all three lists null.
	 */
	final boolean parseConfig(String resp)  {
		try {
			config = new MatchConfig(this);
			JSONObject json = new JSONObject(resp);
			JSONObject config_fields = json.getJSONObject("ret").getJSONObject("info").optJSONObject("config");
			if (config_fields == null)
				return true;
			JSONArray arr = config_fields.optJSONArray("interval");
			if (arr != null){
				config.intervals = new ArrayList<Integer>();
				// Each entry goes through getString and then Integer.valueOf, so "12" becomes 12,
				// while a value like "1.5" throws and fails the whole parse.
				for (int i = 0, len = arr.length(); i < len; i++)
					config.intervals.add(Integer.valueOf(arr.getString(i)));
			}
			arr = config_fields.optJSONArray("base");
			if (arr != null){
				config.bases = new ArrayList<Integer>();
				for (int i = 0, len = arr.length(); i < len; i++)
					config.bases.add(Integer.valueOf(arr.getString(i)));
			}
			arr = config_fields.optJSONArray("multiple");
			if (arr != null){
				config.multiples = new ArrayList<Integer>();
				for (int i = 0, len = arr.length(); i < len; i++)
					config.multiples.add(Integer.valueOf(arr.getString(i)));
			}
		} catch (Exception e) {
			AppLog.logErrorException(this, e);
			return false;
		}
		return true;
	}
	
	/**
	 * Builds a PopupWindow sized from dimension resources and stores each child view in a field;
	 * the window passed in is ignored and replaced. It must run before setValues and setListens,
	 * which use those fields.
	 */
	public PopupWindow buildWindow(PopupWindow window) {
		final LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.matchroombuychipwindow_new, null);
		money1 = (TextView) layout.findViewById(R.id.first);
		money2 = (TextView) layout.findViewById(R.id.second);
		money3 = (TextView) layout.findViewById(R.id.third);
		tips = (TextView) layout.findViewById(R.id.firstCurrency);
		tip = (TextView) layout.findViewById(R.id.secondCurrency);
		thirdCurrencyView = (TextView) layout.findViewById(R.id.thirdCurrency);
		entranceFeeTextView = (TextView) layout.findViewById(R.id.entranceFee);
		serviceFeeTextView = (TextView) layout.findViewById(R.id.serviceFee);
		holdMoneyTextView = (TextView) layout.findViewById(R.id.holdMoney);
		tipsView = (TextView) layout.findViewById(R.id.tips);
		cancelButton = (Button) layout.findViewById(R.id.cancelButton);
		joinButton = (Button) layout.findViewById(R.id.joinButton);
		bronze = (ImageView) layout.findViewById(R.id.bronze);
		bronze_ln = (ViewGroup) layout.findViewById(R.id.bronze_ln);
		window = new PopupWindow(layout, getActivity().getResources().getDimensionPixelSize(R.dimen.layout_matchroombuychip_width),
				getActivity().getResources().getDimensionPixelSize(R.dimen.layout_matchroombuychip_height), false);
		window.setBackgroundDrawable(new BitmapDrawable());
		layout.setFocusableInTouchMode(true);
		return window;
	}
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		window = buildWindow(window);
		setValues();
		setListens();
		return window;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow window) {
		return window;
	}	
	
	
	public void setListens() {
		cancelButton.setOnTouchListener(TouchFeedback.getInstance());
		cancelButton.setOnClickListener(new CancelClickListener(this));

		joinButton.setOnTouchListener(TouchFeedback.getInstance());
		joinButton.setOnClickListener(new JoinClickListener(this));
	}

	TextView tipsView;
	public void setValues() {
		final MatchManager mgr = MatchManager.getInstance();
		String currency = getActivity().getResources().getString(R.string.match_sitdown_2);
		MatchInfo match = room.roomNetwork.matchInfo;
		// The prize texts are filled only when all four of these are non-null; otherwise money1 to
		// money3 keep their layout text, but the fee and balance texts below are still set.
		if (match != null && match.playerIds != null && match.rankIds != null && match.rewardIds != null) {
			long entrance_fee = mgr.getBet();
			// choice counts the playerIds thresholds that the entrance fee reaches and stops at
			// the first one above it. For example, fee 500 with thresholds [100, 1000, 5000] gives
			// choice 1, so rewardIds.get(1) is the multiplier. A fee at or above every threshold
			// gives choice equal to playerIds.size(), so rewardIds needs an entry at that index.
			int choice = 0;
			for (Iterator<Integer> it = match.playerIds.iterator(); it.hasNext();) {
				if (entrance_fee < it.next())
					break;
				choice++;
			}
			int multi = match.rewardIds.get(choice);
			
			// The prizes are the first three rankIds scaled by multi: rankIds [50, 30, 20] with
			// multi 2 shows 100, 60 and 40.
			if (match.rankIds.size() == 3) {
				money1.setText(String.valueOf(match.rankIds.get(0) * multi));
				money2.setText(String.valueOf(match.rankIds.get(1)
						* multi));
				money3.setText(String.valueOf(match.rankIds.get(2)
						* multi));
			}
		}
		
		if (!show_bronze) {
			bronze.setVisibility(View.GONE);
			bronze_ln.setVisibility(View.GONE);
		}
		tips.setText(ChipFormatter.formatCompact(mgr.getJackpot()) + " " + currency);
		tip.setText(ChipFormatter.formatCompact(mgr.getBonus()) + " " + currency);
		thirdCurrencyView.setText(ChipFormatter.formatCompact(mgr.getFee()) + " " + currency);
		entranceFeeTextView.setText(" " + ChipFormatter.formatCompact(mgr.getBet()));
		serviceFeeTextView.setText(" " + ChipFormatter.formatCompact(mgr.getReward()));
		holdMoneyTextView.setText(" $" + GameConfig.formatWithCommas(mgr.getMoney()));
		
	}
}
