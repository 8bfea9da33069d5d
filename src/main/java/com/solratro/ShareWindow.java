package com.solratro;

import android.content.ContentResolver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.entity.interact.SocialInviteHelper;
import com.lanveria.login.LoginMethod;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Popup for inviting friends. inviteType picks the source: 122 and 126 read phone contacts and
 * send SMS, and 123 pages through Facebook friends.
 */
public class ShareWindow extends BasePopupWindow<LanveriaActivity> {

	ContentResolver resolver;// 获取联系人相关信息

	private List<Map<String, String>> filterContactsInfoList;

	/**
	 * Page size for the first loadFacebookFriends call. Later page requests pass the literal 10.
	 */
	private final int count = 10; // 每页读取的邀请Facebook好友数量

	/**
	 * Keyed by list position, not contact id, so keys must match indexes in contactInfoList.
	 */
	Map<Integer, String> selectedMobiles;// 选中的手机号
	Map<Integer, String> uids;// 获取的Facebook好友id
	Map<Integer, String> ids;
	int num = 1; // 微博分页用

	int offset = 0;// facebook分页用

	/**
	 * True after a page of fewer than 10 friends. The next "choose others" tap then restarts
	 * paging at offset 0.
	 */
	boolean hasMore; // 好友数不足10个时为true

	int inviteType;

	/**
	 * Zero greys out and disables the invite button in refreshChooseNums.
	 */
	int chooseNums; // 已经选中的好友数目
	int totalNums; // 总共的好友数目

	private EditText searchEdit;
	private Button inviteButton;
	private Button chooseOthersButton;
	private Button closeButton;

	TextView tipsText;
	private TextView chooseNumsText;
	private TextView titleText;

	private ViewGroup searchBox;
	private ViewGroup emptyLayout;

	ListView contactList;

	private String[] chooseNumsTexts; // 选择好友文本
	String[] inviteTipTexts; // 邀请提示文本
	String[] inviteTipTextsFanti; // 邀请提示文本2

	LanveriaActivity context;
	ContactListAdapter contactAdapter;
	NetContactListAdapter inviteAdapter;

	SocialInviteHelper inviteManager;

	List<Map<String, String>> contactInfoList;

	private int sendTotal = 0;

	String msg = "";
	String huodongID = "";
	String activityStep = "";// 活动步骤控制前进

	public ShareWindow(LanveriaActivity context, int inviteType,
			ClickCallback clickCallback) {
		super(context, clickCallback);
		this.context = context;
		this.inviteType = inviteType;
		// The resource text must contain one '#'. The count goes between the two parts, e.g.
		// "Chosen #people" with 3 shows "Chosen 3people". With no '#', refreshChooseNums throws.
		chooseNumsTexts = context.getResources()
				.getString(R.string.choose_nums).split("#");
		// The two parts are placed around the reward amount in InviteSmsCallback.
		inviteTipTexts = context.getResources()
				.getString(R.string.invite_friend_tip3).split("#");
		// This constructor loads the second tip text only for the FANTI login method, so
		// inviteTipTextsFanti can stay null.
		if (LoginMethod.FANTI == LanveriaApp.getLoginMethod()) {
			inviteTipTextsFanti = context.getResources()
					.getString(R.string.invite_friend_tip5).split("#");
		}
		inviteManager = new SocialInviteHelper(context);
		contactInfoList = new LinkedList<Map<String, String>>();
	}

	public ShareWindow(LanveriaActivity context, int inviteType,
			String msg, String huodongID, String activityStep,
			ClickCallback clickCallback) {
		super(context, clickCallback);
		this.context = context;
		this.inviteType = inviteType;
		chooseNumsTexts = context.getResources()
				.getString(R.string.choose_nums).split("#");
		inviteTipTexts = context.getResources()
				.getString(R.string.invite_friend_tip3).split("#");
		// This constructor loads it for every login method.
		inviteTipTextsFanti = context.getResources()
				.getString(R.string.invite_friend_tip5).split("#");
		inviteManager = new SocialInviteHelper(context);
		contactInfoList = new LinkedList<Map<String, String>>();
		this.msg = msg;
		this.huodongID = huodongID;
		this.activityStep = activityStep;
	}

	/**
	 * Needs createView to have run first, because chooseNumsText and inviteButton are null before
	 * that.
	 */
	final void refreshChooseNums() {
		chooseNumsText.setText(chooseNumsTexts[0] + chooseNums
				+ chooseNumsTexts[1]);
		if (chooseNums == 0) {
			inviteButton.setBackgroundResource(R.drawable.gray_button_9);
			inviteButton.setClickable(false);
			// The touch listener is removed as well, so the disabled button shows no press
			// feedback.
			inviteButton.setOnTouchListener(null);
		} else {
			inviteButton.setBackgroundResource(R.drawable.orange_button_9);
			inviteButton.setClickable(true);
			inviteButton.setOnTouchListener(TouchFeedback.getInstance());
		}
	}

	final void refreshEmptyView() {
		// A null list counts as non-empty and hides the empty view.
		if (contactInfoList != null && contactInfoList.size() <= 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 构建页面
	 */
	private PopupWindow createView(PopupWindow popup) {
		// The popup argument is ignored and a new PopupWindow is always built.
		View customView = LayoutInflater.from(context).inflate(
				R.layout.friend_invite_layout, null);
		// -1 for both sizes is MATCH_PARENT, so the popup fills the screen.
		PopupWindow customPopup = new PopupWindow(customView, -1, -1);

		contactList = (ListView) customView.findViewById(R.id.contract_list);
		searchEdit = (EditText) customView.findViewById(R.id.edit_search);
		chooseOthersButton = (Button) customView.findViewById(R.id.choose_others);
		inviteButton = (Button) customView.findViewById(R.id.invite_friend);
		chooseNumsText = (TextView) customView.findViewById(R.id.choose_nums);
		tipsText = (TextView) customView.findViewById(R.id.tv_tips);
		searchBox = (ViewGroup) customView.findViewById(R.id.search_box);
		emptyLayout = (ViewGroup) customView.findViewById(R.id.nocontact_layout);
		titleText = (TextView) customView.findViewById(R.id.tv_title);

		closeButton = (Button) customView.findViewById(R.id.close);
		closeButton.setOnClickListener(new ShareWindowCloseListener(this));
		closeButton.setOnKeyListener(new CloseKeyListener(this));
		closeButton.setOnTouchListener(TouchFeedback.getInstance());

		// The call tips are shown only for the two SMS types.
		if (inviteType == 122 || inviteType == 126) {
			customView.findViewById(R.id.invite_call_tips).setVisibility(
					View.VISIBLE);
		}
		return customPopup;
	}

	/**
	 * 彩色字符串组装
	 */
	final String buildColoredText(String str1, String s1, String str2,
			String s2, String str3, String s3) {
		// Texts are inserted without escaping, so Html.fromHtml parses any '<' or '&' in them as
		// markup.
		return "<font color=\"" + s1 + "\">" + str1 + "</font>"
				+ "<font color=\"" + s2 + "\">" + str2 + "</font>"
				+ "<font color=\"" + s3 + "\">" + str3 + "</font>";
	}

	/**
	 * 按名字筛选联系人
	 */
	final void filterContacts(String keyword) {
		filterContactsInfoList = new LinkedList<Map<String, String>>();
		for (Map<String, String> contact : contactInfoList) {
			// Matching is case-sensitive, and an empty keyword keeps every contact. String.valueOf
			// turns a null name into "null", so keywords such as "ul" also match it.
			if (String.valueOf(contact.get("name")).contains(keyword)) {
				filterContactsInfoList.add(contact);
			}
		}
		// Only the adapter switches to the filtered list; contactInfoList keeps every contact.
		contactAdapter.setList(filterContactsInfoList);
		contactAdapter.notifyDataSetChanged();
	}

	private void bindListeners() {
		// 搜索
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		// 发送短信
		inviteButton.setOnTouchListener(TouchFeedback.getInstance());
		inviteButton.setOnClickListener(new InviteClickListener(this));

		chooseOthersButton.setOnTouchListener(TouchFeedback.getInstance());
		chooseOthersButton.setOnClickListener(new ChooseOthersClickListener(this));
	}

	/**
	 * 设置不同邀请界面
	 */
	private void setupForType() {
		// Only 122, 123 and 126 get a data source; any other type shows an empty list.
		if (inviteType == 126) {
			LanveriaApp.getInstance().showPopupMessage(
					context.getResources().getString(R.string.msg_share_notify));

			inviteButton.setText(context.getResources().getString(
					R.string.msg_share));
			// selectedMobiles must exist before loadContacts, because the task's onAfterUIRun
			// writes into it.
			selectedMobiles = new HashMap<Integer, String>();
			loadContacts();
			chooseOthersButton.setVisibility(View.GONE);
			refreshChooseNums();
		} else if (inviteType == 122) {
			inviteManager.loadInviteConfig(new InviteSmsCallback(this), 0);
			selectedMobiles = new HashMap<Integer, String>();
			loadContacts();
			chooseOthersButton.setVisibility(View.GONE);
		} else if (inviteType == 123) {
			inviteManager.loadInviteConfig(new InviteSmsCallback(this), 1);
			uids = new HashMap<Integer, String>();
			inviteAdapter = new NetContactListAdapter(this);
			contactList.setAdapter(inviteAdapter);
			searchBox.setVisibility(View.GONE);
			titleText.setText("FaceBook");
			inviteManager.setListener(new InviteLoadHandler(this));
			// Results arrive through InviteLoadHandler.onContactsLoaded.
			inviteManager.loadFacebookFriends(offset, count);
		}

	}
	
	private void loadContacts() {
		TipsTaskLauncher.executeWithTips(context, context.getResources().getString(R.string.market_geting_data), false,
				new LoadContactsTask(this));
	}

	/**
	 * Runs on the UI thread after contacts load. It preselects the first contact under key 0,
	 * matching list index 0, so an invite can be sent straight away.
	 */
	final void selectFirstContact() {
		if (contactInfoList.size() > 0) {
			chooseNums = 1;
			Map<String, String> firstContact = contactInfoList.get(0);
			firstContact.put("choose", "true");
			contactInfoList.set(0, firstContact);
			selectedMobiles.put(0, firstContact.get("mobile"));
			refreshChooseNums();
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popup) {
		// Order matters: views must exist before listeners are bound, and setupForType calls
		// refreshChooseNums, which uses those views.
		PopupWindow customPopup = createView(popup);
		bindListeners();
		setupForType();
		return customPopup;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
		// Nothing is refreshed on update; the popup is returned unchanged.
		return popup;
	}
}
