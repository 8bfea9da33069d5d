package com.lanveria.entity.help;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CommonBasePage;
import com.lanveria.common.TouchFeedback;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.HallDataLoader;
import com.lanveria.entity.hall.ImagePicker;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.solratro.StandardSmallPopup;

/**
 * Hosts six help tabs. Each tab is a pair of TextViews, a normal one and a selected one, kept in
 * two arrays with the same index for the same tab. One content page is built per tab up front, and
 * its view goes into either a scrolling or a non-scrolling container. Index 5, the feedback tab,
 * changes key and back handling while it is selected.
 */
public class HelpTabActivity extends LanveriaActivity {

	/**
	 * Index order, taken from the view ids: 0 basic play, 1 table tips, 2 card compare, 3 fun
	 * keys, 4 frequent problems, 5 feedback. selectedTabViews uses the same order.
	 */
	private TextView[] tabViews = new TextView[6];
	private TextView[] selectedTabViews = new TextView[6];

	private ImageView closeButton;
	private ViewGroup contentContainer, noScrollContainer;

	HelpActivityBase feedbackPage;
	FaqPage faqPage;
	IntroPage funKeyPage;
	CompareRuleView cardComparePage;
	PlaceholderView basicPlayPage;
	GuidePagerView tableTipsPage;
	private View scrollLayout;
	/** Opened from the login screen, which stays under help; the hall finishes itself when it opens help. */
	private boolean overLogin;

	/**
	 * Adds the page view without clearing first, so callers run clearContents before switching
	 * pages; otherwise the previous page's view stays in the container.
	 */
	final void showScrollContent(CommonBasePage page) {
		scrollLayout.setVisibility(View.VISIBLE);
		noScrollContainer.setVisibility(View.GONE);
		contentContainer.addView(page.getContentView());
	}

	final void showNoScrollContent(CommonBasePage page) {
		noScrollContainer.setVisibility(View.VISIBLE);
		scrollLayout.setVisibility(View.GONE);
		noScrollContainer.addView(page.getContentView());
	}

	/**
	 * Exactly one pair flips: the selected view shows and the normal view becomes INVISIBLE, which
	 * keeps its space in the tab row. Every other tab shows its normal view.
	 */
	final void selectTab(int position) {
		for (int i = 0; i < tabViews.length; i++) {
			if (i == position) {
				selectedTabViews[i].setVisibility(View.VISIBLE);
				tabViews[i].setVisibility(View.INVISIBLE);
			} else {
				selectedTabViews[i].setVisibility(View.INVISIBLE);
				tabViews[i].setVisibility(View.VISIBLE);
			}
		}
	}

	private void initViews() {
		closeButton = (ImageView) findViewById(R.id.close);
		tabViews[0] = (TextView) findViewById(R.id.base_play);
		tabViews[1] = (TextView) findViewById(R.id.table_tips);
		tabViews[2] = (TextView) findViewById(R.id.card_compare);
		tabViews[3] = (TextView) findViewById(R.id.fun_key_introduce);
		tabViews[4] = (TextView) findViewById(R.id.frequent_problems);
		tabViews[5] = (TextView) findViewById(R.id.user_feedback);
		selectedTabViews[0] = (TextView) findViewById(R.id.base_play_sel);
		selectedTabViews[1] = (TextView) findViewById(R.id.table_tips_sel);
		selectedTabViews[2] = (TextView) findViewById(R.id.card_compare_sel);
		selectedTabViews[3] = (TextView) findViewById(R.id.fun_key_introduce_sel);
		selectedTabViews[4] = (TextView) findViewById(R.id.frequent_problems_sel);
		selectedTabViews[5] = (TextView) findViewById(R.id.user_feedback_sel);

		contentContainer = (ViewGroup) findViewById(R.id.vg_container);
		noScrollContainer = (ViewGroup) findViewById(R.id.vg_container_noScroll);
		scrollLayout = findViewById(R.id.scroll_layout);
		// All six pages are built here, before any tab is chosen, and are kept for the life of the
		// activity. Three of them use the same basic_play layout.
		basicPlayPage = new PlaceholderView(R.layout.basic_play);
		tableTipsPage = new GuidePagerView(this, R.layout.table_tips);
		cardComparePage = new CompareRuleView(R.layout.basic_play);
		funKeyPage = new IntroPage(R.layout.basic_play);
		faqPage = new FaqPage(this, R.layout.help_faq_view);
		feedbackPage = new HelpActivityBase(this, R.layout.new_feedback);

		// Opens on tab 0 with the basic play page in the scroll container, before any listener is
		// attached.
		selectTab(0);
		showScrollContent(basicPlayPage);
	}

	private void setListener() {
		// One listener handles the close button and all six normal tab views; selected views get
		// no listener, so tapping the current tab does nothing.
		final TabClickListener listener = new TabClickListener(this);
		closeButton.setOnClickListener(listener);
		final TouchFeedback tf = TouchFeedback.getLazyInstance();
		closeButton.setOnTouchListener(tf);
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setOnClickListener(listener);
		}
	}

	/**
	 * Empties both containers, since the last page may be in either one.
	 */
	final void clearContents() {
		if (contentContainer.getChildCount() > 0) {
			contentContainer.removeAllViews();
		}
		if (noScrollContainer.getChildCount() > 0) {
			noScrollContainer.removeAllViews();
		}

	}

	private ImagePicker helper;

	@Override
	public void callStartActivityForResult(Intent intent, int requestcode) {
		startActivityForResult(intent, requestcode);
	}

	public void initHelper(int activityId) {
		// Until this is called helper is null, and onActivityResult drops every result.
		helper = new ImagePicker(activityId, 1, this);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Other tabs skip the custom handling entirely and use the default dispatch.
		if (selectedTabViews[5].getVisibility() == View.VISIBLE) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DEL:
				// DEL removes the selected text, or else the character before the cursor, on
				// key-down, and the event is consumed. Key-up and every other key go to the default
				// dispatch.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					int l = feedbackPage.inputEdit.length();
					if (l > 0) {
						Editable editable = feedbackPage.inputEdit.getText();
						// Taking min and max lets a selection made backwards work too: selection
						// end 2 and start 5 still deletes the range 2 to 5. With no selection and
						// the caret at 4, only the character from 3 to 4 goes. With the caret at 0
						// nothing is deleted, but the key is still consumed.
						int start = Math.min(feedbackPage.inputEdit.getSelectionStart(), feedbackPage.inputEdit.getSelectionEnd());
						int end = Math.max(feedbackPage.inputEdit.getSelectionStart(), feedbackPage.inputEdit.getSelectionEnd());
						if (start < end) {
							editable.delete(start, end);
						} else if (start > 0) {
							editable.delete(start - 1, start);
						}
					}
				} else {
					return super.dispatchKeyEvent(event);
				}

				break;
			default:
				return super.dispatchKeyEvent(event);

			}
		} else{
			return super.dispatchKeyEvent(event);
		}
		
		return true;
	}

	/** The picked photo goes to the feedback page. */
	@Override
	public void needSavePhoto(int type, Bitmap bitmap) {
		feedbackPage.needSavePhoto(type, bitmap);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (helper != null) {
			helper.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// On the feedback tab back is intercepted: the hall mail flag is cleared first in both
		// branches, and the screen closes only when no photo is picked (pickState 0) and the input
		// is empty. Otherwise popup 101 asks whether to leave.
		if (selectedTabViews[5].getVisibility() == View.VISIBLE) {
			HallDataLoader.hasMails = false;
			if (feedbackPage.pickState == 0
					&& feedbackPage.inputEdit.getText().toString().equals("")) {
				// The uploaded bitmap is recycled only on the direct exit; the popup path leaves
				// it to TabDialogListener.
				feedbackPage.recycleUploadBitmap();
				back();

			} else {
				openPopupWindow(
						101,
						new StandardSmallPopup(this,
								3, "",
								getString(R.string.Leave_page),
								getString(R.string.cancel),
								getString(R.string.go_away),
								new TabDialogListener(this)));
			}
		} else {
			super.onBackPressed();
		}
	}

	/** Closing goes back to the login screen under help, or else to the hall. */
	@Override
	public void back() {
		if (overLogin) {
			finish();
		} else {
			backTo(HallActivity.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// the screen in front until now: the one that opened help
		overLogin = LanveriaApp.getInstance().getCurrentActivity() instanceof LoginAndroidMarketActivity;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_tab);
		initViews();
		setListener();
	}
}
