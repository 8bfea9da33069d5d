/*
 * Sends and plays table expressions for seated players through one shared ExpressionGIFView.
 * sendExpression checks the match lock, sending permission, VIP status and the seat's chips
 * against twice the fee. It then sends an extended action in room type 0 or a notice string in
 * room type 1 through the activity's socket client. playExpression places the view at the target
 * seat for the current orientation, takes the fee from that seat's chips when due, and starts the
 * GIF. Both methods skip the send or the playback while gifView.playing is true, and
 * playExpression sets it and the static expressionReady flag when it starts.
 */
package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.animation.ExpressionGIFView;
import com.dorraro.animation.DecodeMode;
import com.dorraro.config.ExpressionResources;
import com.dorraro.config.SignalLevelConfig;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;
import com.dorraro.socket.NoticeType;

public class ExpressionManager {
	public static boolean expressionReady;//表情是否准备好
	private RoomActivity activity;
	private ExpressionGIFView gifView;//表情显示view
	/**
	 * Only read and written through its getter and setter.
	 */
	public int pendingExpression;//配置表情发送的index
	public static int defaultSpacing = NumberUtil.scaleX(30);
	/**
	 * Base values passed to gifView.setBounds, read from SignalLevelConfig when the manager is
	 * created.
	 */
	private int baseX = SignalLevelConfig.panelWidth, baseY = SignalLevelConfig.panelHeight;
	static {
		// Starts true at class load; playExpression sets it false when a GIF starts.
		expressionReady = true;
	}
	
	public ExpressionManager(ExpressionGIFView gifView, RoomActivity activity) {
		this.gifView = gifView;
		this.activity = activity;
	}

	private void showToast(String error1){
        LanveriaApp.getInstance().showToast(error1);
	}
	public int getPendingExpression() {
		return pendingExpression;
	}
	public void sendExpression(int mIndex, int amount){//添加表情
		try {
			// Read once here; the same value gates the final send below.
			boolean isCanSendExpress = RoomState.getInstance().canSendExpression();
			// In room type 1 a locked match blocks sending before any other check.
			if (MessageManager.getInstance().getRoomType() == 1 && MatchManager.getInstance().isMatchLocked()) {
				showToast(activity.getResources().getString(R.string.send_expression_error_4));
			} 
			else if(!isCanSendExpress){
				showToast(activity.getResources().getString(R.string.send_expression_error_1));
			}else{
				// The seat index from getStateB is used both to look up the chips and as the seat
				// sent in the action or notice.
				int sendIndex=RoomState.getInstance().getStateB();
				long userChips = 0;
				SeatInfo seatinfo=SeatManager.getInstance().getPlayer(sendIndex);
				if (seatinfo!=null) {
					// Chips are read under the seat object's lock, the same lock playExpression
					// takes when it changes them.
					synchronized (seatinfo) {
						userChips = seatinfo.getChips();//自己筹码
					}
					int express = -1;
					// Room type 1 allows expressions only for VIP (mvip nonzero); otherwise the
					// toast shows and nothing is sent.
					if (MessageManager.getInstance().getRoomType() == 1 && MessageManager.getInstance().getMvip() == 0) {
						showToast(activity.getResources().getString(R.string.match_only_vip_expression));
					}
					else {//判定筹码能否购买表情
						long fee=RoomState.getInstance().getExpressionFee();
						// The check passes when free expressions are on, the user is VIP, amount
						// is at least 100, or amount is exactly 30; otherwise chips must reach
						// twice the fee. E.g. fee 500 needs 1000 chips, and 999 shows the error
						// and returns.
						if (MessageManager.getInstance().getFreeExpression() == 1 || userChips >= 2L * fee || MessageManager.getInstance().getMvip() != 0 || amount>= 100 || amount == 30){
						}else{
							showToast(activity.getResources().getString(R.string.send_expression_error_2));
							return;
						}
						if (!gifView.playing && isCanSendExpress) {
							// cost is 0 under the same waivers, else the fee. The doubled fee only
							// gates sending; the call carries a single fee.
							long cost=MessageManager.getInstance().getFreeExpression() == 1 || MessageManager.getInstance().getMvip() != 0 || amount >= 100 || amount == 30 ? 0 : fee;
							int expression=ExpressionResources.getExpressionCode(mIndex);
							int tid=MessageManager.getInstance().getTid();
							//只在普通场时显示表情
							if (MessageManager.getInstance().getRoomType() == 0) {
								activity.getSocketClient().sendExtendedAction(tid,sendIndex,expression,cost,3,"",0);
								// Codes 201 to 231 and code 30 report stat 17001.
								if ((expression >= 201 && expression <= 231) || expression==30)
									//自定义浏览表情
									StatUploader.report(17001,false);
							}
							else if (MessageManager.getInstance().getRoomType() == 1) {
								express=expression;
								// The notice body joins seat, code and cost with hyphens, e.g.
								// seat 3, code 205 and cost 0 give "3-205-0".
								String str=new StringBuilder(String.valueOf(sendIndex)).append("-").append(express).append("-").append(cost).toString();
								activity.getSocketClient().sendNotice(tid,NoticeType.Expression.getValue(),str);
							}
						}
					}
				}
			}
		}catch (Exception e) {
			// Any exception in the checks or the send is logged and swallowed.
			AppLog.logErrorTagException("ExpressionManager", e);
		}
	}
	public void setPendingExpression(int pendingExpression) {
		this.pendingExpression = pendingExpression;
	}
	/**
	 * index picks the GIF resource and feeds setGid and the fee rule. expression is passed to
	 * resolveSeat and getPlayer, so it names a seat. A positive free lifts the chip check, and any
	 * nonzero free skips the fee.
	 */
	public void playExpression(int index, int expression, int free){
		// setGid runs even when a GIF is already playing and nothing else happens.
		gifView.setGid(index); 
		try {
			if (!gifView.playing) {
				int gifX=0,gifY=0;
				if (LanveriaApp.getInstance().isPortraitMode()) {
					// Portrait positions come from the board layout, shifted by -30 on x and -10
					// on y.
					gifX=PortConfig.getBoardLayout().getSeatX(RoomState.getInstance().resolveSeat(expression)) - 30;
					gifY=PortConfig.getBoardLayout().getSeatY(RoomState.getInstance().resolveSeat(expression)) - 10;
				}
				else {
					// Landscape positions come from CardLayout for the resolved seat.
					gifX=CardLayout.getStageXPrimary(RoomState.getInstance().resolveSeat(expression));
					gifY=CardLayout.getStageXSecondary(RoomState.getInstance().resolveSeat(expression));
				}
				long price=0,userChips=0;
				SeatInfo seatinfo=SeatManager.getInstance().getPlayer(expression);
				if (seatinfo!=null) {
					price=RoomState.getInstance().getExpressionFee();
					synchronized (seatinfo) {
						userChips = seatinfo.getChips();	
					}
					// A seat with less than twice the fee is skipped unless free is positive; e.g.
					// fee 200 and 350 chips returns without playing.
					if (userChips<(price*2)&& free<=0) {//筹码不足且不免费时不播放
						return;
					}
					// The fee is taken only when free is 0 and index is below 100, using the chips
					// read above; e.g. 1000 chips and fee 200 leave 800.
					if (free==0 && index<100) {
						// 扣减筹码
						synchronized (seatinfo) {
							seatinfo.setChips(userChips-price);
						}
					}
					gifView.playing=true;
					expressionReady=false;
					gifView.setDecodeMode(DecodeMode.WAIT_FINISH);
					int offset = 10; 
					// setBounds gets x+30 and y+10, so in portrait the earlier -30 and -10 cancel
					// and the GIF sits at the raw seat point.
					gifView.setBounds(baseX, baseY, 30+gifX , 
							offset+gifY,expression);
					gifView.playing=true;
					expressionReady=false;
					int resource=ExpressionResources.getExpressionIcon(index);
					// The flag and decode mode are set before setGifResource, the last call made
					// on the view.
					gifView.setFlag(free);
					gifView.setGifResource(resource);										
				}				
			}
		} catch (Exception e) {
			AppLog.logErrorTagException("ExpressionManager", e);
		}
	}
	/**
	 * Points the manager at another activity; gifView stays the one given at construction.
	 */
	public void setActivity(RoomActivity activity) {
		this.activity = activity;
	}
}
