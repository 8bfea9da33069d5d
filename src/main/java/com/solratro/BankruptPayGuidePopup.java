package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadConfig;
import com.dorraro.bankrupt.BankruptManager;
import com.dorraro.bankrupt.BankruptRewardAdapter;
import com.dorraro.bankrupt.ToolItem;

import java.util.List;

/**
 * Shows bankruptcy reward items from the BankruptManager and starts its small-blind payment when
 * created.
 */
public class BankruptPayGuidePopup extends
		BasePopupWindow<LanveriaActivity> {

	LanveriaActivity mActivity;
	ListView listView;
	TextView nullDataText;
	List<ToolItem> rewards;
	BankruptRewardAdapter rewardAdapter;
	private Button closeButton;
	private BankruptManager rewardProvider;

	public BankruptPayGuidePopup(final LanveriaActivity activ,
			final ClickCallback listener, final BankruptManager provider) {
		super(activ, listener);
		mActivity = activ;
		rewardProvider = provider;
	}

	private void loadRewards() {
		if (rewardProvider != null) {
			rewards = rewardProvider.getItems();
			// The adapter is set even when getItems returns null.
			rewardAdapter = new BankruptRewardAdapter(mActivity, rewards);
			listView.setAdapter(rewardAdapter);
			// The list replaces the null-data text only for a non-null list. Otherwise the
			// inflated visibility stays.
			if (rewards != null) {
				listView.setVisibility(View.VISIBLE);
				nullDataText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void close() {
		// After the base close, 11013 is recorded unless reloading is set, and 11014 only when
		// consumeFlag() returns true.
		super.close();
		if (!UploadConfig.reloading) {
			StatUploader.addTimedRecord(11013, false, "bankrupt=8");
		}
		if (UploadConfig.consumeFlag()) {
			StatUploader.addTimedRecord(11014, false, "bankrupt=8");
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(final PopupWindow window) {
		final LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(R.layout.bankrupt_reward_popwindow,
				null, false);
		listView = (ListView) view.findViewById(R.id.bankruptReward_list);
		closeButton = (Button) view.findViewById(R.id.bankruptReward_close);
		nullDataText = (TextView) view.findViewById(R.id.null_data);
		listView.setCacheColorHint(0);
		// Both flags read by close() are reset on every open: reloading is cleared and the flag is
		// set.
		UploadConfig.reloading = false;
		UploadConfig.setFlag(true);
		closeButton.setOnTouchListener(TouchFeedback.getInstance());
		closeButton.setOnClickListener(new BankruptCloseListener(this));
		view.setFocusableInTouchMode(true);
		final PopupWindow pop = new PopupWindow(view, -1, -1, false);
		pop.update();
		// Must run after listView and nullDataText are found.
		loadRewards();
		// A null provider means no rewards and no payment call.
		if (rewardProvider != null) {
			rewardProvider.payBySmallBlind(new QuickPayCallback(this));
		}
		return pop;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(final PopupWindow window) {
		return window;
	}
}
