/*
 * Popup for chatting in a room. It holds a text box with send and close controls, an emotion panel
 * whose tabs page emotion grids through a ViewPager, a quick-phrase list and a history list.
 * onCreatePopupWindow runs createView, then bindListeners, then refreshState, and the last two
 * need the views and historyItems that createView makes. Tab changes go through resetTabs,
 * selectTab and showEmotionPage, which rebuild pageViews and the page dots. Sending typed text or
 * a quick phrase goes through the activity's socket client and then close, which hides the
 * keyboard, clears the reader flag, drops emotion caches and nulls panel state.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.animation.emotion.EmotionManager;
import com.dorraro.animation.emotion.EmotionPack;
import com.dorraro.animation.emotion.EmotionPanel;
import com.dorraro.config.ExpressionResources;
import com.dorraro.message.ChatMessage;
import com.dorraro.message.RoomState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ChatPopupWindow extends BasePopupWindow<RoomActivity> {

	/**
	 * Static, so unsent text outlives this instance. createView puts it back in the edit box and
	 * focuses the box. Both branches of an allowed send reset it to "".
	 */
	static String savedText;

	/**
	 * Panel shown when the window opens: 0 emotions, 1 chat.
	 */
	static int defaultTab = 0;

	/**
	 * 最近表情包的缓存
	 */
	public static int lastTab = 0;

	/**
	 * current emotionkey
	 */
	public static String currentEmotionKey = "";

	public static HashMap<String, Boolean> emotionStates = new HashMap<String, Boolean>();

	public LanveriaActivity context;

	/**
	 * Its viewsByPackage and itemsByPackage maps drive the downloaded-pack tabs. close sets this
	 * to null, so tab and page methods must not run after close.
	 */
	EmotionPanel emotionManager;

	private ViewPager viewPager;

	private PageChangeListener pageChangeListener;

	private ExpressionItemClickListener gridItemListener;

	ChatPopupWindow$ChatMessageAdapter messageAdapter;

	private ChatPopupWindow$ChatHistoryAdapter historyAdapter;

	/**
	 * Only the emotion panel and the two list adapters are created here. The views do not exist
	 * until onCreatePopupWindow calls createView.
	 */
	public ChatPopupWindow(RoomActivity activity) {
		super(activity, null);
		this.context = activity;
		emotionManager = new EmotionPanel(this);
		initAdapters();
	}

	private void initAdapters() {
		// Both adapters get the application context, but they inflate rows through getActivity on
		// the parent.
		messageAdapter = new ChatPopupWindow$ChatMessageAdapter(this, LanveriaApp.getInstance(), 1);
		historyAdapter = new ChatPopupWindow$ChatHistoryAdapter(this, LanveriaApp.getInstance());
	}

	/**
	 * Set in createView to 1 when MessageManager reports an indicator count above 0, and to 0
	 * otherwise.
	 */
	private int messageIndicator = 0;

	/**
	 * box_visitorStatus 0:visitor 1:vip 2:supervip 3:supervip&&vip
	 */
	int state = 0;

	/**
	 * 表情资源
	 */
	int[] expressionIds1 = ExpressionResources.expressionButtonIcons;
	int[] expressionIds2 = ExpressionResources.expressionMButtonIcons;
	int[] expressionIds3 = ExpressionResources.happybabyButtonIcons;
	/**
	 * Last type passed to showEmotionPage. Values 0 to 3 are the built-in tabs, and other values,
	 * such as 10 from showEmotionTab, mean a downloaded pack.
	 */
	int pageType = 0;
	/**
	 * When set, showEmotionPage uses this key to size a downloaded pack instead of
	 * currentEmotionKey.
	 */
	public String overrideKey = "";

	int currentPageIndex = 0;
	/**
	 * The four page dots, added in createView in the order face_tab1 to face_tab4. showDots and
	 * selectDot index into this list, so dot numbers must stay below four.
	 */
	private ArrayList<View> faceTabs = new ArrayList<View>();

	/**
	 * 表情每页显示。
	 */
	private List<View> pageViews = new ArrayList<View>();

	/**
	 * 输入框
	 */
	EditText contentEdit;

	private Button completeButton;

	/**
	 * 关闭按钮
	 */
	private ImageView closeButton;

	private View view;

	/**
	 * 下载表情图标的Tab
	 */
	LinearLayout downloadIconTab;

	ImageView expButton, chatButton, expTangle, expTangle2, expBut1, expBut2,
			expBut3, expAddButton;

	TextView expText1, expText2, expText3, expAddText;

	RelativeLayout expressionPanel, chatPanel;

	HashMap<String, Integer> emotionIndexMap = new HashMap<String, Integer>();

	/**
	 * 显示聊天记录
	 */
	private ListView listView;

	/**
	 * 快捷发用字
	 */
	ListView fastSendList;

	/**
	 * Quick phrases from ExpressionResources. The message adapter shows them two per row, and
	 * sendFastText indexes them directly.
	 */
	String[] fastSendTexts;
	/**
	 * Each map holds "content" and, for real messages, "username". The list is created in
	 * createView and refilled by loadHistory.
	 */
	List<Map<String, String>> historyItems;
	private Thread readThread;
	Bitmap emotionBitmap;
	/**
	 * Set to true just before the reader thread starts in createView. close sets it to false only
	 * while that thread is alive.
	 */
	public static boolean readerRunning = true;

	public ChatPopupWindow$DownLoadGridAdapter downloadAdapter;

	/**
	 * Copies a snapshot of RoomState history into a local list, then rebuilds historyItems from
	 * it. An empty history gives one placeholder row with content only, and the history adapter
	 * draws it in its no-username colour. Both adapters are set again here so both lists rebind.
	 */
	private void loadHistory() {
		fastSendList.setAdapter(messageAdapter);
		LinkedList<ChatMessage> history = new LinkedList<ChatMessage>();
		RoomState.copyHistoryInto(history);
		historyItems.clear();
		if (history.size() == 0) {
			Map<String, String> data2 = new HashMap<String, String>();
			data2.put("content", getActivity().getResources().getString(R.string.no_chat_story));
			historyItems.add(data2);
		} else {
			for (int i = 0; i <= history.size() - 1; i++) {

				String content = history.get(i).content;
				// Messages with null or empty content are skipped. A history holding only such
				// messages therefore ends up with an empty list and no placeholder row.
				if (content != null && !"".equals(content)) {
					Map<String, String> data2 = new HashMap<String, String>();
					data2.put("username", history.get(i).name);
					data2.put("content", content);
					historyItems.add(data2);
				}

			}
		}
		listView.setAdapter(historyAdapter);
	}

	/**
	 * 选择Tab
	 * 
	 * @param textView1
	 *            当前text
	 * @param textView2
	 * @param textView3
	 * @param textView4
	 */
	final void selectTab(TextView textView1, TextView textView2,
			TextView textView3, TextView textView4) {
		// Every tab starts unselected, then only textView1 and the image button matched to it by
		// identity get the selected look.
		resetTabs();
		textView1.setBackgroundResource(R.drawable.expression_checked);
		textView2.setBackgroundDrawable(null);
		textView3.setBackgroundDrawable(null);
		textView4.setBackgroundDrawable(null);
		if (expText1.equals(textView1)) {
			expBut1.setBackgroundResource(R.drawable.exp_but0);
		} else if (expText2.equals(textView1)) {
			expBut2.setBackgroundResource(R.drawable.exp_but5);
		} else if (expText3.equals(textView1)) {
			expBut3.setBackgroundResource(R.drawable.exp_but3);
		} else if (expAddText.equals(textView1)) {
			expAddButton.setBackgroundResource(R.drawable.add_icon_selected);
		}
	}

	public LinearLayout getDownloadIconTab() {
		return downloadIconTab;
	}

	public void resetTabs() {
		expText1.setBackgroundDrawable(null);
		expText2.setBackgroundDrawable(null);
		expText3.setBackgroundDrawable(null);
		expAddText.setBackgroundDrawable(null);

		expBut1.setBackgroundResource(R.drawable.exp_but1);
		expBut2.setBackgroundResource(R.drawable.exp_but4);
		expBut3.setBackgroundResource(R.drawable.exp_but2);
		expAddButton.setBackgroundResource(R.drawable.add_icon_not_selected);
		int index = 0;
		// Only entries holding exactly two views are changed. Index 0 is the pack's tab, whose
		// highlight is cleared, and index 1 gets the pack's page drawable. Entries of any other
		// size, and packs with no item entry, keep their look.
		for (String key : emotionManager.viewsByPackage.keySet()) {
			ArrayList<View> v = emotionManager.viewsByPackage.get(key);

			if (v != null && v.size() == 2) {
				View tabView = v.get(0);
				if (tabView != null)
					tabView.setBackgroundDrawable(null);
				EmotionPack pack = emotionManager.itemsByPackage.get(key);
				if (pack != null) {
					Drawable pageDrawable = pack
							.getPageDrawable();
					View view = v.get(1);
					if (view != null && pageDrawable != null)
						view.setBackgroundDrawable(pageDrawable);
				}
			}
			index++;
		}
	}

	public String emotionNames[];

	/**
	 * 发送内容.
	 */
	final void sendChat() {
		// A positive forbid time means chat is blocked. The clipboard and the input box are
		// cleared and a notice is shown instead of sending.
		long forbidTime = MessageManager.getInstance().getForbidTime();
		if (forbidTime > 0) {

			Context context1 = getActivity();
			Context context2 = getActivity();

			ClipboardManager clipboardManager = (ClipboardManager) context1
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText("");

			contentEdit.setText("");
			String message;
			LanveriaApp app = LanveriaApp.getInstance();
			// The notice replaces '#' with the count in the largest whole unit, treating the value
			// as seconds and dropping the remainder. For example, 90000 gives 90000 / 86400 = 1
			// day, 7200 gives 2 hours, 150 gives 2 minutes and 45 gives 45 seconds.
			if (forbidTime >= 24 * 60 * 60) {
				message = app.getString(R.string.notify_speech_limit)
						.replace("#",
								(forbidTime / (24 * 60 * 60)) + ""
										+ app.getString(R.string.day));
			} else if (forbidTime >= 60 * 60) {
				message = app.getString(R.string.notify_speech_limit)
						.replace(
								"#",
								(forbidTime / (60 * 60)) + ""
										+ app.getString(R.string.box_warning_hour));
			} else if (forbidTime >= 60) {
				message = app.getString(R.string.notify_speech_limit)
						.replace(
								"#",
								(forbidTime / 60) + ""
										+ app.getString(R.string.box_warning_min));
			} else {
				message = app.getString(R.string.notify_speech_limit).replace(
						"#",
						forbidTime + "" + app.getString(R.string.box_warning_sec));
			}

			app.showPopupMessage(message);
		} else {
			String sendText = contentEdit.getText().toString();
			// Empty input only closes the window. Non-empty text is sent only when a nickname is
			// known, and the box is cleared and the window closed either way.
			if (sendText != null && !sendText.equals("")) {
				if (MessageManager.getInstance().getMnick() != null) {
					getActivity().getSocketClient().sendUserChat(sendText, "");
				}
				contentEdit.setText("");
				savedText = "";
				close();
			} else {
				savedText = "";
				close();
			}
		}
	}

	/**
	 * Replaces all pages with a single grid bound to downloadAdapter, using 3 columns in portrait
	 * and 6 in landscape, and shows that page.
	 */
	final void showDownloadPage() {
		pageViews.clear();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(R.layout.expression_download_grid, null);
		GridView downloadGrd = (GridView) view
				.findViewById(R.id.expression_download_gridview);
		if(LanveriaApp.getInstance().isPortraitMode()){
			downloadGrd.setNumColumns(3);
		}else{
			downloadGrd.setNumColumns(6);
		}
		

		downloadGrd.setAdapter(downloadAdapter);
		pageViews.add(downloadGrd);
		viewPager.setAdapter(new ExpressionPagerAdapter(this, pageViews));
		viewPager.setCurrentItem(0);
	}

	/**
	 * 选择表情分页
	 * 
	 * @param key
	 *            0:经典表情,1:VIP,2:SVIP,3:下载,其他:下载的表情包
	 */
	final void showEmotionTab(int key) {
		// Keys 0 to 3 pick the built-in tabs. Any other key highlights the downloaded pack under
		// currentEmotionKey and builds page type 10. If that pack has no tab view, resetTabs is
		// the only effect.
		resetTabs();
		switch (key) {
		case 0:// 0:经典表情
			showEmotionPage(0);
			expBut1.setBackgroundResource(R.drawable.exp_but1);
			selectTab(expText1, expText2, expText3, expAddText);

			break;
		case 1:// 1 VIP
			expBut2.setBackgroundResource(R.drawable.exp_but1);
			showEmotionPage(1);
			selectTab(expText2, expText1, expText3, expAddText);

			break;
		case 2:// //2 SVIP
			expBut3.setBackgroundResource(R.drawable.exp_but1);
			selectTab(expText3, expText1, expText2, expAddText);
			showEmotionPage(2);
			break;
		case 3:// 3 下载
			expAddText.setBackgroundResource(R.drawable.exp_but1);
			selectTab(expAddText, expText1, expText2, expText3);
			showEmotionPage(3);

			break;
		default:
			// 其他主题
			ArrayList<View> v = emotionManager.viewsByPackage.get(currentEmotionKey);
			// Entries for downloaded packs hold the tab at index 0 and the page view at index 1,
			// the same layout resetTabs reads.
			if (v != null && !v.isEmpty() && v.get(0) != null) {
				v.get(0)
						.setBackgroundResource(R.drawable.expression_checked);
				EmotionPack pack = emotionManager.itemsByPackage
						.get(currentEmotionKey);
				Drawable pageDrawable = pack.getDownDrawable();
				v.get(1).setBackgroundDrawable(pageDrawable);
				showEmotionPage(10);
			}
			break;
		}
	}

	/**
	 * Show page dots.
	 * 
	 * @param page
	 *            Page number.
	 */
	final void selectDot(int page) {

		// All dots are set to the grey drawable first, so only the dot for the given page is
		// white. page must be 0 to 3.
		for (View v : faceTabs)
			v.setBackgroundResource(R.drawable.qiu_hui);

		faceTabs.get(page).setBackgroundResource(R.drawable.qiu_white);

	}

	/**
	 * 设置每个表情的小圆点
	 * 
	 * @param length
	 *            页面数
	 */
	private void showDots(int length) {
		// Shows the first length dots and hides the rest with GONE. A length above four would fail
		// on get.
		for (int i = 0; i < length; ++i) {
			faceTabs.get(i).setVisibility(View.VISIBLE);
		}

		for (int i = length; i < faceTabs.size(); ++i) {
			faceTabs.get(i).setVisibility(View.GONE);
		}
	}

	public PopupWindow createView(PopupWindow window) {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Built again every time the window is created, because close nulls it.
		downloadAdapter = new ChatPopupWindow$DownLoadGridAdapter(this,
				EmotionManager.getInstance().getSortedEmotions());
		historyItems = new ArrayList<Map<String, String>>();
		view = inflater.inflate(R.layout.chat_layout, null);
		view.setFocusableInTouchMode(true);
		PopupWindow newWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		viewPager = (ViewPager) view.findViewById(R.id.viewFlipper);
		contentEdit = (EditText) view.findViewById(R.id.content);

		faceTabs.add(view.findViewById(R.id.face_tab1));
		faceTabs.add(view.findViewById(R.id.face_tab2));
		faceTabs.add(view.findViewById(R.id.face_tab3));
		faceTabs.add(view.findViewById(R.id.face_tab4));

		closeButton = (ImageView) view.findViewById(R.id.chat_close);

		expressionPanel = (RelativeLayout) view
				.findViewById(R.id.expression_panel);
		chatPanel = (RelativeLayout) view.findViewById(R.id.chat_panel);

		expButton = (ImageView) view.findViewById(R.id.exp_but);
		chatButton = (ImageView) view.findViewById(R.id.chat_but);

		expTangle = (ImageView) view.findViewById(R.id.exp_tangle);
		expTangle2 = (ImageView) view.findViewById(R.id.exp_tangle2);

		expBut1 = (ImageView) view.findViewById(R.id.exp_but1);
		expBut2 = (ImageView) view.findViewById(R.id.exp_but2);
		expBut3 = (ImageView) view.findViewById(R.id.exp_but3);
		expAddButton = (ImageView) view.findViewById(R.id.exp_add_but);

		expText1 = (TextView) view.findViewById(R.id.exp_tex1);
		expText2 = (TextView) view.findViewById(R.id.exp_tex2);
		expText3 = (TextView) view.findViewById(R.id.exp_tex3);
		expAddText = (TextView) view.findViewById(R.id.exp_add_text);

		// Restores the unsent text, and focuses the box only when there is saved text.
		contentEdit.setText(savedText);
		if (!TextUtils.isEmpty(savedText)) {
			contentEdit.requestFocus();
		}
		fastSendTexts = ExpressionResources.getLanguages();
		listView = (ListView) view.findViewById(R.id.useage);
		fastSendList = (ListView) view.findViewById(R.id.fastsend);
		completeButton = (Button) view.findViewById(R.id.complete);
		if (MessageManager.getInstance().getMessageIndicator() > 0) {
			messageIndicator = 1;
		} else {
			messageIndicator = 0;
		}
		downloadIconTab = (LinearLayout) view
				.findViewById(R.id.download_icon_tab);
		emotionManager.addItems(downloadIconTab);
		gridItemListener = new ExpressionItemClickListener(this);
		pageChangeListener = new PageChangeListener(this);

		// May build emotion pages, which needs viewPager, faceTabs and the tab views found above.
		switchPanel(defaultTab);
		viewPager.setOnPageChangeListener(pageChangeListener);

		newWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		newWindow.setOnDismissListener(new ChatPopupDismissListener(this));
		// Reset here because close clears it. A Thread object that was just built is never alive,
		// so the check always lets start run.
		readerRunning = true;
		readThread = new Thread(new ChatPopupWindow$ReadDataThread(this));
		if (!readThread.isAlive()) {
			readThread.start();
		}
		return newWindow;
	}

	/**
	 * 根据底板最后一次设置类型设置底板状态
	 */
	private void switchPanel(int defaultTab) {
		// Values other than 0 and 1 leave both panels as the layout defines them.
		switch (defaultTab) {
		case 0:
			showEmotionTab(lastTab);
			break;
		case 1:
			expTangle2.setVisibility(View.VISIBLE);
			expTangle.setVisibility(View.GONE);

			chatPanel.setVisibility(View.VISIBLE);
			expressionPanel.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * bind listeners to Views.
	 */
	public void bindListeners(PopupWindow newWindow) {
		// With a null window, nothing is bound.
		if (newWindow != null) {
			contentEdit.setOnKeyListener(new ChatPopupKeyListener(this));
			fastSendList.setOnItemClickListener(new ChatPopupItemClickListener(
					this));
			listView.setOnItemClickListener(new ChatStoryItemClickListener(this));
			completeButton.setOnTouchListener(TouchFeedback.getInstance());
			completeButton.setOnClickListener(new ChatDismissClickListener(this));
			closeButton.setOnClickListener(new ChatConfirmClickListener(this));
			ChatPasteLongClickListener cpl = new ChatPasteLongClickListener(this);
			contentEdit.setOnLongClickListener(cpl);
			contentEdit.setOnClickListener(new ShowInputClickListener(this));
			// One shared instance serves all ten panel and tab controls below.
			TabSwitchClickListener tscl = new TabSwitchClickListener(this);
			
			expButton.setOnClickListener(tscl);
			chatButton.setOnClickListener(tscl);

			expBut1.setOnClickListener(tscl);
			expBut2.setOnClickListener(tscl);
			expBut3.setOnClickListener(tscl);
			expText1.setOnClickListener(tscl);
			expText2.setOnClickListener(tscl);
			expText3.setOnClickListener(tscl);
			expAddButton.setOnClickListener(tscl);
			expAddText.setOnClickListener(tscl);
		}
	}

	public boolean refreshState(PopupWindow newWindow) {
		if (newWindow != null) {
			// Both counts zero gives 0, both positive gives 3, only vip gives 1 and only amount
			// gives 2. A super player is always 3. A negative count that matches no branch keeps
			// the previous state.
			if (MessageManager.getInstance().getMvip() == 0
					&& MessageManager.getInstance().getMpamount() == 0) {
				state = 0;
			} else if (MessageManager.getInstance().getMvip() > 0
					&& MessageManager.getInstance().getMpamount() > 0) {
				state = 3;
			} else if (MessageManager.getInstance().getMvip() > 0) {
				state = 1;
			} else if (MessageManager.getInstance().getMpamount() > 0) {
				state = 2;
			}
			if (MessageManager.getInstance().getSuperPlayerFlag() == 1) {// 登录用户为超级玩家
				state = 3;
			}
			// Needs fastSendList, listView and historyItems from createView, which is why it runs
			// last in onCreatePopupWindow.
			loadHistory();
			return true;
		}
		return false;
	}

	/**
	 * close the window, implementing super.close() method.
	 * */
	@Override
	public void close() {
		Context context2 = getActivity();
		Context context3 = getActivity();
		InputMethodManager imm = (InputMethodManager) context2
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden first, while contentEdit still has a window token.
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
		EmotionPack pack = EmotionManager.getInstance().findEmotion(
				currentEmotionKey); // 销毁大表情的需要
		if (pack != null)
			pack.clearCache();
		// The flag is cleared only if the thread is still running.
		if (readThread.isAlive()) {
			readerRunning = false;
		}
		pack = EmotionManager.getInstance().findEmotion(
				currentEmotionKey); // 销毁大表情的需要
		if (pack != null)
			pack.clearCache();
		// Panel state is dropped here. Tab and page methods such as showEmotionPage depend on
		// emotionManager and pageViews and must not run after close.
		emotionManager = null;
		EmotionManager.getInstance().clearLoaded();
		downloadAdapter = null;

		pageViews = null;
		System.gc();
		super.close();
	}

	public void sendFastText(int position) {
		// position indexes fastSendTexts directly. Unlike typed text, which is sent with "", this
		// send uses the "android_common" tag.
		String content = fastSendTexts[position];
		if (content != null && !content.equals("")) {

			if (MessageManager.getInstance().getMnick() != null) {
				getActivity().getSocketClient().sendUserChat(content, "android_common");
			}
			close();
		} else {
			close();
		}
	}

	/**
	 * Rebuilds the emotion pages of the given type on the ViewPager and
	 * switches to the first page.
	 */
	public void showEmotionPage(int i) {
		this.pageType = i;
		pageViews.clear();
		currentPageIndex = 0;
		int pageCount = 0;
		int itemsInPage = 0;
		// 10 and 18 are two rows of the 5 or 9 grid columns set further down.
		if(LanveriaApp.getInstance().isPortraitMode()){
			itemsInPage = 10;
		}else{
			itemsInPage = 18;
		}
		if(LanveriaApp.getInstance().isPortraitMode()){
			switch (i) {
			case 0:

				pageCount = 3;

				break;
			case 1:
				pageCount = 2;// expression3
				break;
			case 2:
				pageCount = 4;// happybaby
				break;
			case 3:// 下载的表情

				// Type 3 shows one dot and returns without touching pageViews or the pager.
				// showDownloadPage builds that page.
				showDots(1);
				return;
			default:
				/************ 按照自定义的方式分页 *************/
				String tmpKey;
				if (overrideKey != "") {
					tmpKey = overrideKey;
				} else {
					tmpKey = currentEmotionKey;
				}
				// This is ceiling division of the pack's getPageCount value by itemsInPage. For
				// example, 25 in portrait gives (24 / 10) + 1 = 3 pages.
				pageCount = ((emotionManager.itemsByPackage.get(tmpKey)
						.getPageCount() - 1) / itemsInPage) + 1;
			}

		}else{
			
			switch (i) {
			case 0:

				pageCount = 2;				
				break;
			case 1:
				pageCount = 1;// expression3
				break;
			case 2:
				pageCount = 2;// happybaby
				break;
			case 3:// 下载的表情

				showDots(1);
				return;
			default:
				/************ 按照自定义的方式分页 *************/
				String tmpKey;
				if (overrideKey != "") {
					tmpKey = overrideKey;
				} else {
					tmpKey = currentEmotionKey;
				}
				pageCount = ((emotionManager.itemsByPackage.get(tmpKey)
						.getPageCount() - 1) / itemsInPage) + 1;
			}
		
		}

		
		showDots(pageCount);
		// One grid per page is built, and each ImageAdapter receives its page index i2.
		for (int i2 = 0; i2 < pageCount; ++i2) {
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			View view = inflater.inflate(R.layout.expression_grid, null);
			GridView gridView = (GridView) view.findViewById(R.id.myGrid);
			gridView.setAdapter(new ChatPopupWindow$ImageAdapter(this, getActivity(), i2));
			if(LanveriaApp.getInstance().isPortraitMode()){
				gridView.setNumColumns(5);				
			}else{
				gridView.setNumColumns(9);
			}			
			gridView.setOnItemClickListener(gridItemListener);
			pageViews.add(gridView);

		}
		// A new pager adapter is used on every rebuild, and the pager then jumps to page 0 to
		// match the reset currentPageIndex.
		viewPager.setAdapter(new ExpressionPagerAdapter(this, pageViews));
		viewPager.setCurrentItem(0);
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {

		// The order matters, because bindListeners and refreshState use the views that createView
		// sets up.
		window = createView(window);
		bindListeners(window);
		refreshState(window);
		return window;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow window) {
		// Updates return the window unchanged.
		return window;
	}

	@Override
	public void showPopupWindow(int gravity, int x, int y, boolean focusable) {
		super.showPopupWindow(gravity, x, y, focusable);
		// RoomState is marked hidden after the popup is shown.
		RoomState.getInstance().setHidden(true);
	}

	boolean hasDownload;

	boolean backKeyPending;

	boolean inputShown;

	EmotionSelectListener emotionCallback = new ChatEmotionSelectListener(this);

}
