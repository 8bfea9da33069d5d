/*
 * Shows one leaderboard in detail. The CATEGORY intent extra sets the title, and initCategory uses
 * it to choose the pair of category values sent with every rank request. onCreate finds the views,
 * wires one SubTabClickListener to the two sub-tabs and the back and share buttons, and then loads
 * page 0 through BillboardManager.requestRank with a BoardLoadCallback. applyRankInfo takes loaded
 * entries, whose first entry gives the rank shown as the user's place, and decides whether sharing
 * is enabled and how the place text reads. onSubTabSwitched updates the tab highlight and enabled
 * state, and onDestroy detaches the list and stops the detail adapter's loader.
 */
package com.lanveria.entity.billboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.ScreenUtils;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.share.ShareManager;

import java.util.List;

public class BillboardSubActivity extends LanveriaActivity {

	public static final int PAGE_SIZE = 30;
	public static final int PAGE_PREFETCH = 5;
	public static final int DEFAULT_LIMIT = 20;
	public static final String CATEGORY = "com.lanveria.category";
	public static final int CATEGORY_CHIP = 1;
	public static final int CATEGORY_WINNER = 2;
	public static final int CATEGORY_KING = 3;
	public static final int TAB_ONE = 1;
	public static final int TAB_TWO = 2;
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	Button tab1Button = null;
	Button tab2Button = null;
	BillboardManager loader = null;
	ListView listView = null;
	View footerView;
	int currentCategory;
	/**
	 * Tab type copied back into currentTabType when onSubTabSwitched receives state 2.
	 */
	int pendingTab;
	private int lastTabIndex;
	private int lastSubTabIndex;
	private View backButton;
	private TextView usernameView;
	private ImageView userPhoto;
	private TextView shareCountText;
	private Button shareButton;
	private ViewGroup rankingLayout;
	DetailAdapter detailAdapter;
	int toggleCategory;
	int currentTabType;

	private int getCurrentCategory() {
		return currentCategory;
	}

	private int getToggleCategory() {
		return toggleCategory;
	}

	private int getCurrentTabType() {
		return currentTabType;
	}

	/**
	 * Defaults until initCategory reads the intent: category 1, companion category 1 and tab type
	 * 2. Category 3 keeps the companion at 1.
	 */
	public BillboardSubActivity() {
		tab1Button = null;
		tab2Button = null;
		loader = null;
		listView = null;
		detailAdapter = null;
		currentCategory = 1;
		toggleCategory = 1;
		currentTabType = 2;
	}

	/**
	 * Does nothing for an empty list; otherwise it makes the ranking layout visible (0 is
	 * View.VISIBLE). Share is enabled only when the first entry's rank is between 1 and
	 * loader.getMaxRank() and ShareManager reports a positive sid status. For example, with a max
	 * of 100, rank 5 depends on that status, while rank 0 or 150 greys the button out.
	 */
	final void applyRankInfo(List<RankEntry> list, int limit) {
		if (list.size() > 0) {
			rankingLayout.setVisibility(0);
			if (list.get(0).rank > 0 && list.get(0).rank <= loader.getMaxRank()) {
				if (ShareManager.getSidStatus() > 0) {
					shareButton.setBackgroundResource(R.drawable.green_button_9);
					shareButton.setEnabled(true);
				} else {
					shareButton.setBackgroundResource(R.drawable.gray_button_9);
					shareButton.setEnabled(false);
				}
			} else {
				shareButton.setBackgroundResource(R.drawable.gray_button_9);
				shareButton.setEnabled(false);
			}

			usernameView.setText(MessageManager.getInstance().getMnick());
			// The photo is set only when one exists, so the layout's default image stays
			// otherwise.
			if (MessageManager.getInstance().getUserPhoto() != null) {
				userPhoto.setImageBitmap(MessageManager.getInstance().getUserPhoto());
			}
			showMyPlaceText(list, limit);
		}
	}

	/**
	 * Picks the place text from the first entry's rank. Zero or less shows not-ranked, with both
	 * parts at size 20. A rank within limit shows the number at size 22. A larger rank shows the
	 * limit with a plus, so rank 57 with limit 20 reads "20+". The grey and blue colours go to the
	 * label and the value, in that order.
	 */
	private void showMyPlaceText(List<RankEntry> list, int limit) {
		if (list.size() > 0) {
			int rank = list.get(0).rank;
			String[] textColors = { "#838383", "#29abda" };
			int[] textSizes = { NumberUtil.scaleSize(20), NumberUtil.scaleSize(22) };
			if (rank <= 0) {
				String[] texts = { getString(R.string.my_place),
						getString(R.string.not_in_the_rinking) };
				int[] sizes = { NumberUtil.scaleSize(20), NumberUtil.scaleSize(20) };
				ScreenUtils.setStyledText(shareCountText, texts, sizes, textColors);
			} else if (rank <= limit) {
				String[] texts = { getString(R.string.my_place), (new StringBuilder(String.valueOf(rank)).toString()) };
				ScreenUtils.setStyledText(shareCountText, texts, textSizes, textColors);
			} else {
				String[] texts = {
						getString(R.string.my_place),
						(new StringBuilder(String.valueOf(limit)).append('+')
								.toString()) };
				ScreenUtils.setStyledText(shareCountText, texts, textSizes, textColors);
			}
		}
	}

	final void showToast(String s) {
		LanveriaApp.getInstance().showBanner(s);
	}

	/**
	 * Index 0 stands for the first sub-tab and 1 for the second, as initViews and onSubTabSwitched
	 * use them; other values leave the highlight unchanged.
	 */
	private void selectSubTab(int subTab) {
		switch (subTab) {
			case 1:
				ScreenUtils.switchTabHighlight(tab1Button, tab2Button);
				break;
			case 0:
				ScreenUtils.switchTabHighlight(tab2Button, tab1Button);
				break;
			default:
		}
	}

	private void initViews() {
		TextView billboardTitle = (TextView) findViewById(R.id.billboard_title);
		// Any category other than 1 or 2 gets the king board title.
		int category = getIntent().getIntExtra(CATEGORY, 1);
		if (category == CATEGORY_CHIP) {
			billboardTitle
					.setText(getString(R.string.chip_board));
		} else if (category == CATEGORY_WINNER) {
			billboardTitle.setText(getString(R.string.best_winner_board));
		} else {
			billboardTitle
					.setText(getString(R.string.king_of_gamblers_board));
		}
		listView = (ListView) findViewById(R.id.billboard_list);
		tab1Button = (Button) findViewById(R.id.sub_tap1);
		tab2Button = (Button) findViewById(R.id.sub_tap2);
		// The footer is inflated once here, so removeFooterView later removes this same instance.
		footerView = LayoutInflater.from(this)
				.inflate(R.layout.friend_card_item_footer,
						null);
		footerView
				.setClickable(false);
		backButton = findViewById(R.id.back);
		usernameView = (TextView) findViewById(R.id.username);
		userPhoto = (ImageView) findViewById(R.id.userphoto);
		shareCountText = (TextView) findViewById(R.id.tv_share);
		rankingLayout = (ViewGroup) findViewById(R.id.ranking_layout);
		// The screen opens on the first sub-tab, so its button starts disabled and highlighted;
		// sharing stays off until applyRankInfo allows it.
		tab1Button.setEnabled(false);
		selectSubTab(0);
		shareButton = (Button) findViewById(R.id.btn_share);
		shareButton.setBackgroundResource(R.drawable.gray_button_9);
		shareButton.setEnabled(false);
	}

	/**
	 * Sets the companion category for each board: chip pairs with winner, winner with chip, and
	 * king keeps the default of 1. It then loads page 0, while an unknown category returns before
	 * any request is made.
	 */
	private void initCategory() {
		currentCategory = getIntent().getIntExtra(CATEGORY, 1);
		switch (currentCategory) {
			case 1:
				com.umeng.analytics.b.n(this, "btn_property_friend_board", "总资产好友排行");
				toggleCategory = CATEGORY_WINNER;
				break;
			case 2:
				com.umeng.analytics.b.n(this, "btn_win_friend_board", "大赢家好友排行");
				toggleCategory = CATEGORY_CHIP;
				break;
			case 3:
				com.umeng.analytics.b.n(this, "btn_king_of_gambler_friend_board", "赌王好友排行");
				break;
			default:
				return;
		}
		loadDetailPage(0);
	}

	final void removeFooterView() {
		AppLog.logDebugTag("Jwn",
				(new StringBuilder(String.valueOf(Thread.currentThread()
						.getName()))).append("调用").toString());
		// Removes the footer only while the list has at least one, so a second call does nothing;
		// the call and the removal are both logged with the current thread's name.
		if (listView.getFooterViewsCount() > 0) {
			AppLog.logDebugTag(
					"Jwn",
					(new StringBuilder(String.valueOf(Thread.currentThread()
							.getName()))).append("去掉").toString());
			listView.removeFooterView(footerView);
		}
	}

	/**
	 * One SubTabClickListener handles both sub-tabs, back and share; only back and share also get
	 * the TouchFeedback touch listener.
	 */
	private void bindClickListeners() {
		SubTabClickListener subTabClickListener = new SubTabClickListener(this);
		TouchFeedback.getLazyInstance();
		tab1Button.setOnClickListener(subTabClickListener);
		tab2Button.setOnClickListener(subTabClickListener);
		backButton.setOnClickListener(subTabClickListener);
		backButton.setOnTouchListener(TouchFeedback
				.getLazyInstance());
		shareButton.setOnClickListener(subTabClickListener);
		shareButton.setOnTouchListener(TouchFeedback
				.getLazyInstance());
	}

	/**
	 * State 1 moves the highlight and re-enables the other tab. State 2 (the load failed)
	 * re-enables the tapped tab and goes back to the previous tab type, kept in pendingTab.
	 */
	final void onSubTabSwitched(int viewId, int State) {
		if (State == 1) {
			switch (viewId) {
				case R.id.sub_tap1:
					selectSubTab(0);
					tab2Button.setEnabled(true);
					break;
				case R.id.sub_tap2:
					selectSubTab(1);
					tab1Button.setEnabled(true);
					break;
				default:
					AppLog.logDebugTag("DEBUG", "出错");
					break;
			}
		} else if (State == 2) {
			switch (viewId) {
				case R.id.sub_tap1:
					tab1Button.setEnabled(true);
					currentTabType = pendingTab;
					break;
				case R.id.sub_tap2:
					tab2Button.setEnabled(true);
					currentTabType = pendingTab;
					break;
				default:
					AppLog.logDebugTag("DEBUG", "出错");
					break;
			}
		}
	}

	/**
	 * Every request sends the current category, its companion and the tab type, and the callback
	 * is given pageIndex along with this activity.
	 */
	public void loadDetailPage(int pageIndex) {
		loader.requestRank(currentCategory, toggleCategory, currentTabType,
				new BoardLoadCallback(this, pageIndex));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billboard_detail);
		setVolumeControlStream(3);
		// The loader must exist before initCategory, which requests page 0, and the views must
		// exist before bindClickListeners.
		loader = new BillboardManager(this);
		initViews();
		bindClickListeners();
		initCategory();

	}

	@Override
	protected void onClean() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The list is detached first; detailAdapter starts null, so its loader is stopped only if
		// an adapter was set.
		listView.setAdapter(null);
		if (detailAdapter != null)
			detailAdapter.stopLoader();
		detailAdapter = null;
	}

	@Override
	public void onWindowFocusChanged(boolean flag) {
		super.onWindowFocusChanged(flag);
	}

	/**
	 * The leaderboards finished themselves when they opened this board, as the hall did when it
	 * opened them: closing goes back to the hall.
	 */
	@Override
	public void back() {
		backTo(HallActivity.class);
	}
}
