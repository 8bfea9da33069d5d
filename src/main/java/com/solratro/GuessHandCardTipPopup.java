/*
 * Small room popup offering the guess-hand-card purchase as a hand-card prompt, a win prompt with
 * a message, or a plain tips message. For the first two, setValues loads the buy-in config, and
 * GuessHandCardCallback then calls refreshCost to pick the per-round price from the player's
 * money. Buying ten rounds, by the buy area or the continue button, writes the round count, active
 * flag, reset winnings and, for the buy area, the bet into MessageManager. It then may call
 * buyHandCard and closes. The full-edition button opens the larger popup instead.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.lanveria.message.MessageQuota;
import com.lanveria.common.utils.NumberUtil;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;

public class GuessHandCardTipPopup extends BasePopupWindow<LanveriaActivity> {
	
	private RoomActivity roomActivity;
	
	/**
	 * Starts at the same value refreshCost uses as the ante, and keeps it until refreshCost finds
	 * a tier price.
	 */
	private long handCardCost = RoomState.getInstance().getRoomId();
	
	private View layoutOne;
	private View layoutTwo;
	private ViewGroup buyLayout;
	private TextView tipsText;
	private Button fullEditionButton;
	private Button continueBuyButton;
	private ImageView closeButton;
	/**
	 * Package-visible so GuessHandCardCallback can hide it.
	 */
	ProgressBar loadingBar;
	
	public final static int TYPE_HAND_CARD = 1;
	public final static int TYPE_WIN = 2;
	public final static int TYPE_TIPS = 3;
	
	private int type;
	private String tips = "";
	
	public GuessHandCardTipPopup(RoomActivity activity, int type) {
		this(activity,type,"");
	}
	
	public GuessHandCardTipPopup(RoomActivity activity,int type, String tips) {
		
		super(activity, null);
		roomActivity = activity;
		this.type = type;
		this.tips = tips;
		// Construction counts one prompt shown per trigger type; TYPE_TIPS records nothing.
		if (type == TYPE_HAND_CARD) {
			StatUploader.addTimedRecord(11210, false, "手牌触发小弹框次数=1");
		}else if (type == TYPE_WIN) {
			StatUploader.addTimedRecord(11210, false, "中奖触发小弹框次数=1");
		}
	}
	
	// Picks the hand card price tier from the player's money relative to the room's ante
	final void refreshCost(){
		// With no price list the cost stays as it was.
		String[] cost = roomActivity.roomNetwork.getBuyinMoney();
		if(cost == null)
			return;
		int index = 0;
		int ante = RoomState.getInstance().getRoomId();
		long coins = MessageManager.getInstance().getMoney();
		int[] arr = MessageQuota.getInstance().getOpenTypes();
		// Fewer than three multipliers from the quota falls back to 80, 200 and 400 times the
		// ante.
		if(arr == null || arr.length < 3){
			arr = new int[]{80,200,400};
		}
		// Tier by money in antes: with ante 100 and the default multipliers, 5000 coins (at most
		// 8000) picks cost[0], 30000 (at most 40000) picks cost[2], and 50000 picks cost[3]; under
		// 100 coins leaves the cost unchanged.
		if(coins >= ante){
			if(coins <= arr[0] * ante){
				index = 0;
			}else if(coins <= arr[1] * ante){
				index = 1;
			}else if(coins <= arr[2] * ante){
				index = 2;
			}else{
				index = 3;
			}
			// A price list too short for the chosen tier leaves the previous cost in place.
			if(cost.length > index){
				handCardCost = NumberUtil.getLong(cost[index]);
			}
		}
	}
	
	private void showTip(String tip) {
		
		LanveriaApp.getInstance().showPopupMessage(tip);
	}
	
	public PopupWindow inflateView(PopupWindow window){
		LayoutInflater inflater = 
				(LayoutInflater)roomActivity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.guess_handcard_remind, null, false);
		
		fullEditionButton = (Button) v.findViewById(R.id.full_edition_btn);
		buyLayout = (ViewGroup) v.findViewById(R.id.buy_lay);
		closeButton = (ImageView) v.findViewById(R.id.close);
		loadingBar = (ProgressBar) v.findViewById(R.id.loading);
		tipsText = (TextView) v.findViewById(R.id.tips);
		layoutOne = v.findViewById(R.id.lay1);
		layoutTwo = v.findViewById(R.id.lay2);
		continueBuyButton = (Button) v.findViewById(R.id.continu_buy);
		View bg = v.findViewById(R.id.bg);
		// The window takes the layout-param size of the bg view.
		int height = bg.getLayoutParams().height;
		int width = bg.getLayoutParams().width;
		PopupWindow mWindow = new PopupWindow(v, width, height, false);
		return mWindow;
	}

	@Override
	public void onClick(View v) {
		
		// 频繁点击过滤
		if (BusyChecker.isRapidClick())
		return;

		
		if (v.equals(closeButton)) {
			
			close();
			
		}else if (v.equals(buyLayout)) {
			//购买十局
			//手牌触发小弹框 —— “猜手牌”购买十局 点击次数
			//中奖触发小弹框 —— “猜手牌”购买十局 点击次数
			if (type == TYPE_HAND_CARD) {
				StatUploader.addTimedRecord(11210, false, "买入10局点击次数(手牌触发小弹框)=1");
			}else if (type == TYPE_WIN) {
				StatUploader.addTimedRecord(11210, false, "买入10局点击次数(中奖触发小弹框)=1");
			}
			
			// The checks run in order: feature disabled; getRoomId below the quota minimum, with
			// that minimum put in place of each # in the message; then too little money for ten
			// rounds at handCardCost, or for getRoomId times getSortMode. Only passing all three
			// buys.
			if (! RoomState.getInstance().isEnabled()) {
				showTip(roomActivity.getString(R.string.hand_card_notify1));
				
			}else if (RoomState.getInstance().getRoomId() < MessageQuota.getInstance().getMinCount()) {
				showTip(roomActivity.getString(R.string.smallblind_tip).replace("#",""+MessageQuota.getInstance().getMinCount()));
				
			}else if (MessageManager.getInstance().getMoney() < handCardCost * 10
					|| MessageManager.getInstance().getMoney()<(RoomState.getInstance().getRoomId()*MessageQuota.getInstance().getSortMode())) {
				roomActivity.showRebuyNotice();
				
			}else{
				// 轮次
				MessageManager.getInstance().handCardRounds = 10;
				// 状态
				MessageManager.getInstance().handCardActive = true;
				// the series' winnings restart at zero
				MessageManager.getInstance().guessHandcardWin = 0;
				
				// handCardBet and handCardLastBet both start at the cost chosen by refreshCost.
				MessageManager.getInstance().handCardBet = handCardCost;
				MessageManager.getInstance().handCardLastBet = handCardCost;
				
				// 买十局成功
				LanveriaApp.getInstance().showPopupMessage(
						LanveriaApp.getInstance().getString(R.string.guess_handcard_buy_ten_succ));
				
				// buyHandCard runs here only when getStateC() is 0; otherwise only the
				// MessageManager fields above are set.
				if (RoomState.getInstance().getStateC() == 0){
					//购买手牌
					roomActivity.buyHandCard();
				}
				close();
				
			}
		}else if (v.equals(fullEditionButton)) {
			//小弹框——点击完整版
			StatUploader.addTimedRecord(11210, false, "点击完整版次数=1");
			
			if (! RoomState.getInstance().isEnabled()) {
				LanveriaApp.getInstance().showPopupMessage(
						LanveriaApp.getInstance().getString(R.string.hand_card_notify1));
			}else{
				//小弹框 ——按钮完整版
				roomActivity.openPopupWindow(65231, new GuessHandCardPopup(roomActivity));
				close();
			}
			
		}else if (v.equals(continueBuyButton)) {
			//中了之后触发的小弹框——按钮继续买入 点击次数
			StatUploader.addTimedRecord(11210, false, "点击继续买入次数=1");
			//轮次
			MessageManager.getInstance().handCardRounds = 10;
			//状态
			MessageManager.getInstance().handCardActive = true;
			// the series' winnings restart at zero
			MessageManager.getInstance().guessHandcardWin = 0;
			
			// 买十局成功
			LanveriaApp.getInstance().showPopupMessage(
					LanveriaApp.getInstance().getString(R.string.guess_handcard_buy_ten_succ));
			if (RoomState.getInstance().getStateC() == 0){
				roomActivity.buyHandCard();
			}
			close();
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		// inflateView assigns the views that setValues and setListens use, so it must come first.
		PopupWindow win = inflateView(window);
		setValues();
		setListens();
		return win;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow window) {
		return window;
	}

	public void setListens(){
		// Each control gets the shared TouchFeedback touch listener plus this popup as click
		// listener, and onClick dispatches by view identity.
		fullEditionButton.setOnTouchListener(TouchFeedback.getInstance());
		fullEditionButton.setOnClickListener(this);
		buyLayout.setOnTouchListener(TouchFeedback.getInstance());
		buyLayout.setOnClickListener(this);
		continueBuyButton.setOnTouchListener(TouchFeedback.getInstance());
		continueBuyButton.setOnClickListener(this);
		closeButton.setOnTouchListener(TouchFeedback.getInstance());
		closeButton.setOnClickListener(this);
	}
	
	public void setValues(){
		
		// TYPE_TIPS switches to the second panel and hides the loader at once. Other types keep
		// the panels as inflated and wait for the buy-in config, whose callback hides the loader.
		if (type == TYPE_TIPS) {
			tipsText.setText(tips);
			loadingBar.setVisibility(View.GONE);
			layoutOne.setVisibility(View.GONE);
			layoutTwo.setVisibility(View.VISIBLE);
		}else {
			if (type == TYPE_WIN) {
				tipsText.setText(tips);
			}
			roomActivity.roomNetwork.loadBuyinConfig(null, new GuessHandCardCallback(this));
		}
	}

}
