/*
 * Builds the room's expression picker popup, a fixed-size window with tab buttons and an icon grid
 * filled by ExpressionPopupWindow$ImageAdapter. onCreatePopupWindow runs createContent,
 * bindListeners and initState in that order, because listeners need the buttons found in
 * createContent and the grid refresh needs the state computed in initState. hasUnread, taken from
 * MessageManager's unread count, chooses between two tab layouts, and only the hasUnread == 1
 * layout has a fourth button. The selected tab lives in the static tabType, so later windows start
 * on it.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.config.ExpressionResources;

/**
 * 房间表情窗口
 */
public class ExpressionPopupWindow extends BasePopupWindow<RoomActivity> {

	// 表情窗口的宽高
	private int width;
	private int height;

	private View view;

	/**
	 * 表情类别，默认为普通表情
	 */
	static int tabType = 0; // 0 1 2 3

	int[] faceIcons = ExpressionResources.expressionButtonIcons;
	int[] mIcons = ExpressionResources.expressionMButtonIcons;
	int[] bIcons = ExpressionResources.happybabyButtonIcons;
	int hasUnread = 0;// 是否显示新表情按钮

	/**
	 * 用户身份状态
	 */
	int state = 0;

	/**
	 * These buttons come from whichever layout createContent shows. xianExpressionButton is
	 * assigned only when hasUnread == 1 and stays null otherwise.
	 */
	Button qExpressionButton;
	Button mExpressionButton;
	Button bExpressionButton;
	Button xianExpressionButton;

	private RelativeLayout vipLayout;

	private RelativeLayout normalLayout;

	private RelativeLayout contentLayout;

	public ExpressionPopupWindow(RoomActivity activity) {
		super(activity, null);

	}

	/**
	 * 改变表情按钮样式
	 */
	private void updateTabStyles() {
		// Each case resets every tab to its grey style before highlighting the chosen one in
		// white.
		switch (tabType) {
		case 0:
			resetTabStyles();
			qExpressionButton.setTextColor(Color.rgb(255, 255, 255));
			qExpressionButton.setBackgroundResource(R.drawable.q_button_over);
			break;
		case 1:
			resetTabStyles();
			mExpressionButton.setTextColor(Color.rgb(255, 255, 255));
			mExpressionButton.setBackgroundResource(R.drawable.m_button_over);
			break;
		case 2:
			resetTabStyles();
			bExpressionButton.setTextColor(Color.rgb(255, 255, 255));
			// With hasUnread == 1 the third tab uses the m_button artwork, so its highlight
			// switches to m_button_over.
			if (hasUnread == 1)
				bExpressionButton.setBackgroundResource(R.drawable.m_button_over);
			else
				bExpressionButton.setBackgroundResource(R.drawable.b_button_over);
			break;
		case 3:
			// Tab 3 exists only in the hasUnread == 1 layout, so otherwise this case changes
			// nothing.
			if (hasUnread == 1) {
				resetTabStyles();
				xianExpressionButton.setTextColor(Color.rgb(255, 255, 255));
				xianExpressionButton
						.setBackgroundResource(R.drawable.b_button_over);
			}
			break;
		default:
			resetTabStyles();
			qExpressionButton.setTextColor(Color.rgb(255, 255, 255));
			qExpressionButton.setBackgroundResource(R.drawable.q_button_over);
			break;
		}
	}

	/**
	 * 改变表情按钮样式
	 */
	final void resetTabStyles() {
		qExpressionButton.setTextColor(Color.rgb(150, 150, 150));
		mExpressionButton.setTextColor(Color.rgb(150, 150, 150));
		bExpressionButton.setTextColor(Color.rgb(150, 150, 150));
		// xianExpressionButton is used only under hasUnread == 1, because it is not looked up
		// otherwise.
		if (hasUnread == 1) {
			qExpressionButton.setBackgroundResource(R.drawable.q_button);
			mExpressionButton.setBackgroundResource(R.drawable.m_button);
			bExpressionButton.setBackgroundResource(R.drawable.m_button);

			xianExpressionButton.setBackgroundResource(R.drawable.b_button);

			xianExpressionButton.setTextColor(Color.rgb(150, 150, 150));
		} else {
			qExpressionButton.setBackgroundResource(R.drawable.q_button);
			mExpressionButton.setBackgroundResource(R.drawable.m_button);
			bExpressionButton.setBackgroundResource(R.drawable.b_button);
		}
	}

	/**
	 * 刷新表情列表
	 */
	private void refreshGrid() {
		// A new adapter on each refresh makes the grid recount and recolour from the current
		// tabType and state.
		this.contentLayout.setVisibility(View.VISIBLE);
		updateTabStyles();
		emotionGrid.setAdapter(new ExpressionPopupWindow$ImageAdapter(this,
				getActivity()));
	}

	GridView emotionGrid;

	public PopupWindow createContent(PopupWindow popup) {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.expression, null);

		view.setFocusableInTouchMode(true);

		ImageView bounderBar = (ImageView) view.findViewById(R.id.chatimage_id);
		width = bounderBar.getLayoutParams().width;
		height = bounderBar.getLayoutParams().height;

		bounderBar.setBackgroundDrawable(LanveriaApp.getInstance().getResources()
				.getDrawable(R.drawable.chat_bg));

		// The popup takes the bounder bar's layout width and height, and false leaves the popup
		// unfocusable.
		PopupWindow popupWindow = new PopupWindow(view, width, height, false);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		emotionGrid = ((GridView) view.findViewById(R.id.myGrid));

		normalLayout = (RelativeLayout) view.findViewById(R.id.biaoqing1);
		vipLayout = (RelativeLayout) view.findViewById(R.id.biaoqing2);

		contentLayout = (RelativeLayout) view
				.findViewById(R.id.expression_layout);
		contentLayout.setBackgroundDrawable(LanveriaApp.getInstance()
				.getResources()
				.getDrawable(R.drawable.expression_content_bg));

		// The unread count is checked only while building the content, so a later change does not
		// switch layouts in a window already built.
		if (MessageManager.getInstance().getUnreadCount() > 0) {
			hasUnread = 1;
		} else {
			hasUnread = 0;
		}

		if (hasUnread == 1) {
			normalLayout.setVisibility(View.GONE);
			vipLayout.setVisibility(View.VISIBLE);
			qExpressionButton = (Button) vipLayout.findViewById(R.id.q_expression);
			mExpressionButton = (Button) vipLayout.findViewById(R.id.m_expression);
			bExpressionButton = (Button) vipLayout.findViewById(R.id.b_expression);
			xianExpressionButton = (Button) vipLayout
					.findViewById(R.id.xian_expression);
		} else if (hasUnread == 0) {
			normalLayout.setVisibility(View.VISIBLE);
			vipLayout.setVisibility(View.GONE);
			qExpressionButton = (Button) normalLayout.findViewById(R.id.q_expression);
			mExpressionButton = (Button) normalLayout.findViewById(R.id.m_expression);
			bExpressionButton = (Button) normalLayout.findViewById(R.id.b_expression);
		}
		return popupWindow;
	}

	public void bindListeners(PopupWindow popup) {
		if (null == popup)
			return;

		emotionGrid
				.setOnItemClickListener(new ExpressionPopupItemClickListener(this));

		qExpressionButton.setOnClickListener(new ExpressionTabAllClickListener(this));

		bExpressionButton.setOnClickListener(new ExpressionTabPetClickListener(this));

		mExpressionButton.setOnClickListener(new FirstTabClickListener(this));

		// The fourth tab gets a listener only when it was found.
		if (hasUnread == 1) {
			xianExpressionButton
					.setOnClickListener(new ThirdTabClickListener(this));
		}
	}

	public boolean initState(PopupWindow popup) {
		if (null == popup)
			return false;

		// Maps the two MessageManager values to state. Both exactly 0 gives 0, both positive gives
		// 3, only getMvip positive gives 1, and only getMpamount positive gives 2. If one is 0 and
		// the other negative, no branch matches and state keeps its previous value.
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
		ExpressionPopupWindow.this.refreshGrid();

		return true;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popup) {
		popup = createContent(popup);
		bindListeners(popup);
		initState(popup); // ready to show the state in the tab
		return popup;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
		return popup;
	}

}
