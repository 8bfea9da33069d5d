package com.solratro;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.ScreenUtils;
import com.lanveria.entity.match.MatchInfo;
import com.lanveria.message.MessageManager;
import com.lanveria.share.ShareManager;
import com.dorraro.RoomActivity;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;

import java.util.HashMap;

/**
 * Result dialog shown when a match ends. isWin picks the win or lose layout, and rank fills the
 * tip text and selects the reward.
 */
public class RankRewardPopup extends BasePopupWindow<LanveriaActivity> {

	private View popupView;
	
	private boolean isWin;
	
	private Button btnConfirm;
	
	private Button btnOneMore;
	
	private Button btnShare;
	
	private TextView titleText;
	
	private TextView contentText;
	
	private ImageView windowBg;
	
	private ImageView integralIcon;
	
	private TextView integralText;
	
	private TextView integralValue;
	
	private ImageView exitIcon;
	
	private int rank;
	
	private RoomActivity roomActivity;
	
	private long chips;      // 金币数
	
	private int integralScore; // 积分值
	
	private String userName = "";
	
	/**
	 * isSuccess and rank are stored only here. They are read later by setValues and buildWindow
	 * when the window is created.
	 */
	public RankRewardPopup(RoomActivity activity, ClickCallback listener, boolean isSuccess, int rank) {
		super(activity, listener);
		roomActivity = activity;
		isWin = isSuccess;
		this.rank = rank;
	}
	
	private PopupWindow buildWindow() {
		LayoutInflater inflater = LayoutInflater.from(roomActivity);
		popupView = inflater.inflate(R.layout.sng_result, null);	
		// 获取UI 控件 id
		windowBg = (ImageView) popupView.findViewById(R.id.window_bg);
		titleText = (TextView) popupView.findViewById(R.id.tv_title);
		contentText = (TextView) popupView.findViewById(R.id.tv_content);
		integralIcon = (ImageView) popupView.findViewById(R.id.integral_icon);
		integralText = (TextView) popupView.findViewById(R.id.integral_text);
		integralValue = (TextView) popupView.findViewById(R.id.integral_value);
		// integralScore must already be set by setValues. Otherwise the value shown is 0.
		integralValue.setText(integralScore + "");
		
		// 自适应宽高
		ImageView ivl = (ImageView) popupView.findViewById(R.id.window_view);
		// The popup takes its size from the layout params on window_view, so that view needs fixed
		// width and height in the layout.
		int width = ivl.getLayoutParams().width;
		int height = ivl.getLayoutParams().height;
		PopupWindow popup = new PopupWindow(popupView,width, height);
		
		btnConfirm = (Button) popupView.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(this);
		btnConfirm.setOnTouchListener(TouchFeedback.getLazyInstance());
		
		btnOneMore = (Button) popupView.findViewById(R.id.btn_onemore);
		btnOneMore.setOnClickListener(this);
		btnOneMore.setOnTouchListener(TouchFeedback.getLazyInstance());
		
		btnShare = (Button) popupView.findViewById(R.id.btn_share);
		btnShare.setOnClickListener(this);
		btnShare.setOnTouchListener(TouchFeedback.getLazyInstance());
		
		exitIcon = (ImageView) popupView.findViewById(R.id.iv_exit);
		exitIcon.setOnClickListener(this);
		exitIcon.setOnTouchListener(TouchFeedback.getLazyInstance());
		
		// A loss hides score, exit, one-more and share. A win hides only share, and only when
		// sharing is unavailable.
		if(!isWin) {
			showLoseLayout();
		} else {
			showWinTip();
			if (!canShare())
				btnShare.setVisibility(View.GONE);
		}
		return popup;
	}
	
	private void showWinTip() {
		String[] strs = new String[5];
		// The tip must split on "#" into exactly three parts, with rank and chips placed between
		// them. Any other count leaves contentText untouched. The sizes and colors pair with strs
		// index by index.
		String[] tmp = roomActivity.getString(R.string.sng_win_tip).split("#");
		if(tmp.length == 3){
			strs[0] = tmp[0];
			strs[1] = rank + "";
			strs[2] = tmp[1];
			strs[3] = chips + "";
			strs[4] = tmp[2];
			int[] sizes = {  NumberUtil.scaleSize(18),
							NumberUtil.scaleSize(24),
							NumberUtil.scaleSize(18),
							NumberUtil.scaleSize(38),
							NumberUtil.scaleSize(20)};
			String[] colors = {"#292b03",
					"#ab140b",
					"#292b03",
					"#ab140b",
					"#ab140b"};
			ScreenUtils.setMultiStyleText(contentText, strs, sizes, colors);
		}
		
	}
	private void showLoseTip() {
		String[] strs = new String[3];
		// The tip must split into exactly two parts, with rank between them. Otherwise contentText
		// is left untouched.
		String[] tmp = roomActivity.getString(R.string.sng_lose_tip).split("#");
		if(tmp.length == 2){
			strs[0] = tmp[0];
			strs[1] = rank + "";
			strs[2] = tmp[1];
			int[] sizes = { NumberUtil.scaleSize(20),
							NumberUtil.scaleSize(25),
							NumberUtil.scaleSize(20)};
			String[] colors = {"#292b03",
					"#ab140b",
					"#292b03"};
			ScreenUtils.setMultiStyleText(contentText, strs, sizes, colors);
		}
	}
	/**
	 * 加载失败页面
	 */
	private void showLoseLayout() {
		windowBg.setBackgroundResource(R.drawable.sng_result_lose);
		titleText.setText(roomActivity.getString(R.string.sng_lose));
		titleText.setTextColor(Color.parseColor("#FFFFFF"));
		showLoseTip();
		integralIcon.setVisibility(View.GONE);
		integralText.setVisibility(View.GONE);
		integralValue.setVisibility(View.GONE);
		exitIcon.setVisibility(View.GONE);
		btnOneMore.setVisibility(View.GONE);
		btnShare.setVisibility(View.GONE);
		btnConfirm.setVisibility(View.VISIBLE);
	}
	// 分享内容
	private String buildShareText() {
		String shareText = getActivity().getString(R.string.share_match_result);
		// userName and chips come from setValues. They stay empty and 0 when the rank branches did
		// not set them.
		shareText = shareText.replace("${user_name}", userName).replace("${rank}", rank + "")
		.replace("${chips}", chips + "").replace("${link}", ShareManager.getShareAppName());
		return shareText;
	}
	
	// 获取积分
	private void computeIntegral(MatchManager manager, int rank) {
		MatchInfo mi = roomActivity.roomNetwork.matchInfo;
		// If any list is missing, integralScore stays 0.
		if(mi == null || mi.playerIds == null || mi.rankIds == null || 
				mi.rewardIds == null) return;
		
		long bet = manager.getBet();
		// index counts leading playerIds entries the bet reaches, stopping at the first larger
		// one. With [2,4,6] and bet 5, index is 2. A bet at or above every entry gives
		// playerIds.size(), so rewardIds needs one more entry than playerIds.
		int index = 0;
		for(int i : mi.playerIds) {
			if(bet >= i) {
				index++;
			} else break;
		}
		int re = mi.rewardIds.get(index);
		// Only ranks 1 to 3, with exactly three rankIds, set a score. Anything else keeps 0.
		if(mi.rankIds.size() == 3) {
			if(rank == 1) {
				integralScore = re * mi.rankIds.get(0);
			} else if(rank == 2) {
				integralScore = re * mi.rankIds.get(1);
			} else if(rank == 3) {
				integralScore = re * mi.rankIds.get(2);
			}
		}
	}

	/**
	 * 退出房间
	 */
	private void exitRoom() {
		if (roomActivity.getSocketClient() != null) {
			// quitGame is sent before leaveRoom only while the room state is enabled. Without a
			// socket client nothing is sent and no progress dialog appears.
			if (RoomState.getInstance().isEnabled()) {
				roomActivity.getSocketClient().sendStandUp();
				roomActivity.getSocketClient().sendLogout();
			} else {// 当前没有游戏直接离开
				roomActivity.getSocketClient().sendLogout();
			}
			LanveriaApp.getInstance().showProgressDialog(
					getActivity(),
					LanveriaApp.getInstance().getString(
							com.lanveria.androidmarkettaiyuroyal.R.string.php_exit));
		}
	}
	
	private void setValues() {
		MatchManager manager = MatchManager.getInstance();
		HashMap<Integer, SeatInfo> players = manager.getPlayers();
		// Only a win sets score, chips and name. A loss keeps the defaults.
		if(isWin) {
			computeIntegral(manager, rank);
			// 1名和2名
			SeatInfo p1 = players.get(1);
			if(p1 != null && rank == 1) {
				chips = manager.getJackpot();
				userName = p1.getName();
			}
			
			SeatInfo p2 = players.get(2);
			if(p2 != null && rank == 2) {
				chips = manager.getBonus();
				userName = p2.getName();
			}
			if(rank == 3) {
				chips = manager.getFee();
				userName = MessageManager.getInstance().getMnick();
			}
		}
	}
	
	private boolean canShare() {
		return ShareManager.getSidStatus() > 0;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// 防止点击过快
		if(BusyChecker.isRapidClick())
			return;
		
		switch (v.getId()) {
		case R.id.iv_exit:
			close();
			break;
		case R.id.btn_confirm:
			close();
			break;
			
		case R.id.btn_onemore:
			close();
			// A negative seat means no table is free. matchFlag chooses which ChallengePopup
			// constructor is used.
			int seat = roomActivity.roomNetwork.findFreeSeat();
			if(seat < 0) {
				roomActivity.openPopupWindow(199, new PopupMessage(roomActivity, roomActivity.getString(R.string.table_full_match), null));
			} else {
				if(!MessageManager.getInstance().matchFlag)
					roomActivity.openPopupWindow(111, new ChallengePopup(roomActivity, seat));
				else 
					roomActivity.openPopupWindow(111, new ChallengePopup(roomActivity, seat, false));
			}
			break;
			
		case R.id.btn_share:
			close();
			// When sharing is unavailable, this button leaves the room instead.
			if (!canShare()) {
				exitRoom();
			} else {
				Bitmap bitmap = ScreenUtils.captureView(getPopupWindowContentView());
				String noLinkText = buildShareText();
				// The same text fills both text arguments.
				ShareManager.showSharePopupWithCallback(
						getActivity(), noLinkText, bitmap, noLinkText, false,
						new ShareDismissListener(this), 4);
			}
			break;
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popup) {
		// Must run before buildWindow, which reads integralScore, chips and rank.
		setValues();
		popup = buildWindow();
		return popup;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
		return popup;
	}

}
